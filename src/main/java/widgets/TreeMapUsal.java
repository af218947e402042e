/*
 * Shows a tree of films as a squarified treemap: the inner nodes are groups, each film is filled
 * with a legend color chosen from one of its fields, and the first-level groups carry labels drawn
 * on top. The constructor registers three action lists. "layout" places the rectangles and labels
 * and then runs "colors". Each search change runs "colors" followed by the 400 ms "animatePaint".
 * agregaArbol must run before the widgets are built, because the search panel comes from the
 * search binding it creates. getNombresColores, buscaIndiceColor and getColorIndice share one
 * indexing of the current legend, which both the fill action and getPanelLabels rely on.
 */
package widgets;

import galvitec.data.Oscar;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.animate.ColorAnimator;
import prefuse.action.assignment.ColorAction;
import prefuse.action.assignment.StrokeAction;
import prefuse.action.layout.graph.SquarifiedTreeMapLayout;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.controls.ZoomToFitControl;
import prefuse.data.Node;
import prefuse.data.Schema;
import prefuse.data.Tree;
import prefuse.data.Tuple;
import prefuse.data.expression.Predicate;
import prefuse.data.expression.parser.ExpressionParser;
import prefuse.data.query.SearchQueryBinding;
import prefuse.render.AbstractShapeRenderer;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.util.PrefuseLib;
import prefuse.util.UpdateListener;
import prefuse.util.ui.JFastLabel;
import prefuse.util.ui.JSearchPanel;
import prefuse.visual.NodeItem;
import prefuse.visual.VisualItem;
import prefuse.visual.VisualTree;
import prefuse.visual.expression.InGroupPredicate;
import prefuse.visual.sort.TreeDepthItemSorter;

import utilerias.Constantes;

/**
 * TreeMap de peliculas: las peliculas (hojas "pelicula" del arbol de CreaArboles)
 * agrupadas en dos niveles (valorGrupo -> valorGrupo2) y coloreadas segun valorColor.
 * Es el gemelo para peliculas de widgets.treemap.TreeMapPersonas.
 */
public class TreeMapUsal extends Display implements Constantes
{
	private static final long serialVersionUID = 0L;
	private static final Schema LABEL_SCHEMA = PrefuseLib.getVisualItemSchema();
	public static final String BOTON_FILTRO_MOVIES = "Data Filter";
	public static final String BOTON_VENTANA_COLORES = "Color Description";
	/**
	 * Group name of the decorators that label the first-level groups; the renderer factory and the
	 * inner LabelLayout both use it.
	 */
	private static final String labels = "labels";
	private static final Color BLANCO = Color.WHITE;
	/**
	 * Source tree, not its visual copy; getVectorPeliculas walks it and updateTree replaces it.
	 */
	private Tree tree = null;
	/**
	 * This class reads valorGrupo and valorGrupo2 only to build the etiquetaNivel text; the
	 * grouping itself comes with the tree that is passed in.
	 */
	private String valorGrupo = "generos";
	private String valorGrupo2 = "ratings";
	/**
	 * Field of each film that picks its legend entry; FillColorAction reads it on every run, so a
	 * change made through setValorColor shows at the next "colors" or "layout" run.
	 */
	private String valorColor = "earnings";
	/** Elementos Swing **/
	private SearchQueryBinding searchQ = null;
	private JSearchPanel search = null;
	private JFastLabel titlename = null;
	private JLabel etiquetaYear = new JLabel();
	private JLabel etiquetaGeneros = new JLabel();
	private JPanel panelWidgets = new JPanel();
	private JButton botonFiltro = new JButton(BOTON_FILTRO_MOVIES);
	private JButton botonColores = new JButton(BOTON_VENTANA_COLORES);
	private JLabel etiquetaNivel = new JLabel();

