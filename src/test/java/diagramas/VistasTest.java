package diagramas;

import static applets.AppletIMDBTest.busca;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JInternalFrame;
import javax.swing.JMenuItem;
import javax.swing.JTable;
import javax.swing.JTextField;

import kernel.Sesion;
import kernel.VentanaDatos;
import kernel.VentanaPanel;

import org.junit.Before;
import org.junit.Test;

/** Las cuatro ventanas del escritorio, abiertas como las abre el arranque */
public class VistasTest {

	/**
	 * A new session is created before each test, so changes made by one test never carry over to
	 * another.
	 */
	private Sesion sesion;

	@Before
	public void abrir() {
		sesion = new Sesion("data/peliculas.txt", "data/personas.txt");
		sesion.abrirVentanas();
	}

	private JInternalFrame ventana(String titulo) {
		for (JInternalFrame v : sesion.getDesktop().getAllFrames())
			if (titulo.equals(v.getTitle()))
				return v;
		// This returns null rather than failing, so tests can assert that a window is gone.
		return null;
	}

	private Diagrama2D vista(String titulo) {
		return ((VentanaPanel) ventana(titulo)).getPanel();
	}

	static BufferedImage pintar(Component c) {
		// This throws IllegalArgumentException if the component has zero width or height. Painting
		// happens on the calling thread.
		BufferedImage img = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		c.paint(img.getGraphics());
		return img;
	}

	static int contar(BufferedImage img, Color color) {
		int n = 0;
		for (int x = 0; x < img.getWidth(); x++)
			for (int y = 0; y < img.getHeight(); y++)
				if (img.getRGB(x, y) == color.getRGB())
					n++;
		return n;
	}

	private static void raton(Component c, int id, int x, int y) {
		c.dispatchEvent(new MouseEvent(c, id, 0, 0, x, y, 1, false, MouseEvent.BUTTON1));
	}

	/** pulsa Configure en la ventana y devuelve la ventana de configuracion */
	private JInternalFrame configurar(String titulo) {
		((JMenuItem) ventana(titulo).getJMenuBar().getComponent(0)).doClick();
		// This is null if the configure window did not open.
		return ventana("Configure " + titulo);
	}

	// trabajo 2: tabla de datos; ordena numeros como numeros y su seleccion llega a las otras vistas
	@Test
	public void tablaOrdenaYSelecciona() {
		PanelTablaDatos panel = ((VentanaDatos) ventana("Data 1 (Movies)")).getPanel();
		JTable tabla = (JTable) panel.getViewport().getView();
		assertEquals(16, tabla.getRowCount());
		assertEquals("Gladiator (2000)", tabla.getValueAt(0, 1));
		int votos = tabla.getColumnModel().getColumnIndex("Votes");
		// The first toggle sorts ascending. The values are Doubles, so 48000 sorts before 1400000,
		// where string order would put "1400000.0" first.
		tabla.getRowSorter().toggleSortOrder(votos);
		assertEquals(48000.0, tabla.getValueAt(0, votos));
		assertEquals(1400000.0, tabla.getValueAt(15, votos));
		// la fila 0 ordenada es Gigli (2003), fila 8 del fichero
		tabla.setRowSelectionInterval(0, 0);
		// The selection is held by file row (model index), not by view row.
		assertTrue(sesion.getCapaDatos().getSelecPuntos().getElementX(8));
		assertEquals(1, sesion.getCapaDatos().getSelecPuntos().getNumSelected());
		// el dendrograma marca la pelicula seleccionada con el color de la tabla
		Color colorTabla = sesion.getCapaDatos().getColorSelec();
		assertTrue(contar(pintar(vista("Dendrograma 1")), colorTabla) > 0);
	}

	// trabajo 3: histograma de la variable X con round(sqrt(n)) barras hasta el final del eje
	@Test
	public void histogramaBarras() {
		Diagrama2D h = vista("Histogram 1");
		BufferedImage img = pintar(h);
		// This is one pixel above the 25 px bottom margin of the plot.
		int base = h.getHeight() - 25 - 1;
		// la ultima barra llega al final del eje X
		assertEquals(Color.LIGHT_GRAY.getRGB(), img.getRGB(h.getWidth() - 25 - 1, base));
		JInternalFrame config = configurar("Histogram 1");
		JTextField barras = (JTextField) h.getPanelParametros().getComponent(1);
		// 16 movies give round(sqrt(16)) = 4 bars.
		assertEquals("4", barras.getText());
		barras.setText("8");
		busca(config.getContentPane(), JButton.class, "OK").doClick();
		pintar(h);
		config = configurar("Histogram 1");
		assertEquals("8", ((JTextField) h.getPanelParametros().getComponent(1)).getText());
		// un numero de barras no numerico o negativo deja el anterior y cierra la configuracion
		for (String texto : new String[] { "ocho", "-3" }) {
			((JTextField) h.getPanelParametros().getComponent(1)).setText(texto);
			busca(config.getContentPane(), JButton.class, "OK").doClick();
			assertTrue(config.isClosed());
			pintar(h);
			config = configurar("Histogram 1");
			assertEquals("8", ((JTextField) h.getPanelParametros().getComponent(1)).getText());
		}
	}

