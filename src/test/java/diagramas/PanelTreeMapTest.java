package diagramas;

import static applets.AppletIMDBTest.todos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import galvitec.data.MovieDB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.io.File;
import applets.GeneraMatricesTest;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.border.TitledBorder;

import kernel.Sesion;
import kernel.VentanaPanel;

import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import prefuse.data.Node;
import prefuse.visual.NodeItem;
import prefuse.visual.VisualItem;

import utilerias.Constantes;
import utils.SeleccionPuntos;
import widgets.filtros.VentanaFiltro;
import widgets.treemap.TreeMapPanelPersonas;
import widgets.treemap.TreeMapPersonas;

/** Las ventanas de treemap del escritorio, abiertas como las abre el arranque */
public class PanelTreeMapTest {

	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	// los filtros leen los indices de la ruta fija indices/
	@BeforeClass
	public static void indices() throws Exception {
		// This runs once per class, so every test shares the same index files.
		GeneraMatricesTest.escribeIndicesDelProyecto(carpeta.getRoot());
		// MovieDB.instance is static and shared across the JVM, so the XML is read only if no
		// earlier test has loaded it.
		if (MovieDB.instance.movies.isEmpty())
			MovieDB.readXMLFile(Constantes.DIRECTORIO_ARCHIVO_XML);
	}

	/**
	 * responde desde el hilo de eventos al siguiente dialogo de filtro que se muestre,
	 * cuando ya esta activo como lo tendria el usuario (o pasados 2 s)
	 */
	private static void responder(final Consumer<Container> respuesta) {
		// 50 ms per tick. With the 40-tick limit below, a dialog that is showing but never becomes
		// active is still answered after about 2 s.
		final Timer reloj = new Timer(50, null);
		// This is a one-element array because the lambda can only capture effectively final
		// locals, and the counter has to change.
		final int[] ticks = new int[1];
		// Swing timers fire on the event thread. That is why this must be started before the call
		// that opens the dialog: that call runs on the same thread.
		reloj.addActionListener(e -> {
			for (Window w : Window.getWindows())
				if (w instanceof VentanaFiltro && w.isShowing() && (w.isActive() || ++ticks[0] > 40)) {
					// The timer stops before answering, so it handles exactly one dialog. If no
					// dialog ever appears, it keeps polling.
					reloj.stop();
					respuesta.accept(w);
					return;
				}
		});
		reloj.start();
	}

	/**
	 * This clicks the first button whose action command matches exactly, and fails the test if
	 * there is none.
	 */
	private static void pulsar(Container c, String comando) {
		for (AbstractButton b : todos(c, AbstractButton.class))
			if (comando.equals(b.getActionCommand())) {
				b.doClick();
				return;
			}
		throw new AssertionError("sin boton " + comando);
	}

	/** componente con el borde de ese titulo */
	private static Container conBorde(Container c, String titulo) {
		// Titles are compared exactly, including spaces. For example, " Movie: " must keep its
		// leading and trailing space.
		for (JComponent h : todos(c, JComponent.class))
			if (h.getBorder() instanceof TitledBorder && titulo.equals(((TitledBorder) h.getBorder()).getTitle()))
				return h;
		throw new AssertionError("sin " + titulo);
	}

	/** escribe en el campo de titulo dado y pulsa Intro */
	private static void escribir(Container c, String titulo, String texto) {
		JTextField campo = (JTextField) conBorde(c, titulo);
		campo.setText(texto);
		// This fires the field's action listeners, the same as pressing Enter in it.
		campo.postActionEvent();
	}

	private static final Consumer<Container> TODOS = d -> {
		pulsar(d, VentanaFiltro.ALL_DATA);
		// The people filter uses the command "update" and the movie filter uses "Update", so the
		// command is chosen by dialog title.
		pulsar(d, ((VentanaFiltro) d).getTitle().equals(VentanaFiltro.FILTRO_PERSONAS) ? "update" : "Update");
	};

