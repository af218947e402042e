package diagramas;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import kernel.CapaDatos;
import kernel.Sesion;
import kernel.VentanaPanel;

import utils.CustomColor;
import utils.Translator;

/**
 * Scatter window made of four side-by-side panels: options, variable matrix, table and plot. The
 * plot gets 0.4 of the width and each of the others 0.2, which adds up to the full width; with
 * ancho 1000 that is 200, 200, 200 and 400 pixels.
 */
public class PanelDiagramaPuntos extends Diagrama2D {
	private static final long serialVersionUID = -6669681764697177551L;
	// Nombre base para diagramas de puntos (incluido en el menu "Add")
	private static String nombre = Translator.instance.scatterLabels.getString("s1");
	private Sesion sesion;
	private int alto;
	private int ancho;
	// paneles que componen el diagrama de puntos
	private PanelOpciones panelOpciones;
	public PanelMatriz panelMatriz;
	public PanelTabla panelTabla;
	public PanelAreaDiagramaPuntos panelDiagrama;
	public Color colorDiagrama;
	// seleccion de parejas de variables a representar
	private String ejeX;
	private String ejeY;
	// para cargar nuevos ejes X e Y
	private int[] seleccionPuntos = { 2, 3, 6, 7 };

	/**
	 * The personas flag is set before naming because it selects the suffix of the window name.
	 */
	public PanelDiagramaPuntos(Sesion sesion, Dimension dim) {
		int num = sesion.getNumVentanaPuntos();
		setPersonas(sesion.isPersonas());
		String nombre;
		if (sesion.isPersonas())
			nombre = PanelDiagramaPuntos.nombre + " " + num + " " + "("+Translator.instance.scatterLabels.getString("s3")+")";
		else
			nombre = PanelDiagramaPuntos.nombre + " " + num + " " + "("+Translator.instance.scatterLabels.getString("s2")+")";
		while (sesion.existeNombre(nombre)) {
			if (sesion.isPersonas())
				nombre = PanelDiagramaPuntos.nombre + " " + num + " " + "("+Translator.instance.scatterLabels.getString("s3")+")";
			else
				nombre = PanelDiagramaPuntos.nombre + " " + num + " " + "("+Translator.instance.scatterLabels.getString("s2")+")";
			num++;
		}
		setName(nombre);
		alto = (int) dim.getHeight();
		ancho = (int) dim.getWidth();
		this.sesion = sesion;
		setSesion(sesion);
		setPreferredSize(dim);
		setSize(ancho, alto);
		// se crean los paneles que componen el diagrama de puntos
		panelDiagrama = new PanelAreaDiagramaPuntos(sesion, this, ancho * 0.4,
				alto);
		panelOpciones = new PanelOpciones(sesion, this, ancho * 0.2, alto);
		panelMatriz = new PanelMatriz(sesion, this, ancho * 0.2, alto);
		panelTabla = new PanelTabla(sesion, this, ancho * 0.2, alto);
		// The plot and the matrix take the window name, and all three data panels share this
		// panel's CapaDatos.
		panelMatriz.setName(getName());
		panelMatriz.setCapaDatos(getCapaDatos());
		panelDiagrama.setName(getName());
		panelDiagrama.setCapaDatos(getCapaDatos());
		panelTabla.setCapaDatos(getCapaDatos());
		// ejes iniciales tomados de la capa de datos
		ejeX = getCapaDatos().getNombreEjeX();
		ejeY = getCapaDatos().getNombreEjeY();
		// se asignan los colores de las variables seleccionadas por defecto
		// se asignan asi para no repetir colores con otros diagramas
		CustomColor c = new CustomColor();
		// With 3 windows, 2 colours and 1 bubble graph window the colour index is 4. The same
		// colour fills the table background, two plot palette slots, two matrix palette slots and
		// the options colour button, and it is kept as colorDiagrama.
		c = c.getGoodColor((sesion.getNumVentanas() + sesion.getNumColores()) -
				sesion.getNumVentanaBubbleGraph());
		colorSeleccion = new Color(c.getR(), c.getG(), c.getB());
		panelTabla.setBackground(colorSeleccion);
		panelDiagrama
				.setPaleta(colorSeleccion, PanelAreaDiagramaPuntos.getColorRecuadro());
		panelDiagrama.setPaleta(colorSeleccion, PanelAreaDiagramaPuntos.getColorPuntosSelec());
		panelMatriz.setPaleta(colorSeleccion, PanelMatriz.getColorVarSelec());
		panelMatriz.setPaleta(colorSeleccion, PanelMatriz.getColorRectSelec());
		panelOpciones.color.setBackground(colorSeleccion);
		colorDiagrama = colorSeleccion;
		// se añaden los paneles en su posicion correspondiente
		setLayout(new GridBagLayout());
		GridBagConstraints config1 = new GridBagConstraints();
		config1.gridx = 0;
		config1.gridy = 0;
		config1.weightx = 1;
		config1.weighty = 1;
		add(panelOpciones, config1);
		GridBagConstraints config2 = new GridBagConstraints();
		config2.gridx = 1;
		config2.gridy = 0;
		config2.weightx = 1;
		config2.weighty = 1;
		add(panelMatriz, config2);
		GridBagConstraints config3 = new GridBagConstraints();
		config3.gridx = 2;
		config3.gridy = 0;
		config3.weightx = 1;
		config3.weighty = 1;
		add(panelTabla, config3);
		GridBagConstraints config4 = new GridBagConstraints();
		config4.gridx = 3;
		config4.gridy = 0;
		config4.weightx = 1;
		config4.weighty = 1;
		add(panelDiagrama, config4);
	}