	/**
	 * These defaults apply to every label decorator; making them non-interactive lets the mouse
	 * reach the nodes underneath.
	 */
	static
	{
		// las etiquetas de los grupos se dibujan encima de los nodos
		LABEL_SCHEMA.setDefault(VisualItem.INTERACTIVE, false);
		LABEL_SCHEMA.setDefault(VisualItem.TEXTCOLOR, COLOR_LETRAS_TREEMAP);
		LABEL_SCHEMA.setDefault(VisualItem.FONT, LETRA10);
		LABEL_SCHEMA.setDefault(VisualItem.FILLCOLOR, COLOR_FONDO_TEXTO_TREEMAP);
	}

	public TreeMapUsal(Tree t, String label, String valorGrupo, String valorGrupo2, String valorColor, int width, int height)
	{
		super(new Visualization());
		tree = t;
		// A null argument falls back to the same default as the field initializer.
		this.valorGrupo = valorGrupo != null ? valorGrupo : "generos";
		this.valorGrupo2 = valorGrupo2 != null ? valorGrupo2 : "ratings";
		this.valorColor = valorColor != null ? valorColor : "earnings";

		DefaultRendererFactory rf = new DefaultRendererFactory();
		rf.add(new InGroupPredicate(TREEMAP_NODES), new NodeRenderer());
		rf.add(new InGroupPredicate(labels), new LabelRenderer(label));
		m_vis.setRendererFactory(rf);

		ActionList colors = new ActionList();
		colors.add(new FillColorAction(TREEMAP_NODES));
		colors.add(new BorderColorAction(TREEMAP_NODES));
		colors.add(new BorderStrokeAction(TREEMAP_NODES));
		m_vis.putAction("colors", colors);

		// The 400 ms duration makes ColorAnimator fade from the old colors to the ones "colors"
		// has just assigned.
		ActionList animatePaint = new ActionList(400);
		animatePaint.add(new ColorAnimator(TREEMAP_NODES));
		animatePaint.add(new RepaintAction());
		m_vis.putAction("animatePaint", animatePaint);

		ActionList layout = new ActionList();
		layout.add(new SquarifiedTreeMapLayout(TREEMAP));
		// Lays out the decorators after the treemap layout, so each label is centered on its
		// group's new rectangle.
		layout.add(new LabelLayout(labels));
		layout.add(colors);
		layout.add(new RepaintAction());
		m_vis.putAction("layout", layout);

		setSize(width, height);
		setItemSorter(new TreeDepthItemSorter());

		addControlListener(new PanControl());
		addControlListener(new ZoomToFitControl());
		addControlListener(new ZoomControl());
		addControlListener(new WheelZoomControl());

		// The order matters: inicializaWidgets calls creaBusqueda, which reads the searchQ field
		// that agregaArbol sets, and "layout" needs the tree already registered.
		agregaArbol();
		inicializaWidgets();
		m_vis.run("layout");
	}

	/** Agrega el arbol a la visualizacion, con sus etiquetas y su busqueda **/
	private void agregaArbol()
	{
		VisualTree vt = m_vis.addTree(TREEMAP, tree);
		// solo las hojas (peliculas) son interactivas
		Predicate noLeaf = (Predicate) ExpressionParser.parse("childcount()>0");
		// Inner nodes, those with at least one child, stop receiving mouse events, so hover and
		// clicks land only on the films.
		m_vis.setInteractive(TREEMAP_NODES, noLeaf, false);
		// etiquetas con el nombre de los grupos del primer nivel
		Predicate labelP = (Predicate) ExpressionParser.parse("treedepth()=1");
		// Only nodes at depth 1 get a label, so deeper groups and films stay unlabelled.
		m_vis.addDecorators(labels, TREEMAP_NODES, labelP, LABEL_SCHEMA);

		searchQ = new SearchQueryBinding(vt.getNodeTable(), VALOR_NODO);
		m_vis.addFocusGroup(Visualization.SEARCH_ITEMS, searchQ.getSearchSet());
		// Cancelling first restarts the fade from the current colors instead of letting an older
		// animation finish over the new search highlight.
		searchQ.getPredicate().addExpressionListener(new UpdateListener() {
			public void update(Object src)
			{
				m_vis.cancel("animatePaint");
				m_vis.run("colors");
				m_vis.run("animatePaint");
			}
		});
	}

