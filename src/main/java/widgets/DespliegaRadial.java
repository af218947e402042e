package widgets;

import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.event.MouseEvent;
import java.awt.geom.Rectangle2D;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import prefuse.Constants;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.assignment.FontAction;
import prefuse.action.layout.graph.RadialTreeLayout;
import prefuse.controls.ControlAdapter;
import prefuse.controls.DragControl;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.controls.ZoomToFitControl;
import prefuse.data.Graph;
import prefuse.data.Tuple;
import prefuse.data.event.TupleSetListener;
import prefuse.data.tuple.TupleSet;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.EdgeRenderer;
import prefuse.render.ShapeRenderer;
import prefuse.util.ColorLib;
import prefuse.util.GraphicsLib;
import prefuse.util.ui.JFastLabel;
import prefuse.util.ui.JSearchPanel;
import prefuse.visual.VisualItem;

import utilerias.Constantes;

/**
 * Despliega de forma radial la grafica de una persona (actor o director)
 * con sus peliculas y las personas de esas peliculas.
 */
public class DespliegaRadial extends Display implements Constantes {

	private JSearchPanel m_search;

	private JFastLabel m_titulo;

	/**
	 * Constructor que prepara la visualizacion radial de la grafica.
	 * @param graph Grafica que se desea desplegar, la persona es su primer nodo
	 * @param label Campo de los nodos que se muestra como etiqueta
	 */
	public DespliegaRadial(Graph graph, String label) {
		super(new Visualization());

		m_vis.add(RADIAL, graph);
		// Edges never take mouse events, so drag, hover and the title label react only to nodes.
		m_vis.setInteractive(RADIAL_EDGES, null, false);

		DefaultRendererFactory rf = new DefaultRendererFactory(new FiguraAbstracta(label, SHAPE_SIZE), new EdgeRenderer(Constants.EDGE_TYPE_LINE));
		m_vis.setRendererFactory(rf);

		// colores de nodos, texto y aristas
		ActionList colores = new ActionList();
		// The same list runs inside both the filter and the repaint actions, so its color rules
		// apply in both.
		colores.add(new NodeColorAction(RADIAL_NODES));
		colores.add(new TextColorAction(RADIAL_NODES));
		colores.add(new ColorAction(RADIAL_EDGES, VisualItem.STROKECOLOR, COLOR_ARISTAS_INT));

		// disposicion radial alrededor de la persona
		RadialTreeLayout radial = new RadialTreeLayout(RADIAL);
		radial.setAutoScale(true);

		// The font goes first because node bounds include the label, measured with the item's
		// font.
		ActionList filtro = new ActionList();
		filtro.add(new FontAction(RADIAL_NODES, LETRA1));
		filtro.add(radial);
		filtro.add(colores);
		filtro.add(new RepaintAction());
		m_vis.putAction("filter", filtro);

		// Repaint only recolors and redraws; positions stay put, so search and hover do not move
		// nodes.
		ActionList repintado = new ActionList();
		repintado.add(colores);
		repintado.add(new RepaintAction());
		m_vis.putAction("repaint", repintado);

		setSize(500, 500);
		setBackground(COLOR_FONDO);
		setForeground(COLOR_TEXTO);
		addControlListener(new DragControl());
		addControlListener(new PanControl());
		addControlListener(new ZoomControl());
		addControlListener(new WheelZoomControl());
		addControlListener(new ZoomToFitControl());

		m_search = creaBusqueda(m_vis, RADIAL_NODES, label, "repaint");
		m_titulo = creaTitulo(this, label, "repaint");
	}

	/**
	 * Crea el panel de busqueda de un display; los nodos encontrados se colorean de nuevo con la accion dada
	 */
	static JSearchPanel creaBusqueda(final Visualization vis, String grupo, String campo, final String accion) {
		JSearchPanel busqueda = new JSearchPanel(vis, grupo, Visualization.SEARCH_ITEMS, campo, true, true);
		busqueda.setShowResultCount(true);
		busqueda.setBorder(BorderFactory.createEmptyBorder(5, 5, 4, 0));
		busqueda.setFont(LETRA2);
		busqueda.setBackground(COLOR_FONDO);
		busqueda.setForeground(COLOR_TEXTO);
		// Each change to the search set reruns the given action so matches are recolored at once.
		vis.getGroup(Visualization.SEARCH_ITEMS).addTupleSetListener(new TupleSetListener() {
			public void tupleSetChanged(TupleSet t, Tuple[] add, Tuple[] rem) {
				vis.run(accion);
			}
		});
		return busqueda;
	}

	/**
	 * Crea la etiqueta que muestra el nodo bajo el cursor de un display; el nodo se resalta con la accion dada
	 */
	static JFastLabel creaTitulo(final Display display, final String campo, final String accion) {
		// The blank text gives the label some width before any node is hovered.
		final JFastLabel titulo = new JFastLabel("                 ");
		titulo.setVerticalAlignment(SwingConstants.BOTTOM);
		titulo.setBorder(BorderFactory.createEmptyBorder(3, 0, 0, 0));
		titulo.setFont(LETRA5);
		titulo.setBackground(COLOR_FONDO);
		titulo.setForeground(COLOR_TEXTO);
		display.addControlListener(new ControlAdapter() {
			public void itemEntered(VisualItem item, MouseEvent e) {
				// Items lacking the field leave the text as it was, but the action still runs to
				// refresh the hover color.
				if (item.canGetString(campo))
					titulo.setText(item.getString(campo));
				display.getVisualization().run(accion);
			}

			public void itemExited(VisualItem item, MouseEvent e) {
				titulo.setText(null);
				display.getVisualization().run(accion);
			}
		});
		return titulo;
	}

