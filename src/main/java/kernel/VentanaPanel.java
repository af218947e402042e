package kernel;

import diagramas.Diagrama2D;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import utils.Translator;

/**
 * Ventana interna de una vista (Diagrama2D), como VentanaDatos para la tabla
 * de datos. Pasa a la vista su tamano y su posicion y ofrece el menu que abre
 * la configuracion de la vista.
 */
public class VentanaPanel extends JInternalFrame {

	private static final long serialVersionUID = 4472913659218874431L;
	private Sesion sesion;
	private Diagrama2D panel;

	/**
	 * Crea la ventana de una vista y la anade al escritorio y a la sesion
	 * @param sesion sesion de trabajo
	 * @param desktop JDesktopPane padre
	 * @param panel vista que contiene la ventana
	 */
	public VentanaPanel(Sesion sesion, JDesktopPane desktop, Diagrama2D panel) {
		super();
		this.sesion = sesion;
		this.panel = panel;
		this.setContentPane(panel);
		this.setTitle(panel.getName());
		// The view keeps a back reference to its window.
		panel.setVentana(this);
		// menu con el que se abre la configuracion de la vista (la tienen las vistas con paleta)
		JMenuBar menu = new JMenuBar();
		// The menu is always built but attached only when the view has a palette; views without
		// one get no configure menu.
		JMenuItem configurar = new JMenuItem(Translator.instance.configureLabels.getString("s1"));
		configurar.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				VentanaPanel.this.panel.configurar();
			}
		});
		menu.add(configurar);
		if (panel.getPaleta() != null)
			this.setJMenuBar(menu);
		// Sizes the frame to the view's preferred size before it is shown.
		this.pack();
		this.setClosable(true);
		this.setMaximizable(true);
		this.setResizable(true);
		this.setIconifiable(true);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		// el tamano de la vista sigue al de la ventana
		panel.addComponentListener(new ComponentAdapter() {
			public void componentResized(ComponentEvent e) {
				// Height and width are set before redimensionar so it works on the new size.
				VentanaPanel.this.panel.setAlto(VentanaPanel.this.panel.getHeight());
				VentanaPanel.this.panel.setAncho(VentanaPanel.this.panel.getWidth());
				VentanaPanel.this.panel.redimensionar();
			}
		});
		this.addComponentListener(new ComponentAdapter() {
			public void componentMoved(ComponentEvent e) {
				// Location within the desktop, passed on every move.
				VentanaPanel.this.panel.setPosition(getLocation());
			}
		});
		this.setVisible(true);
		desktop.add(this);
		// The session counts the window by the view's id, so the view must already carry it.
		sesion.addVentana(this);
		try {
			// A vetoed selection is only printed; the window stays open, unselected.
			setSelected(true);
		} catch (PropertyVetoException e2) {
			e2.printStackTrace();
		}
	}

	/**
	 * Repinta la vista de la ventana y pide a la sesion que actualice las
	 * ventanas indicadas
	 * @param ids identificadores de las vistas a actualizar
	 */
	public void actualizar(int[] ids) {
		panel.repaint();
		// false: data tables are not updated. The own view is repainted again if its id is in ids.
		sesion.actualizar(ids, false);
	}

	/** identificador de la vista que contiene */
	public int getId() {
		return panel.getId();
	}

	public Diagrama2D getPanel() {
		return panel;
	}
}