	/** espera (como mucho 5 s) a que el hilo de eventos cumpla la condicion: la ventana se desactiva despues de cerrarse */
	private static void esperar(BooleanSupplier condicion) throws Exception {
		// At most 100 rounds of 50 ms, which is 5 s. This does not fail on timeout; the assertions
		// that follow do.
		for (int i = 0; i < 100 && !condicion.getAsBoolean(); i++) {
			// An empty invokeAndWait lets the event thread finish its pending events before the
			// condition is checked.
			SwingUtilities.invokeAndWait(() -> { });
			Thread.sleep(50);
		}
	}

	private static List<String> seleccionados(Sesion sesion, boolean personas) {
		SeleccionPuntos sp = (personas ? sesion.getCapaDatosPersonas() : sesion.getCapaDatos()).getSelecPuntos();
		List<String> nombres = new ArrayList<String>();
		// A null selection yields an empty list. Index i of the selection is the same row i in
		// sesion.getDatos(personas).
		for (int i = 0; sp != null && i < sp.getSize(); i++)
			if (sp.getElementX(i))
				nombres.add(sesion.getDatos(personas).getIdentificador(i));
		return nombres;
	}

	private static List<String> ordenados(List<?> valores) {
		List<String> lista = new ArrayList<String>();
		for (Object v : valores)
			lista.add((String) v);
		// Sorting makes the comparisons independent of treemap order.
		Collections.sort(lista);
		return lista;
	}

	/** abre un treemap como el arranque, en el hilo de eventos, respondiendo a su dialogo de filtro */
	private static PanelTreeMap abrir(Sesion sesion, boolean personas, Consumer<Container> respuesta) throws Exception {
		PanelTreeMap[] panel = new PanelTreeMap[1];
		responder(respuesta);
		SwingUtilities.invokeAndWait(() -> {
			// The flag is set only around the constructor, so only this panel is built for people.
			// It is then reset so later windows default to movies.
			sesion.setPersonas(personas);
			panel[0] = new PanelTreeMap(sesion, new Dimension(700, 300));
			sesion.setPersonas(false);
			// The panel is placed in its desktop window before create and run, in the same order
			// as at startup.
			new VentanaPanel(sesion, sesion.getDesktop(), panel[0]);
			panel[0].create();
			panel[0].run();
		});
		// This is filled in on the event thread; invokeAndWait has already returned, so it is set
		// here.
		return panel[0];
	}

	/** pulsa un boton en el hilo de eventos, como el usuario, respondiendo al dialogo que abre */
	private static void pulsar(AbstractButton boton, Consumer<Container> respuesta) throws Exception {
		// The responder is armed before the click, since the dialog opens inside doClick on the
		// event thread.
		responder(respuesta);
		SwingUtilities.invokeAndWait(boton::doClick);
	}

	// trabajo 1: el filtro de datos del treemap de peliculas y, al cerrarlo, la seleccion en las otras ventanas
	@Test
	public void filtroDePeliculasYSeleccion() throws Exception {
		Sesion sesion = new Sesion("data/peliculas.txt", "data/personas.txt");
		PanelTreeMap panel = abrir(sesion, false, TODOS);
		// All 16 movies in data/peliculas.txt.
		assertEquals(16, panel.treemap.getArregloValores().size());
		pulsar(panel.treemap.getBotonFiltro(), d -> {
			escribir(d, " Movie: ", "Traffic");
			pulsar(d, "search");
			pulsar(d, "Update");
		});
		// The selection reaches the layer only after the dialog has closed and deactivated, so the
		// test waits for it before asserting.
		esperar(() -> sesion.getCapaDatos().getSelecPuntos() != null);
		assertEquals(Arrays.asList("Traffic (2000)"), ordenados(panel.treemap.getArregloValores()));
		assertEquals(Arrays.asList("Traffic (2000)"), seleccionados(sesion, false));
	}

