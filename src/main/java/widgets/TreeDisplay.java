package widgets;

import prefuse.Constants;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.assignment.FontAction;
import prefuse.action.layout.graph.NodeLinkTreeLayout;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.controls.ZoomToFitControl;
import prefuse.data.Tree;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.EdgeRenderer;
import prefuse.render.LabelRenderer;
import prefuse.util.ui.JFastLabel;
import prefuse.util.ui.JSearchPanel;
import prefuse.visual.VisualItem;

import utilerias.Constantes;

/**
 * Despliega el arbol de una pelicula: pelicula, sus actores, directores,
 * cinematografos, generos y ratings.
 */
public class TreeDisplay extends Display implements Constantes {

	private JSearchPanel m_search;

	private JFastLabel m_titulo;

	/**
	 * Constructor que prepara la visualizacion del arbol.
	 * @param tree Arbol de la pelicula
	 */
	public TreeDisplay(Tree tree) {
		super(new Visualization());

		// la raiz de la copia visual es el primer nodo sin padre
		m_vis.add(TREE, tree);

		// Labels show VALOR_NODO, left-aligned, matching the left-to-right layout.
		LabelRenderer nodos = new LabelRenderer(VALOR_NODO);
		nodos.setRoundedCorner(8, 8);
		nodos.setHorizontalAlignment(Constants.LEFT);
		EdgeRenderer aristas = new EdgeRenderer(Constants.EDGE_TYPE_CURVE);
		// Edges leave the right side of the parent and enter the left side of the child.
		aristas.setHorizontalAlignment1(Constants.RIGHT);
		aristas.setHorizontalAlignment2(Constants.LEFT);
		m_vis.setRendererFactory(new DefaultRendererFactory(nodos, aristas));

		ActionList colores = new ActionList();
		// Reuses the radial view's color rules so node types look the same in both views.
		colores.add(new DespliegaRadial.NodeColorAction(TREE_NODES));
		colores.add(new DespliegaRadial.TextColorAction(TREE_NODES));
		colores.add(new ColorAction(TREE_EDGES, VisualItem.STROKECOLOR, COLOR_ARISTAS_INT));
		// The repaint at the end lets the color action run alone after search or hover.
		colores.add(new RepaintAction());
		m_vis.putAction("color", colores);

		ActionList disposicion = new ActionList();
		disposicion.add(new FontAction(TREE_NODES, LETRA1));
		// Left-to-right tree with depth spacing 20, breadth spacing 0 and subtree spacing 8.
		NodeLinkTreeLayout arbol = new NodeLinkTreeLayout(TREE, Constants.ORIENT_LEFT_RIGHT, 20, 0, 8);
		arbol.setRootNodeOffset(10);
		disposicion.add(arbol);
		disposicion.add(colores);
		m_vis.putAction("layout", disposicion);

		setSize(540, 480);
		setBackground(COLOR_FONDO);
		setForeground(COLOR_TEXTO);
		addControlListener(new PanControl());
		addControlListener(new ZoomControl());
		addControlListener(new WheelZoomControl());
		addControlListener(new ZoomToFitControl());

		// Search and hover rerun color, not layout, so nodes never move after construction.
		m_search = DespliegaRadial.creaBusqueda(m_vis, TREE_NODES, VALOR_NODO, "color");
		m_titulo = DespliegaRadial.creaTitulo(this, VALOR_NODO, "color");

		m_vis.run("layout");
	}

	/**
	 * Regresa el panel de busqueda sobre "valor_nodo"
	 * @return Panel de busqueda
	 */
	public JSearchPanel getSearchPanel() {
		return m_search;
	}

	/**
	 * Regresa la etiqueta con el nodo bajo el cursor
	 * @return Etiqueta del nodo
	 */
	public JFastLabel getTitleLabel() {
		return m_titulo;
	}
}
