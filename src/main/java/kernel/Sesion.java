package kernel;

import data.DatosFile;

import diagramas.PanelDataSelection;
import diagramas.PanelDendrograma;
import diagramas.PanelDiagramaPuntos;
import diagramas.PanelHistograma;
import diagramas.PanelMapeoColor;
import diagramas.PanelTablaDatos;
import diagramas.PanelTreeMap;

import galvitec.data.MovieDB;

import java.awt.Dimension;
import java.io.IOException;
import java.util.Vector;

import javax.swing.JDesktopPane;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.SwingUtilities;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

/**
 * Sesion de trabajo del escritorio de analisis: el escritorio, los datos de
 * peliculas y de personas con sus capas de datos y las ventanas abiertas.
 */
public class Sesion {

	private JDesktopPane desktop = new JDesktopPane();
	// datos de peliculas y de personas (null si no se pudieron leer)
	private DatosFile datos;
	private DatosFile datosPersonas;
	private CapaDatos capaDatos;
	private CapaDatos capaDatosPersonas;
	// conjunto de datos que muestran las ventanas nuevas
	private boolean personas = false;
	// las selecciones se anaden a la anterior
	private boolean additionMode = false;
	// ventanas abiertas (VentanaPanel y VentanaDatos)
	private Vector<JInternalFrame> ventanas = new Vector<JInternalFrame>();
	// contadores de ventanas abiertas, para los nombres y colores de las vistas
	private int numVentanas = 0;
	private int numVentanaBubbles = 0;
	private int numVentanaPuntos = 0;
	private int numVentanaMapeo = 0;
	private int numVentanaHistograma = 0;
	private int numVentanaDatos = 0;
	private int numVentanaDendrograma = 0;

	/**
	 * Crea la sesion con las matrices de peliculas y de personas; si un fichero
	 * no se puede leer la sesion queda sin esos datos
	 */
	public Sesion(String ficheroPeliculas, String ficheroPersonas) {
		// A file that can't be read leaves its data null, but its layer is still built, so the
		// layer getters never return null.
		datos = leer(ficheroPeliculas);
		datosPersonas = leer(ficheroPersonas);
		capaDatos = new CapaDatos(datos);
		capaDatosPersonas = new CapaDatos(datosPersonas);
	}

	private static DatosFile leer(String fichero) {
		// Only IOException is turned into null; other errors reach the caller.
		try {
			return new DatosFile(fichero);
		} catch (IOException e) {
			System.err.println("No se pueden leer los datos de " + fichero + ": " + e);
			return null;
		}
	}

	/**
	 * Abre las ventanas iniciales sobre los datos de peliculas: tabla de datos,
	 * histograma, mapeo de color y dendrograma
	 */
	public void abrirVentanas() {
		// The window adds itself to the desktop and the session, so it is kept here only to place
		// it.
		VentanaPanel puntos = new VentanaPanel(this, desktop, new PanelDiagramaPuntos(this, new Dimension(640, 270)));
		puntos.setLocation(0, 550);
		if (datosPersonas != null) {
			// New views choose their data set from this flag, so it is raised only while this view
			// is built. It is lowered after so the other windows open on movies.
			personas = true;
			VentanaPanel puntosPersonas = new VentanaPanel(this, desktop, new PanelDiagramaPuntos(this, new Dimension(640, 270)));
			puntosPersonas.setLocation(640, 550);
			personas = false;
		}
		// The data table opens only when movie data was read.
		if (datosCargados()) {
			PanelTablaDatos tabla = new PanelTablaDatos(this, new Dimension(600, 330));
			addVentana(new VentanaDatos(desktop, tabla));
		}
		VentanaPanel histograma = new VentanaPanel(this, desktop, new PanelHistograma(this, new Dimension(380, 260)));
		histograma.setLocation(610, 0);
		VentanaPanel mapeo = new VentanaPanel(this, desktop, new PanelMapeoColor(this, new Dimension(380, 260)));
		mapeo.setLocation(0, 340);
		VentanaPanel dendrograma = new VentanaPanel(this, desktop, new PanelDendrograma(this, new Dimension(620, 420)));
		dendrograma.setLocation(390, 340);
	}

	/**
	 * Anade una ventana a la sesion, que la quita al cerrarse
	 * @param ventana VentanaPanel o VentanaDatos
	 */
	public void addVentana(JInternalFrame ventana) {
		ventanas.add(ventana);
		// View ids counted here: 1 points, 3 dendrogram, 4 histogram, 5 colour map, 7 bubbles.
		// Other panel ids only raise numVentanas.
		if (ventana instanceof VentanaPanel) {
			numVentanas++;
			switch (((VentanaPanel) ventana).getId()) {
			case 1: numVentanaPuntos++; break;
			case 3: numVentanaDendrograma++; break;
			case 4: numVentanaHistograma++; break;
			case 5: numVentanaMapeo++; break;
			case 7: numVentanaBubbles++; break;
			}
		} else {
			numVentanaDatos++;
		}
		// Closing removes the window from the list, but no counter goes down, so names and colours
		// keep advancing.
		ventana.addInternalFrameListener(new InternalFrameAdapter() {
			public void internalFrameClosed(InternalFrameEvent e) {
				ventanas.remove(e.getInternalFrame());
			}
		});
	}

