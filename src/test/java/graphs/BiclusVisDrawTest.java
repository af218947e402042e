package graphs;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import processing.awt.PSurfaceAWT;
import processing.core.PApplet;
import processing.core.PImage;

public class BiclusVisDrawTest {

	/** some pixel within 2 of (x, y) is mostly of the colour c drawn over the dark background */
	private static boolean near(PImage s, double x, double y, Color c) {
		for (int dx = -2; dx <= 2; dx++)
			for (int dy = -2; dy <= 2; dy++) {
				Color p = new Color(s.get((int) Math.round(x) + dx, (int) Math.round(y) + dy));
				if (Math.abs(p.getRed() - c.getRed()) + Math.abs(p.getGreen() - c.getGreen()) + Math.abs(p.getBlue() - c.getBlue()) < 200
						&& p.getRed() + p.getGreen() > 150)
					return true;
			}
		return false;
	}

	/** the fifth frame and Russell Crowe's place in it, taken on the sketch's thread right after drawing it (then the loop stops) */
	public static class Shot {
		final BiclusVis s;
		final CountDownLatch taken = new CountDownLatch(1);
		PImage frame;
		double x, y;
		Thread drawer;

		Shot(BiclusVis s) {
			this.s = s;
		}

		public void post() {
			// post runs after every draw. Only the first call from the fifth frame on records, so
			// a frame drawn before noLoop takes hold cannot overwrite it.
			if (s.frameCount < 5 || frame != null)
				return;
			s.noLoop();
			Node crowe = s.g.getNodes().get("Russell Crowe");
			// Node coordinates are offset on screen, so adding the sketch's offset gives pixel
			// coordinates in the frame.
			x = crowe.getX() + s.getOffsetX();
			y = crowe.getY() + s.getOffsetY();
			// get() returns a new image of the drawn frame, taken on the sketch's thread before
			// the test thread reads it.
			frame = s.get();
			drawer = Thread.currentThread();
			taken.countDown();
		}
	}

	// the sketch runs in its window (under xvfb-run) and draws Russell Crowe, an Oscar winner, with a closed gold star
	@Test
	public void aFrameShowsTheNodeWithItsGoldStar() throws Exception {
		BiclusVis s = new BiclusVis();
		Shot shot = new Shot(s);
		s.registerMethod("post", shot);
		PApplet.runSketch(new String[] { "graphs.BiclusVis" }, s);
		try {
			// The latch makes frame, x and y, written before countDown, visible to this thread
			// once await returns true.
			assertTrue("frames drawn", shot.taken.await(30, TimeUnit.SECONDS) && s.frameCount >= 5);

			double x = shot.x;
			double y = shot.y;
			double size = s.g.getNodes().get("Russell Crowe").width;
			// the star's first inner point, and the middle of the side that closes the star
			assertTrue(near(shot.frame, x + 0.8 * size, y, s.paleta[1]));
			// This is the star's outer point at 0.9 of a turn (324°) and 1.3 sizes out. Its
			// midpoint with the inner point lies on the closing side.
			double ox = x + Math.cos(0.9 * 2 * Math.PI) * 1.3 * size, oy = y + Math.sin(0.9 * 2 * Math.PI) * 1.3 * size;
			assertTrue(near(shot.frame, (ox + x + 0.8 * size) / 2, (oy + y) / 2, s.paleta[1]));
			// the background far from every node
			assertTrue(new Color(shot.frame.get(1, 1)).getRed() < 40);
		} finally {
			s.dispose();
			// the window goes once the sketch's thread has shown its last frame
			if (shot.drawer != null)
				shot.drawer.join(5000);
			((Frame) ((PSurfaceAWT.SmoothCanvas) s.getSurface().getNative()).getFrame()).dispose();
		}
	}
}