	private static JInternalFrame marco(Sesion sesion, String titulo) {
		for (JInternalFrame v : sesion.getDesktop().getAllFrames())
			if (titulo.equals(v.getTitle()))
				return v;
		throw new AssertionError("sin ventana " + titulo);
	}

	private static VentanaPanel ventana(Sesion sesion, String titulo) {
		// This fails with ClassCastException if the frame with that title is not a VentanaPanel.
		return (VentanaPanel) marco(sesion, titulo);
	}

	/** el arranque con sus dos dialogos de filtro respondidos con todos los datos */
	private static Sesion arrancar() throws Exception {
		Sesion sesion = new Sesion("data/peliculas.txt", "data/personas.txt");
		sesion.abrirVentanas();
		// There is one responder per dialog because each stops after answering one, and
		// abrirTreeMaps opens two.
		responder(TODOS);
		responder(TODOS);
		SwingUtilities.invokeAndWait(sesion::abrirTreeMaps);
		return sesion;
	}

	// trabajo 4: el arranque abre la ventana de seleccion de datos (y los dos treemaps), sin ventana de configuracion
	// ni menu Configure
	@Test
	public void arranqueAbreLaSeleccionDeDatos() throws Exception {
		Sesion sesion = arrancar();
		VentanaPanel seleccion = ventana(sesion, "Data Selection 1");
		assertTrue(seleccion.isVisible() && seleccion.getPanel() instanceof PanelDataSelection);
		assertNull(seleccion.getJMenuBar());
		assertNull(ventana(sesion, "TreeMap 2 (People)").getJMenuBar());
		assertEquals(16, ((PanelTreeMap) ventana(sesion, "TreeMap 1 (Movies)").getPanel()).treemap.getArregloValores().size());
		assertTrue(((PanelTreeMap) ventana(sesion, "TreeMap 2 (People)").getPanel()).treemapPersonas.getArregloValores().size() > 90);
	}

	// trabajo 2: seleccionar filas de la tabla reconstruye el treemap de peliculas; el de personas,
	// sin seleccion de personas, se queda como estaba
	@Test
	public void seleccionEnLaTablaReconstruyeElTreeMap() throws Exception {
		Sesion sesion = arrancar();
		PanelTreeMap peliculas = (PanelTreeMap) ventana(sesion, "TreeMap 1 (Movies)").getPanel();
		PanelTreeMap personas = (PanelTreeMap) ventana(sesion, "TreeMap 2 (People)").getPanel();
		List<String> gente = ordenados(personas.treemapPersonas.getArregloValores());
		JTable tabla = todos(marco(sesion, "Data 1 (Movies)"), JTable.class).get(0);
		// Rows 1 and 2, inclusive.
		SwingUtilities.invokeAndWait(() -> tabla.setRowSelectionInterval(1, 2));
		assertEquals(Arrays.asList("Erin Brockovich (2000)", "Traffic (2000)"), ordenados(peliculas.treemap.getArregloValores()));
		assertEquals(gente, ordenados(personas.treemapPersonas.getArregloValores()));
	}

	private static String leyenda(JPanel colores) {
		StringBuilder texto = new StringBuilder();
		for (Component c : colores.getComponents())
			texto.append(((JLabel) c).getText()).append('=').append(((JLabel) c).getToolTipText()).append(';');
		return texto.toString();
	}

