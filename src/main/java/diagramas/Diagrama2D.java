package diagramas;

import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Insets;
import java.awt.LayoutManager;
import java.awt.Point;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import kernel.CapaDatos;
import kernel.Sesion;
import kernel.VentanaPanel;
import kernel.gestores.GestorMenuConfiguracion;

import utils.SelectorColor;

/**
 * Base de todas las vistas del escritorio de analisis: la capa de datos que
 * comparte con las demas vistas, su ventana y la ventana de configuracion.
 */
public class Diagrama2D extends JPanel {

	private static final long serialVersionUID = 2748316593058121727L;

	// color con el que la vista marca sus selecciones
	protected Color colorSeleccion;
	// doble buffer de las vistas que lo usan
	protected Image backBuffer;
	protected Graphics2D gbBuffer;
	protected Image img;
	// indica que hay que repintar el diagrama desde cero
	protected boolean repaintAll = true;

	private CapaDatos capaDatos;
	private VentanaPanel ventana;
	/**
	 * Decides which data set setSesion takes, so set it before calling setSesion.
	 */
	private boolean personas = false;
	// posicion de la ventana en el escritorio
	private Point position = new Point(0, 0);
	// ventana de configuracion y panel de parametros propios de la vista
	private JInternalFrame ventanaConfig;
	private JPanel panelParametros = new JPanel();

	public Diagrama2D() {
		super();
	}

	public Diagrama2D(LayoutManager layout) {
		super(layout);
	}

	public CapaDatos getCapaDatos() {
		return capaDatos;
	}

	public void setCapaDatos(CapaDatos capaDatos) {
		this.capaDatos = capaDatos;
	}

	/** toma de la sesion la capa de datos del conjunto que muestra la vista */
	public void setSesion(Sesion sesion) {
		// Reads personas only at this call. Changing personas later switches nothing until
		// setSesion runs again.
		capaDatos = personas ? sesion.getCapaDatosPersonas() : sesion.getCapaDatos();
	}

	public VentanaPanel getVentana() {
		return ventana;
	}

	public void setVentana(VentanaPanel ventana) {
		this.ventana = ventana;
	}

	public boolean isPersonas() {
		return personas;
	}

	public void setPersonas(boolean personas) {
		this.personas = personas;
	}

	public Point getPosition() {
		return position;
	}

	public void setPosition(Point position) {
		this.position = position;
	}

	public void setColorSeleccion(Color colorSeleccion) {
		this.colorSeleccion = colorSeleccion;
	}

	/** crea una ventana de configuracion nueva para la vista */
	public JInternalFrame getVentanaConfig() {
		// Each call replaces the stored frame. initPanelConfig fills the frame created last and
		// throws if this was never called.
		ventanaConfig = new JInternalFrame();
		ventanaConfig.setClosable(true);
		// The field still refers to the frame after it is closed and disposed.
		ventanaConfig.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
		return ventanaConfig;
	}

	/**
	 * Panel con una fila por color: su nombre, una muestra y un boton que
	 * elige el color
	 */
	public JPanel getPanelPaleta(Color[] paleta, String[] textos, JTextField[] muestras) {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.anchor = GridBagConstraints.WEST;
		c.insets = new Insets(2, 4, 2, 4);
		// textos and muestras need at least paleta.length entries. muestras is filled with the new
		// sample fields, so the caller can read the chosen colours back from them.
		for (int i = 0; i < paleta.length; i++) {
			c.gridy = i;
			c.gridx = 0;
			panel.add(new JLabel(textos[i]), c);
			muestras[i] = new JTextField(4);
			muestras[i].setEditable(false);
			muestras[i].setBackground(paleta[i]);
			c.gridx = 1;
			panel.add(muestras[i], c);
			JButton boton = new JButton("...");
			boton.addActionListener(new SelectorColor(boton, muestras[i], paleta[i]));
			c.gridx = 2;
			panel.add(boton, c);
		}
		return panel;
	}

	/** panel que indica el conjunto de datos al que esta anclada la vista */
	public JPanel getPanelAnclajes(Sesion sesion, GestorMenuConfiguracion gestor) {
		JPanel panel = new JPanel();
		// Without loaded data the panel is left empty.
		if (sesion.getDatos(personas) != null)
			panel.add(new JLabel(sesion.getDatos(personas).getName()));
		return panel;
	}

	public JPanel getPanelParametros() {
		return panelParametros;
	}

	public void setPanelParametros(JPanel panelParametros) {
		this.panelParametros = panelParametros;
	}

	/** botones OK y Cancel atendidos por el gestor */
	public JPanel getPanelBotones(GestorMenuConfiguracion gestor) {
		JPanel panel = new JPanel();
		// A JButton's action command defaults to its text, so the gestor receives OK or CANCEL as
		// the command.
		JButton ok = new JButton(GestorMenuConfiguracion.OK);
		ok.addActionListener(gestor);
		panel.add(ok);
		JButton cancel = new JButton(GestorMenuConfiguracion.CANCEL);
		cancel.addActionListener(gestor);
		panel.add(cancel);
		return panel;
	}

	/** coloca los cuatro paneles en la ventana de configuracion */
	public void initPanelConfig(JPanel panelColor, JPanel panelAnclajes,
			JPanel panelParametros, JPanel panelBotones) {
		JPanel panel = new JPanel(new GridBagLayout());
		GridBagConstraints c = new GridBagConstraints();
		c.gridx = 0;
		// HORIZONTAL fill stretches every panel to the width of the widest one.
		c.fill = GridBagConstraints.HORIZONTAL;
		// The panels are stacked top to bottom in this order.
		JPanel[] paneles = { panelColor, panelAnclajes, panelParametros, panelBotones };
		for (int i = 0; i < paneles.length; i++) {
			c.gridy = i;
			panel.add(paneles[i], c);
		}
		// Replaces the content of the frame from the last getVentanaConfig call.
		ventanaConfig.setContentPane(panel);
	}

	/* Metodos que redefine cada vista */

	public void setPaleta(Color[] paleta) {
	}

	/**
	 * Views without a palette keep this default: setPaleta does nothing and getPaleta returns
	 * null.
	 */
	public Color[] getPaleta() {
		return null;
	}

	public void actualizar() {
		repaint();
	}

	public void actualizarDatos() {
		repaint();
	}

	/** identificador del tipo de vista para Sesion.actualizar */
	public int getId() {
		// The base view answers 0.
		return 0;
	}

	public void configurar() {
	}

	public void finConfig() {
	}

	public void recogerParametros() {
	}

	public void redimensionar() {
		repaint();
	}

	public void setAlto(int alto) {
	}

	public void setAncho(int ancho) {
	}
}
