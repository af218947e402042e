package kernel.gestores;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JInternalFrame;
import javax.swing.JTextField;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import diagramas.Diagrama2D;

/**
 * Gestor de los botones OK y Cancel de la ventana de configuracion de una
 * vista. OK copia los colores de las muestras en la paleta y hace que la vista
 * lea sus parametros; Cancel la cierra sin cambiar nada. Al cerrarse la
 * ventana, de cualquier modo, la vista termina su configuracion.
 */
public class GestorMenuConfiguracion implements ActionListener {

	public static final String OK = "OK";
	public static final String CANCEL = "Cancel";

	private Diagrama2D diagrama;
	private JInternalFrame ventana;
	private Color[] paleta;
	private JTextField[] muestras;
	// posicion de la paleta con el color de seleccion de la vista (-1 = ninguna)
	private int posSel = -1;

	public GestorMenuConfiguracion(Diagrama2D diagrama, JInternalFrame ventana,
			Color[] paleta, JTextField[] muestras) {
		this.diagrama = diagrama;
		this.ventana = ventana;
		this.paleta = paleta;
		this.muestras = muestras;
		// Listening for the close, not the buttons, makes finConfig run also when the window's
		// close box is used.
		ventana.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				GestorMenuConfiguracion.this.diagrama.finConfig();
			}
		});
	}

	public GestorMenuConfiguracion(Diagrama2D diagrama, JInternalFrame ventana,
			Color[] paleta, JTextField[] muestras, int posSel) {
		this(diagrama, ventana, paleta, muestras);
		this.posSel = posSel;
	}

	public void actionPerformed(ActionEvent e) {
		if (OK.equals(e.getActionCommand())) {
			for (int i = 0; i < paleta.length; i++) {
				// Writes into the array it was given. muestras needs at least as many entries as
				// paleta.
				paleta[i] = muestras[i].getBackground();
				// With posSel -1 no position matches and the selection colour is left as it was.
				if (i == posSel)
					diagrama.setColorSeleccion(paleta[i]);
			}
			// Called after the palette is filled, so the view reads the new colours.
			diagrama.recogerParametros();
		}
		// cerrar la ventana termina la configuracion (finConfig)
		ventana.dispose();
		// Repaints after Cancel too.
		diagrama.repaint();
	}
}
