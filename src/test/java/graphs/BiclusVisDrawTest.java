package graphs;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;

import org.junit.Test;

import processing.awt.PSurfaceAWT;
import processing.core.PApplet;

public class BiclusVisDrawTest {

	/** some pixel within 2 of (x, y) is mostly of the colour c drawn over the dark background */
	private static boolean near(BiclusVis s, double x, double y, Color c) {
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++) {
				Color p = new Color(s.get((int) Math.round(x) + dx, (int) Math.round(y) + dy));
				if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 200
						&& p.getRed() + p.getGreen() > 150)
					return true;
			}
		return false;
	}

	// the sketch runs in its window (under xvfb-run) and draws Russell Crowe, an Oscar winner, with a closed gold star
	@Test
	public void aFrameShowsTheNodeWithItsGoldStar() throws Exception {
		BiclusVis s = new BiclusVis();
		PApplet.runSketch(new String[] { "graphs.BiclusVis" }, s);
		try {
			long end = System.currentTimeMillis() + 30000;
			while (s.frameCount < 5 && System.currentTimeMillis() < end)
				Thread.sleep(50);
			s.noLoop();
			Thread.sleep(300);
			assertTrue("frames drawn", s.frameCount >= 5);

			Node crowe = s.g.getNodes().get("Russell Crowe");
			double x = crowe.getX() + s.getOffsetX();
			double y = crowe.getY() + s.getOffsetY();
			double size = crowe.width;
			// the star's first inner point, and the middle of the side that closes the star
			assertTrue(near(s, x + 0.8 * size, y, s.paleta[1]));
			double ox = x + Math.cos(0.9 * 2 * Math.PI) * 1.3 * size, oy = y + Math.sin(0.9 * 2 * Math.PI) * 1.3 * size;
			assertTrue(near(s, (ox + x + 0.8 * size) / 2, (oy + y) / 2, s.paleta[1]));
			// the background far from every node
			assertTrue(new Color(s.get(1, 1)).getRed() < 40);
		} finally {
			s.dispose();
			((Frame) ((PSurfaceAWT.SmoothCanvas) s.getSurface().getNative()).getFrame()).dispose();
		}
	}
}
