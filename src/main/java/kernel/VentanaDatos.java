/*
 * Shows a PanelTablaDatos in a closable, resizable internal frame on a desktop pane and passes
 * refresh calls on to that panel.
 */
package kernel;

import diagramas.PanelTablaDatos;

import java.awt.Dimension;
import java.beans.PropertyVetoException;

import javax.swing.JDesktopPane;
import javax.swing.JInternalFrame;

public class VentanaDatos extends JInternalFrame {

	private static final long serialVersionUID = -609719310428880023L;
	private PanelTablaDatos panel;

	/**
	 * Crea ventana interna de datos
	 * @param desktop JDesktopPane padre
	 * @param panel Panel que contiene los datos
	 */
	public VentanaDatos(JDesktopPane desktop, PanelTablaDatos panel) {
		super();
		this.panel = panel;
		this.setContentPane(panel);
		this.setTitle(panel.getName());
		this.pack();
		this.setClosable(true);
		this.setMaximizable(true);
		this.setResizable(true);
		// Replaces the size chosen by pack with the panel's current size.
		this.setSize(panel.getSize());
		this.setIconifiable(true);
		this.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		this.setVisible(true);
		desktop.add(this);
		try {
			setSelected(true);
		} catch (PropertyVetoException e2) {
			e2.printStackTrace();
		}
	}

	public void actualizar() {
		panel.actualizar();
	}
	
	/**
	 * Returns the frame's own size, not the panel's.
	 */
	public Dimension getPanelSize(){
		return getSize();
	}

	public PanelTablaDatos getPanel() {
		return panel;
	}
}
