package widgets;

import java.util.Iterator;

import prefuse.Visualization;
import prefuse.action.GroupAction;
import prefuse.visual.DecoratorItem;
import prefuse.visual.VisualItem;

/**
 * Muestra la etiqueta de una arista solo mientras la arista es visible y
 * esta resaltada; en otro caso la oculta.
 */
public class HideDecoratorAction extends GroupAction {

	public HideDecoratorAction(Visualization vis) {
		super(vis, GraficoFuerzas.EDGE_DECORATORS);
	}

	public void run(double frac) {
		// Goes over all decorators, not just visible ones, so a label is hidden again when its
		// edge stops being highlighted or visible.
		Iterator decoradores = m_vis.items(m_group);
		while (decoradores.hasNext()) {
			DecoratorItem decorador = (DecoratorItem) decoradores.next();
			VisualItem arista = decorador.getDecoratedItem();
			decorador.setVisible(arista.isVisible() && arista.isHighlighted());
		}
	}
}
