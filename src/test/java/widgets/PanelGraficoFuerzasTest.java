/*
 * Drives the graph view through real Swing windows and mouse events. A class-level setup builds
 * PanelGraficoFuerzas in a frame, runs the "Movies Filter" for the Drama genre, and freezes the
 * layout. Every test then shares that one filtered graph through the static fields. Tests find
 * nodes by value and type, move an item under a free pixel and send synthetic mouse events to it,
 * then check visibility, labels, internal frames, colours and positions. enEdt runs work on the
 * event dispatch thread and rethrows its exceptions; espera polls for up to 20 s. Tests that
 * toggle state toggle it back or close their windows, so the order of tests does not matter.
 */
package widgets;

import static applets.AppletIMDBTest.todos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import applets.GeneraMatricesTest;
import galvitec.data.MovieDB;

import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.awt.geom.Point2D;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import prefuse.Display;
import prefuse.Visualization;
import prefuse.data.Tree;
import prefuse.visual.DecoratorItem;
import prefuse.visual.EdgeItem;
import prefuse.visual.NodeItem;
import prefuse.visual.VisualItem;

import utilerias.Conexiones;
import utilerias.Constantes;
import utilerias.DataRepository;

/**
 * La vista del grafo como la arma el programa: PanelGraficoFuerzas con su
 * EventoNodo y EventoWidget, el grafo llenado por el filtro "Movies Filter".
 */
public class PanelGraficoFuerzasTest implements Constantes {

	/**
	 * The frame whose content pane is the panel; cierra disposes it.
	 */
	private static JFrame marco;
	private static PanelGraficoFuerzas panel;
	/**
	 * display and vis are read from DataRepository only after the panel is built, and all tests
	 * and helpers use these two rather than asking the panel.
	 */
	private static Display display;
	private static Visualization vis;
	/**
	 * Stays null unless the GraficoFuerzas test runs, which is why cierra checks it before
	 * cancelling that layout and disposing the frame.
	 */
	private static JFrame marcoFuerzas;

	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();

	@BeforeClass
	public static void abrePanelYFiltraDramas() throws Exception {
		// el filtro lee el indice de peliculas de la ruta fija "indices"
		GeneraMatricesTest.escribeIndicesDelProyecto(carpeta.getRoot());
		// MovieDB.instance must be loaded and handed to the repository before the panel is
		// constructed inside enEdt.
		MovieDB.readXMLFile(DIRECTORIO_ARCHIVO_XML);
		DataRepository.getDataRepository().setMovies(MovieDB.instance);
		// The panel and frame are created and shown on the event dispatch thread; enEdt waits, so
		// display exists by the next line.
		enEdt(() -> {
			panel = new PanelGraficoFuerzas(1100, 700);
			marco = new JFrame("IMDB graph");
			marco.setContentPane(panel);
			marco.setSize(1100, 740);
			marco.setVisible(true);
		});
		display = DataRepository.getDataRepository().getGraficoFuerzas();
		vis = display.getVisualization();

		// "Movies Filter": doble clic en el genero Drama, buscar y "Update"
		JDialog filtro = filtraGenero("Drama");
		// el dialogo modal se cerro: EventoWidget termina antes que lo siguiente en la cola de eventos
		enEdt(() -> assertFalse(filtro.isShowing()));

		// las posiciones quedan fijas para apuntar con el raton
		vis.cancel("layout");
		// After cancelling, the pause lets node positions stop changing before tests place items
		// under the mouse.
		Thread.sleep(300);
	}

	@AfterClass
	public static void cierra() throws Exception {
		// The layouts are cancelled before the frames are disposed; the second graph's layout is
		// only touched if its frame was opened.
		vis.cancel("layout");
		if (marcoFuerzas != null)
			DataRepository.getDataRepository().getGraficoFuerzas2().getVisualization().cancel("layout");
		enEdt(() -> {
			marco.dispose();
			if (marcoFuerzas != null)
				marcoFuerzas.dispose();
		});
	}