	// trabajo 3: el filtro de personas consulta el indice de personas; su filtro de datos reagrupa y
	// colorea con lo elegido y, al cerrarse, la seleccion va a la capa de personas
	@Test
	public void filtroDePersonasYSeleccion() throws Exception {
		Sesion sesion = new Sesion("data/peliculas.txt", "data/personas.txt");
		PanelTreeMap panel = abrir(sesion, true, d -> {
			escribir(d, "Name:", "Charlize Theron");
			pulsar(d, "consultar_");
			pulsar(conBorde(d, "Group by:"), "roles");
			pulsar(d, "update");
		});
		TreeMapPersonas treemap = panel.treemapPersonas;
		// actriz y productora: una hoja en cada rol
		assertEquals(Arrays.asList("Charlize Theron", "Charlize Theron"), treemap.getArregloValores());
		assertEquals("group by: roles -> sex colored by: earnings", treemap.getLabel().getText());
		pulsar(treemap.getBotonFiltro(), d -> {
			pulsar(d, VentanaFiltro.SAME_DATA);
			pulsar(conBorde(d, "Group by:"), "ratings");
			pulsar(conBorde(d, "Colored by:"), "sex");
			pulsar(d, "update");
		});
		esperar(() -> sesion.getCapaDatosPersonas().getSelecPuntos() != null);
		assertEquals("ratings", treemap.getValorGrupo());
		// la misma hoja por rol, ahora coloreada por sexo en sus dos pasadas de color
		// (la cuenta de Female depende de cuantas pasadas de color alcancen a correr: no se compara)
		String leyenda = "No value=No value;Male=0 values;Female=";
		esperar(() -> leyenda(treemap.getPanelLabels()).startsWith(leyenda));
		// The wait does not fail on timeout, so this repeats the check in order to fail when the
		// legend never matched.
		assertTrue(leyenda(treemap.getPanelLabels()).startsWith(leyenda));
		assertEquals(Arrays.asList("Charlize Theron"), seleccionados(sesion, true));
		// The people filter leaves the movie layer's selection untouched.
		assertNull(sesion.getCapaDatos().getSelecPuntos());
	}

	// trabajo 3: un anio desmarcado excluye a sus personas solo mientras lo esta; "> valor" en el ultimo rango
	// de ganancias deja una consulta valida
	@Test(timeout = 60000)
	public void filtroDePersonasConAniosYGananciasDelUltimoRango() throws Exception {
		// -1 marks a count that was never taken, for example if the dialog was never answered.
		int[] halladas = { -1, -1 };
		abrir(new Sesion("data/peliculas.txt", "data/personas.txt"), true, d -> {
			escribir(d, "Name:", "Charlize Theron");
			pulsar(d, "OR");
			escribir(d, "Earnings: ", "470000000");
			// This unchecks 2003. The second click below checks it again, so the two counts
			// compare the query without and with that year.
			pulsar(d, "2003");
			pulsar(d, "consultar_");
			halladas[0] = ((VentanaFiltro) d).getResultados().size();
			pulsar(d, "2003");
			pulsar(d, "consultar_");
			halladas[1] = ((VentanaFiltro) d).getResultados().size();
			pulsar(d, "cancel");
		});
		assertEquals("[0, 1]", Arrays.toString(halladas));
	}

