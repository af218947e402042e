package widgets;

import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import prefuse.Visualization;
import prefuse.action.layout.Layout;
import prefuse.visual.DecoratorItem;

/**
 * Coloca cada decorador (etiqueta de arista) al centro del elemento que decora.
 */
public class LabelLayout extends Layout {

	/**
	 * @param group Grupo de los decoradores
	 * @param vis Visualizacion de los decoradores
	 */
	public LabelLayout(String group, Visualization vis) {
		super(group);
		setVisualization(vis);
	}

	public void run(double frac) {
		// Only visible decorators move; the decorated item's bounds must already be set, so this
		// runs after the layout that places those items.
		Iterator decoradores = m_vis.visibleItems(m_group);
		while (decoradores.hasNext()) {
			DecoratorItem decorador = (DecoratorItem) decoradores.next();
			Rectangle2D limites = decorador.getDecoratedItem().getBounds();
			setX(decorador, null, limites.getCenterX());
			setY(decorador, null, limites.getCenterY());
		}
	}
}
