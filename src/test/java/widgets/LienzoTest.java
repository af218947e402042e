package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import galvitec.data.MovieDB;
import galvitec.data.Person;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

import utilerias.Constantes;
import widgets.shapes.FiguraActor;

public class LienzoTest {

	// paint dibuja los ejes x e y en blanco por el centro del lienzo
	@Test
	public void paintDibujaLosEjes() {
		Lienzo lienzo = new Lienzo();
		lienzo.setSize(200, 100);
		BufferedImage imagen = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		// Painting goes to an off-screen image the same size as the canvas, so pixels can be read
		// back.
		lienzo.paint(imagen.createGraphics());

		// (20, 50) lies on the horizontal axis at half of 100. (100, 80) lies on the vertical axis
		// at half of 200. (20, 20) lies on neither axis.
		assertEquals(Color.WHITE.getRGB(), imagen.getRGB(20, 50));
		assertEquals(Color.WHITE.getRGB(), imagen.getRGB(100, 80));
		assertNotEquals(Color.WHITE.getRGB(), imagen.getRGB(20, 20));
	}

	// la figura de cada persona (los puntos del lienzo): radio con su rating medio; su punto, fijo, sobre ese radio y en todo el circulo
	@Test
	public void figuraActorDeUnaPersona() {
		MovieDB.readXMLFile(Constantes.DIRECTORIO_ARCHIVO_XML);
		double mayor = 0;
		for (Person persona : MovieDB.instance.persons.values()) {
			FiguraActor figura = new FiguraActor(persona);
			// The radius always exceeds the person's number of involvements.
			assertTrue(persona.name, figura.getRadio() > persona.involvements.size());
			// x and y are the polar point for this radius, within 0.01.
			assertEquals(figura.getRadio(), Math.hypot(figura.getCoordenadaX(), figura.getCoordenadaY()), 0.01);
			// Repeated calls return equal points, so the position does not change between paints.
			assertEquals(figura.getPunto(), figura.getPunto());
			mayor = Math.max(mayor, figura.getAnguloTheta());
		}
		// Some angle exceeds π, so the points are not limited to half of the circle.
		assertTrue(mayor > Math.PI);
	}
}
