package diagramas;

import data.DatosFile;
import data.DatosVar;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellRenderer;

import kernel.CapaDatos;
import kernel.Sesion;

import utils.Translator;

/**
 * Scroll pane with one row per unordered pair of variables. The Valor column is shaded on a blue,
 * white and red scale by each pair's value, and the rows are kept sorted from highest to lowest
 * value.
 */
public class PanelTabla extends JScrollPane {

	/**
	 * Clase Dependencias:
	 * 	- Representar el panel que contendrá la tabla con los datos
	 * 	- Representar la tabla con los datos
	 */
	
	private static final long serialVersionUID = 9221232288465159898L;
	
	/**
	 * Referencia a la sesión actual
	 */
	private Sesion sesion;
	
	/**
	 * Referencia a la capa de datos del panel actual (sea del almacén o de los puntos seleccionados)
	 */
	private CapaDatos capaDatos;
	
	/**
	 * Referencia al objeto que contiene los datos de la terna
	 */
	private DatosFile datos;
	
	/**
	 * Referencia al panel de diagrama de puntos
	 * (desde este objeto se pueden obtener las referencias a la mayoría de elementos
	 * de la ventana actual)
	 */								
	private PanelDiagramaPuntos panelDiagrama;
	
	/**
	 * Referencia al panel que contiene el diagrama de puntos
	 */
	private PanelAreaDiagramaPuntos areaDiag;
	
	/**
	 * Referencia al modelo de datos de la tabla
	 */
	private ModeloDatos modeloDatos;
	
	/**
	 * Referencia a la tabla que contiene todas las celdas
	 */
	private JTable tabla;											
	
	/**
	 * Índice seleccionado actualmente en la tabla
	 */
	private int index;												
	
	/** 
	 * Constantes simbólicas que identifican las diferentes columnas de la tabla
	 * (con el fin de incrementar la legibilidad del código)
	 */
	private static final int colRango=0;
	/**
	 * These indices must match the order of the addColumn calls, because ordenarTabla rebuilds
	 * each row by position.
	 */
	private static final int colEjeX=1;
	private static final int colEjeY=2;
	private static final int colValor=3;
	
	/**
	 * Cadena de caracteres con los identificadores de cada una de las 4 columnas de la tabla
	 */
	private static final String idColumnas[] = {Translator.instance.scatterLabels.getString("s13"),Translator.instance.scatterLabels.getString("s14"),Translator.instance.scatterLabels.getString("s15"),Translator.instance.scatterLabels.getString("s16")};
	
	/**
	 * Cadena de caracteres que indica el valor por defecto de las características que no han sido todavía calculadas
	 */
	private static final String valorNoDefinido = "N/A";
	
	/**
	 * Constantes de color con las que se generará el degradado dependiendo de los valores
	 * [Cuando no se ha especificado ningún valor todo es blanco, si se pone algo todo cambia]
	 */
	public static final Color colorMinimo = Color.BLUE;						// Color al que corresponde el valor mínimo
	/**
	 * The minimum value maps to blue, the midpoint of the range to white and the maximum to red.
	 */
	private static final Color colorIntermedio = Color.WHITE;					// Color al que corresponde el valor intermedio
	private static final Color colorMaximo = Color.RED;						// Color al que corresponde el valor máximo
	
	
	////
	/// Constructores
	//
	