	public PanelAreaDiagramaPuntos getAreaDiagrama() {
		return panelDiagrama;
	}

	public PanelOpciones getPanelOpciones() {
		return panelOpciones;
	}

	public PanelMatriz getPanelMatriz() {
		return panelMatriz;
	}

	public PanelTabla getPanelTabla() {
		return panelTabla;
	}

	// Establece los datos a representar con los paneles del diagrama
	public void setCapaDatos(CapaDatos capaDatos) {
		// panelOpciones does not receive the data layer.
		super.setCapaDatos(capaDatos);
		panelDiagrama.setCapaDatos(capaDatos);
		panelMatriz.setCapaDatos(capaDatos);
		panelTabla.setCapaDatos(capaDatos);
	}

	/**
	 * Propagates exactly as setCapaDatos does.
	 */
	public void setCapaDatosPersonas(CapaDatos capaDatos) {
		super.setCapaDatos(capaDatos);
		panelDiagrama.setCapaDatos(capaDatos);
		panelMatriz.setCapaDatos(capaDatos);
		panelTabla.setCapaDatos(capaDatos);
	}

	// getters y setters
	public int getId() {
		return 1;
	}

	/**
	 * Only the plot panel's palette is replaced; the matrix and table palettes are untouched.
	 */
	public void setPaleta(Color[] paleta) {
		panelDiagrama.setPaleta(paleta);
	}

	public Color[] getPaleta() {
		return panelDiagrama.getPaleta();
	}

	/**
	 * Only stores the value; the new size is applied on the next actualizar, redimensionar or
	 * actualizarDatos.
	 */
	public void setAlto(int alto) {
		this.alto = alto;
	}

	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	/**
	 * The plot panel also needs the window.
	 */
	public void setVentana(VentanaPanel ventana) {
		super.setVentana(ventana);
		panelDiagrama.setVentana(ventana);
	}

