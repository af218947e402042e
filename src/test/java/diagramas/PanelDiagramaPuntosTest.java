package diagramas;

import static applets.AppletIMDBTest.busca;
import static applets.AppletIMDBTest.todos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import kernel.CapaDatos;
import kernel.Sesion;
import kernel.VentanaPanel;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utils.LeastSquareError;
import utils.SeleccionPuntos;

public class PanelDiagramaPuntosTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private JFrame frame;
	private Sesion sesion;

	/** la sesion como la crea el arranque, en un JFrame con vista nativa (sin mostrarlo) */
	private void arrancar(String peliculas) {
		// "data/personas.txt" resolves against the working directory.
		sesion = new Sesion(peliculas, "data/personas.txt");
		frame = new JFrame();
		frame.setContentPane(sesion.getDesktop());
		frame.setSize(1280, 900);
		sesion.abrirVentanas();
		// addNotify gives the frame a native peer, so layout and painting work while it stays
		// hidden.
		frame.addNotify();
	}

	@After
	public void cerrar() throws Exception {
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				if (frame != null)
					frame.dispose();
			}
		});
	}

	/** ejecuta la prueba en el hilo de Swing y relanza sus fallos */
	private static void enSwing(final Prueba prueba) throws Throwable {
		// The array carries the throwable out of the runnable; it is rethrown so JUnit sees
		// failures from the event thread.
		final Throwable[] fallo = new Throwable[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				try {
					prueba.run();
				} catch (Throwable t) {
					fallo[0] = t;
				}
			}
		});
		if (fallo[0] != null)
			throw fallo[0];
	}

	private interface Prueba {
		void run() throws Exception;
	}

	private PanelDiagramaPuntos ventanaPuntos(boolean personas) {
		// Id 1 is the scatter plot. The movie and people windows differ only in isPersonas.
		for (JInternalFrame v : sesion.getDesktop().getAllFrames())
			if (v instanceof VentanaPanel && ((VentanaPanel) v).getId() == 1
					&& ((VentanaPanel) v).getPanel().isPersonas() == personas)
				return (PanelDiagramaPuntos) ((VentanaPanel) v).getPanel();
		return null;
	}

	/** posicion en pantalla de un valor de la variable (como la calcula el diagrama, margenes de 25) */
	private static double pos(PanelAreaDiagramaPuntos area, CapaDatos capa, String var, double v, boolean x) {
		List<Double> datos = capa.getEje(var).getDatos();
		double min = Collections.min(datos), max = Collections.max(datos);
		if (x)
			return (v - min) * (area.getWidth() - 50) / (max - min) + 25;
		return area.getHeight() - 25 - (v - min) * (area.getHeight() - 50) / (max - min);
	}

	private static void raton(Component c, int tipo, int mods, double x, double y) {
		c.dispatchEvent(new MouseEvent(c, tipo, 0, mods, (int) x, (int) y, 1, false, MouseEvent.BUTTON1));
	}

	/** lazo rectangular de x0 a x1 (en pixeles) a todo lo alto; devuelve la cuenta mostrada al arrastrar */
	private static int lazo(PanelAreaDiagramaPuntos area, double x0, double x1, int mods) throws Exception {
		// The rectangle is pressed at (x0,1), then dragged to (x1,1), (x1,h-1) and (x0,h-1),
		// enclosing x0 to x1 at full height.
		int h = area.getHeight();
		raton(area, MouseEvent.MOUSE_PRESSED, mods | InputEvent.BUTTON1_DOWN_MASK, x0, 1);
		raton(area, MouseEvent.MOUSE_DRAGGED, mods | InputEvent.BUTTON1_DOWN_MASK, x1, 1);
		raton(area, MouseEvent.MOUSE_DRAGGED, mods | InputEvent.BUTTON1_DOWN_MASK, x1, h - 1);
		raton(area, MouseEvent.MOUSE_DRAGGED, mods | InputEvent.BUTTON1_DOWN_MASK, x0, h - 1);
		// numberSelected is read before the release, while the drag's count is still shown.
		Field f = PanelAreaDiagramaPuntos.class.getDeclaredField("numberSelected");
		f.setAccessible(true);
		int cuenta = f.getInt(area);
		// The release carries no button-down mask.
		raton(area, MouseEvent.MOUSE_RELEASED, mods, x0, h - 1);
		return cuenta;
	}

	private static List<Integer> filas(SeleccionPuntos s) {
		List<Integer> l = new ArrayList<Integer>();
		for (int i = 0; i < s.getSize(); i++)
			if (s.getElementX(i))
				l.add(i);
		return l;
	}

	private static JTable tabla(PanelDiagramaPuntos p) {
		return (JTable) p.getPanelTabla().getViewport().getView();
	}

	// trabajo 1: los puntos sobre los ejes actuales, coloreados por los umbrales; el raton muestra el identificador;
	// con la ventana maximizada las columnas ocupan el 20/20/20/40 % de su ancho y el diagrama su columna entera
	@Test
	public void diagramaMuestraLosPuntosYSusIdentificadores() throws Throwable {
		enSwing(new Prueba() {
			public void run() throws Exception {
				arrancar("data/peliculas.txt");
				PanelDiagramaPuntos p = ventanaPuntos(false);
				assertEquals("Scatter Plot 1 (Movies)", p.getVentana().getTitle());
				PanelAreaDiagramaPuntos area = p.getAreaDiagrama();
				CapaDatos capa = sesion.getCapaDatos();
				// con los umbrales A < x + y < B los puntos toman el degradado de A a B
				capa.setEjeA(0);
				capa.setEjeB(0);
				capa.setEjeC(0);
				area.actualizar();
				assertEquals(Color.LIGHT_GRAY.getRGB(), VistasTest.pintar(area).getRGB((int) pos(area, capa, "Year", 2000, true),
						(int) pos(area, capa, "Rating", 8.5, false)));
				capa.setEjeB(3000);
				capa.setEjeC(4000);
				capa.setColorEjeA(Color.GREEN);
				capa.setColorEjeB(Color.GREEN);
				area.actualizar();
				assertTrue(VistasTest.contar(VistasTest.pintar(area), Color.GREEN) > 100);
				// Gladiator (2000): Year 2000, Rating 8.5
				raton(area, MouseEvent.MOUSE_MOVED, 0, pos(area, capa, "Year", 2000, true) + 1,
						pos(area, capa, "Rating", 8.5, false) + 1);
				assertEquals("Gladiator (2000)", area.getToolTipText());
				// The maximize resize is only delivered later, so the layout is checked in a
				// second enSwing block.
				frame.validate();
				p.getVentana().setMaximum(true);
				p.getVentana().validate();
			}
		});
		// el cambio de tamano llega a la ventana como evento, despues de este bloque
		enSwing(new Prueba() {
			public void run() {
				PanelDiagramaPuntos p = ventanaPuntos(false);
				BufferedImage img = VistasTest.pintar(p);
				// The diagram column starts after 20+20+20 % of the width, so a pixel just past 60
				// % and the bottom-right corner both fall in it.
				assertEquals(Arrays.asList(Color.BLACK.getRGB(), Color.BLACK.getRGB()),
						Arrays.asList(img.getRGB(p.getWidth() * 6 / 10 + 3, 3), img.getRGB(p.getWidth() - 3, p.getHeight() - 3)));
			}
		});
	}

	// trabajo 2: lazo con Ctrl sin seleccion previa, otro con Ctrl que la amplia y uno sin Ctrl que la sustituye
	@Test
	public void lazoSeleccionaYSeAnadeConCtrl() throws Throwable {
		enSwing(new Prueba() {
			public void run() throws Exception {
				arrancar("data/peliculas.txt");
				final int[] refrescos = new int[1];
				// An extra window with id 3 counts refreshes: one per lasso, so 1 after the first
				// and 3 after the third.
				new VentanaPanel(sesion, sesion.getDesktop(), new Diagrama2D() {
					public int getId() {
						return 3;
					}

					public void actualizar() {
						refrescos[0]++;
					}
				});
				PanelAreaDiagramaPuntos area = ventanaPuntos(false).getAreaDiagrama();
				CapaDatos capa = sesion.getCapaDatos();
				VistasTest.pintar(area);
				// Years: filas 0-2 del 2000, 3-4 del 2001, 5 del 2002, 14-15 del 2006
				int cuenta = lazo(area, 1, pos(area, capa, "Year", 2001.5, true), InputEvent.CTRL_DOWN_MASK);
				assertEquals(Arrays.asList(0, 1, 2, 3, 4), filas(capa.getSelecPuntos()));
				assertEquals(5, cuenta);
				assertEquals(1, refrescos[0]);
				VistasTest.pintar(area);
				// Rows 3-4 are already selected; Ctrl adds row 5. The count shows the whole
				// selection of 6.
				cuenta = lazo(area, pos(area, capa, "Year", 2000.5, true), pos(area, capa, "Year", 2002.5, true),
						InputEvent.CTRL_DOWN_MASK);
				assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5), filas(capa.getSelecPuntos()));
				assertEquals(6, cuenta);
				VistasTest.pintar(area);
				// Without Ctrl, the 2006 lasso replaces the selection.
				cuenta = lazo(area, pos(area, capa, "Year", 2005.5, true), area.getWidth() - 1, 0);
				assertEquals(Arrays.asList(14, 15), filas(capa.getSelecPuntos()));
				assertEquals(2, cuenta);
				assertEquals(3, refrescos[0]);
				assertNull(sesion.getCapaDatosPersonas().getSelecPuntos());
				// con un filtro que oculta la fila 0, el lazo no la selecciona
				SeleccionPuntos filtro = new SeleccionPuntos("Year", "Rating", 16);
				for (int i = 1; i < 16; i++)
					filtro.setX(i, true);
				Field f = CapaDatos.class.getDeclaredField("filterPuntos");
				f.setAccessible(true);
				f.set(capa, filtro);
				area.actualizar();
				VistasTest.pintar(area);
				assertEquals(4, lazo(area, 1, pos(area, capa, "Year", 2001.5, true), 0));
				assertEquals(Arrays.asList(1, 2, 3, 4), filas(capa.getSelecPuntos()));
			}
		});
	}

	// trabajo 4: pulsar una celda de la matriz o una fila de la tabla cambia la pareja dibujada
	@Test
	public void matrizYTablaCambianLosEjes() throws Throwable {
		enSwing(new Prueba() {
			public void run() {
				arrancar("data/peliculas.txt");
				PanelDiagramaPuntos p = ventanaPuntos(false);
				CapaDatos capa = sesion.getCapaDatos();
				PanelMatriz matriz = p.getPanelMatriz();
				VistasTest.pintar(matriz);
				// misma rejilla que PanelMatriz: 6 columnas, etiquetas en un tercio
				int margen = Math.min(matriz.getWidth(), matriz.getHeight()) / 3;
				int lado = Math.min(matriz.getWidth() - margen - 4, matriz.getHeight() - margen - 4) / 6;
				// fila 2 (Votes), columna de la variable 5 (Actors)
				raton(matriz, MouseEvent.MOUSE_PRESSED, 0, margen + 4 * lado + lado / 2, margen + 2 * lado + lado / 2);
				assertEquals(Arrays.asList("Votes", "Actors"), Arrays.asList(p.getEjeX(), p.getEjeY()));
				assertEquals(Arrays.asList("Votes", "Actors"), Arrays.asList(capa.getNombreEjeX(), capa.getNombreEjeY()));
				// fila de la tabla antes de ordenar (rango N/A) y despues
				tabla(p).setRowSelectionInterval(2, 2);
				assertEquals(Arrays.asList("Year", "BoxOffice (M$)"), Arrays.asList(p.getEjeX(), p.getEjeY()));
				assertEquals("BoxOffice (M$)", capa.getNombreEjeY());
				p.getPanelOpciones().botones[1].doClick();
				tabla(p).setRowSelectionInterval(0, 0);
				assertEquals(p.getPanelTabla().getEjeX(0), p.getEjeX());
				assertEquals(p.getPanelTabla().getEjeY(0), capa.getNombreEjeY());
				// Changing the pair clears the point selection.
				assertNull(capa.getSelecPuntos());
				VistasTest.pintar(p.getAreaDiagrama());
			}
		});
	}

	// trabajo 5: Configure de la ventana abre la del diagrama; sus colores se aplican con OK
	@Test
	public void configurarAplicaLosColores() throws Throwable {
		enSwing(new Prueba() {
			public void run() {
				arrancar("data/peliculas.txt");
				PanelDiagramaPuntos p = ventanaPuntos(false);
				VistasTest.pintar(p.getAreaDiagrama());
				((javax.swing.JMenuItem) p.getVentana().getJMenuBar().getComponent(0)).doClick();
				JInternalFrame config = null;
				for (JInternalFrame v : sesion.getDesktop().getAllFrames())
					if (v.getTitle().startsWith("Configure Scatter Plot 1"))
						config = v;
				assertNotNull(config);
				VistasTest.pintar(p.getAreaDiagrama());
				// la segunda muestra es el fondo
				todos(config.getContentPane(), JTextField.class).get(1).setBackground(Color.MAGENTA);
				busca(config.getContentPane(), JButton.class, "OK").doClick();
				assertFalse(config.isVisible());
				// Pixel (3,3) is background, so it takes the new color.
				assertEquals(Color.MAGENTA.getRGB(), VistasTest.pintar(p.getAreaDiagrama()).getRGB(3, 3));
			}
		});
	}

	// trabajo 6: la ventana de personas trabaja sobre la matriz de personas
	@Test
	public void ventanaDePersonas() throws Throwable {
		enSwing(new Prueba() {
			public void run() throws Exception {
				arrancar("data/peliculas.txt");
				PanelDiagramaPuntos p = ventanaPuntos(true);
				assertEquals("Scatter Plot 2 (People)", p.getVentana().getTitle());
				assertEquals(Arrays.asList("Movies", "AvgRating"), Arrays.asList(p.getEjeX(), p.getEjeY()));
				p.getPanelOpciones().botones[2].doClick();
				// 6 rows = C(4,2): the people matrix has 4 variables.
				assertEquals(6, tabla(p).getRowCount());
				// la fila senalada en las peliculas no marca a nadie en las personas
				sesion.getCapaDatos().setTupla(5);
				PanelAreaDiagramaPuntos area = p.getAreaDiagrama();
				assertEquals(0, VistasTest.contar(VistasTest.pintar(area), sesion.getCapaDatos().getColorTupla()));
				// A lasso across the full width selects all 102 people. The movie selection stays
				// null.
				assertEquals(102, lazo(area, 1, area.getWidth() - 1, 0));
				assertEquals(102, sesion.getCapaDatosPersonas().getSelecPuntos().getNumSelected());
				assertNull(sesion.getCapaDatos().getSelecPuntos());
			}
		});
	}

	// regla de ordenacion sobre datos de resultado conocido: b = 2a + 1, c = -a, d = a^3, e = a^2
	@Test
	public void ordenacionConResultadoConocido() throws Throwable {
		final File f = carpeta.newFile("conocidos.txt");
		FileWriter w = new FileWriter(f);
		// 5 variables give 10 pairs, table rows 0 to 9.
		w.write("a\tb\tc\td\te\n");
		for (int a = 1; a <= 6; a++)
			w.write(a + "\t" + (2 * a + 1) + "\t" + (-a) + "\t" + (a * a * a) + "\t" + (a * a) + "\n");
		w.close();
		enSwing(new Prueba() {
			public void run() {
				arrancar(f.getPath());
				PanelDiagramaPuntos p = ventanaPuntos(false);
				p.getPanelOpciones().botones[1].doClick();
				JTable tabla = tabla(p);
				// correlacion: 1 para (a,b), -1 para (a,c) y (b,c), los ultimos
				assertEquals(Arrays.asList("a", "b"), Arrays.asList(tabla.getValueAt(0, 1), tabla.getValueAt(0, 2)));
				assertEquals(Arrays.asList("b", "c"), Arrays.asList(tabla.getValueAt(9, 1), tabla.getValueAt(9, 2)));
				// error del ajuste: las parejas lineales tienen error 0 y quedan al final, la cubica (a,d) la primera;
				// con el ajuste cuadratico tambien las parejas con e
				p.getPanelOpciones().botones[2].doClick();
				// ultimas sorts the names, so the order among tied rows does not matter.
				assertEquals(Arrays.asList("ab", "ac", "bc"), ultimas(tabla(p), 3));
				assertEquals(Arrays.asList("a", "d"), Arrays.asList(tabla(p).getValueAt(0, 1), tabla(p).getValueAt(0, 2)));
				p.getPanelOpciones().botones[3].doClick();
				assertEquals(Arrays.asList("ab", "ac", "ae", "bc", "be", "ce"), ultimas(tabla(p), 6));
				// trabajo 3: cada medida numera las parejas y colorea la matriz (el menor valor en azul puro); solo los
				// ajustes dibujan su curva; None deja la tabla sin rango y quita colores y curva
				for (int medida = 3; medida >= 0; medida--) {
					p.getPanelOpciones().botones[medida].doClick();
					// The cast gives the conditional one type: Integer 1 or the String "N/A".
					assertEquals(medida > 0 ? (Object) 1 : "N/A", tabla(p).getValueAt(0, 0));
					assertEquals(medida > 0, VistasTest.contar(VistasTest.pintar(p.getPanelMatriz()), PanelTabla.colorMinimo) > 0);
					assertEquals(medida > 1, VistasTest.contar(VistasTest.pintar(p.getAreaDiagrama()), Color.BLUE) > 0);
				}
				// una curva de otra pareja no se dibuja sobre los ejes (a, b)
				CapaDatos capa = sesion.getCapaDatos();
				// A degree-1 curve for (b,c) while the axes show (a,b).
				p.getAreaDiagrama().setCurvas(new LeastSquareError[] { new LeastSquareError(capa.getEje("b"), capa.getEje("c"), 1) });
				p.getAreaDiagrama().actualizar();
				assertEquals(0, VistasTest.contar(VistasTest.pintar(p.getAreaDiagrama()), Color.BLUE));
			}
		});
	}

	private static List<String> ultimas(JTable tabla, int n) {
		List<String> l = new ArrayList<String>();
		for (int i = tabla.getRowCount() - n; i < tabla.getRowCount(); i++)
			l.add((String) tabla.getValueAt(i, 1) + tabla.getValueAt(i, 2));
		Collections.sort(l);
		return l;
	}
}