	/**
	 * Constructor por defecto
	 * 
	 * @param sesion		Objeto con la sesión actual de trabajo
	 * @param panelDiagrama Referencia al panel de diagrama de puntos que lo controla
	 */
	public PanelTabla(Sesion sesion, PanelDiagramaPuntos panelDiagrama, double ancho, double alto) {
		// Aplicar los parámetros de disposición en el scroll pane
		this.setPreferredSize(new Dimension((int)ancho,(int)alto));
		this.setSize((int)ancho, (int)alto);
		
		// Guardar referencia a la sesión
		this.sesion = sesion;
		
		// Guardar referencia al panel de diagrama de puntos
		this.panelDiagrama = panelDiagrama;
		
		// Obtener referencia al panel de diagrama interno
		areaDiag = panelDiagrama.getAreaDiagrama();
		
		// Inicializar el modelo de la tabla
		modeloDatos = new ModeloDatos();
		
		// Inicializar la tabla
		tabla = new JTable(modeloDatos);
		// Establecer el renderer por defecto para los objetos de tipo Valor
		tabla.setDefaultRenderer(Valor.class, new ValorRenderer());
		// Inicializar todas las columnas
		modeloDatos.addColumn(idColumnas[colRango]);
		modeloDatos.addColumn(idColumnas[colEjeX]);
		modeloDatos.addColumn(idColumnas[colEjeY]);
		modeloDatos.addColumn(idColumnas[colValor]);
		
		// Asociar la tabla al panel de scroll
		this.setViewportView(tabla);
		
		// Permitir seleccionar filas de la tabla
		tabla.setRowSelectionAllowed(true);
		// Establecer el color azul de fondo cuando se selecciona un objeto
		tabla.setSelectionBackground(Color.BLUE);
		tabla.setSelectionForeground(Color.WHITE);
		tabla.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Añadir un gestor de cambio de la selección (para el panel pequeño)
		ListSelectionModel rowSM = tabla.getSelectionModel();
		// The listener belongs to this JTable's selection model. actualizarTabla builds a new
		// JTable, so it has to attach its own listener.
		rowSM.addListSelectionListener(new GestorSeleccion());
		// Mensaje de depuración: Gestor ANADIDO
		System.out.println("Añadido el gestor de seleccioner");
		
		// Without loaded data the table keeps only its four headers until actualizarTabla is
		// called.
		if(sesion.datosCargados()) this.actualizarTabla();
	}
	
	
	/**
	 * Método para cambiar la referencia a la capa de datos actualmente seleccionada
	 * 
	 * @param capaDatos	Referencia a la capa de datos de la ventana
	 */
	public void setCapaDatos(CapaDatos capaDatos) {
		// The selection listener calls capaDatos.setEjes, so this must be set before any row is
		// selected.
		this.capaDatos = capaDatos;
	}
	
	
	////
	/// Métodos de actualización de la tabla con los datos
	//
	
