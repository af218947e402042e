package widgets;

import java.awt.event.MouseEvent;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import prefuse.Constants;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.assignment.FontAction;
import prefuse.action.layout.graph.NodeLinkTreeLayout;
import prefuse.controls.ControlAdapter;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.controls.ZoomToFitControl;
import prefuse.data.Tree;
import prefuse.data.Tuple;
import prefuse.data.event.TupleSetListener;
import prefuse.data.tuple.TupleSet;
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

		LabelRenderer nodos = new LabelRenderer(VALOR_NODO);
		nodos.setRoundedCorner(8, 8);
		nodos.setHorizontalAlignment(Constants.LEFT);
		EdgeRenderer aristas = new EdgeRenderer(Constants.EDGE_TYPE_CURVE);
		aristas.setHorizontalAlignment1(Constants.RIGHT);
		aristas.setHorizontalAlignment2(Constants.LEFT);
		m_vis.setRendererFactory(new DefaultRendererFactory(nodos, aristas));

		ActionList colores = new ActionList();
		colores.add(new DespliegaRadial.NodeColorAction(TREE_NODES));
		colores.add(new DespliegaRadial.TextColorAction(TREE_NODES));
		colores.add(new ColorAction(TREE_EDGES, VisualItem.STROKECOLOR, COLOR_ARISTAS_INT));
		colores.add(new RepaintAction());
		m_vis.putAction("color", colores);

		ActionList disposicion = new ActionList();
		disposicion.add(new FontAction(TREE_NODES, LETRA1));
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

		m_search = new JSearchPanel(m_vis, TREE_NODES, Visualization.SEARCH_ITEMS, VALOR_NODO, true, true);
		m_search.setShowResultCount(true);
		m_search.setBorder(BorderFactory.createEmptyBorder(5, 5, 4, 0));
		m_search.setFont(LETRA2);
		m_search.setBackground(COLOR_FONDO);
		m_search.setForeground(COLOR_TEXTO);
		// los nodos encontrados se colorean de nuevo
		m_vis.getGroup(Visualization.SEARCH_ITEMS).addTupleSetListener(new TupleSetListener() {
			public void tupleSetChanged(TupleSet t, Tuple[] add, Tuple[] rem) {
				m_vis.run("color");
			}
		});

		m_titulo = new JFastLabel("                 ");
		m_titulo.setVerticalAlignment(SwingConstants.BOTTOM);
		m_titulo.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		m_titulo.setFont(LETRA5);
		m_titulo.setBackground(COLOR_FONDO);
		m_titulo.setForeground(COLOR_TEXTO);

		// el nodo bajo el cursor se muestra en la etiqueta
		addControlListener(new ControlAdapter() {
			public void itemEntered(VisualItem item, MouseEvent e) {
				if (item.canGetString(VALOR_NODO))
					m_titulo.setText(item.getString(VALOR_NODO));
				m_vis.run("color");
			}

			public void itemExited(VisualItem item, MouseEvent e) {
				m_titulo.setText(null);
				m_vis.run("color");
			}
		});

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