	// se redibuja el panel
	public void actualizar() {
		// Recomputes the 0.2/0.4 split from the stored ancho and alto, so an earlier setAncho or
		// setAlto takes effect here.
		Dimension dim = new Dimension(ancho, alto);
		setPreferredSize(dim);
		setSize(dim);
		dim = new Dimension((int) (ancho * 0.2), alto);
		panelOpciones.setPreferredSize(dim);
		panelOpciones.setSize(dim);
		panelMatriz.setPreferredSize(dim);
		panelMatriz.setSize(dim);
		panelTabla.setPreferredSize(dim);
		panelTabla.setSize(dim);
		dim = new Dimension((int) (ancho * 0.4), alto);
		panelDiagrama.setPreferredSize(dim);
		panelDiagrama.setSize(dim);
		panelDiagrama.actualizar();
		repaint();
	}

	// se redimensiona el panel y se vuelve a pintar el diagrama desde cero
	public void redimensionar() {
		Dimension dim = new Dimension(ancho, alto);
		setPreferredSize(dim);
		setSize(dim);
		dim = new Dimension((int) (ancho * 0.2), alto);
		panelOpciones.setPreferredSize(dim);
		panelOpciones.setSize(dim);
		panelMatriz.setPreferredSize(dim);
		panelMatriz.setSize(dim);
		panelTabla.setPreferredSize(dim);
		panelTabla.setSize(dim);
		dim = new Dimension((int) (ancho * 0.4), alto);
		// repaintAll makes the plot redraw from scratch. validate then lays out the resized
		// children again.
		panelDiagrama.repaintAll = true;
		panelDiagrama.setPreferredSize(dim);
		panelDiagrama.setSize(dim);
		panelMatriz.redimensionar();
		validate();
		repaint();
	}

	// se actualizan los datos recargados
	public void actualizarDatos() {
		Dimension dim = new Dimension(ancho, alto);
		setPreferredSize(dim);
		setSize(dim);
		dim = new Dimension((int) (ancho * 0.2), alto);
		panelOpciones.setPreferredSize(dim);
		panelOpciones.setSize(dim);
		panelMatriz.setPreferredSize(dim);
		panelMatriz.setSize(dim);
		panelTabla.setPreferredSize(dim);
		panelTabla.setSize(dim);
		dim = new Dimension((int) (ancho * 0.4), alto);
		panelDiagrama.setPreferredSize(dim);
		panelDiagrama.setSize(dim);
		// The table and the plot are refreshed only when the session has data; otherwise only the
		// sizes change.
		if (sesion.datosCargados()) {
			panelTabla.actualizarTabla();
			panelDiagrama.actualizar();
		}
		repaint();
	}

	// Crea la ventana de configuracion del panel: la del diagrama de puntos
	public void configurar() {
		panelDiagrama.configurar();
	}

	// Gestiona las pulsaciones de teclas
	public class GestorKey implements KeyListener {
		// no se usa
		public void keyPressed(KeyEvent e) {
			int k = e.getKeyCode();
			switch (k) {
			case KeyEvent.VK_SHIFT:
				break;
			}
		}

		// no se usa
		public void keyReleased(KeyEvent e) {
			int k = e.getKeyCode();
			switch (k) {
			case KeyEvent.VK_SHIFT:
				break;
			}
		}

		// no se usa
		public void keyTyped(KeyEvent e) {
			System.out.println("Type");
		}
	}

	// Getters y setters de los nombres de las variables
	// de los ejes X e Y que se usaran para dibujar el diagrama
	public String getEjeX() {
		return ejeX;
	}

	public void setEjeX(String ejeX) {
		this.ejeX = ejeX;
	}

	public String getEjeY() {
		return ejeY;
	}

	public void setEjeY(String ejeY) {
		this.ejeY = ejeY;
	}

	// Establece las variables por las que hay que conformar
	// el diagrama de puntos
	public void setEjes(String ejeX, String ejeY) {
		// Only stores the names; no repaint is triggered here.
		this.ejeX = ejeX;
		this.ejeY = ejeY;
	}

	public Color getColorDiagrama() {
		return colorDiagrama;
	}

	public void setColorDiagrama(Color colorDiagrama) {
		this.colorDiagrama = colorDiagrama;
	}

}