	@Test
	public void filtroDePeliculasLlenaElGrafoYLosContadores() throws Exception {
		// los dramas, sus personas, generos y premios; ningun nodo sin tipo (premios de guion)
		assertTrue(nodo(vis, "A Beautiful Mind (2001)", PELICULA).isVisible());
		assertTrue(nodo(vis, "Russell Crowe", ACTOR).isVisible());
		assertTrue(nodo(vis, "Drama", GENERO).isVisible());
		NodeItem guion = nodo(vis, "adaptedwriting", CATEGORIA);
		// The adapted-writing category node must hang from a movie node, and no node may lack a
		// value string.
		assertEquals(PELICULA, ((NodeItem) guion.inNeighbors().next()).getString(TIPO_NODO));
		for (Iterator nodos = vis.items(NODOS); nodos.hasNext(); )
			assertTrue(((VisualItem) nodos.next()).getString(VALOR_NODO) != null);
		// The counter labels are compared with a live count of visible nodes of each type, through
		// visibles and texto.
		assertEquals("Peliculas: " + visibles(PELICULA), texto("Peliculas: "));
		assertEquals("Directores: " + visibles(DIRECTOR), texto("Directores: "));

		// Cancel no avisa; una busqueda sin resultados (el genero Adult), si
		SwingUtilities.invokeLater(() -> PanelControl.getBotonFiltradoMovies().doClick());
		JDialog filtro = dialogo("Movies Filter");
		enEdt(() -> boton(filtro, "Cancel").doClick());
		// After Cancel, no "There are no results found" dialog may be showing at all.
		enEdt(() -> {
			for (Window w : Window.getWindows())
				assertFalse(w.isShowing() && w instanceof JDialog && "There are no results found".equals(((JDialog) w).getTitle()));
		});
		// A search for Adult must raise the no-results dialog. It is disposed so that no modal
		// window is left open for later tests.
		filtraGenero("Adult");
		JDialog aviso = dialogo("There are no results found");
		enEdt(() -> aviso.dispose());
	}

	@Test
	public void casillasOcultanYMuestranTiposYAnios() throws Exception {
		NodeItem generoDrama = nodo(vis, "Drama", GENERO);
		// Each checkbox is clicked twice, so the shared graph ends as it started.
		enEdt(() -> panel.getCheckBoxGeneros().doClick());
		assertFalse(generoDrama.isVisible());
		enEdt(() -> panel.getCheckBoxGeneros().doClick());
		assertTrue(generoDrama.isVisible());

		// "Actors" oculta a los actores, no a las actrices
		enEdt(() -> panel.getCheckBoxActores().doClick());
		assertFalse(nodo(vis, "Russell Crowe", ACTOR).isVisible());
		assertTrue(nodo(vis, "Jennifer Connelly", ACTOR).isVisible());
		enEdt(() -> panel.getCheckBoxActores().doClick());
		assertTrue(nodo(vis, "Russell Crowe", ACTOR).isVisible());

		// el anio 2000 oculta sus peliculas y aristas; los contadores cuentan lo visible
		int peliculas = visibles(PELICULA), del2000 = 0;
		for (Iterator it = vis.visibleItems(NODOS); it.hasNext(); )
			if (((VisualItem) it.next()).getString(VALOR_NODO).endsWith("(2000)"))
				del2000++;
		assertTrue(del2000 > 1);
		NodeItem gladiator = nodo(vis, "Gladiator (2000)", PELICULA);
		// The first year checkbox is expected to be the one for 2000: Gladiator (2000) and its
		// first edge must hide while a 2001 film stays visible.
		enEdt(() -> PanelGraficoFuerzas.getArregloYears()[0].doClick());
		assertFalse(gladiator.isVisible());
		assertFalse(((EdgeItem) gladiator.edges().next()).isVisible());
		assertTrue(nodo(vis, "A Beautiful Mind (2001)", PELICULA).isVisible());
		assertEquals("Peliculas: " + (peliculas - del2000), texto("Peliculas: "));
		enEdt(() -> PanelGraficoFuerzas.getArregloYears()[0].doClick());
		assertTrue(gladiator.isVisible());
		assertEquals("Peliculas: " + peliculas, texto("Peliculas: "));
	}