	private static void raton(Component c, int id, int x, int y) {
		// No modifiers, click count 1, left button. The event is dispatched synchronously on the
		// calling thread.
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** espera a que el treemap este colocado (la hoja no se mueve entre dos vistazos) y devuelve una hoja de persona del sexo dado */
	private static VisualItem hoja(TreeMapPersonas treemap, String sexo) throws Exception {
		VisualItem[] hoja = new VisualItem[1];
		Rectangle2D[] antes = new Rectangle2D[1];
		esperar(() -> {
			VisualItem previa = hoja[0];
			hoja[0] = null;
			Iterator items = treemap.getVisualization().items("treemap.nodes");
			while (items.hasNext()) {
				NodeItem item = (NodeItem) items.next();
				// A zero width excludes leaves that have not been laid out yet. The last matching
				// leaf wins.
				if (item.getChildCount() == 0 && sexo.equals(item.getString("sex")) && item.getBounds().getWidth() > 0)
					hoja[0] = item;
			}
			// The layout counts as settled only when two consecutive checks, 50 ms apart, see the
			// same leaf with the same bounds.
			boolean quieta = hoja[0] != null && hoja[0] == previa && hoja[0].getBounds().equals(antes[0]);
			// This stores a copy, so the next check compares against these bounds as they are now.
			antes[0] = hoja[0] == null ? null : (Rectangle2D) hoja[0].getBounds().clone();
			return quieta;
		});
		// This can be null if no leaf of that sex settled within 5 s.
		return hoja[0];
	}

	// trabajo 3: pulsar una persona amplia su grupo; arrastrar un rectangulo reagrupa los bloques que toca
	@Test
	public void zoomYArrastreReagrupan() throws Exception {
		Sesion sesion = new Sesion("data/peliculas.txt", "data/personas.txt");
		PanelTreeMap panel = abrir(sesion, true, TODOS);
		TreeMapPersonas treemap = panel.treemapPersonas;
		// The desktop has to be shown in a sized, visible frame so the treemap has a layout and
		// real bounds to click on.
		JFrame marco = new JFrame();
		SwingUtilities.invokeAndWait(() -> {
			marco.setContentPane(sesion.getDesktop());
			marco.setSize(800, 500);
			marco.setVisible(true);
		});
		try {
			assertEquals("sex", treemap.getValorGrupo());
			Rectangle2D celda = hoja(treemap, "female").getBounds();
			SwingUtilities.invokeAndWait(() -> {
				// The pointer moves over the cell first, and then clicks at the same point.
				raton(treemap, MouseEvent.MOUSE_MOVED, (int) celda.getCenterX(), (int) celda.getCenterY());
				raton(treemap, MouseEvent.MOUSE_CLICKED, (int) celda.getCenterX(), (int) celda.getCenterY());
			});
			List<String> mujeres = ordenados(treemap.getArregloValores());
			for (Object persona : treemap.getVectorPersonas())
				assertEquals("female", ((Node) persona).getString("sex"));
			hoja(treemap, "female");
			SwingUtilities.invokeAndWait(() -> {
				raton(treemap, MouseEvent.MOUSE_PRESSED, 0, 0);
				// Dragging from the top-left corner to a third of the width, at full height,
				// covers only the left third, so only part of the group is selected.
				raton(treemap, MouseEvent.MOUSE_DRAGGED, treemap.getWidth() / 3, treemap.getHeight());
				raton(treemap, MouseEvent.MOUSE_RELEASED, treemap.getWidth() / 3, treemap.getHeight());
			});
			List<String> arrastradas = ordenados(treemap.getArregloValores());
			assertTrue(arrastradas.size() > 0 && arrastradas.size() < mujeres.size() && mujeres.containsAll(arrastradas));
			// con la vista alejada a la mitad, arrastrar hacia arriba a la izquierda (en dos pasos) desde el centro
			// abarca todo el treemap: quedan las mismas personas
			hoja(treemap, "female");
			SwingUtilities.invokeAndWait(() -> {
				int w = treemap.getWidth(), h = treemap.getHeight();
				// This halves the scale around the origin. A drag from the middle of the view back
				// to its corner then spans the whole treemap.
				treemap.zoom(new Point2D.Double(0, 0), 0.5);
				raton(treemap, MouseEvent.MOUSE_PRESSED, w / 2, h / 2);
				raton(treemap, MouseEvent.MOUSE_DRAGGED, w / 4, h / 4);
				raton(treemap, MouseEvent.MOUSE_DRAGGED, 0, 0);
				raton(treemap, MouseEvent.MOUSE_RELEASED, 0, 0);
			});
			assertEquals(arrastradas, ordenados(treemap.getArregloValores()));
			// en su propio panel, el treemap ocupa el centro y su barra queda abajo
			SwingUtilities.invokeAndWait(() -> {
				TreeMapPanelPersonas propio = new TreeMapPanelPersonas(treemap);
				propio.setSize(900, 500);
				propio.doLayout();
				assertEquals(900, treemap.getWidth());
				// The bottom edge of the widget bar equals the panel height of 500.
				assertEquals(500, treemap.getPanelWidgets().getY() + treemap.getPanelWidgets().getHeight());
			});
		} finally {
			// The frame is disposed even if an assertion fails, so the next test starts without
			// it.
			SwingUtilities.invokeAndWait(marco::dispose);
		}
	}
}