	/**
	 * Actualiza el diagrama de cada ventana abierta cuyo identificador esta en
	 * ids, y las tablas de datos si tablas es true
	 */
	public void actualizar(int[] ids, boolean tablas) {
		// Walks a copy, so windows opened or closed while updating don't disturb the loop.
		for (JInternalFrame ventana : new Vector<JInternalFrame>(ventanas)) {
			if (ventana instanceof VentanaPanel) {
				VentanaPanel v = (VentanaPanel) ventana;
				for (int id : ids)
					if (v.getId() == id) {
						v.getPanel().actualizar();
						// A view is updated once even if its id appears twice in ids.
						break;
					}
			} else if (tablas && ventana instanceof VentanaDatos) {
				((VentanaDatos) ventana).actualizar();
			}
		}
	}

	/** indica si ya hay una ventana con ese titulo */
	public boolean existeNombre(String nombre) {
		// nombre must not be null; windows with no title never match.
		for (JInternalFrame ventana : ventanas)
			if (nombre.equals(ventana.getTitle()))
				return true;
		return false;
	}

	public JDesktopPane getDesktop() {
		return desktop;
	}

	/** datos de peliculas */
	public DatosFile getDatos() {
		return datos;
	}

	public DatosFile getDatos(boolean personas) {
		return personas ? datosPersonas : datos;
	}

	public DatosFile getDatosPersonas() {
		return datosPersonas;
	}

	public CapaDatos getCapaDatos() {
		return capaDatos;
	}

	public CapaDatos getCapaDatosPersonas() {
		return capaDatosPersonas;
	}

	/** indica si se leyeron los datos de peliculas */
	public boolean datosCargados() {
		return datos != null;
	}

	public boolean isPersonas() {
		return personas;
	}

	public void setPersonas(boolean personas) {
		this.personas = personas;
	}

	public boolean isAdditionMode() {
		return additionMode;
	}

	/* Contadores de ventanas: los get devuelven el numero de la siguiente */

	public int getNumVentanas() {
		return numVentanas;
	}

	/** las tablas de datos toman su color de la cuenta de ventanas y de tablas */
	public int getNumColores() {
		// The count of tables opened, without the +1 the other counters add.
		return numVentanaDatos;
	}

	/** este escritorio no tiene ventanas de grafo de burbujas */
	public int getNumVentanaBubbleGraph() {
		return 0;
	}

	public int getNumVentanaBubbles() {
		return numVentanaBubbles + 1;
	}

	public int getNumVentanaPuntos() {
		return numVentanaPuntos + 1;
	}

	public int getNumVentanaMapeo() {
		return numVentanaMapeo + 1;
	}

	public int getNumVentanaHistograma() {
		return numVentanaHistograma + 1;
	}

	public int getNumVentanaDatos() {
		return numVentanaDatos + 1;
	}

	public int getNumVentanaDendrograma() {
		return numVentanaDendrograma + 1;
	}

	/**
	 * Abre la ventana de seleccion de datos y los treemaps de peliculas y de
	 * personas; cada treemap pide antes su filtro en un dialogo modal
	 */
	public void abrirTreeMaps() {
		PanelDataSelection seleccion = new PanelDataSelection(this, new Dimension(260, 200));
		new VentanaPanel(this, desktop, seleccion).setLocation(1010, 0);
		seleccion.create();
		seleccion.run();
		PanelTreeMap peliculas = new PanelTreeMap(this, new Dimension(1040, 250));
		new VentanaPanel(this, desktop, peliculas).setLocation(230, 260);
		peliculas.create();
		peliculas.run();
		// Raised only while the person treemap is built, as in abrirVentanas.
		setPersonas(true);
		PanelTreeMap personas = new PanelTreeMap(this, new Dimension(710, 250));
		setPersonas(false);
		new VentanaPanel(this, desktop, personas).setLocation(560, 580);
		personas.create();
		personas.run();
	}

	/**
	 * Escritorio de analisis: lee la matriz de peliculas y la de personas
	 * (argumentos 1 y 2, por defecto data/peliculas.txt y data/personas.txt)
	 * y la base de datos de peliculas, y abre las ventanas iniciales
	 */
	public static void main(String[] args) {
		final String peliculas = args.length > 0 ? args[0] : "data/peliculas.txt";
		final String personas = args.length > 1 ? args[1] : "data/personas.txt";
		// The movie base is read on the main thread before any window is built.
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
		// Swing components are created on the event dispatch thread.
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				Sesion sesion = new Sesion(peliculas, personas);
				JFrame frame = new JFrame("Analysis Desktop");
				frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
				frame.setContentPane(sesion.getDesktop());
				frame.setSize(1280, 900);
				sesion.abrirVentanas();
				frame.setVisible(true);
				// Opened after the frame is visible, so each modal filter dialog shows over the
				// desktop.
				sesion.abrirTreeMaps();
			}
		});
	}
}
