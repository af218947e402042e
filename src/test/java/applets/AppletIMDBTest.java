package applets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import galvitec.data.Movie;
import galvitec.data.MovieDB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import prefuse.Visualization;
import prefuse.visual.DecoratorItem;
import prefuse.visual.NodeItem;
import prefuse.visual.VisualItem;

import utilerias.Conexiones;
import utilerias.Constantes;

import widgets.DespliegaGraficoFuerzas;
import widgets.PanelGraficoFuerzas;
import widgets.TreeMapPanel;
import widgets.TreeMapUsal;
import widgets.filtros.VentanaFiltro;

/** Los trabajos del programa IMDB Movies, sobre la ventana que abre AppletIMDB.main (en orden: el filtro cambia el arbol). */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AppletIMDBTest implements Constantes {

	/**
	 * Class-level folder because arranca is static. The indices are built once and shared by every
	 * test in the class.
	 */
	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	private static JTabbedPane tabs;
	private static TreeMapPanel panel;
	private static TreeMapUsal treemap;

	/**
	 * Tests run in name order (j1 to j7) on one window, so each test starts from the state the
	 * previous one left. j3 leaves the treemap zoomed and j4 leaves the color field at "generos",
	 * which j5 relies on.
	 */
	@BeforeClass
	public static void arranca() throws Exception {
		// el filtro busca en el indice fijo "indices"
		GeneraMatricesTest.escribeIndicesDelProyecto(carpeta.getRoot());

		// The window is built on the event thread and fully created before the frames are
		// searched.
		SwingUtilities.invokeAndWait(() -> AppletIMDB.main(new String[0]));
		// The title has a leading space. If no frame matches, tabs stays null and the next line
		// throws.
		for (Frame f : Frame.getFrames())
			if (" IMDB Movies".equals(f.getTitle()))
				tabs = busca(f, JTabbedPane.class, null);
		// Tab 0 is the treemap. j7 takes tab 1, the force graph.
		panel = (TreeMapPanel) tabs.getComponentAt(0);
		treemap = busca(panel, TreeMapUsal.class, null);
	}

	@AfterClass
	public static void cierra() {
		// Every window is disposed, including dialogs a failing test left open.
		for (Window w : Window.getWindows())
			w.dispose();
	}

	@Test
	public void j1ElTreeMapMuestraTodasLasPeliculasPorAnioYRating() throws Exception {
		assertEquals("Tree Map", tabs.getTitleAt(0));
		TreeSet<String> titulos = new TreeSet<String>();
		for (Movie m : MovieDB.instance.movies.values())
			titulos.add(m.title);
		// Compared as sets, so leaf order and repeated titles do not matter.
		assertEquals(titulos, new TreeSet<String>(treemap.getArregloValores()));
		NodeItem primer = hoja("Primer (2004)");
		// A leaf's parent is its rating group and its grandparent is its year group.
		assertEquals("Rating 6", ((NodeItem) primer.getParent()).getString(VALOR_NODO));
		assertEquals("2004", ((NodeItem) primer.getParent().getParent()).getString(VALOR_NODO));
		// coloreado por ganancias: Primer no tiene, Monster esta en [0 , 50 000 000]
		assertEquals(COLOR_NO_VALUE_INT, primer.getFillColor());
		// Monster earns 34469210, which falls in the first range [0, 50 000 000], so it gets the
		// first pastel color.
		assertEquals(BLUE_PASTEL.getColor(0), hoja("Monster (2003)").getFillColor());
		TreeSet<String> etiquetas = new TreeSet<String>();
		// The "labels" group holds decorators; each one's decorated item is a group node. There
		// must be exactly one per year.
		for (Iterator it = treemap.getVisualization().items("labels"); it.hasNext(); )
			etiquetas.add(((DecoratorItem) it.next()).getDecoratedItem().getString(VALOR_NODO));
		assertEquals(new TreeSet<String>(Arrays.asList(YEARS)), etiquetas);
	}

	@Test
	public void j2AlPasarElRatonSeVenTituloRatingYGenerosYElBorde() throws Exception {
		NodeItem item = hoja("Monster (2003)");
		raton(MouseEvent.MOUSE_MOVED, item);
		assertEquals("Monster", treemap.getTitleFastLabel().getText());
		// The year label shows the rating here ("7.3"), not the year.
		assertEquals("7.3", treemap.getYearLabel().getText());
		assertEquals(";Biography;Crime;Drama", treemap.getEtiquetaGeneros().getText());
		assertEquals(COLOR_NODOS_HOVER_INT, item.getStrokeColor());
		// segundo nivel por generos o por premios: una pelicula sin ese dato tambien se resalta al pasar el raton
		for (String campo : new String[] {"generos", "premios"}) {
			// The field value and the second-level grouping are saved and restored each pass, so
			// later tests see the original data.
			String valor = item.getString(campo), grupo2 = treemap.getValorGrupo2();
			item.setString(campo, null);
			treemap.setValorGrupo2(campo);
			// Hovering another leaf first makes the next move a fresh entry into the item.
			raton(MouseEvent.MOUSE_MOVED, hoja("Primer (2004)"));
			raton(MouseEvent.MOUSE_MOVED, item);
			assertEquals(campo, COLOR_NODOS_HOVER_INT, item.getStrokeColor());
			treemap.setValorGrupo2(grupo2);
			item.setString(campo, valor);
		}
	}

	@Test
	public void j3ElClicAcercaAlGrupoDelPrimerNivel() throws Exception {
		// A click zooms to the leaf's year (2001), leaving only that year's two movies.
		raton(MouseEvent.MOUSE_CLICKED, hoja("Ocean's Eleven (2001)"));
		assertEquals(new TreeSet<String>(Arrays.asList("A Beautiful Mind (2001)", "Ocean's Eleven (2001)")),
				new TreeSet<String>(treemap.getArregloValores()));
	}

	/**
	 * Timeout because filtra polls for the dialog with no limit of its own.
	 */
	@Test(timeout = 60000)
	public void j4ElFiltroReconstruyeElArbolSegunElModoDeUpdate() throws Exception {
		// Data Filter: una persona de dos palabras solo halla sus peliculas (Jennifer Lopez no)
		filtra(v -> buscaPersona(v, "Jennifer Connelly", "search", "Update"));
		// Compared as a list, so exactly one movie must remain.
		assertEquals(Arrays.asList("A Beautiful Mind (2001)"), treemap.getArregloValores());
		assertEquals("generos", treemap.getValorGrupo());
		assertEquals("earnings", treemap.getValorColor());
		// The same data: las mismas peliculas, otra vez agrupadas; el color elegido sigue al cambiar el grupo
		filtra(v -> {
			// Order matters: the color is picked while grouped by awards and must survive the
			// switch to year.
			click(v, VentanaFiltro.SAME_DATA);
			click(busca(v, JPanel.class, "Group by:"), "awards");
			click(busca(v, JPanel.class, "Colored by:"), "genres");
			click(busca(v, JPanel.class, "Group by:"), "year");
			click(v, "Update");
		});
		assertEquals(Arrays.asList("A Beautiful Mind (2001)"), treemap.getArregloValores());
		assertEquals("generos", treemap.getValorColor());
		// la X (tras un Update), sin resultados, Cancel y una consulta que el parser rechaza (tras cancelar una con
		// resultados) dejan el treemap como estaba
		filtra(v -> { click(v, VentanaFiltro.ALL_DATA); v.dispatchEvent(new WindowEvent(v, WindowEvent.WINDOW_CLOSING)); });
		assertTrue(panel.getVentana().getCancelar());
		filtra(v -> buscaPersona(v, "Nadie Conocido", "search", "Update"));
		filtra(v -> buscaPersona(v, "Russell Crowe", "search", "Cancel"));
		// The watcher is started before the rejected query, whose modal "ERROR!" warning would
		// otherwise block the filter actions.
		cierraAviso("ERROR!");
		filtra(v -> buscaPersona(v, "Russell Crowe", "Group ( )", "search", "Update"));
		assertEquals(Arrays.asList("A Beautiful Mind (2001)"), treemap.getArregloValores());
		// "> 470000000" cae en el ultimo rango de ganancias: la consulta sigue siendo valida
		filtra(v -> {
			buscaPersona(v, "Russell Crowe", "OR");
			for (JTextField t : todos(v, JTextField.class))
				if ("campo_ganancia".equals(t.getName())) {
					t.setText("470000000");
					// postActionEvent fires the field's action listeners, as pressing Enter would.
					t.postActionEvent();
				}
			click(v, "search");
			click(v, "Update");
		});
		// Set comparison, since the treemap order is not fixed.
		assertEquals(new TreeSet<String>(Arrays.asList("A Beautiful Mind (2001)", "Gladiator (2000)")), new TreeSet<String>(treemap.getArregloValores()));
		// All data in Database: todo el indice
		filtra(v -> { click(v, VentanaFiltro.ALL_DATA); click(v, "Update"); });
		assertEquals(MovieDB.instance.movies.size(), treemap.getArregloValores().size());
	}

	@Test
	public void j5ColorDescriptionMuestraLaLeyendaDelColorActual() throws Exception {
		// doClick runs on the event thread, so the legend dialog exists when the loop looks for
		// it.
		SwingUtilities.invokeAndWait(() -> treemap.getBotonColores().doClick());
		JDialog dialogo = null;
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && ("Colors defined by " + treemap.getValorColor()).equals(((JDialog) w).getTitle()))
				dialogo = (JDialog) w;
		// busca throws if the label is missing. A null dialog fails here too.
		assertEquals(ARREGLO_GENEROS[0], busca(dialogo, JLabel.class, ARREGLO_GENEROS[0]).getText());
		dialogo.dispose();
	}

	@Test
	public void j6LaBusquedaResaltaLasPeliculasDelTitulo() throws Exception {
		// Lowercase "ocean" must match both Ocean's titles.
		SwingUtilities.invokeAndWait(() -> busca(treemap.getPanelWidgets(), JTextField.class, null).setText("ocean"));
		TreeSet<String> encontradas = new TreeSet<String>();
		for (Iterator it = treemap.getVisualization().getGroup(Visualization.SEARCH_ITEMS).tuples(); it.hasNext(); )
			encontradas.add(((VisualItem) it.next()).getString(VALOR_NODO));
		assertEquals(new TreeSet<String>(Arrays.asList("Ocean's Eleven (2001)", "Ocean's Twelve (2004)")), encontradas);
		VisualItem item = hoja("Ocean's Twelve (2004)");
		// The highlight color is applied after setText returns, so it is polled for up to 5 s.
		long limite = System.currentTimeMillis() + 5000;
		while (item.getFillColor() != COLOR_NODOS_BUSQUEDA_INT && System.currentTimeMillis() < limite)
			Thread.sleep(50);
		assertEquals(COLOR_NODOS_BUSQUEDA_INT, item.getFillColor());
		// The search is cleared so no later test sees highlighted items.
		SwingUtilities.invokeAndWait(() -> busca(treemap.getPanelWidgets(), JTextField.class, null).setText(""));
	}

	@Test(timeout = 60000)
	public void j7ElFiltroDelGrafoLoLlenaConLasPeliculasHalladasYCancelLoDejaComoEstaba() throws Exception {
		PanelGraficoFuerzas grafo = (PanelGraficoFuerzas) tabs.getComponentAt(1);
		AbstractButton boton = busca(grafo, AbstractButton.class, "Movies Filter");
		Visualization vis = busca(grafo, DespliegaGraficoFuerzas.class, null).getVisualization();
		filtra(boton, v -> buscaPersona(v, "Jennifer Connelly", "search", "Update"));
		assertNotNull(Conexiones.buscaNodo(vis, "A Beautiful Mind (2001)", VALOR_NODO, PELICULA, TIPO_NODO));
		// Used as an assertion: busca throws unless a label reads exactly "Peliculas: 1".
		busca(grafo, JLabel.class, "Peliculas: 1");
		// Cancel tras una busqueda con resultados (Gladiator y A Beautiful Mind): el grafo y sus contadores no cambian, sin aviso
		filtra(boton, v -> buscaPersona(v, "Russell Crowe", "search", "Cancel"));
		// Cancel after a search with results must not add Gladiator.
		assertNull(Conexiones.buscaNodo(vis, "Gladiator (2000)", VALOR_NODO, PELICULA, TIPO_NODO));
		busca(grafo, JLabel.class, "Peliculas: 1");
	}

	// ------------------------------------------------------------------------

	private static final String DATA_FILTER_RADIO = VentanaFiltro.DATA_FILTER;

	/**
	 * Actions run against the open filter dialog, on the event thread.
	 */
	private interface Acciones {
		void en(VentanaFiltro ventana);
	}

	/** Pulsa "Data Filter" del treemap (ver abajo). */
	private static void filtra(Acciones acciones) throws Exception {
		filtra(treemap.getBotonFiltro(), acciones);
	}

	/** Pulsa el boton del filtro como el usuario; mientras el dialogo modal esta abierto, las acciones corren en la cola de eventos. */
	private static void filtra(AbstractButton boton, Acciones acciones) throws Exception {
		// doClick blocks until the modal dialog closes, so the actions come from a second thread.
		// It waits for the dialog, then queues them into the dialog's event loop. An exception
		// there reaches only this thread's handler; the dialog then stays open and the test times
		// out.
		Thread hilo = new Thread(() -> {
			try {
				// Polls every 50 ms with no limit. Only the test timeout ends a dialog that never
				// opens.
				while (abierto(VentanaFiltro.FILTRO_PELICULAS) == null)
					Thread.sleep(50);
				VentanaFiltro ventana = (VentanaFiltro) abierto(VentanaFiltro.FILTRO_PELICULAS);
				SwingUtilities.invokeAndWait(() -> acciones.en(ventana));
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});
		hilo.start();
		SwingUtilities.invokeAndWait(boton::doClick);
		// join makes the actions finish before the next assertion.
		hilo.join();
	}

	/** Data Filter: pone una persona (actor) en la consulta y pulsa los botones dados. */
	private static void buscaPersona(VentanaFiltro v, String persona, String... botones) {
		// Data Filter is selected first so the Name field is the one that counts.
		click(v, DATA_FILTER_RADIO);
		JTextField nombre = busca(v, JTextField.class, "Name:");
		nombre.setText(persona);
		// The name is committed with an action event, as Enter would.
		nombre.postActionEvent();
		for (String boton : botones)
			click(v, boton);
	}

	/** El dialogo visible cuyo titulo contiene el texto, o null. */
	private static JDialog abierto(String titulo) {
		// Matches on a substring of the title and returns the first showing dialog.
		for (Window w : Window.getWindows())
			if (w instanceof JDialog && w.isShowing() && ((JDialog) w).getTitle().contains(titulo))
				return (JDialog) w;
		return null;
	}

	/** Cierra el aviso modal con ese titulo en cuanto aparece (la accion que lo abre espera a que se cierre). */
	private static void cierraAviso(String titulo) {
		Thread hilo = new Thread(() -> {
			try {
				while (abierto(titulo) == null)
					Thread.sleep(50);
				// dispose is queued on the event thread rather than called from this thread.
				SwingUtilities.invokeLater(abierto(titulo)::dispose);
			} catch (InterruptedException e) {
			}
		});
		// Daemon, so a warning that never appears does not keep the JVM alive.
		hilo.setDaemon(true);
		hilo.start();
	}

	/** Pulsa el boton o radio cuyo texto o comando es el dado (el primero habilitado). */
	private static void click(Container c, String texto) {
		// Depth-first order. Only enabled buttons count. Radios are matched by action command,
		// such as VentanaFiltro.SAME_DATA.
		for (AbstractButton b : todos(c, AbstractButton.class))
			if (b.isEnabled() && (texto.equals(b.getText()) || texto.equals(b.getActionCommand()))) {
				b.doClick();
				return;
			}
		throw new AssertionError("no hay boton " + texto);
	}

	/** La hoja (pelicula) visible con ese titulo, una vez colocada y coloreada por el layout (ya terminado). */
	private static NodeItem hoja(String titulo) throws Exception {
		// Up to 10 s for the layout to place the leaf.
		long limite = System.currentTimeMillis() + 10000;
		while (System.currentTimeMillis() < limite) {
			for (Iterator it = treemap.getVisualization().items(TREEMAP_NODES); it.hasNext(); ) {
				NodeItem item = (NodeItem) it.next();
				// A leaf, already laid out (width > 0), topmost at its center so mouse events
				// reach it, with the layout action finished.
				if (item.getChildCount() == 0 && titulo.equals(item.getString(VALOR_NODO)) && item.getBounds().getWidth() > 0
						&& treemap.findItem(centro(item)) == item && !treemap.getVisualization().getAction("layout").isRunning())
					return item;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("no se ve " + titulo);
	}

	private static java.awt.Point centro(VisualItem item) {
		Rectangle r = item.getBounds().getBounds();
		// The center is truncated to whole pixels.
		return new java.awt.Point((int) r.getCenterX(), (int) r.getCenterY());
	}

	/** Mueve el raton sobre el item (y, si es un clic, pulsa) como lo haria el usuario. */
	private static void raton(int tipo, VisualItem item) throws Exception {
		java.awt.Point p = centro(item);
		SwingUtilities.invokeAndWait(() -> {
			// A move is always sent first, so even a click has a hovered item under the mouse.
			treemap.dispatchEvent(new MouseEvent(treemap, MouseEvent.MOUSE_MOVED, System.currentTimeMillis(), 0, p.x, p.y, 0, false));
			if (tipo == MouseEvent.MOUSE_CLICKED)
				treemap.dispatchEvent(new MouseEvent(treemap, tipo, System.currentTimeMillis(), 0, p.x, p.y, 1, false, MouseEvent.BUTTON1));
		});
	}

	/**
	 * All descendants of the given type, depth-first, parent before its children. Other test
	 * classes use this too.
	 */
	public static <T extends Component> List<T> todos(Container c, Class<T> tipo) {
		List<T> lista = new ArrayList<T>();
		for (Component hijo : c.getComponents()) {
			if (tipo.isInstance(hijo))
				lista.add(tipo.cast(hijo));
			if (hijo instanceof Container)
				lista.addAll(todos((Container) hijo, tipo));
		}
		return lista;
	}

	/** El primer componente del tipo cuyo texto o titulo de borde es el dado (cualquiera si es null). */
	public static <T extends Component> T busca(Container c, Class<T> tipo, String texto) {
		for (T t : todos(c, tipo)) {
			// A label's or button's text takes priority; the titled-border title is used only when
			// there is no text.
			String s = t instanceof JLabel ? ((JLabel) t).getText() : t instanceof AbstractButton ? ((AbstractButton) t).getText() : null;
			if (t instanceof javax.swing.JComponent && ((javax.swing.JComponent) t).getBorder() instanceof TitledBorder)
				s = s != null ? s : ((TitledBorder) ((javax.swing.JComponent) t).getBorder()).getTitle();
			// A null texto matches the first component of the type.
			if (texto == null || texto.equals(s))
				return t;
		}
		throw new AssertionError("no hay " + tipo.getSimpleName() + " " + texto);
	}
}