	/**
	 * Método para actualizar, es decir, destruir por completo los antiguos datos
	 * e insertar los nuevos en la tabla
	 */
	public void actualizarTabla() {
		// Obtener los datos para la terna dependiendo de si se encuentra en el panel de discos o de personas
		if(this.panelDiagrama.isPersonas())
			datos = sesion.getDatosPersonas();
		else
			datos = sesion.getDatos();
		
		// En primer lugar reinicializamos la tabla actual para destruir
		// completamente la anterior
		modeloDatos = new ModeloDatos();
		
		// Inicializar la tabla
		tabla = new JTable(modeloDatos);
		// Establecer el renderer por defecto para los objetos de tipo Valor
		tabla.setDefaultRenderer(Valor.class, new ValorRenderer());
		// Inicializar todas las columnas
		modeloDatos.addColumn(idColumnas[colRango]);
		modeloDatos.addColumn(idColumnas[colEjeX]);
		modeloDatos.addColumn(idColumnas[colEjeY]);
		modeloDatos.addColumn(idColumnas[colValor]);
		
		// Asociar la tabla al panel de scroll
		this.setViewportView(tabla);
		
		// Permitir seleccionar filas de la tabla
		tabla.setRowSelectionAllowed(true);
		// Establecer el color azul de fondo cuando se selecciona un objeto
		tabla.setSelectionBackground(Color.BLUE);
		tabla.setSelectionForeground(Color.WHITE);
		tabla.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		// Añadir un gestor de cambio de la selección (para el panel pequeño)
		ListSelectionModel rowSM = tabla.getSelectionModel();
		rowSM.addListSelectionListener(new GestorSeleccion());
		// Mensaje de depuración: Gestor ANADIDO
		System.out.println("Añadido el gestor de seleccioner");

		
		// Añadir los datos como valores vacíos con el nombre en las pertinentes columnas
		for(int i=0; i<datos.getNumVars()-1; i++) {
			// Obtener la variable correspondiente
			DatosVar varI = datos.varAt(i);
			
			// Only pairs with j > i are listed, so each pair appears once and no variable is
			// paired with itself. For example, 4 variables give 6 rows: (0,1) (0,2) (0,3) (1,2)
			// (1,3) (2,3). Fewer than 2 variables give no rows.
			for(int j=i+1; j<datos.getNumVars(); j++) {
				// Crear un Vector provisional
				Vector<Object> aux = new Vector<Object>();
				
				// Obtener la otra variable
				DatosVar varJ = datos.varAt(j);
				
				// Introducir todos los valores por defecto sobre ese Vector
				// (El primero es para la columna de rangos, el segundo y tercero para guardar los nombres de las variables
				//  y el último para la columna del Valor)
				aux.add(valorNoDefinido);
				aux.add(varI.getNombre());
				aux.add(varJ.getNombre());
				aux.add(valorNoDefinido);
				
				// Finalmente introducir esa fila
				modeloDatos.addRow(aux);
			}
		} // Iterar para cada par de valores calculables
		
	} // Fin del método ActualizarTabla()

	
	/**
	 * Método para añadir la información asociada graficamente actualizando todos los valores
	 * mostrados en la columna del Valor dentro de la tabla
	 * 
	 * @param valores	Arrayo con los valores para la información que se desea gráficar
	 */
	public void setValores(double valores[]) {
		// En primer lugar, necesitaremos conocer el máximo y el mínimo
		// 		para poder calcular el color que le corresponde 
		
		// En primer lugar, si se especifica null como argumento dejar todas las celdas con el valor por defecto
		if( valores == null ) {
			// Null resets both the rank and value columns of every row to N/A.
			for(int i=0; i<tabla.getRowCount(); i++) {
				tabla.setValueAt(valorNoDefinido,i, colRango);
				tabla.setValueAt(valorNoDefinido,i, colValor);
			}
			return;
		}
		
		// Requires a non-empty array with no more entries than rows. valores[i] is written to the
		// current row i, whatever order the rows are in at the time.
		double min = valores[0], max = valores[0];
		for(int i=1; i<valores.length; i++) {
			if( min > valores[i] ) min = valores[i];
			if( max < valores[i] ) max = valores[i];
		}
		
		// Calcular el intervalo en el que se encuentran los valores
		double intervalo = max-min;
		// Calcular el punto medio de dichos valores
		double med = max - 0.5*(intervalo);
		
		// Vector para generar cada color
		Color colores[] = new Color[valores.length];
		String varX[] = new String[valores.length];
		String varY[] = new String[valores.length];
		
		// A continuación, dado cada uno de los valores, obtener el color que le corresponde
		//		y modificar la celda correspondiente
		for(int i=0; i<valores.length; i++) {
			int red = 0, green = 0, blue = 0;
			
			// Below the midpoint, the colour blends from white toward blue. Example: min 2, max
			// 10, so med 6. A value of 4 gives a fraction of (6-4)/(6-2)=0.5, so red = 255-127 =
			// 128, green = 128 and blue = 255.
			if(valores[i] < med) {
				// En este caso comprobar el color respecto al valor mínimo y el valor intermedio
				red = colorIntermedio.getRed() - (int)((med-valores[i])/(med-min)*(colorIntermedio.getRed()-colorMinimo.getRed()));
				green = colorIntermedio.getGreen() - (int)((med-valores[i])/(med-min)*(colorIntermedio.getGreen()-colorMinimo.getGreen()));
				blue = colorIntermedio.getBlue() - (int)((med-valores[i])/(med-min)*(colorIntermedio.getBlue()-colorMinimo.getBlue()));
			}
			else {
				// En este caso comprobar el color respecto al valor medio y el valor máximo   
				red = colorMaximo.getRed() - (int)((max-valores[i])/(max-med)*(colorMaximo.getRed()-colorIntermedio.getRed()));
				green = colorMaximo.getGreen() - (int)((max-valores[i])/(max-med)*(colorMaximo.getGreen()-colorIntermedio.getGreen()));
				blue = colorMaximo.getBlue() - (int)((max-valores[i])/(max-med)*(colorMaximo.getBlue()-colorIntermedio.getBlue()));
			}
			
			// Redondear el valor a dos decimales
			double valor = Math.rint(valores[i]*100)/100;
			
			// Once row 0 holds a Valor, getColumnClass reports Valor.class for this column, which
			// selects ValorRenderer.
			tabla.setValueAt(new Valor(valor, new Color(red, green, blue)),i,colValor);
			
			colores[i] = new Color(red, green, blue);
			// The names are read before sorting, so varX, varY and colores stay aligned with
			// valores by index.
			varX[i] = (String)tabla.getValueAt(i, colEjeX);
			varY[i] = (String)tabla.getValueAt(i, colEjeY);
		}

		panelDiagrama.getPanelMatriz().setColores(colores, varX, varY);
		
		// Finalmente, ordenar los valores contenidos en el modelo de la tabla para que esten en el
		//		orden debido (DE MAYOR A MENOR)
		this.ordenarTabla(colValor);
	}
	
	
	/**
	 * Método privado para ordenar la tabla (insertar las filas en el orden debido
	 * para que estén ordenadas las Características en base a la que utilice como
	 * referencia -pasada como parámetro, AUNQUE será en general la columna Valor-)
	 * 
	 * @param col Columna a partir de la cual desea ordenarse la tabla
	 */
	private void ordenarTabla(int col) {
		// Generar un vector en donde guardar la posición donde guardar cada elemento 
		Vector<Integer> orden = new Vector<Integer>(0,1);
		
		// Generar un mdelo provisional de tabla
		ModeloDatos modeloDatosAux = new ModeloDatos();

		// Inicializar todas las columnas
		modeloDatosAux.addColumn(idColumnas[colRango]);
		modeloDatosAux.addColumn(idColumnas[colEjeX]);
		modeloDatosAux.addColumn(idColumnas[colEjeY]);
		modeloDatosAux.addColumn(idColumnas[colValor]);
		
		// Insertar sobre el Vector el primer elemento
		orden.add( new Integer(0) );
		
		// A continuación, iterar por el resto de filas de la tabla e insertar en su lugar correspondiente
		for(int i=1; i<modeloDatos.getRowCount(); i++) {
			// Cálculo: Recorrer el orden ya creado hasta insertar la fila i
			for(int j=0; j<orden.size(); j++) {
				// This is an insertion sort, highest value first. The strict > keeps equal values
				// in their original relative order. Example: [3,5,5,1] gives the row order
				// 1,2,0,3. Every cell in col must hold a Valor, and row 0 is seeded
				// unconditionally, so at least one row is required.
				if( ((Valor)modeloDatos.getValueAt(i,col)).valor > 
					((Valor)modeloDatos.getValueAt(orden.elementAt( j ).intValue(),col)).valor) {
					
					// Y en ese caso tenemos la posición en la que debemos guardar nuestra fila
					orden.insertElementAt(new Integer(i), j);
					break;
				}
			} // Fin de iterar por las filas ya insertadas

			// Si no se ha encontrado ninguna posición para la fila, quiere decir
			// que es menor al resto de filas y que por lo tanto se sitúa al final
			if(i==orden.size()) orden.add(new Integer(i));
		} // Ya hemos obtenido las diferentes posiciones
		
		// Ordenar los datos 
		for(int i=0; i<orden.size(); i++) {
			// Crear una fila provisional
			Object fila[] = new Object[modeloDatos.getColumnCount()];
			
			// Guardar la fila correspondiente del modelo actual en dicho array provisional
			fila[0] = new Integer(i+1);
			// Column 0 is not copied. It is replaced with the 1-based rank.
			fila[1] = modeloDatos.getValueAt(orden.elementAt(i).intValue(),colEjeX);
			fila[2] = modeloDatos.getValueAt(orden.elementAt(i).intValue(),colEjeY);
			fila[3] = modeloDatos.getValueAt(orden.elementAt(i).intValue(),colValor);
			
			// Finalmente, incluir nuestra fila resultante dentro del modelo de datos auxiliar
			modeloDatosAux.addRow(fila);
		}
		
		// Actualizar la tabla teniendo como nuevo modelo el modelo auxiliar
		modeloDatos = modeloDatosAux;
		// Only the model is swapped. The JTable and the selection listener on it remain in place.
		tabla.setModel(modeloDatosAux);
	}
	
	
	/**
	 * Last row reported by the selection listener. It is -1 after the selection is cleared and 0
	 * before any selection.
	 */
	public int getIndex(){
		return index;
	}
	
	
	public String getEjeX(int row){
		return (String)tabla.getValueAt(row, colEjeX);
	}