	/**
	 * Regresa el panel de busqueda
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

	/**
	 * Dibuja cada nodo con una figura y su etiqueta al centro.
	 */
	public static class FiguraAbstracta extends ShapeRenderer {

		/** Figuras por tipo de nodo: otro (actor), categoria, director, genero, pelicula, cinematografo */
		public static final int[] FIGURAS = {
			Constants.SHAPE_ELLIPSE,
			Constants.SHAPE_STAR,
			Constants.SHAPE_DIAMOND,
			Constants.SHAPE_HEXAGON,
			Constants.SHAPE_RECTANGLE,
			Constants.SHAPE_TRIANGLE_UP
		};

		private String etiqueta;

		/**
		 * @param labelField Campo de los nodos que se muestra como etiqueta
		 * @param size Tamanio de la figura
		 */
		public FiguraAbstracta(String labelField, int size) {
			super(size);
			etiqueta = labelField;
		}

		private String getTexto(VisualItem item) {
			return item.canGetString(etiqueta) ? item.getString(etiqueta) : null;
		}

		public void render(Graphics2D g, VisualItem item) {
			// The shape is drawn first so the label lands on top of it.
			super.render(g, item);
			String texto = getTexto(item);
			if (texto != null) {
				g.setFont(item.getFont());
				g.setPaint(ColorLib.getColor(item.getTextColor()));
				FontMetrics fm = g.getFontMetrics();
				// Baseline offset (ascent - descent) / 2 centers the glyphs on the node: ascent 12
				// and descent 4 put the baseline 4 pixels below the center.
				g.drawString(texto, (float) (item.getX() - fm.stringWidth(texto) / 2.0),
						(float) (item.getY() + (fm.getAscent() - fm.getDescent()) / 2.0));
			}
		}

		/** Los limites del nodo incluyen su etiqueta */
		public void setBounds(VisualItem item) {
			String texto = getTexto(item);
			if (texto == null) {
				super.setBounds(item);
				return;
			}
			// The box is the label's width and line height centered on the node, joined with the
			// shape's box so wide labels are hit and repainted in full.
			FontMetrics fm = DEFAULT_GRAPHICS.getFontMetrics(item.getFont());
			double ancho = fm.stringWidth(texto), alto = fm.getHeight();
			Rectangle2D limites = new Rectangle2D.Double(item.getX() - ancho / 2, item.getY() - alto / 2, ancho, alto);
			Shape figura = getShape(item);
			if (figura != null)
				limites.add(figura.getBounds2D());
			GraphicsLib.setBounds(item, limites, getStroke(item));
		}
	}

	/**
	 * Colorea el relleno de los nodos segun su "tipo_nodo".
	 */
	public static class NodeColorAction extends ColorAction {

		public NodeColorAction(String group) {
			super(group, VisualItem.FILLCOLOR, COLOR_ARISTAS_INT);
			// Rules are tried in the order added and the first match wins: hover, then search,
			// then focus, then node type; unmatched nodes take COLOR_ARISTAS_INT.
			add("_hover", COLOR_NODOS_HOVER_INT);
			add("ingroup('_search_')", COLOR_NODOS_BUSQUEDA_INT);
			add("ingroup('_focus_')", COLOR_NODOS_ACTORES_FOCUS_INT);
			add(predicadoActores, COLOR_NODOS_ACTORES_INT);
			add(predicadoPeliculas, COLOR_NODOS_PELICULAS_INT);
			add(predicadoDirectores, COLOR_NODOS_DIRECTORES_INT);
			add(predicadoCinematografo, COLOR_NODOS_CINEMATOGRAFOS_INT);
			add(predicadoGenero, COLOR_NODOS_GENEROS_INT);
			add(predicadoCategoriaOscar, COLOR_NODOS_CATEGORIAS_OSCAR_INT);
			add("tipo_nodo = 'raiz'", COLOR_RAIZ_NODO_INT);
			add("tipo_nodo = 'valor_numerico'", COLOR_RATING_IMDB_INT);
		}
	}

	/**
	 * Colorea el texto de los nodos segun su "tipo_nodo".
	 */
	public static class TextColorAction extends ColorAction {

		public TextColorAction(String group) {
			// Types without a rule here, such as genre, keep COLOR_TEXTO_INT.
			super(group, VisualItem.TEXTCOLOR, COLOR_TEXTO_INT);
			add(predicadoActores, COLOR_TEXTO_ACTORES_INT);
			add(predicadoPeliculas, COLOR_TEXTO_PELICULAS_INT);
			add(predicadoDirectores, COLOR_TEXTO_DIRECTORES_INT);
			add(predicadoCinematografo, COLOR_TEXTO_CINEMATOGRAFOS_INT);
			add(predicadoCategoriaOscar, COLOR_TEXTO_CATEGORIAS_OSCAR_INT);
		}
	}
}
