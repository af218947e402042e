package widgets.filtros;

/**
 * Clase abstracta de un trabajo que se realiza fuera del hilo de eventos.
 * No es javax.swing.SwingWorker.
 */
public abstract class SwingWorker {

	/**
	 * Realiza el trabajo y regresa su resultado.
	 * @return Resultado del trabajo
	 */
	public abstract Object construct();
}
