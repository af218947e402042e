package widgets.filtros;

import java.awt.GridLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.AbstractTableModel;

import utilerias.Constantes;

/**
 * Clase TablaResultados. Contiene la información de las películas
 * seleccionadas.
 */
public class TablaResultados extends JPanel implements Constantes {

	/** Constante ROW_HEIGHT. */
	public static final int ROW_HEIGHT = 20;

	/** Tabla. Contiene los valores necesarios para interactuar. */
	private TablaAbstracta tablaAbstracta = null;

	/** Tabla. Contiene los valores necesarios para interactuar. */
	private JTable tabla = null;

	/** Panel que mantiene una tabla con barras de scroll. */
	private JScrollPane scrollPane = null;

	/**
	 * Constructor de la clase.
	 * Crea una tabla con el número de renglones y columnas indicado.
	 */
	public TablaResultados(int renglones, int columnas) {

		// Las propiedades de este pánel.
		setForeground(COLOR_TEXTO);
		// A 1x1 grid makes the single scroll pane fill the panel.
		setLayout(new GridLayout(1,1));
		setName("tabla_resultados");

		// La tabla.
		tablaAbstracta = new TablaAbstracta(renglones, columnas);
		// Custom model: every cell starts as a two-space string and no cell is editable.
		tabla = new JTable(tablaAbstracta);
		// initTable must run after tabla is assigned. It also adds the scroll pane, so calling it
		// twice would add a second one.
		initTable();
	}// Fin constructor.


	/**
	 * Constructor de la clase.
	 * Crea una tabla con los datos y el encabezado indicados.
	 */
	public TablaResultados(Vector datos, Vector encabezado) {
		// Las propiedades de este pánel.
		setForeground(COLOR_TEXTO);
		setLayout(new GridLayout(1,1));
		setName("tabla_resultados");

		// La tabla.
		tabla = new JTable(datos, encabezado);
		// In this path tablaAbstracta stays null and the JTable builds its own model from the
		// vectors.
		initTable();
	}// Fin constructor.

	
	/**
	 * Método privado para inicializar la tabla.
	 */
	private void initTable() {
		// Propiedades de la tabla.
		tabla.setForeground(COLOR_TEXTO);
		tabla.setShowHorizontalLines(true);
		tabla.setShowVerticalLines(true);
		// All selection is turned off, since the table is for display only.
		tabla.setRowSelectionAllowed(false);
		tabla.setColumnSelectionAllowed(false);
		tabla.setCellSelectionEnabled(false);
		tabla.setRowHeight(ROW_HEIGHT);
		tabla.setGridColor(COLOR_NODOS_PELICULAS);
		tabla.setShowGrid(true);
		tabla.setAutoResizeMode(JTable.AUTO_RESIZE_ALL_COLUMNS);
		tabla.doLayout();
		// Disabled, the table ignores mouse and keyboard input, so cells cannot be edited even
		// with the vector-built model.
		tabla.setEnabled(false);
		// Ahora vamos a ponerle scrolles.
		scrollPane = new JScrollPane(tabla);
		scrollPane.setBorder(BorderFactory.createLineBorder(COLOR_TEXTO));
		scrollPane.setAutoscrolls(true);
		scrollPane.setBackground(COLOR_FONDO);
		// The title begins with a tab character.
		setBorder(BorderFactory.createTitledBorder("\t Results:  "));
		add(scrollPane);
	}// Fin initTable().

	/**
	 * Método que obtiene el número de columnas.
	 * @return int
	 */
	public int getTotalColumnas() {
		// Read through the model so it works for either constructor.
		return tabla.getModel().getColumnCount();
	}// Fin.

	/**
	 * Método que obtiene el número de renglones.
	 * @return int
	 */
	public int getTotalRenglones() {
		return tabla.getModel().getRowCount();
	}// Fin.


	/**
	 * Inner class TablaAbstracta.
	 */
	private class TablaAbstracta extends AbstractTableModel {

		/** Numero de renglones de la tabla. */
		private int renglones = 0;

		/** Numero de columnas de la tabla. */
		private int columnas = 0;

		/** Estructura interna para manejar todo. */
		private String[][] arreglo = null;

		/**
		 * Constructor de la inner class.
		 * @param int renglones. Número de renglones de toda la tabla.
		 * @param int columnas. Número de columnas de toda la tabla.
		 */
		private TablaAbstracta(int renglones, int columnas) {
			this.renglones = renglones;
			this.columnas = columnas;
			// Negative sizes throw NegativeArraySizeException; zero gives an empty table.
			arreglo = new String[renglones][columnas];
			// Inicializamos la tabla para que no este nula.
			for (int renglon = 0; renglon < this.renglones; renglon++)
				for (int columna = 0; columna < this.columnas; columna++)
					arreglo[renglon][columna] = "  ";

		}// constructor.

		/**
		 * Método requerido para implementar.
		 * Regresa el número de renglones de toda la tabla.
		 * @return int.
		 */
		public int getRowCount() {
		  // Row and column counts are fixed at construction; the table never grows.
		  return renglones;
		}// getRowCount().

		/**
		 * Método requerido para implementar.
		 * Regresa el número de columnas de toda la tabla.
		 * @return int.
		 */
		public int getColumnCount() {
			return columnas;
		}// getColumnCount().

		/**
		 * Método requerido para implementar.
		 * Regresa el valor que contiene la celda.
		 * @param int renglon. Coordenada del renglon.
		 * @param int columna. Coordenada de la columna.
		 * @return Object. En este caso un String.
		 */
		public Object getValueAt(int renglon, int columna) {
			// Indices outside the constructed bounds throw ArrayIndexOutOfBoundsException.
			return arreglo[renglon][columna];
		}// getValueAt().

		/**
		 * Método requerido para implementar.
		 * Nos permite modificar el valor que esta en la coordenada.
		 * @param Object valor. Valor para sustituir.
		 * @param int renglon. Coordenada de renglon.
		 * @param int columna. Coordenada de columna.
		 */
		public void setValueAt(Object valor, int renglon, int columna) {
			// A non-String value throws ClassCastException.
			arreglo[renglon][columna] = (String) valor;
		}// setValueAt().

		/**
		 * Método que nos permite colocar renglones en la tabla. El argumento
		 * renglon indica la fila a llenar. Los valores los colocaremos
		 * rellenando la fila con el arreglo.
		 * @param int renglon. Coordenada del renglon.
		 * @param String[] arreglo. Renglon a insertar en la tabla.
		 */
		public void colocaRenglon(String[] arreglo, int renglon) {

			// Si la coordenada es mayor a la que se puede agregar.
			if (renglon < 0 || renglon >= getRowCount()) return;

			// Si el tamaño de las columnas es diferente de las que tengo.
			if (arreglo.length != columnas) return;

			for (int i = 0; i < columnas; i++) {
				this.arreglo[renglon][i] = arreglo[i];
			}

		}// Fin colocaRenglon().

		/**
		 * Método para que ninguna propiedad de la tabla sea editable.
		 * @param int row. Fila.
		 * @param int col. Columna.
		 */
		public boolean isCellEditable(int row, int col) {
			return false;
		}// isCellEditable.

	}// Fin Inner class TablaAbstracta.

}// Fin TablaResultados.
