package widgets.filtros;

/**
 * Clase barra worker. Esta clase es una extension de la clase
 * SwingWorker.
 */

public class BarraWorker extends SwingWorker {

	public BarraWorker() {
	}// Constructor.
	
	/**
	 * Does no work; the result it hands back is always null.
	 */
	public Object construct() {
		return null;
	}
}