	// trabajo 4: mapeo de color; arrastrar la linea A fija el umbral A de la capa de datos
	@Test
	public void mapeoArrastraUmbral() {
		Diagrama2D m = vista("Color Map 1");
		pintar(m);
		// This is a quarter of the way along an axis with 25 px margins on both sides. For
		// example, a width of 450 gives an axis of 400 and xA = 125.
		int xA = 25 + (m.getWidth() - 50) / 4;
		raton(m, MouseEvent.MOUSE_PRESSED, xA, 100);
		raton(m, MouseEvent.MOUSE_DRAGGED, xA + 40, 100);
		raton(m, MouseEvent.MOUSE_RELEASED, xA + 40, 100);
		// valores entre 0 y 1400000 (votos)
		double esperado = (double) (xA + 40 - 25) / (m.getWidth() - 50) * 1400000;
		assertEquals(esperado, sesion.getCapaDatos().getEjeA(), 1e-6);
		assertEquals(Color.GREEN, sesion.getCapaDatos().getColorEjeA());
	}

	// trabajo 5: dendrograma; el corte colorea los clusters y pasar sobre una hoja la senala
	@Test
	public void dendrogramaCorteYHoja() {
		Diagrama2D d = vista("Dendrograma 1");
		BufferedImage img = pintar(d);
		assertEquals(0, contar(img, Color.LIGHT_GRAY));
		// barra del umbral arriba: se arrastra hasta la mitad
		raton(d, MouseEvent.MOUSE_PRESSED, 100, 24);
		raton(d, MouseEvent.MOUSE_DRAGGED, 100, d.getHeight() / 2);
		raton(d, MouseEvent.MOUSE_RELEASED, 100, d.getHeight() / 2);
		img = pintar(d);
		assertTrue(contar(img, Color.LIGHT_GRAY) > 0);
		assertTrue(contar(img, Color.BLUE) > 0);
		// la primera hoja
		assertEquals(-1, sesion.getCapaDatos().getTupla());
		raton(d, MouseEvent.MOUSE_MOVED, 27, d.getHeight() - 50 - 5);
		assertTrue(sesion.getCapaDatos().getTupla() >= 0);
		assertEquals(Color.ORANGE, sesion.getCapaDatos().getColorTupla());
	}

	// puntos equiespaciados: todas las fusiones a la misma distancia; el arbol se dibuja igual
	@Test
	public void dendrogramaFusionesALaMismaDistancia() throws Exception {
		File f = File.createTempFile("equiespaciados", ".txt");
		f.deleteOnExit();
		// Tab-separated values: one header row, then x = 0, 1, 2. Both neighbouring pairs are at
		// distance 1, so the merges tie.
		Files.write(f.toPath(), "Title\tx\nA\t0\nB\t1\nC\t2\n".getBytes());
		sesion = new Sesion(f.getPath(), "data/personas.txt");
		sesion.abrirVentanas();
		assertTrue(contar(pintar(vista("Dendrograma 1")), Color.BLUE) > 0);
	}

	// trabajo 5: la distancia y el enlace se eligen en la configuracion
	@Test
	public void dendrogramaDistanciaYEnlace() {
		Diagrama2D d = vista("Dendrograma 1");
		JInternalFrame config = configurar("Dendrograma 1");
		// This takes the first combo box in the window, which is the distance selector.
		javax.swing.JComboBox<?> distancia = busca(config.getContentPane(), javax.swing.JComboBox.class, null);
		BufferedImage antes = pintar(d);
		distancia.setSelectedIndex(1);
		BufferedImage despues = pintar(d);
		boolean distinto = false;
		// The scan stops at the first differing pixel.
		for (int x = 0; x < antes.getWidth() && !distinto; x++)
			for (int y = 0; y < antes.getHeight() && !distinto; y++)
				distinto = antes.getRGB(x, y) != despues.getRGB(x, y);
		assertTrue(distinto);
	}

	// trabajo 6: OK aplica los colores, Cancel no, y se puede configurar otra vez
	@Test
	public void configurarOkCancel() {
		Diagrama2D h = vista("Histogram 1");
		JInternalFrame config = configurar("Histogram 1");
		assertNotNull(config);
		busca(config.getContentPane(), JTextField.class, null).setBackground(Color.YELLOW);
		busca(config.getContentPane(), JButton.class, "OK").doClick();
		assertTrue(config.isClosed());
		// Pixel (5,5) is background, away from the bars.
		assertEquals(Color.YELLOW.getRGB(), pintar(h).getRGB(5, 5));
		config = configurar("Histogram 1");
		assertNotNull(config);
		busca(config.getContentPane(), JTextField.class, null).setBackground(Color.GREEN);
		busca(config.getContentPane(), JButton.class, "Cancel").doClick();
		assertNull(ventana("Configure Histogram 1"));
		assertEquals(Color.YELLOW.getRGB(), pintar(h).getRGB(5, 5));
		// cerrar la ventana con su boton tambien termina la configuracion
		config = configurar("Histogram 1");
		config.doDefaultCloseAction();
		// Configure must open again after the window was closed with its own button.
		assertNotNull(configurar("Histogram 1"));
		assertFalse(config.isVisible());
	}
}
