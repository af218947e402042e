package diagramas;

import data.DatosFile;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;

import javax.swing.ButtonGroup;
import javax.swing.JCheckBox;
import javax.swing.JTextField;

import kernel.Sesion;
import kernel.VentanaPanel;

/**
 * Window panel sized from the dimension given to its constructor. create() installs it in its
 * window and run() shows that window.
 */
public class PanelDataSelection extends Diagrama2D {
	private static final long serialVersionUID = 1L;
	private Sesion sesion;
	private DatosFile datos;
	private int alto;
	private int ancho;
	// Valores iniciales de los atributos de representacion
	// Booleano que indica si se han calculado los atributos
	// a partir de los datos
	private boolean atributosIniciados = false;
	// Booleano que indica si la ventana de configurar
	// esta abierta o no
	private boolean configurando = false;
	// indica si hay que pintar el diagrama desde cero
	// todos los objetos
	private boolean diagramaPintado = false;
	// márgenes de la zona central
	final int margenDer = 40;
	final int margenIzq = 40;
	final int margenSup = 25;
	final int margenInf = 40;
	final int margenDiagrama = 10;
	// Constantes referentes a elementos de la clase
	// colores (posición en el array)
	private static final int colorEtiquetaVar = 0;
	/**
	 * Each index constant addresses the same slot in paleta and textoLabel. Both arrays have 11
	 * entries, so a new colour needs an entry in both at the matching position.
	 */
	private static final int colorVarSelec = 1;
	private static final int colorFondoEtiqueta = 2;
	private static final int colorTextoEtiqueta = 3;
	private static final int colorLineaOut = 4;
	private static final int colorLinea = 5;
	private static final int colorLineaSelec = 6;
	private static final int colorLineaMarcada = 7;
	private static final int colorEje = 8;
	private static final int colorEjeSelec = 9;
	private static final int colorFondo = 10;
	// Paleta de Colores
	private Color[] paleta = { Color.BLUE, Color.RED, Color.YELLOW,
			Color.BLACK, Color.ORANGE, Color.BLUE, Color.RED,
			Color.YELLOW, Color.BLACK, Color.RED, Color.LIGHT_GRAY };
	// Textos correspondientes a cada color
	private String[] textoLabel = { "Color Etiqueta Variable",
			"Color Variable Seleccionada", "Color Fondo Etiqueta",
			"Color Texto Etiqueta", "Color Linea Excluida", "Color Linea",
			"Color Linea Seleccionada", "Color Linea Marcada", "Color Ejes",
			"Color Eje Seleccionado", "Color Fondo" };
	// Elementos para la ventana de configuración de color
	private JTextField[] muestraColor = new JTextField[paleta.length];
	private VentanaPanel itemAñadir;
	private VentanaPanel itemEliminar;

	/**
	 * Sets no session, data or size: sesion and datos stay null and alto and ancho stay 0.
	 */
	public PanelDataSelection() {
	}

	/**
	 * The window name is numbered with the session's getNumVentanaBubbles count. Preferred and
	 * actual size are both taken from dim, so the pack() in create() keeps that size.
	 */
	public PanelDataSelection(Sesion sesion, Dimension dim) {
		super(new BorderLayout());
		int num = sesion.getNumVentanaBubbles();
		setName("Data Selection " + num);
		this.sesion = sesion;
		this.datos = sesion.getDatos();
		alto = (int) dim.getHeight();
		ancho = (int) dim.getWidth();
		setPreferredSize(new Dimension(ancho, alto));
		setSize(ancho, alto);
		createButtons();
	}
	
	// Fields and constants (not in spanish) (start) ----------------------
	ButtonGroup genre;
	ButtonGroup sex;
	ButtonGroup role;
	JCheckBox allSex;
	JCheckBox male;
	JCheckBox female;
	JCheckBox allRole;
	JCheckBox composer;
	JCheckBox writer;
	JCheckBox director;
	JCheckBox producer;					
	JCheckBox actor;
	JCheckBox cinematographer;
	JCheckBox editor;
	JCheckBox designer;
	JCheckBox allGenre;
	JCheckBox action;
	JCheckBox adventure;
	JCheckBox adult;
	JCheckBox animation;
	JCheckBox biography;
	JCheckBox comedy;
	JCheckBox crime;
	JCheckBox documentary;
	JCheckBox drama;
	JCheckBox fantasy;
	JCheckBox family;
	JCheckBox filmNoir;
	JCheckBox history;
	JCheckBox horror;
	JCheckBox music;
	JCheckBox musical;
	JCheckBox mystery;
	JCheckBox romance;
	JCheckBox scifi;
	JCheckBox sport;
	JCheckBox shortmovie;
	JCheckBox thriller;
	JCheckBox war;
	JCheckBox western;
	// Fields and constants (not in spanish) (end) ------------------------
	
	public void createButtons() {
		
		
		
	}

	// Redibuja el panel, pero no recalcula y/o reevalua los datos
	// De esta manera se actualiza el panel a la vez que se cargan
	// nuevos datos
	public void actualizarDatos() {
		repaint();
	}

	/**
	 * Must run before run(): it makes this panel the window's content pane and packs the window to
	 * the preferred size set in the constructor.
	 */
	public void create() {
		getVentana().setContentPane(this);
		getVentana().pack();
	}

	public void actualizar() {
		repaint();
	}

	public void run() {
		getVentana().setVisible(true);
	}


}
