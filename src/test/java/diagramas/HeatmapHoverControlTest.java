/*
 * Builds a one-cell prefuse visualization drawn by ExpressionRenderer, enlarges the renderer, then
 * sends a mouse move over the enlarged area to check that HeatmapHoverControl restores the cell to
 * 10x8 and runs the "hover" action. Frames are painted straight into a 100x100 image, so no window
 * has to be shown.
 */
package diagramas;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.Action;
import prefuse.data.Table;
import prefuse.render.DefaultRendererFactory;
import prefuse.util.ColorLib;
import prefuse.visual.VisualItem;

public class HeatmapHoverControlTest {

	private static BufferedImage pintar(Display display) {
		BufferedImage img = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		display.paintDisplay(img.createGraphics(), new Dimension(100, 100));
		return img;
	}

	// trabajo 5: al entrar el raton en una celda ampliada, la celda vuelve a su tamano normal y corre la actividad
	@Test
	public void entrarEnLaCeldaRestauraSusDimensiones() throws Exception {
		Table tabla = new Table();
		tabla.addRow();
		Visualization vis = new Visualization();
		VisualItem celda = vis.addTable("celdas", tabla).getItem(0);
		celda.setX(20);
		celda.setY(20);
		celda.setFillColor(ColorLib.color(Color.RED));
		ExpressionRenderer renderer = new ExpressionRenderer(10, 8);
		vis.setRendererFactory(new DefaultRendererFactory(renderer));
		Display display = new Display(vis);
		display.setSize(100, 100);
		// The latch opens only when the action registered as "hover" runs, which the control must
		// start.
		final CountDownLatch actividad = new CountDownLatch(1);
		vis.putAction("hover", new Action() {
			public void run(double frac) {
				actividad.countDown();
			}
		});
		display.addControlListener(new HeatmapHoverControl("hover", "celdas", "genes", "expresiones"));

		// la celda ampliada se pinta de su color y del tamano ampliado
		renderer.setDimensions(30, 24);
		// At 30x24 from (20,20) the cell covers pixel (45,40); back at 10x8 it ends at (30,28), so
		// that pixel shows white background while (25,25) stays red.
		assertEquals(Color.RED.getRGB(), pintar(display).getRGB(45, 40));

		display.dispatchEvent(new MouseEvent(display, MouseEvent.MOUSE_MOVED, 0, 0, 45, 40, 0, false));
		assertEquals(new Rectangle2D.Double(20, 20, 10, 8), renderer.getShape(celda).getBounds2D());
		BufferedImage img = pintar(display);
		assertEquals(Color.RED.getRGB(), img.getRGB(25, 25));
		assertEquals(Color.WHITE.getRGB(), img.getRGB(45, 40));
		// The action may run on another thread, so the check waits up to five seconds instead of
		// asserting at once.
		assertTrue(actividad.await(5, TimeUnit.SECONDS));
	}
}