	public String getEjeY(int row){
		return (String)tabla.getValueAt(row, colEjeY);
	}
	
	/**
	 * Método para obtener el nombre de la variable asignada al eje X de un valor específico de la tabla 
	 * 
	 * @param i	Valor del que se desea obtener su eje X
	 * @return Cadena de caracteres con el nombre de la característica seleccionada
	 */
	public String getNomEjeX(int i) {
		return (String)tabla.getValueAt(i, colEjeX);	
	}
	
	/**
	 * Método para obtener el nombre de la variable asignada al eje Y de un valor específico de la tabla 
	 * 
	 * @param i	Valor del que se desea obtener su eje Y
	 * @return Cadena de caracteres con el nombre de la característica seleccionada
	 */
	public String getNomEjeY(int i) {
		return (String)tabla.getValueAt(i, colEjeY);	
	}


	public int getNumRows() {
		return this.tabla.getRowCount();
	}
	

	//// LISTENER /////
	private class GestorSeleccion implements ListSelectionListener{

		/**
		 * This runs for every selection event, including intermediate ones while dragging. Only
		 * the first selected row is used, even under multiple selection.
		 */
		@Override
		public void valueChanged(ListSelectionEvent e) {
			System.out.println("Ha cambiado la selección");
			// A la hora de detectar un cambio en la selección sobre la tabla
			// debe llamar al método de la clase del área para que modifique el
			// índice que tiene guardado (para futuros cambios) como con el
			// índice recientemente seleccionado (para que se siga manteniendo
			// la letra u número en la columna seleccionada pero se liberen
			// las otras)
			
			index = tabla.getSelectedRow();
			
			// Sólo hacer algo si se ha seleccionado un par de características y no tener en cuenta las desmarcaciones
			if(index != -1) {
				// Actualizar el nombre de los ejes en el panel para que el Diagrama de Resultados pueda acceder al mismo
				capaDatos.setEjes((String)tabla.getValueAt(index, colEjeX), (String)tabla.getValueAt(index, colEjeY));
				panelDiagrama.setEjes((String)tabla.getValueAt(index, colEjeX), (String)tabla.getValueAt(index, colEjeY));
				
				// Actualizar de paso el diagrama de puntos para que se desmarquen todos
				areaDiag.actualizar();
			
			
				// Solo realizar el selector de filas si ya se cargaron datos
				if(sesion.datosCargados()) {
					// Mensaje de depuración
					System.out.println("PUntos seleccionados y guardados, llamamos a actualizar");
					
					// The same seleccionPuntos array is passed on every selection.
					panelDiagrama.getVentana().actualizar(seleccionPuntos);
				}
			}
			
		}
		
	}
	private int[] seleccionPuntos = new int[]{2,3,6};
	
