package diagramas;

import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import prefuse.render.AbstractShapeRenderer;
import prefuse.visual.VisualItem;

/**
 * Renderizador de una celda de un mapa de calor de expresiones: un rectangulo
 * relleno del color del item, con su esquina en la posicion del item y del
 * tamano de la celda por el tamano del item. HeatmapHoverControl devuelve la
 * celda a su tamano normal (restoreDimensions) cuando el raton entra en ella.
 */
public class ExpressionRenderer extends AbstractShapeRenderer {

	// tamano normal de la celda y tamano actual
	private double anchoNormal, altoNormal;
	private double ancho, alto;
	/**
	 * One rectangle is reused for every item, so each shape returned is overwritten by the next
	 * getRawShape call.
	 */
	private Rectangle2D celda = new Rectangle2D.Double();

	/**
	 * @param ancho ancho normal de la celda
	 * @param alto alto normal de la celda
	 */
	public ExpressionRenderer(double ancho, double alto) {
		anchoNormal = this.ancho = ancho;
		altoNormal = this.alto = alto;
		setRenderType(RENDER_TYPE_FILL);
	}

	protected Shape getRawShape(VisualItem item) {
		// The corner sits at the item's position, not the centre. With ancho 10, alto 5 and size
		// 1.5, the cell is 15 by 7.5.
		celda.setFrame(item.getX(), item.getY(), ancho * item.getSize(), alto * item.getSize());
		return celda;
	}

	/** cambia el tamano de la celda (p.ej. para ampliarla) */
	public void setDimensions(double ancho, double alto) {
		// Applies to every item this renderer draws until restoreDimensions is called.
		this.ancho = ancho;
		this.alto = alto;
	}

	/** devuelve la celda a su tamano normal */
	public void restoreDimensions() {
		ancho = anchoNormal;
		alto = altoNormal;
	}
}
