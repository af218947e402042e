package widgets.filtros;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.BorderFactory;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import utilerias.Constantes;

/**
 * Clase BeanPanel.
 *		Esta clase es la lista se utiliza cada vez que aparece una lista
 * desplegable para seleccionar un elemento de alguna propiedad como
 * lo son geners, rating, day, month, year
 * 
 *		Es un JPanel que contiene otro JPanel.
 */

public class BeanPanel extends JPanel {
	
	/** Constante CELL_HEIGHT */
	private static final int CELL_HEIGHT = 15;

	/** CELL_WIDTH */
	private static final int CELL_WIDTH = 170;

	/** Constante MAX_VISIBLE_ROW */
	private static final int MAX_VISIBLE_ROW = 3;

	/** Lista Swing */
	private JList lista = null;

	/** Panel con scroll */
	private JScrollPane scrollPane = null;
	
	/**
	 * Constructor de la clase.
	 * @param String[] opciones. Contiene los datos de la lista.
	 * @param String titulo. titulo del panel asociado.
	 */
	public BeanPanel(String[] opciones, String titulo) {

		lista = new JList(opciones);
		lista.setFixedCellHeight(CELL_HEIGHT);
		lista.setFixedCellWidth(CELL_WIDTH);
		lista.setOpaque(true);
		lista.setSelectionBackground(Color.lightGray);
		lista.setForeground(Constantes.COLOR_TEXTO);
		lista.setSelectionForeground(Color.RED);
		lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		// Three 15-pixel rows show 45 pixels of list before scrolling starts.
		lista.setVisibleRowCount(MAX_VISIBLE_ROW);
		lista.setFont(Constantes.LETRA1);
		scrollPane = new JScrollPane(lista);
		scrollPane.setBackground(Constantes.COLOR_FONDO);
		add(scrollPane, BorderLayout.CENTER);
		setBorder(BorderFactory.createTitledBorder(titulo));
		// Size is 190 x 75: CELL_WIDTH + 20 wide and a fixed 60 + 15 high.
		setSize(new Dimension(CELL_WIDTH+20, 60+15));
	}

	/**
	 * Método que regresa el valor seleccionado.
	 * @return String.
	 */
	public String getSelectedValue() {
		// Null when nothing is selected; the cast holds because the list is built from a String
		// array.
		return (String) lista.getSelectedValue();
	}// Fin getSelectedValue().

	/**
	 * Obtiene el indice del valor seleccionado.
	 * @return int.
	 */
	public int getSelectedIndex() {
		// Returns -1 when nothing is selected.
		return lista.getSelectedIndex();
	}// Fin getSelectedIndex().

	/**
	 * Regresa una referencia a la lista.
	 * @return JList.
	 */
	public javax.swing.JList getLista() {
		return lista;
	}// Fin getLista().

	/**
	 * Método que modifica el ancho del panel.
	 * @param int width. Es un entero que especifica el nuevo ancho.
	 */
	public void setWidth(int width) {
		// Only the width changes; the height stays the 75 set in the constructor.
		setSize(new Dimension(width, 60 + 15));
	}// Fin setWidth().

	/**
	 * Método que modifica la habilitación del panel.
	 * @param boolean enabled. False para deshabilitar el panel, de lo contrario
	 * el panel estará habilitado.
	 */
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// In Swing, disabling a panel does not disable its children, so the list is switched
		// explicitly to stop selection.
		lista.setEnabled(enabled);
	}// Fin setEnabled().
}
