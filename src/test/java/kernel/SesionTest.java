package kernel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.util.Arrays;

import javax.swing.JInternalFrame;

import org.junit.Test;

public class SesionTest {

	/**
	 * The titles are sorted so the test does not depend on the order getAllFrames returns.
	 */
	private static String[] titulos(Sesion sesion) {
		JInternalFrame[] ventanas = sesion.getDesktop().getAllFrames();
		String[] titulos = new String[ventanas.length];
		for (int i = 0; i < ventanas.length; i++)
			titulos[i] = ventanas[i].getTitle();
		Arrays.sort(titulos);
		return titulos;
	}

	// trabajo 1: el arranque abre las cuatro ventanas sobre las peliculas
	@Test
	public void arranqueAbreLasCuatroVentanas() {
		Sesion sesion = new Sesion("data/peliculas.txt", "data/personas.txt");
		sesion.abrirVentanas();
		assertTrue(sesion.datosCargados());
		assertEquals(16, sesion.getDatos().getNumElems());
		assertEquals("Chicago (2002)", sesion.getDatos().getIdentificador(5));
		assertEquals(102, sesion.getDatosPersonas().getNumElems());
		assertEquals(Arrays.asList("Color Map 1", "Data 1 (Movies)", "Dendrograma 1", "Histogram 1",
				"Scatter Plot 1 (Movies)", "Scatter Plot 2 (People)"),
				Arrays.asList(titulos(sesion)));
	}

	// trabajo 7: una matriz de personas que no existe deja fuera su diagrama de puntos; las vistas de peliculas tienen sus datos
	@Test
	public void ficheroInexistenteDejaElEscritorioSinDatos() {
		// Only the people file is missing. The movie views still open, but the people scatter plot
		// does not.
		Sesion sesion = new Sesion("data/peliculas.txt", "data/no-existe.txt");
		sesion.abrirVentanas();
		assertEquals(Arrays.asList("Color Map 1", "Data 1 (Movies)", "Dendrograma 1", "Histogram 1",
				"Scatter Plot 1 (Movies)"), Arrays.asList(titulos(sesion)));
		// el diagrama de puntos pinta en una imagen de su vista nativa: el escritorio va en un JFrame
		javax.swing.JFrame frame = new javax.swing.JFrame();
		frame.setContentPane(sesion.getDesktop());
		// addNotify makes the frame displayable without showing it, which gives the desktop the
		// native view that paint draws into.
		frame.addNotify();
		BufferedImage img = new BufferedImage(700, 500, BufferedImage.TYPE_INT_RGB);
		for (JInternalFrame ventana : sesion.getDesktop().getAllFrames())
			if (ventana instanceof VentanaPanel) {
				((VentanaPanel) ventana).getPanel().paint(img.getGraphics());
				assertEquals(16, ((VentanaPanel) ventana).getPanel().getCapaDatos().getEjeX().getDatos().size());
			}
		frame.dispose();
	}

	// actualizar refresca solo las ventanas pedidas; una ventana cerrada sale de la sesion
	@Test
	public void actualizarYCerrarVentanas() {
		Sesion sesion = new Sesion("data/peliculas.txt", "data/personas.txt");
		sesion.abrirVentanas();
		final int[] actualizadas = new int[1];
		// The diagram with id 4 counts its refreshes. Building the panel registers it in the
		// session under its title.
		VentanaPanel contador = new VentanaPanel(sesion, sesion.getDesktop(), new diagramas.Diagrama2D() {
			public int getId() {
				return 4;
			}

			public void actualizar() {
				actualizadas[0]++;
			}
		});
		contador.setTitle("Contador");
		// Neither 3 nor 5 is the counter's id 4, so it must not be refreshed.
		sesion.actualizar(new int[] { 3, 5 }, false);
		assertEquals(0, actualizadas[0]);
		sesion.actualizar(new int[] { 4 }, false);
		assertEquals(1, actualizadas[0]);
		assertEquals(3, sesion.getNumVentanaHistograma());
		assertTrue(sesion.existeNombre("Contador"));
		contador.dispose();
		// Disposing the window takes it out of the session.
		assertFalse(sesion.existeNombre("Contador"));
		// Once it is closed, id 4 reaches no window, so the count stays at 1.
		sesion.actualizar(new int[] { 4 }, true);
		assertEquals(1, actualizadas[0]);
	}
}