	//// MODELO DE DATOS /////
	
	/**
	 * Clase privada (no puede utilizarse fuera del panel que controla la tabla)
	 * que controla todos los datos de la tabla utilizada para mostrar las
	 * combinaciones de las diferentes características
	 */
	private class ModeloDatos extends DefaultTableModel {

		private static final long serialVersionUID = -7331155550914625845L;
	
		public ModeloDatos() {
			super();
		}
		
		@Override
	    public boolean isCellEditable(int fila, int col) {
			return false;
	    }
		
		@Override
	    public Class getColumnClass(int c) {
			// A column's class is taken from its value in row 0. The Valor column therefore uses
			// ValorRenderer once values exist, and String before that.
			if(tabla.getRowCount() > 0) 
				return getValueAt(0, c).getClass();
			else
				return String.class;
	    }
	}
	
	
	/**
	 * Clase interna que servirá para que a través de la
	 * celda contenga tanto el valor de la característica como el
	 * color que identifique dicho valor
	 */
	private class Valor implements Comparable {
		
		/**
		 * Color que identifica a este valor
		 */
		private Color color;
		
		/**
		 * Valor que esta celda de la tabla que se está representando
		 */
		private double valor;

		
		/**
		 * Constructor por defecto
		 * @param valor Valor (real) para esta celda
		 * @param color Color (utilizado para identificarlo) para dicho valor
		 */
		public Valor(double valor, Color color) {
			this.valor = valor;
			this.color = color;
		}

		
		/**
		 * Comparador que ordena los valores de mayor a menor
		 */
		@Override
		public int compareTo(Object o) {
			int comparacion = 0;
			
			
			// Orders values from highest to lowest. Any object that is not a Valor compares as
			// equal.
			if( o instanceof Valor) {
				Valor valor = (Valor)o;
				if(this.valor == valor.valor) 
					comparacion = 0;
				else 
					if( this.valor < valor.valor )
						comparacion = 1;
					else
						comparacion = -1;
			}
			return comparacion;
		}
		
	}
	
	
	
	/**
	 * Clase privada (no puede utilizarse fuera de este panel) que define el 
	 * aspecto que tendrá el valor en la celda de la tabla (que contiene el color 
	 * con el que se identifica y la cifra que representa ese valor) 
	 */
	private class ValorRenderer extends JLabel implements TableCellRenderer {
		
		/**
		 * Constructor por defecto
		 */
		public ValorRenderer() {
			setOpaque(true);
		}
		
		@Override
		public Component getTableCellRendererComponent(JTable table, Object valor,
				boolean isSelected, boolean hasFocus, int row, int column) {

			// Modificar el color de la celda de la tabla acorde al dato
			setBackground(((Valor)valor).color);
			
			// Mostrar la cifra del dato en la celda
			setText(new Double(((Valor)valor).valor).toString());
			
			return this;
		}
		
	}
	
	
}