	@Test
	public void pasarSobreUnaPersonaMuestraSusDatos() throws Exception {
		NodeItem actriz = nodo(vis, "Jennifer Connelly", ACTOR);
		apunta(display, actriz, () -> {
			assertEquals("Jennifer Connelly", campo("Nombre:"));
			assertEquals("female", campo("Sexo:"));
			assertEquals("actor", texto("actor"));
		});
		// Once apunta has moved the mouse out, the name and sex fields must be empty again.
		assertEquals("", campo("Nombre:"));
		assertEquals("", campo("Sexo:"));
	}

	@Test
	public void clicEnOtraPersonaMuestraElRadialDeEsaPersona() throws Exception {
		// A left click on a person opens an internal frame named "ventana_radial" holding a
		// DespliegaRadial.
		clic(display, nodo(vis, "Russell Crowe", ACTOR), MouseEvent.BUTTON1);
		JInternalFrame ventana = busca(display, JInternalFrame.class, "ventana_radial");
		DespliegaRadial primero = busca(ventana, DespliegaRadial.class, null);
		enRadial(primero, "Russell Crowe", ACTOR, "Gladiator (2000)", "A Beautiful Mind (2001)");
		enEdt(() -> {
			try {
				ventana.setClosed(true);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		});

		// After the first window is closed, a click on a director must build a new radial,
		// assertNotSame, titled with that name and without the actor's films.
		clic(display, nodo(vis, "Clint Eastwood", DIRECTOR), MouseEvent.BUTTON1);
		JInternalFrame otra = busca(display, JInternalFrame.class, "ventana_radial");
		assertEquals("Clint Eastwood", otra.getTitle().trim());
		DespliegaRadial segundo = busca(otra, DespliegaRadial.class, null);
		assertNotSame(primero, segundo);
		enRadial(segundo, "Clint Eastwood", DIRECTOR, "Million Dollar Baby (2004)", "Mystic River (2003)");
		assertNull(nodo(segundo.getVisualization(), "Gladiator (2000)", PELICULA));
		cierraVentanas();
	}

	@Test
	public void clicEnUnaPeliculaMuestraSuArbol() throws Exception {
		clic(display, nodo(vis, "Gladiator (2000)", PELICULA), MouseEvent.BUTTON1);
		JInternalFrame ventana = busca(display, JInternalFrame.class, "ventana_pelicula");
		TreeDisplay arbol = busca(ventana, TreeDisplay.class, null);
		Visualization v = arbol.getVisualization();
		NodeItem raiz = (NodeItem) ((Tree) v.getVisualGroup(TREE)).getRoot();
		assertEquals("Movies", raiz.getString(VALOR_NODO));
		NodeItem pelicula = (NodeItem) raiz.getChild(0);
		assertEquals("Gladiator (2000)", pelicula.getString(VALOR_NODO));
		// The tree is laid out asynchronously, so the test waits until the movie child sits to the
		// right of the "Movies" root.
		espera(() -> pelicula.getX() > raiz.getX());

		// Searching "Russell" must select exactly one tuple: the Russell Crowe node of the tree
		// group.
		enEdt(() -> arbol.getSearchPanel().setQuery("Russell"));
		assertEquals(1, v.getGroup(Visualization.SEARCH_ITEMS).getTupleCount());
		assertTrue(v.getGroup(Visualization.SEARCH_ITEMS).containsTuple(nodo(v, "Russell Crowe", ACTOR, TREE_NODES)));

		apunta(arbol, pelicula, () -> assertEquals("Gladiator (2000)", arbol.getTitleLabel().getText()));
		cierraVentanas();
	}

	@Test
	public void conexionesNoMezclanPeliculasNiPremiosYLeenElNumeroDeBacon() {
		// dos peliculas en el mismo arbol (comparten genero Drama): cada nodo con un solo padre
		Tree arbol = Conexiones.agregaPelicula(Conexiones.creaTree(), MovieDB.instance.movies.get("Gladiator (2000)"));
		Conexiones.agregaPelicula(arbol, MovieDB.instance.movies.get("Traffic (2000)"));
		// In a tree every node except the root has exactly one incoming edge. So edges equal nodes
		// minus one only if the shared Drama genre did not get two parents.
		assertEquals(arbol.getNodeCount() - 1, arbol.getEdgeCount());

		// un grupo por Oscar con persona, aunque dos peliculas tengan la misma categoria en el mismo lugar
		Conexiones.agregaNodosPremiosOscar(Conexiones.creaGraph(), (TreeMap) MovieDB.instance.oscars);
		// The number of groups must equal the number of Oscar entries, across all years, whose
		// person is not null.
		assertEquals(MovieDB.instance.oscars.values().stream().flatMap(List::stream).filter(o -> o.person != null).count(),
				DataRepository.getDataRepository().getGrupos().size());

		// el numero de Bacon tras el nombre del actor; una tercera linea con <p> sin numero no rompe
		assertTrue(Conexiones.buscaResultados("<p>\n<br>\n<a href=\"http://www.imdb.com/name/nm1/\">Tom Hanks</a> has a Bacon number of 2.\n"));
		// The parsed Bacon number lands in the static Conexiones.resultados. A line with no number
		// leaves -1 there, while the advanced search still returns true.
		assertEquals(2, Conexiones.resultados);
		assertTrue(Conexiones.buscaResultadosAvanzado("<p>\n<br>\nTom Hanks and Kevin Bacon.<p>\n"));
		assertEquals(-1, Conexiones.resultados);
	}

	@Test
	public void clicDerechoContraeLaPelicula() throws Exception {
		NodeItem primer = nodo(vis, "Primer (2004)", PELICULA);
		NodeItem actor = nodo(vis, "David Sullivan", ACTOR);
		// Right click (BUTTON3) collapses the movie: its actor hides, the movie stays visible and
		// is no longer expanded. A second right click shows the actor again.
		clic(display, primer, MouseEvent.BUTTON3);
		assertFalse(actor.isVisible());
		assertFalse(primer.isExpanded());
		assertTrue(primer.isVisible());
		clic(display, primer, MouseEvent.BUTTON3);
		assertTrue(actor.isVisible());
	}

	@Test
	public void graficoFuerzasMuestraEtiquetasSoloDeAristasResaltadas() throws Exception {
		GraficoFuerzas fuerzas = DataRepository.getDataRepository().getGraficoFuerzas2();
		// The second graph gets its own frame, stored in marcoFuerzas so cierra can dispose it.
		enEdt(() -> {
			marcoFuerzas = new JFrame("GraficoFuerzas");
			marcoFuerzas.getContentPane().add(fuerzas);
			marcoFuerzas.setSize(820, 720);
			marcoFuerzas.setVisible(true);
		});
		Visualization v = fuerzas.getVisualization();
		// sin tocar nada, el filtro de distancia parte de un foco (el control de foco lo cambia): el grafo no sale en blanco
		assertTrue(fuerzas.getFocusControl() != null);
		// Without any user action the first focus item must become visible. Setting Mystic River
		// as focus must then make it and Sean Penn visible.
		espera(() -> ((VisualItem) v.getGroup(Visualization.FOCUS_ITEMS).tuples().next()).isVisible());
		NodeItem mystic = nodo(v, "Mystic River (2003)", PELICULA);
		// el filtro de distancia muestra lo cercano al foco
		v.getGroup(Visualization.FOCUS_ITEMS).setTuple(mystic);
		espera(() -> mystic.isVisible() && nodo(v, "Sean Penn", ACTOR).isVisible());
		v.cancel("layout");
		Thread.sleep(300);

		// el raton sobre la pelicula resalta sus aristas: solo esas etiquetas se ven, al centro de la arista
		apunta(fuerzas, mystic, () -> {
			// While hovered, the layout runs for 500 ms so edge decorators are repositioned, then
			// is frozen again before labels are inspected.
			v.run("layout");
			Thread.sleep(500);
			v.cancel("layout");
			Thread.sleep(300);
			int resaltadas = 0;
			for (Iterator it = v.items(GraficoFuerzas.EDGE_DECORATORS); it.hasNext(); ) {
				DecoratorItem etiqueta = (DecoratorItem) it.next();
				VisualItem arista = etiqueta.getDecoratedItem();
				// A label is visible exactly when its edge is both visible and highlighted. Each
				// visible label sits within 0.5 of its edge's bounds centre, and their count
				// equals Mystic River's degree.
				assertEquals(arista.isVisible() && arista.isHighlighted(), etiqueta.isVisible());
				if (etiqueta.isVisible()) {
					resaltadas++;
					assertEquals(arista.getBounds().getCenterX(), etiqueta.getX(), 0.5);
					assertEquals(arista.getBounds().getCenterY(), etiqueta.getY(), 0.5);
				}
			}
			assertEquals(mystic.getDegree(), resaltadas);
		});
	}

	@Test
	public void colorYFiguraSegunTipoDeNodo() {
		int[] figuras = DespliegaRadial.FiguraAbstracta.FIGURAS;
		// Each row holds a node value, its type, the expected shape from FIGURAS, and the expected
		// fill and text colours. The type is the failure message, so a failing row names itself.
		Object[][] casos = {
			{ "Russell Crowe", ACTOR, figuras[0], COLOR_NODOS_ACTORES_INT, COLOR_TEXTO_ACTORES_INT },
			{ "directing", CATEGORIA, figuras[1], COLOR_NODOS_CATEGORIAS_OSCAR_INT, COLOR_TEXTO_CATEGORIAS_OSCAR_INT },
			{ "Ron Howard", DIRECTOR, figuras[2], COLOR_NODOS_DIRECTORES_INT, COLOR_TEXTO_DIRECTORES_INT },
			{ "Drama", GENERO, figuras[3], COLOR_NODOS_GENEROS_INT, COLOR_TEXTO_INT },
			{ "Gladiator (2000)", PELICULA, figuras[4], COLOR_NODOS_PELICULAS_INT, COLOR_TEXTO_PELICULAS_INT },
			{ "Roger Deakins", CINEMATOGRAFO, figuras[5], COLOR_NODOS_CINEMATOGRAFOS_INT, COLOR_TEXTO_CINEMATOGRAFOS_INT },
		};
		for (Object[] caso : casos) {
			NodeItem item = nodo(vis, (String) caso[0], (String) caso[1]);
			assertEquals((String) caso[1], caso[2], item.getShape());
			assertEquals((String) caso[1], caso[3], item.getFillColor());
			assertEquals((String) caso[1], caso[4], item.getTextColor());
		}
	}

	/** El radial esta centrado en la persona, con sus peliculas en el primer anillo */
	private static void enRadial(DespliegaRadial radial, String persona, String tipo, String... peliculas) throws Exception {
		// The centre is looked up in the RADIAL_NODES group of the radial's own visualization, not
		// in the main graph.
		Visualization v = radial.getVisualization();
		NodeItem centro = nodo(v, persona, tipo, RADIAL_NODES);
		// la disposicion radial coloca al centro al final: se espera a que termine
		espera(() -> distancia(centro, nodo(v, peliculas[0], PELICULA, RADIAL_NODES)) > 1 && !v.getAction("filter").isRunning());
		// All listed films must sit on one ring, within 0.5 of the first film's distance. No node
		// may lie beyond 2.5 rings: with radius 100, everything stays within 250.
		double radio = distancia(centro, nodo(v, peliculas[0], PELICULA, RADIAL_NODES));
		for (String pelicula : peliculas)
			assertEquals(radio, distancia(centro, nodo(v, pelicula, PELICULA, RADIAL_NODES)), 0.5);
		for (Iterator it = v.items(RADIAL_NODES); it.hasNext(); )
			assertTrue(distancia(centro, (NodeItem) it.next()) < 2.5 * radio);
	}

	/**
	 * Euclidean distance between the two items' coordinates in the visualization.
	 */
	private static double distancia(VisualItem a, VisualItem b) {
		return Point2D.distance(a.getX(), a.getY(), b.getX(), b.getY());
	}

	/**
	 * Like Runnable but allowed to throw checked exceptions, so lambdas passed to enEdt and apunta
	 * can sleep or wait.
	 */
	private interface Accion {
		void corre() throws Exception;
	}

	/** Punto del display donde quedo el elemento apuntado */
	private static Point punto;

	/**
	 * Lleva el elemento a un lugar libre del display, pasa el raton sobre el,
	 * corre la accion y saca el raton a otro lugar libre; el elemento vuelve a su lugar.
	 */
	private static void apunta(Display d, VisualItem item, Accion accion) throws Exception {
		// The item's position is saved so the finally block can put it back for later tests.
		double x = item.getX(), y = item.getY();
		// The display is repainted before findItem so item bounds match current positions.
		enEdt(() -> d.paintImmediately(0, 0, d.getWidth(), d.getHeight()));
		java.util.List<Point> libres = new java.util.ArrayList<Point>();
		// Free pixels are searched in the column x=30, every 60 px, skipping 30 px at top and
		// bottom. A 700 px display tries 30, 90, …, 630, which is 11 points.
		for (int py = 30; py < d.getHeight() - 30; py += 60)
			if (d.findItem(new Point(30, py)) == null)
				libres.add(new Point(30, py));
		// The first free point becomes the target and the last the exit point, so at least two
		// free points are needed.
		punto = libres.get(0);
		Point fuera = libres.get(libres.size() - 1);
		// The screen pixel is mapped back through the inverse transform, so the item lands under
		// it whatever the pan or zoom.
		Point2D libre = d.getInverseTransform().transform(punto, null);
		item.setX(libre.getX());
		item.setY(libre.getY());
		enEdt(() -> d.paintImmediately(0, 0, d.getWidth(), d.getHeight()));
		// Before any event is sent, the target pixel must hit exactly this item and the exit pixel
		// nothing.
		assertSame(item, d.findItem(punto));
		assertNull(d.findItem(fuera));
		raton(d, MouseEvent.MOUSE_MOVED, punto, 0);
		try {
			accion.corre();
		} finally {
			// This runs even when the action's assertions fail: the mouse leaves and the item
			// returns to its saved position.
			raton(d, MouseEvent.MOUSE_MOVED, fuera, 0);
			item.setX(x);
			item.setY(y);
		}
	}

	private static void clic(Display d, VisualItem item, int boton) throws Exception {
		// A click is a hover followed by MOUSE_CLICKED at the same static punto that apunta just
		// chose.
		apunta(d, item, () -> raton(d, MouseEvent.MOUSE_CLICKED, punto, boton));
	}

	private static void raton(Display d, int id, Point p, int boton) throws Exception {
		// Click count is 1 when a button is given and 0 for plain moves, with no modifiers.
		enEdt(() -> d.dispatchEvent(new MouseEvent(d, id, System.currentTimeMillis(), 0, p.x, p.y, boton == 0 ? 0 : 1, false, boton)));
	}

	private static void cierraVentanas() throws Exception {
		enEdt(() -> {
			// Closes every internal frame on the main display, so later clicks find only their own
			// window.
			for (Component c : display.getComponents())
				if (c instanceof JInternalFrame)
					try {
						((JInternalFrame) c).setClosed(true);
					} catch (Exception e) {
						throw new RuntimeException(e);
					}
		});
	}

	private static NodeItem nodo(Visualization v, String valor, String tipo) {
		// Finds the node by its value and type fields through Conexiones.buscaNodo.
		return (NodeItem) Conexiones.buscaNodo(v, valor, VALOR_NODO, tipo, TIPO_NODO);
	}

	private static NodeItem nodo(Visualization v, String valor, String tipo, String grupo) {
		// Returns the first item in the named group that matches both value and type, or null. It
		// is used for visualizations whose node group differs from the main graph's.
		for (Iterator it = v.items(grupo); it.hasNext(); ) {
			NodeItem item = (NodeItem) it.next();
			if (valor.equals(item.getString(VALOR_NODO)) && tipo.equals(item.getString(TIPO_NODO)))
				return item;
		}
		return null;
	}

	private static int visibles(String tipo) {
		int cuenta = 0;
		// Counts only visible items of the shared vis, so hidden types or years lower the count.
		for (Iterator it = vis.visibleItems(NODOS); it.hasNext(); )
			if (tipo.equals(((VisualItem) it.next()).getString(TIPO_NODO)))
				cuenta++;
		return cuenta;
	}

	/** Texto de la etiqueta del panel de control que empieza con el prefijo */
	private static String texto(String prefijo) {
		// Returns the first label under the panel whose text starts with the prefix, or null if
		// none does.
		for (JLabel etiqueta : todos(panel, JLabel.class))
			if (etiqueta.getText() != null && etiqueta.getText().startsWith(prefijo))
				return etiqueta.getText();
		return null;
	}

	/** Texto del campo del panel de control con ese titulo */
	private static String campo(String titulo) {
		// Fields are identified by the title of their TitledBorder, not by a name.
		for (JTextField campo : todos(panel, JTextField.class))
			if (campo.getBorder() instanceof javax.swing.border.TitledBorder
					&& titulo.equals(((javax.swing.border.TitledBorder) campo.getBorder()).getTitle()))
				return campo.getText();
		return null;
	}

	private static <T extends Component> T busca(Container c, Class<T> clase, String nombre) {
		// For a dialog the search starts at its content pane. The result is the first visible
		// match, any name when nombre is null; otherwise an AssertionError is thrown.
		for (T componente : todos(c instanceof JDialog ? ((JDialog) c).getContentPane() : c, clase))
			if (componente.isVisible() && (nombre == null || nombre.equals(componente.getName())))
				return componente;
		throw new AssertionError("no hay " + clase.getSimpleName() + " " + nombre);
	}

	private static JButton boton(JDialog dialogo, String comando) {
		// Buttons are matched by action command, not by label.
		for (JButton boton : todos(dialogo.getContentPane(), JButton.class))
			if (comando.equals(boton.getActionCommand()))
				return boton;
		throw new AssertionError("no hay boton " + comando);
	}

	/** Abre el "Movies Filter" del panel de control, elige el genero con doble clic, busca y pulsa "Update" */
	private static JDialog filtraGenero(String genero) throws Exception {
		// invokeLater because the dialog is modal; dialogo polls until it shows.
		SwingUtilities.invokeLater(() -> PanelControl.getBotonFiltradoMovies().doClick());
		JDialog filtro = dialogo("Movies Filter");
		JList generos = busca(filtro, JList.class, "lista_generos");
		enEdt(() -> {
			generos.setSelectedValue(genero, false);
			// Selecting the genre is followed by a synthetic double click (click count 2) on the
			// list, then search and Update, all in one EDT task.
			generos.dispatchEvent(new MouseEvent(generos, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 2, false, MouseEvent.BUTTON1));
			boton(filtro, "search").doClick();
			boton(filtro, "Update").doClick();
		});
		return filtro;
	}

	private static JDialog dialogo(String titulo) throws Exception {
		// A one-slot array lets the lambda store the dialog; if several match, the last one found
		// wins.
		JDialog[] encontrado = new JDialog[1];
		espera(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof JDialog && w.isShowing() && titulo.equals(((JDialog) w).getTitle()))
					encontrado[0] = (JDialog) w;
			return encontrado[0] != null;
		});
		return encontrado[0];
	}

	private static void espera(Callable<Boolean> condicion) throws Exception {
		// Polls every 50 ms and fails with "tiempo agotado" once 20 s have passed without the
		// condition holding.
		long fin = System.currentTimeMillis() + 20000;
		while (!condicion.call()) {
			assertTrue("tiempo agotado", System.currentTimeMillis() < fin);
			Thread.sleep(50);
		}
	}

	private static void enEdt(Accion accion) throws Exception {
		Exception[] error = new Exception[1];
		// invokeAndWait blocks until the action ends. Checked exceptions are captured and rethrown
		// on the test thread; a failing assertion inside instead arrives wrapped in an
		// InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			try {
				accion.corre();
			} catch (Exception e) {
				error[0] = e;
			}
		});
		if (error[0] != null)
			throw error[0];
	}
}