	/** Crea la barra de busqueda sobre los titulos **/
	private JSearchPanel creaBusqueda()
	{
		JSearchPanel panel = searchQ.createSearchPanel();
		panel.setShowResultCount(true);
		panel.setFont(LETRA1);
		panel.setBackground(BLANCO);
		panel.setForeground(COLOR_TEXTO);
		return panel;
	}

	/** Actualizador del TreeMap **/
	public void updateTree(Tree tree)
	{
		this.tree = tree;
		m_vis.cancel("layout");
		m_vis.cancel("animatePaint");
		// reset drops the old visual items, and SEARCH_ITEMS is removed so that agregaArbol can
		// register it again, bound to the new tree's search set.
		m_vis.reset();
		m_vis.removeGroup(Visualization.SEARCH_ITEMS);
		agregaArbol();
		// The old panel is bound to the previous node table, so it is replaced at index 0, the
		// slot inicializaWidgets gave it; revalidate makes the FlowLayout place the new one.
		panelWidgets.remove(search);
		search = creaBusqueda();
		panelWidgets.add(search, 0);
		panelWidgets.revalidate();
		// The text reflects the current valorGrupo, valorGrupo2 and valorColor, so setters called
		// before updateTree show up here.
		etiquetaNivel.setText("group by: "+valorGrupo+" -> "+valorGrupo2+" colored by: "+valorColor);
		m_vis.run("layout");
	}

	/** Contruccion e inicializacion de los widgets empleados por el TreeMap **/
	private void inicializaWidgets()
	{
		search = creaBusqueda();
		titlename = new JFastLabel("                 ");
		titlename.setPreferredSize(TAMANIO_ETIQUETAS);
		titlename.setVerticalAlignment(SwingConstants.BOTTOM);
		titlename.setHorizontalAlignment(SwingConstants.LEFT);
		titlename.setFont(LETRA1);
		titlename.setBackground(BLANCO);
		titlename.setForeground(COLOR_TEXTO);
		etiquetaYear.setPreferredSize(new Dimension(60, 20));
		etiquetaYear.setFont(LETRA1);
		etiquetaYear.setForeground(COLOR_TEXTO);
		etiquetaGeneros.setPreferredSize(new Dimension(160, 20));
		etiquetaGeneros.setFont(LETRA1);
		etiquetaGeneros.setForeground(COLOR_TEXTO);
		botonFiltro.setBackground(BLANCO);
		botonFiltro.setForeground(COLOR_TEXTO);
		botonFiltro.setFont(LETRA3);
		botonFiltro.setPreferredSize(new Dimension(100, 30));
		botonFiltro.setActionCommand(BOTON_FILTRO_MOVIES);
		etiquetaNivel.setText("group by: "+valorGrupo+" -> "+valorGrupo2+" colored by: "+valorColor);
		etiquetaNivel.setFont(LETRA1);
		etiquetaNivel.setForeground(COLOR_TEXTO);
		botonColores.setBackground(BLANCO);
		botonColores.setForeground(COLOR_TEXTO);
		botonColores.setFont(LETRA3);
		botonColores.setPreferredSize(new Dimension(150, 30));
		botonColores.setActionCommand(BOTON_VENTANA_COLORES);
		panelWidgets.setBackground(BLANCO);
		panelWidgets.setLayout(new FlowLayout(FlowLayout.LEFT));
		// The explicit indexes fix the order of the toolbar; updateTree depends on the search
		// panel staying at index 0.
		panelWidgets.add(search, 0);
		panelWidgets.add(titlename, 1);
		panelWidgets.add(etiquetaYear, 2);
		panelWidgets.add(etiquetaGeneros, 3);
		panelWidgets.add(botonFiltro, 4);
		panelWidgets.add(etiquetaNivel, 5);
		panelWidgets.add(botonColores, 6);
	}

