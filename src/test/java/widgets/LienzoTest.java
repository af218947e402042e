package widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;

import org.junit.Test;

public class LienzoTest {

	// paint dibuja los ejes x e y en blanco por el centro del lienzo
	@Test
	public void paintDibujaLosEjes() {
		Lienzo lienzo = new Lienzo();
		lienzo.setSize(200, 100);
		BufferedImage imagen = new BufferedImage(200, 100, BufferedImage.TYPE_INT_RGB);
		lienzo.paint(imagen.createGraphics());

		assertEquals(Color.WHITE.getRGB(), imagen.getRGB(20, 50));
		assertEquals(Color.WHITE.getRGB(), imagen.getRGB(100, 80));
		assertNotEquals(Color.WHITE.getRGB(), imagen.getRGB(20, 20));
	}
}
