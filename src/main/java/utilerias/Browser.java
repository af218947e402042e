package utilerias;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

/**
 * Utilerias de ventanas del navegador.
 */
public class Browser {

	/**
	 * Escucha que termina el programa al cerrarse la ventana.
	 */
	public static class ExitListener extends WindowAdapter {

		/**
		 * Ends the whole program with status 0 as soon as the window starts closing.
		 */
		public void windowClosing(WindowEvent evento) {
			System.exit(0);
		}
	}
}