	/** Consigue un vector con los nodos de todas las peliculas del Tree **/
	public Vector getVectorPeliculas()
	{
		Vector elementos = new Vector();
		Iterator nodos = tree.nodes();
		while(nodos.hasNext())
		{
			Node nodo = (Node)nodos.next();
			// A node counts as a film only if it has a TIPO_NODO field equal to PELICULA, ignoring
			// case; every other node is skipped.
			if(nodo.canGetString(TIPO_NODO) && PELICULA.equalsIgnoreCase(nodo.getString(TIPO_NODO)))
				elementos.add(nodo);
		}
		return elementos;
	}

	/** Consigue un vector con los titulos (sin repetir) de las peliculas del Tree **/
	public Vector getArregloValores()
	{
		Vector titulos = new Vector();
		Vector peliculas = getVectorPeliculas();
		for(int i=0; i<peliculas.size(); i++)
		{
			String titulo = ((Node)peliculas.get(i)).getString(VALOR_NODO);
			// Vector.contains keeps the first occurrence of each title in tree order; a null title
			// is kept once.
			if(!titulos.contains(titulo))
				titulos.add(titulo);
		}
		return titulos;
	}

	/**
	 * Nombres de la leyenda del color actual, en el orden de sus indices
	 * (ver buscaIndiceColor y getColorIndice).
	 */
	private String[] getNombresColores()
	{
		String[] nombres = null;
		// ratings and earnings return the shared constant arrays directly, so their first slot is
		// never overwritten.
		if(valorColor.equalsIgnoreCase("ratings"))
			return NOMBRES_QUERYS;
		else if(valorColor.equalsIgnoreCase("earnings"))
			return ARREGLO_GANANCIAS;
		else if(valorColor.equalsIgnoreCase("generos"))
		{
			// Slot 0 is reserved for "No value"; for example, with three genres the array has four
			// names, and names 1 to 3 are the genres.
			nombres = new String[ARREGLO_GENEROS.length+1];
			System.arraycopy(ARREGLO_GENEROS, 0, nombres, 1, ARREGLO_GENEROS.length);
		}
		else if(valorColor.equalsIgnoreCase("premios"))
		{
			nombres = new String[Oscar.Category.values().length+1];
			for(Oscar.Category categoria : Oscar.Category.values())
				nombres[categoria.ordinal()+1] = categoria.name();
		}
		else if(valorColor.equalsIgnoreCase("year"))
		{
			nombres = new String[YEARS.length+1];
			System.arraycopy(YEARS, 0, nombres, 1, YEARS.length);
		}
		else
			nombres = new String[1];
		nombres[0] = ARREGLO_GANANCIAS[0];
		return nombres;
	}

	/**
	 * Indice en la leyenda del valor de una pelicula segun valorColor; 0 es "No value"
	 * (salvo en ratings, donde el indice es la parte entera del rating, como en los grupos).
	 */
	private int buscaIndiceColor(Tuple pelicula)
	{
		if(!pelicula.canGetString(valorColor) || pelicula.getString(valorColor) == null)
			return 0;
		String valor = pelicula.getString(valorColor);
		if(valorColor.equalsIgnoreCase("ratings"))
		{
			try
			{
				// The rating is truncated and clamped into the legend: "7.8" gives 7 and "-2"
				// gives 0, while values above the last index stop at NOMBRES_QUERYS.length-1.
				return Math.min(Math.max((int)Float.parseFloat(valor), 0), NOMBRES_QUERYS.length-1);
			}
			catch(NumberFormatException nfe)
			{
				return 0;
			}
		}
		else if(valorColor.equalsIgnoreCase("earnings"))
		{
			// -1 marks text that is not an integer; since -1 < 0 it falls into index 0 on the
			// first loop pass.
			int ganancias = -1;
			try
			{
				ganancias = Integer.parseInt(valor.trim());
			}
			catch(NumberFormatException nfe)
			{
				ganancias = -1;
			}
			// el mismo intervalo que usan los grupos de CreaArboles
			for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
				if(ganancias < j*INTERVALO_GANANCIAS)
					return j;
			return ARREGLO_GANANCIAS.length-1;
		}
		else if(valorColor.equalsIgnoreCase("generos"))
		{
			// The field is split on runs of ';', ',', '|' or spaces; the first match in legend
			// order wins, not the first genre in the text, and a match in either name array gives
			// the same index.
			String[] generos = valor.split("[;,| ]+");
			for(int j=0; j<ARREGLO_GENEROS.length; j++)
				for(int k=0; k<generos.length; k++)
					if(generos[k].equalsIgnoreCase(ARREGLO_GENEROS[j]) || generos[k].equalsIgnoreCase(ARREGLO_GENEROS2[j]))
						return j+1;
		}
		else if(valorColor.equalsIgnoreCase("premios"))
		{
			// A substring match, so the first category in enum order that occurs anywhere in the
			// text decides the index.
			for(Oscar.Category categoria : Oscar.Category.values())
				if(valor.indexOf(categoria.name()) != -1)
					return categoria.ordinal()+1;
		}
		else if(valorColor.equalsIgnoreCase("year"))
		{
			for(int j=0; j<YEARS.length; j++)
				if(valor.equals(YEARS[j]))
					return j+1;
		}
		// Unmatched genres, awards or years reach this line and go to "No value".
		return 0;
	}

	/** Color de un indice de la leyenda del color actual **/
	private int getColorIndice(int indice)
	{
		// Ratings have no "No value" slot, so their index goes straight into the palette; the
		// other legends shift by one past slot 0.
		if(valorColor.equalsIgnoreCase("ratings"))
			return BLUE_PASTEL.getColor(indice);
		else if(indice == 0)
			return COLOR_NO_VALUE_INT;
		else if(valorColor.equalsIgnoreCase("earnings"))
			return BLUE_PASTEL.getColor(indice-1);
		// Assumes COLORES_PASTEL_INT has at least one entry fewer than the legend has names.
		return COLORES_PASTEL_INT[indice-1];
	}

	/** Crea el panel de etiquetas (leyenda del color actual) que se muestra en el cuadro de dialogo de colores **/
	public JPanel getPanelLabels()
	{
		String[] nombres = getNombresColores();
		int[] contadores = new int[nombres.length];
		Vector peliculas = getVectorPeliculas();
		for(int i=0; i<peliculas.size(); i++)
			contadores[buscaIndiceColor((Node)peliculas.get(i))]++;
		JPanel panelColores = new JPanel();
		panelColores.setBackground(BLANCO);
		panelColores.setForeground(COLOR_TEXTO);
		panelColores.setBorder(BorderFactory.createTitledBorder("Colors:"));
		panelColores.setPreferredSize(TAMANIO_COLORES);
		// Zero rows means as many rows as needed; legends of more than 12 names use four columns
		// instead of two.
		panelColores.setLayout(new GridLayout(0, nombres.length > 12 ? 4 : 2));
		for(int i=0; i<nombres.length; i++)
		{
			JLabel etiqueta = new JLabel(nombres[i]);
			Color color = new Color(getColorIndice(i));
			etiqueta.setToolTipText(contadores[i]+" values");
			etiqueta.setBackground(color);
			// Dark fills get white text: for example, a fill of (100, 90, 80) adds up to 270,
			// which is below 300.
			etiqueta.setForeground(color.getRed()+color.getGreen()+color.getBlue() < 300 ? BLANCO : COLOR_TEXTO);
			etiqueta.setFont(LETRA1);
			etiqueta.setOpaque(true);
			etiqueta.setHorizontalAlignment(SwingConstants.CENTER);
			etiqueta.setVerticalAlignment(SwingConstants.CENTER);
			panelColores.add(etiqueta);
		}
		return panelColores;
	}

	public void setValorGrupo(String valor)
	{
		valorGrupo = valor;
	}

	public void setValorGrupo2(String valor)
	{
		valorGrupo2 = valor;
	}

	public void setValorColor(String valorColor)
	{
		this.valorColor = valorColor;
	}

	public String getValorColor()
	{
		return valorColor;
	}

	public String getValorGrupo()
	{
		return valorGrupo;
	}

	public String getValorGrupo2()
	{
		return valorGrupo2;
	}

	public JFastLabel getTitleFastLabel()
	{
		return titlename;
	}

	public JLabel getYearLabel()
	{
		return etiquetaYear;
	}

	public JLabel getEtiquetaGeneros()
	{
		return etiquetaGeneros;
	}

	public JButton getBotonFiltro()
	{
		return botonFiltro;
	}

	public JButton getBotonColores()
	{
		return botonColores;
	}

	public JPanel getPanelWidgets()
	{
		return panelWidgets;
	}

	// ------------------------------------------------------------------------

	/** Color de relleno: las peliculas segun valorColor, las encontradas por la busqueda resaltadas **/
	private class FillColorAction extends ColorAction
	{
		public FillColorAction(String group)
		{
			super(group, VisualItem.FILLCOLOR);
		}

		public int getColor(VisualItem item)
		{
			// Groups get 0, which as a prefuse ARGB color is fully transparent, so only their
			// borders show around the films.
			if(item instanceof NodeItem && ((NodeItem)item).getChildCount() > 0)
				return 0;
			else if(item.isInGroup(Visualization.SEARCH_ITEMS))
				return COLOR_NODOS_BUSQUEDA_INT;
			// The visual item is passed as the tuple, so valorColor is read from the fields of the
			// film itself.
			return getColorIndice(buscaIndiceColor(item));
		}
	}

	/** Color del borde: el nodo bajo el raton resaltado, los grupos mas oscuros **/
	public static class BorderColorAction extends ColorAction
	{
		public BorderColorAction(String group)
		{
			super(group, VisualItem.STROKECOLOR);
		}

		public int getColor(VisualItem item)
		{
			// Hover is checked first, so it wins over the depth rule; depth 0 and 1 (the root and
			// the first-level groups) get the darker gray.
			if(item.isHover())
				return COLOR_NODOS_HOVER_INT;
			else if(item instanceof NodeItem && ((NodeItem)item).getDepth() < 2)
				return ColorLib.gray(60);
			return ColorLib.gray(150);
		}
	}

	/** Grosor del borde: mas grueso para los grupos y las peliculas encontradas **/
	public static class BorderStrokeAction extends StrokeAction
	{
		public BorderStrokeAction(String group)
		{
			super(group);
		}

		private static final BasicStroke GRUESO = new BasicStroke(2f);
		private static final BasicStroke DELGADO = new BasicStroke(1f);

		public BasicStroke getStroke(VisualItem item)
		{
			// Search results and first-level groups share the 2 px stroke.
			if(item.isInGroup(Visualization.SEARCH_ITEMS) || (item instanceof NodeItem && ((NodeItem)item).getDepth() == 1))
				return GRUESO;
			return DELGADO;
		}
	}

	/** Dibuja cada nodo con el rectangulo que le da el layout del treemap **/
	public static class NodeRenderer extends AbstractShapeRenderer
	{
		private Rectangle2D rectangulo = new Rectangle2D.Double();

		public NodeRenderer()
		{
			// The renderer must not recompute bounds, because the treemap layout has already set
			// each item's rectangle and that rectangle is the shape.
			m_manageBounds = false;
		}

		protected Shape getRawShape(VisualItem item)
		{
			// The same rectangle object is reused for every item, so the returned shape is valid
			// only until the next call.
			rectangulo.setRect(item.getBounds());
			return rectangulo;
		}
	}

	/** Coloca las etiquetas de un grupo de decoradores en el centro del nodo que decoran **/
	public static class LabelLayout extends widgets.LabelLayout
	{
		public LabelLayout(String group)
		{
			// No visualization is given here; putAction hands the "layout" list's visualization on
			// to the actions it contains.
			super(group, null);
		}
	}
}
