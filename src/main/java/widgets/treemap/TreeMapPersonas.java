/*
 * Shows a tree of people as a squarified treemap on a prefuse display, colours each leaf block by
 * the attribute named in valorColor, and builds the search bar, buttons and colour legend that
 * surround it. The constructor registers three named actions on the visualization ("colors",
 * "animatePaint" and "layout"), and updateTree tears the groups down and rebuilds them with a new
 * tree. A mouse drag draws a rubber-band rectangle; on release, the blocks under it are passed to
 * CreaArbolesPersonas to regroup, and the resulting tree replaces the shown one. FillColorAction
 * counts leaves per colour class into the static contadores array, and getPanelLabels reads those
 * counts for the legend tooltips.
 */
package widgets.treemap;

import galvitec.data.Person;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Rectangle2D;
import java.util.Arrays;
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
import prefuse.controls.DragControl;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.controls.ZoomToFitControl;
import prefuse.data.Node;
import prefuse.data.Schema;
import prefuse.data.Tree;
import prefuse.data.expression.Predicate;
import prefuse.data.expression.parser.ExpressionParser;
import prefuse.data.query.SearchQueryBinding;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.util.ColorMap;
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
import utilerias.CreaArbolesPersonas;

import widgets.TreeMapUsal;

/**
 * Acts as both the display and its own mouse listener. The tree, the grouping and colouring keys,
 * the drag rectangle and the counters are static, so every instance of this class reads and writes
 * the same values.
 */
public class TreeMapPersonas extends Display implements Constantes, MouseMotionListener, MouseListener
{
	private static final long serialVersionUID = 0L;
	/**
	 * Default visual properties for the label decorators; the static block fills them in before
	 * any constructor adds the "labels" group.
	 */
	private static final Schema LABEL_SCHEMA = PrefuseLib.getVisualItemSchema();	
	public static final String BOTON_FILTRO_PEOPLE			= "Data Filter";
	public static final String BOTON_VENTANA_COLORES = "Color Description";	
	private static final String labels = "labels";
	/**
	 * Only supplies the initial text of etiquetaNivel; that text is replaced before the panel is
	 * shown.
	 */
	private static String nivel = "generos";
	/**
	 * The tree currently shown. getVectorPersonas and getArregloValores walk it, and updateTree
	 * replaces it.
	 */
	private static Tree tree;
	/**
	 * Key for the first and second grouping level. mouseReleased uses valorGrupo to choose which
	 * CreaArbolesPersonas regrouping to call, and valorGrupo2 is passed along as the second level.
	 */
	private static String valorGrupo = "sex";
	private static String valorColor = "roles";
	private static String valorGrupo2 = "ratings";
	private static final Color BLANCO = Color.WHITE;
	/**
	 * Normalized drag rectangle in screen pixels: (x1,y1) is the top-left corner and (x2,y2) the
	 * bottom-right, whatever direction the mouse moved.
	 */
	private static int x1=0, x2=0, y1=0, y2=0;
	/** Punto pulsado, esquina fija del rectangulo de seleccion **/
	private static int x0=0, y0=0;
	/**
	 * Set by mouseDragged and cleared after a release, so a plain click without movement never
	 * triggers a regrouping.
	 */
	private static boolean m_dragging = false;
	/** Elementos Swing **/
	private SearchQueryBinding searchQ = null;
	/**
	 * Search panel bound to searchQ. updateTree swaps it for a new one at slot 0 of panelWidgets,
	 * because the old one is tied to the old node table.
	 */
	private JSearchPanel search = null;
	/**
	 * Created in inicializaWidgets; until then getTitleFastLabel returns null.
	 */
	private JFastLabel titlename = null;
	/**
	 * Toolbar that callers place next to the display. The slot order is search, title, filter
	 * button, level label, colour button.
	 */
	private JPanel panelWidgets = new JPanel();
	private JButton botonFiltro = new JButton(BOTON_FILTRO_PEOPLE);
	private JButton botonColores = new JButton(BOTON_VENTANA_COLORES);
	private JLabel etiquetaNivel = new JLabel(nivel);
	/**
	 * Leaf counts per colour class, filled by FillColorAction during each colour pass. The meaning
	 * of an index depends on valorColor: in "sex" mode index 0 counts males, while in "roles" mode
	 * it counts actors.
	 */
	private static int[] contadores = new int[NOMBRES_QUERYS.length];
	/**
	 * Off-screen image holding the outline of the selection rectangle. pintaRect recreates it on
	 * every call.
	 */
	private Image imagen = null;
	private Graphics gBuffer = null;

	/**
	 * Label decorators are made non-interactive so hover and clicks reach the treemap blocks
	 * underneath, and they get their own text colour, font and fill.
	 */
	static 
	{
		// set labels to be draw on top of nodes
		LABEL_SCHEMA.setDefault(VisualItem.INTERACTIVE, false);
        LABEL_SCHEMA.setDefault(VisualItem.TEXTCOLOR, COLOR_LETRAS_TREEMAP);
        LABEL_SCHEMA.setDefault(VisualItem.FONT, LETRA10);
        LABEL_SCHEMA.setDefault(VisualItem.FILLCOLOR, COLOR_FONDO_TEXTO_TREEMAP);
	}

    /**
     * Steps must run in this order. The tree becomes the "treemap" group, then renderers and
     * actions are registered, then the search binding is built, then inicializaWidgets creates the
     * panel from that binding, and only then is the layout run. Null grouping or colour keys fall
     * back to "sex", "ratings" and "roles".
     */
    public TreeMapPersonas(Tree t, String label, String valorGrupo, String valorGrupo2, String valorColor, int width, int height)
    {
    	super(new Visualization());
         tree = t;
         // These assignments write to the shared static fields, so building a new instance also
         // changes the keys used by any existing one.
         TreeMapPersonas.valorGrupo = valorGrupo != null ? valorGrupo : "sex" ;
         TreeMapPersonas.valorGrupo2 = valorGrupo2 != null ? valorGrupo2 : "ratings" ;
         TreeMapPersonas.valorColor = valorColor != null ? valorColor  : "roles" ;
         etiquetaNivel.setText(TreeMapPersonas.valorGrupo);
         // Starts the legend counts at zero; the first colour pass inside "layout" then fills
         // them.
         Arrays.fill(contadores, 0);
         // add the tree to the visualization as the data group "treemap"
         VisualTree vt = m_vis.addTree("treemap", tree);
         
         // A null predicate applies the visibility to every edge item in the group.
         m_vis.setVisible("treemap.edges", null, true);
         //I support only leaf nodes to be interactive
         Predicate noLeaf = (Predicate) ExpressionParser.parse("childcount()>0");
         // Only nodes with children are excluded, so hover and controls respond to leaf blocks
         // alone.
         m_vis.setInteractive("treemap.nodes", noLeaf, false);
         //Add at visible group that represent the visual elements are labels
         Predicate labelP = (Predicate) ExpressionParser.parse("treedepth()=1");
         // One label decorator per depth-1 node, which puts a caption on each top-level group of
         // the treemap.
         m_vis.addDecorators("labels", "treemap.nodes", labelP, LABEL_SCHEMA);
         DefaultRendererFactory rf = new DefaultRendererFactory();
         rf.add(new InGroupPredicate("treemap.nodes"), new TreeMapUsal.NodeRenderer());
         // Decorator items are drawn with a LabelRenderer that reads the field named by the
         // constructor's label argument.
         rf.add(new InGroupPredicate(labels), new LabelRenderer(label));
         m_vis.setRendererFactory(rf);

         ColorAction borderColor    = new TreeMapUsal.BorderColorAction("treemap.nodes");
         // This class's FillColorAction fills the blocks by valorColor, while borders and strokes
         // come from TreeMapUsal.
         ColorAction fillColor      = new FillColorAction("treemap.nodes");
         StrokeAction strokeBorder = new TreeMapUsal.BorderStrokeAction("treemap.nodes");
         
         ActionList   colors      = new ActionList();
         colors.add(fillColor);
         colors.add(borderColor);
         colors.add(strokeBorder);

         m_vis.putAction("colors", colors);
         
         // Runs for 400 ms, fading node colours from their previous values to the ones just set by
         // "colors".
         ActionList animatePaint = new ActionList(400);
         animatePaint.add(new ColorAnimator("treemap.nodes"));
         animatePaint.add(new RepaintAction());
         m_vis.putAction("animatePaint", animatePaint);
         
         ActionList layout = new ActionList();
         // The squarified layout sizes the blocks first. The labels are then placed on those
         // bounds, colours are applied, and the view is repainted, all within the same run of
         // "layout".
         layout.add(new SquarifiedTreeMapLayout("treemap"));
         layout.add(new TreeMapUsal.LabelLayout(labels));
         layout.add(colors);
         layout.add(new RepaintAction());
         m_vis.putAction("layout", layout);
        
         setSize(width, height);
         // Drawing shallower nodes before deeper ones keeps child blocks and their labels on top
         // of their parents.
         setItemSorter(new TreeDepthItemSorter());
         
         // add a few control listeners
         addControlListener(new DragControl());
         addControlListener(new PanControl());
         addControlListener(new ZoomToFitControl());
         addControlListener(new ZoomControl());
         addControlListener(new WheelZoomControl());

         // create a search panel for the tree map
         searchQ = new SearchQueryBinding(vt.getNodeTable(), "valor_nodo");
         m_vis.addFocusGroup(Visualization.SEARCH_ITEMS, searchQ.getSearchSet());
       
         // Each change to the search text cancels any colour fade still running, recolours, and
         // starts a new fade, so the two animations never overlap.
         searchQ.getPredicate().addExpressionListener(new UpdateListener() {
           public void update(Object src)
           {
               // make sure visual properties are up-to-date
               m_vis.cancel("animatePaint");
               m_vis.run("colors");
               m_vis.run("animatePaint");
           }
         });
        // Must come after searchQ exists, since inicializaWidgets builds the search panel from it.
        inicializaWidgets();
        m_vis.run("layout");
        addMouseMotionListener(this);
        addMouseListener(this);
    }

    /** Consigue un vector con todas las Personas del Tree **/
    public Vector getVectorPersonas()
    {
    	// Starts the walk at the root; the Vector returned holds the matching Node objects
    	// themselves.
    	Vector elementos = new Vector();
      	elementos = buscaPersonas(elementos,tree.getRoot());  
        return elementos;
    }
    
    /**
     * Adds nodo if its "tipo_nodo" names one of eight person roles (actor through designer,
     * case-insensitive), then tests each direct child the same way. It recurses into a child only
     * when that child has children of its own. The same vector is passed down and returned, so all
     * results collect in the caller's vector.
     */
    private Vector buscaPersonas(Vector vector,Node nodo)
    {
        if((nodo.canGetString("tipo_nodo")) &&
        		(nodo.getString("tipo_nodo").equalsIgnoreCase("actor") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("director") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("cinematografo") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("producer") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("composer") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("writer") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("editor") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("designer")))
      		vector.add(nodo);
        	// A leaf stops the walk here and returns the vector unchanged.
        	if(nodo.getChildCount() > 0)
        	{
        		Iterator hijos = tree.children(nodo);
		        Node hijo = null;
         		while (hijos != null && hijos.hasNext())
         		{ 
         			hijo = (Node) hijos.next(); 
         			if((hijo.canGetString("tipo_nodo")) &&
         					(hijo.getString("tipo_nodo").equalsIgnoreCase("actor") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("director") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("cinematografo") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("producer") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("composer") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("writer") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("editor") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("designer")))
         				vector.add(hijo);
         			// The recursive call starts by testing hijo itself again before walking its
         			// children.
         			if (hijo.getChildCount()>0)
         			{
         				vector = buscaPersonas(vector,hijo);
         			}
         		}
     		}
        	return vector;
    }

    /** Consigue un vector con todos los valores del Tree **/
    public Vector getArregloValores()
    {
    	Vector elementos = new Vector();
      	// Same walk as getVectorPersonas, but it collects the "valor_nodo" strings of matching
      	// nodes rather than the nodes.
      	elementos = buscaNodos(elementos,tree.getRoot());  
        return elementos;
    }

    @SuppressWarnings("unchecked")
	private Vector buscaNodos(Vector vector,Node nodo)
    {
        // A node is collected only when it has both "tipo_nodo" and "valor_nodo" and its type is
        // one of the person roles.
        if((nodo.canGetString("tipo_nodo")) && 
        		(nodo.canGetString("valor_nodo")) &&
        		(nodo.getString("tipo_nodo").equalsIgnoreCase("actor") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("director") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("cinematografo") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("composer") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("producer") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("writer") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("editor") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("editor") ||
        		nodo.getString("tipo_nodo").equalsIgnoreCase("designer")))
      		vector.add(new String(nodo.getString("valor_nodo")));
        	if(nodo.getChildCount() > 0)
        	{
        		Iterator hijos = tree.children(nodo);
		        Node hijo = null;
         		while (hijos != null && hijos.hasNext())
         		{ 
         			hijo = (Node) hijos.next(); 
         			if((hijo.canGetString("tipo_nodo")) && 
         					(hijo.canGetString("valor_nodo")) &&
         					(hijo.getString("tipo_nodo").equalsIgnoreCase("actor") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("director") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("cinematografo") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("composer") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("producer") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("writer") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("editor") || 
         					hijo.getString("tipo_nodo").equalsIgnoreCase("designer")))
         				vector.add(new String(hijo.getString("valor_nodo")));
         			if (hijo.getChildCount()>0)
         			{
         				vector = buscaNodos(vector,hijo);
         			}
         		}
     		}
        	return vector;
    }

	/**
	 * The new key is used on the next mouse release. The level label is only updated by
	 * updateTree.
	 */
	public void setValorGrupo(String valor)
	{
		valorGrupo = valor;
	}

	public void setValorGrupo2(String valor)
	{
		valorGrupo2 = valor;
	}

	/**
	 * The new colour key is read on the next "colors" run. The legend built by getPanelLabels
	 * reflects it only if that run happens first.
	 */
	public void setValorColor(String valorColor)
	{
		TreeMapPersonas.valorColor = valorColor;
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
	
	/** Crea el panel de Etiquetas que se mostrará en el Cuadro Dialogo de Colores **/
	public JPanel getPanelLabels()
	{
		// Builds a new panel on each call. Tooltips show the counts from the most recent colour
		// pass, so "colors" must have run under the current valorColor. Any valorColor other than
		// the four handled here yields an empty titled panel.
		JPanel panelColores = new JPanel();
        JLabel[] arregloColores = null;
        panelColores.setBackground(BLANCO);
        panelColores.setForeground(COLOR_TEXTO);
        panelColores.setBorder(BorderFactory.createTitledBorder("Colors:"));
        panelColores.setPreferredSize(TAMANIO_COLORES);
        // Colours here match getColorSexo: the blue (90,155,255) for male uses contadores[0], and
        // pink for female uses contadores[1].
        if(valorColor.equalsIgnoreCase("sex"))
        {
   	        panelColores.setLayout(new GridLayout(1,3));
	        arregloColores = new JLabel[3];
	        arregloColores[0] = new JLabel("No value");
        	arregloColores[0].setToolTipText("No value");
	        arregloColores[0].setBackground(COLOR_NO_VALUE);
	        arregloColores[0].setForeground(BLANCO);
	        arregloColores[0].setFont(LETRA1);
	        arregloColores[0].setOpaque(true);        
	        arregloColores[0].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[0].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[0]);
	        	
	        arregloColores[1] = new JLabel("Male");
        	arregloColores[1].setToolTipText(""+(contadores[0])+" values");
	        arregloColores[1].setBackground(new Color(90, 155, 255));
	        arregloColores[1].setForeground(COLOR_TEXTO);
	        arregloColores[1].setFont(LETRA1);
	        arregloColores[1].setOpaque(true);        
	        arregloColores[1].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[1].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[1]);
	        
	        arregloColores[2] = new JLabel("Female");
	        arregloColores[2].setToolTipText(""+(contadores[1])+" values");
	        arregloColores[2].setBackground(Color.PINK);
	        arregloColores[2].setForeground(COLOR_TEXTO);
	        arregloColores[2].setFont(LETRA1);
	        arregloColores[2].setOpaque(true);        
	        arregloColores[2].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[2].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[2]);	
        }
        else if(valorColor.equalsIgnoreCase("roles"))
        {
	        // With nine labels and the row count fixed at 2, GridLayout works out five columns.
	        // Each colour index and counter index matches the branch of getColorRol for the same
	        // role; for example, Directors uses COLORES_PASTEL[5] and contadores[1].
	        panelColores.setLayout(new GridLayout(2,4));
	        arregloColores = new JLabel[9];
	        arregloColores[0] = new JLabel("Actors");
	        arregloColores[0].setToolTipText(""+(contadores[0])+" values");
	        arregloColores[0].setBackground(COLORES_PASTEL[3]);
	        arregloColores[0].setForeground(COLOR_TEXTO);
	        arregloColores[0].setFont(LETRA1);
	        arregloColores[0].setOpaque(true);        
	        arregloColores[0].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[0].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[0]);
	        	
	        arregloColores[1] = new JLabel("Directors");
	        arregloColores[1].setToolTipText(""+(contadores[1])+" values");
	        arregloColores[1].setBackground(COLORES_PASTEL[5]);
	        arregloColores[1].setForeground(COLOR_TEXTO);
	        arregloColores[1].setFont(LETRA1);
	        arregloColores[1].setOpaque(true);        
	        arregloColores[1].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[1].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[1]);
	        
	        arregloColores[2] = new JLabel("Cinematographers");
	        arregloColores[2].setToolTipText(""+(contadores[2])+" values");
	        arregloColores[2].setBackground(COLORES_PASTEL[7]);
	        arregloColores[2].setForeground(COLOR_TEXTO);
	        arregloColores[2].setFont(LETRA1);
	        arregloColores[2].setOpaque(true);        
	        arregloColores[2].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[2].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[2]);	
	        
	        arregloColores[3] = new JLabel("Productors");
	        arregloColores[3].setToolTipText(""+(contadores[3])+" values");
	        arregloColores[3].setBackground(COLORES_PASTEL[9]);
	        arregloColores[3].setForeground(COLOR_TEXTO);
	        arregloColores[3].setFont(LETRA1);
	        arregloColores[3].setOpaque(true);        
	        arregloColores[3].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[3].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[3]);	
	        
	        arregloColores[4] = new JLabel("Composers");
	        arregloColores[4].setToolTipText(""+(contadores[4])+" values");
	        arregloColores[4].setBackground(COLORES_PASTEL[11]);
	        arregloColores[4].setForeground(COLOR_TEXTO);
	        arregloColores[4].setFont(LETRA1);
	        arregloColores[4].setOpaque(true);        
	        arregloColores[4].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[4].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[4]);	
	        
	        arregloColores[5] = new JLabel("Writers");
	        arregloColores[5].setToolTipText(""+(contadores[5])+" values");
	        arregloColores[5].setBackground(COLORES_PASTEL[13]);
	        arregloColores[5].setForeground(COLOR_TEXTO);
	        arregloColores[5].setFont(LETRA1);
	        arregloColores[5].setOpaque(true);        
	        arregloColores[5].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[5].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[5]);	
	        
	        arregloColores[6] = new JLabel("Editors");
	        arregloColores[6].setToolTipText(""+(contadores[6])+" values");
	        arregloColores[6].setBackground(COLORES_PASTEL[15]);
	        arregloColores[6].setForeground(COLOR_TEXTO);
	        arregloColores[6].setFont(LETRA1);
	        arregloColores[6].setOpaque(true);        
	        arregloColores[6].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[6].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[6]);	
	                
	        arregloColores[7] = new JLabel("Designers");
	        arregloColores[7].setToolTipText(""+(contadores[7])+" values");
	        arregloColores[7].setBackground(COLORES_PASTEL[17]);
	        arregloColores[7].setForeground(COLOR_TEXTO);
	        arregloColores[7].setFont(LETRA1);
	        arregloColores[7].setOpaque(true);        
	        arregloColores[7].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[7].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[7]);	
	        
	        arregloColores[8] = new JLabel("No value");
	        arregloColores[8].setToolTipText("No value");
	        arregloColores[8].setBackground(COLOR_NO_VALUE);
	        arregloColores[8].setForeground(COLOR_TEXTO);
	        arregloColores[8].setFont(LETRA1);
	        arregloColores[8].setOpaque(true);        
	        arregloColores[8].setHorizontalAlignment(SwingConstants.CENTER);
	        arregloColores[8].setVerticalAlignment(SwingConstants.CENTER);	       	        
	        panelColores.add(arregloColores[8]);	
        } 	
        else if(valorColor.equalsIgnoreCase("earnings"))
        {
	        panelColores.setLayout(new GridLayout(3,4));
	        // One legend entry per earnings label. Each entry's colour and count come from the
	        // index that buscaIndiceGanancias returns for the amount i*INTERVALO_GANANCIAS, the
	        // same lookup getColorGanancias applies to a leaf's average.
	        arregloColores = new JLabel[ARREGLO_GANANCIAS.length];
	        int indice = 0;
	        for(int i = 0; i < ARREGLO_GANANCIAS.length;i++)
	        {
	        	indice = CreaArbolesPersonas.buscaIndiceGanancias(i*INTERVALO_GANANCIAS);
	 	        arregloColores[i] = new JLabel(ARREGLO_GANANCIAS[i]);
		        arregloColores[i].setToolTipText(""+(contadores[indice])+" values");
		        // Entry 0 uses the no-value colour with white text, in line with
		        // getColorGanancias, which gives leaves without a positive average the no-value
		        // colour.
		        if(i > 0)
		        {
		        	arregloColores[i].setBackground(new Color(BLUE_PASTEL.getColor(indice)));		        	
		        	arregloColores[i].setForeground(Color.BLACK);
		        }
		        else
		        {
		        	arregloColores[i].setBackground(new Color(COLOR_NO_VALUE_INT));
		        	arregloColores[i].setForeground(Color.WHITE);
		        }
		        arregloColores[i].setFont(LETRA1);
		        arregloColores[i].setOpaque(true);        
		        arregloColores[i].setHorizontalAlignment(SwingConstants.CENTER);
		        arregloColores[i].setVerticalAlignment(SwingConstants.CENTER);	       	        
		        panelColores.add(arregloColores[i]);
	        }
        }
        else if(valorColor.equalsIgnoreCase("ratings"))
        {
	        panelColores.setLayout(new GridLayout(3,4));
	        // Entry i uses BLUE_PASTEL colour i and contadores[i], the same index getColorRatings
	        // derives from a leaf's rating average.
	        arregloColores = new JLabel[NOMBRES_QUERYS.length];
	        for(int i = 0; i < NOMBRES_QUERYS.length;i++)
	        {
	 	        arregloColores[i] = new JLabel(NOMBRES_QUERYS[i]);
		        arregloColores[i].setToolTipText(""+(contadores[i])+" values");
		        arregloColores[i].setBackground(new Color(BLUE_PASTEL.getColor(i)));
		        arregloColores[i].setForeground(COLOR_TEXTO);
		        arregloColores[i].setFont(LETRA1);
		        arregloColores[i].setOpaque(true);        
		        arregloColores[i].setHorizontalAlignment(SwingConstants.CENTER);
		        arregloColores[i].setVerticalAlignment(SwingConstants.CENTER);	       	        
		        panelColores.add(arregloColores[i]);
	        }
        }
        return panelColores;
	}
	
	public Tree getTree()
	{
		return tree;
	}

	/**
	 * Returns the same label as getNivelLabel.
	 */
	public JLabel getLabel()
	{
		return etiquetaNivel;
	}
	
    public JFastLabel getTitleFastLabel()
    {
    	return titlename;
    }

    public JLabel getNivelLabel()
    {
    	return etiquetaNivel;
    }

    public JButton getBotonFiltro()
    {
    	return botonFiltro;
    }
    
    public JPanel getPanelWidgets()
    {
    	return panelWidgets;
    }

    public JButton getBotonColores()
    {
    	return botonColores;
    }
    
	//Actualizador del TreeMap
    public void updateTree(Tree tree)
    {
    	// Rebuilds everything that depends on the tree: groups, decorators, search binding and
    	// search panel. It then reruns colour and layout. Calls must come from the Swing event
    	// thread, because it changes panelWidgets.
    	TreeMapPersonas.tree = tree;
    	/** Removemos todo antes de repintar **/
        m_vis.reset();
    	m_vis.removeGroup("treemap");
        m_vis.removeGroup(Visualization.SEARCH_ITEMS);
        m_vis.invalidateAll();
        
        m_vis.invalidateAll();
        m_vis.reset();
        // Stops any layout or fade still running against the old items before new ones are added.
        m_vis.cancel("layout");
        m_vis.cancel("animatePaint");
        etiquetaNivel.setText("group by: "+valorGrupo+" -> "+valorGrupo2+" colored by: "+valorColor);
        // Clears the legend counts; the "colors" run below fills them again for the new tree.
        Arrays.fill(contadores, 0);
        //Repintamos los nodos
        VisualTree vt = m_vis.addTree("treemap", tree);
                
        Predicate noLeaf = (Predicate) ExpressionParser.parse("childcount()>0");
        m_vis.setInteractive("treemap.nodes", noLeaf, false);
        Predicate labelP = (Predicate) ExpressionParser.parse("treedepth()=1");
        m_vis.addDecorators("labels", "treemap.nodes", labelP, LABEL_SCHEMA);
        //Hay que repintar la busqueda
        searchQ = new SearchQueryBinding(vt.getNodeTable(), "valor_nodo");
        m_vis.addFocusGroup(Visualization.SEARCH_ITEMS, searchQ.getSearchSet());

        searchQ.getPredicate().addExpressionListener(new UpdateListener() {
          public void update(Object src)
          {
              m_vis.cancel("animatePaint");
              m_vis.run("colors");
              m_vis.run("animatePaint");
          }
        });
        
        // The old panel is taken out and the new one is inserted at index 0, which keeps the
        // toolbar order unchanged.
        this.panelWidgets.remove(search);
        search = searchQ.createSearchPanel();
        search.setShowResultCount(true);
        search.setFont(LETRA1);
        search.setBackground(BLANCO);
        search.setForeground(COLOR_TEXTO);
        search.setFont(LETRA1);
        this.panelWidgets.add(search, 0);
        this.panelWidgets.revalidate();
        // "colors" runs ahead of "layout" here, and "layout" then runs its own colour pass as
        // well.
        m_vis.run("colors");
        m_vis.run("animatePaint");
        m_vis.run("layout");
        m_vis.repaint();
    }
    
    /** Contrucción e Inicialización de los Widgets empleados por el TreeMap **/
    @SuppressWarnings("serial")
	private void inicializaWidgets() 
    {
    	//Creamos una barra de búsqueda
        search = searchQ.createSearchPanel();
        search.setShowResultCount(true);
        search.setFont(LETRA1);
        search.setBackground(BLANCO);
        search.setForeground(COLOR_TEXTO);
        search.setFont(LETRA1);
        //Este es el tamaño que tiene el espacio para el nombre del nodo hijo del bloque seleccionado
        titlename = new JFastLabel("                 ");
        titlename.setPreferredSize(TAMANIO_ETIQUETAS);
        titlename.setVerticalAlignment(SwingConstants.BOTTOM);
        titlename.setHorizontalAlignment(SwingConstants.LEFT);
        titlename.setFont(LETRA1);	          
        titlename.setBackground(BLANCO);
        titlename.setForeground(COLOR_TEXTO);
        botonFiltro.setBackground(BLANCO);
        botonFiltro.setForeground(COLOR_TEXTO);
        botonFiltro.setFont(LETRA3);
        botonFiltro.setPreferredSize(new Dimension(100, 30));
        // The action commands are the public button-text constants, which lets a listener tell the
        // two buttons apart by command string.
        botonFiltro.setActionCommand(BOTON_FILTRO_PEOPLE);
        etiquetaNivel.setText("group by: "+valorGrupo+" -> "+valorGrupo2+" colored by: "+valorColor);
        etiquetaNivel.setBackground(BLANCO);
        etiquetaNivel.setForeground(COLOR_TEXTO);
        etiquetaNivel.setFont(LETRA1);	          
        etiquetaNivel.setPreferredSize(TAMANIO_ETIQUETAS);
        etiquetaNivel.setHorizontalAlignment(SwingConstants.CENTER);
        etiquetaNivel.setVerticalAlignment(SwingConstants.CENTER);
        botonColores.setBackground(BLANCO);
        botonColores.setForeground(COLOR_TEXTO);
        botonColores.setFont(LETRA3);
        botonColores.setPreferredSize(new Dimension(120, 30));
        botonColores.setActionCommand(BOTON_VENTANA_COLORES);
        panelWidgets.setBackground(BLANCO);
        panelWidgets.setLayout(new FlowLayout(FlowLayout.LEFT)); 
	    // Explicit indices fix the toolbar order; updateTree relies on the search panel being at
	    // index 0.
	    panelWidgets.add(search,0);
        panelWidgets.add(titlename,1);
        panelWidgets.add(botonFiltro,2);
        panelWidgets.add(etiquetaNivel,3);
        panelWidgets.add(botonColores,4);
    }
    
    
    // ------------------------------------------------------------------------

    public static class FillColorAction extends ColorAction
    {
        /**
         * Colour map used only when valorColor matches none of the four known keys, and for items
         * that are not NodeItems.
         */
        private ColorMap cmap = Constantes.GREEN2BLUE;
        
        public FillColorAction(String group)
        {
            super(group, VisualItem.FILLCOLOR);
        }
        
        /** Cada pasada de color vuelve a contar los valores de la leyenda **/
        public void run(double frac)
        {
        	// Counters are cleared before the pass because super.run calls getColor for each item,
        	// and each call can increment a counter; without the reset, counts would pile up
        	// across repaints.
        	Arrays.fill(contadores, 0);
        	super.run(frac);
        }
        
        public int getColor(VisualItem item) 
        {
        	// The order of checks matters. A hovered block takes the search colour, and hover
        	// happens before any counting, so a hovered leaf is left out of the legend counts for
        	// that pass. Inner nodes come next.
        	if ( item instanceof NodeItem )
            {
                NodeItem nitem = (NodeItem)item;
                if(nitem.isHover())
                	return COLOR_NODOS_BUSQUEDA_INT;
                else if(nitem.getChildCount() > 0)
                	return 0;
                else if(valorColor.equalsIgnoreCase("sex"))
                	return getColorSexo(item);
                else if(valorColor.equalsIgnoreCase("roles"))
                	return getColorRol(item);
                else if(valorColor.equalsIgnoreCase("earnings"))
                	return getColorGanancias(item);
                else if(valorColor.equalsIgnoreCase("ratings"))
                	return getColorRatings(item);         
                else
                {
	                // Fallback for unknown keys: the colour is taken from the colour map by tree
	                // depth.
	                int depth = nitem.getDepth();
	                return cmap.getColor(depth);
                }
            }
            return cmap.getColor(0.0);
        }
        
        /**
         * The grouping node "sex" and the root "raiz" keep the no-value colour. Other nodes count
         * as male or female only on a case-insensitive match with the Person.Sex enum names.
         * Anything else also stays no-value and is not counted.
         */
        private int getColorSexo(VisualItem item)
        {
        	int color = COLOR_NO_VALUE_INT;
     	   	if(item.canGetString("tipo_nodo") && (!item.getString("tipo_nodo").equalsIgnoreCase("sex") && 
     	   			!item.getString("tipo_nodo").equalsIgnoreCase("raiz")))
     	   	{
     	   		//Si el estado de genero	= male entonces azul
     	   		if(item.canGetString("sex") && item.getString("sex").equalsIgnoreCase(Person.Sex.male.name()))
     	   		{
     	   			contadores[0]++;
     	   			return ColorLib.color(new Color(90,155,255));
     	   		}//Si el estado de genero	= female entonces rosado
     	   		else if(item.canGetString("sex") && item.getString("sex").equalsIgnoreCase(Person.Sex.female.name()))
     	   		{
     	   			contadores[1]++;
     	   			return ColorLib.color(Color.PINK);
     	   		}             	   			
        	}
     	   	return color;
        }

        private int getColorRol(VisualItem item)
        {
        	int color = COLOR_NO_VALUE_INT;
     	   	// Skips the "roles" grouping node and the root. For the eight roles, the counter index
     	   	// runs 0 to 7 and the palette index is 2*i+3. For example, "writer" is counter 5 and
     	   	// COLORES_PASTEL_INT[13].
     	   	if(item.canGetString("tipo_nodo") && 
     	   			!item.getString("tipo_nodo").equalsIgnoreCase("roles") && 
     	   			!item.getString("tipo_nodo").equalsIgnoreCase("raiz"))
     	   	{
     	   		//Si el rol	= ACTOR
     	   		if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("actor"))
     	   		{
     	   			contadores[0]++;
     	   			return COLORES_PASTEL_INT[3];
     	   		}//Si el rol	= DIRECTOR
     	   		else if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("director"))
     	   		{
     	   			contadores[1]++;
     	   			return COLORES_PASTEL_INT[5];
     	   		} //Si el rol	= CINEMATOGRAFO
     	   		else if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("cinematografo"))
     	   		{	
     	   			contadores[2]++;
     	   			return COLORES_PASTEL_INT[7];
     	   		} //Si el rol	= PRODUCER
     	   		else if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("producer"))
     	   		{	
     	   			contadores[3]++;
     	   			return COLORES_PASTEL_INT[9];
     	   		}//Si el rol	= COMPOSER
     	   		else if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("composer"))
     	   		{	
     	   			contadores[4]++;
     	   			return COLORES_PASTEL_INT[11];
     	   		}//Si el rol	= WRITER
     	   		else if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("writer"))
     	   		{	
     	   			contadores[5]++;
     	   			return COLORES_PASTEL_INT[13];
     	   		}//Si el rol	= EDITOR
     	   		else if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("editor"))
     	   		{	
     	   			contadores[6]++;
     	   			return COLORES_PASTEL_INT[15];
     	   		} //Si el rol	= DESIGNER
     	   		else if(item.canGetString("tipo_nodo") && item.getString("tipo_nodo").equalsIgnoreCase("designer"))
     	   		{	
     	   			contadores[7]++;
     	   			return COLORES_PASTEL_INT[17];
     	   		}           	   			
        	}
     	   	return color;
        }

        private int getColorGanancias(VisualItem item)
        {
        	int color = COLOR_NO_VALUE_INT;
        	int indice = 0;
     	   	// A leaf gets a colour only if its "ganancias average" exists, is not NaN and is above
     	   	// zero. Float.equals treats NaN as equal to NaN, so the NaN test works. Zero, negative
     	   	// and missing averages keep the no-value colour and are not counted.
     	   	if(item.canGetString("tipo_nodo") && 
     	   			!item.getString("tipo_nodo").equalsIgnoreCase("earnings") && 
     	   			!item.getString("tipo_nodo").equalsIgnoreCase("raiz") &&
     	   			item.canGetFloat("ganancias average") && 
     	   			!Float.valueOf(item.getFloat("ganancias average")).equals(Float.NaN) && 
     	   			Float.valueOf(item.getFloat("ganancias average")) > 0)
     	   	{
	   			// The float average is truncated to an int before the lookup. The same index then
	   			// picks both the palette colour and the counter.
	   			indice = CreaArbolesPersonas.buscaIndiceGanancias(Float.valueOf(item.getFloat("ganancias average")).intValue());
     	   		color =  BLUE_PASTEL.getColor(indice);
 				contadores[indice]++;     
     	   	}
     	   	return color;
        }
        
        private int getColorRatings(VisualItem item)
        {
        	int color = COLOR_NO_VALUE_INT;
        	int indice = 0;
     	   	if(item.canGetString("tipo_nodo") && 
     	   			!item.getString("tipo_nodo").equalsIgnoreCase("ratings") && 
     	   			!item.getString("tipo_nodo").equalsIgnoreCase("raiz") && 
     	   			item.canGetFloat("rating average"))
     	   	{
	   			// The index is the integer part of the rating average. For example, 7.8 becomes 7,
	   			// which selects BLUE_PASTEL colour 7 and adds to contadores[7], the same entry the
	   			// legend shows for NOMBRES_QUERYS[7].
	   			indice = Float.valueOf(item.getFloat("rating average")).intValue();
     	   		color =  BLUE_PASTEL.getColor(indice);
 				contadores[indice]++;     
     	   	}
     	   	return color;
        }
    }

	/**
	 * Actualiza el rectángulo de selección mientras se arrastra
	 */
	@Override
	public void mouseDragged(MouseEvent evento)
	{
		// Keeps (x0,y0) fixed and orders the corners. For example, a press at (50,40) followed by
		// a drag to (20,70) gives x1=20, x2=50, y1=40, y2=70.
		m_dragging = true;
		if(evento.getX() > x0)
		{
			x1 = x0;
			x2 = evento.getX();
		}
		else
		{
			x2 = x0;
			x1 = evento.getX();
		}
		if(evento.getY() > y0)
		{
			y1 = y0;
			y2 = evento.getY();
		}
		else
		{
			y2 = y0;
			y1 = evento.getY();
		}
		pintaRect();
	}

	@Override
	public void mouseExited(MouseEvent event)
	{}

	/**
	 * Hacer el filtrado correspondiente (en caso de haber seleccionado bloques)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void mouseReleased(MouseEvent event)
	{
		Vector vectorNuevo = null;
		// Regroups only after a real drag. The chosen CreaArbolesPersonas method starts from a new
		// two-level tree made by creaTree2niveles and fills it with the selected tuples. If
		// valorGrupo matches none of the four keys, or nothing was selected, the tree stays as it
		// is.
		if(m_dragging)
		{
			vectorNuevo = buscaPuntos();
			if(vectorNuevo != null && vectorNuevo.size() > 0)
				if(valorGrupo.equalsIgnoreCase("ratings"))
					updateTree(CreaArbolesPersonas.agrupaXRatings(CreaArbolesPersonas.creaTree2niveles(valorGrupo,valorGrupo2),vectorNuevo,valorGrupo,valorGrupo2));
				else if(valorGrupo.equalsIgnoreCase("earnings"))
					updateTree(CreaArbolesPersonas.agrupaXGanancias(CreaArbolesPersonas.creaTree2niveles(valorGrupo,valorGrupo2),vectorNuevo,valorGrupo,valorGrupo2));
				else if(valorGrupo.equalsIgnoreCase("sex"))
					updateTree(CreaArbolesPersonas.agrupaXSexo(CreaArbolesPersonas.creaTree2niveles(valorGrupo,valorGrupo2),vectorNuevo,valorGrupo,valorGrupo2));
				else if(valorGrupo.equalsIgnoreCase("roles"))
					updateTree(CreaArbolesPersonas.agrupaXRoles(CreaArbolesPersonas.creaTree2niveles(valorGrupo,valorGrupo2),vectorNuevo,valorGrupo,valorGrupo2));
			// Reset inside the branch so the next press starts a new selection.
			m_dragging = false;
		}
	}

	@Override
	public void mouseClicked(MouseEvent event)
	{}

	/**
	 * Si hay que dividir se vuelve a pintar el cuadro de drag
	 */
	@Override
	public void mouseEntered(MouseEvent event)
	{	
		// When a drag returns into the component, the rectangle is redrawn at its last extent.
		if(m_dragging)
			pintaRect();
	}
	
	//Obtenemos los bloques seleccionados (de entre todos)
	private Vector buscaPuntos()
	{
		// The rectangle is drawn in screen pixels, while item bounds are in layout coordinates.
		// The inverse display transform undoes the current pan and zoom before the two are
		// compared.
		Rectangle2D seleccion = getInverseTransform().createTransformedShape(new Rectangle2D.Double(x1,y1,x2 - x1,y2 - y1)).getBounds2D();		
		Vector vector = new Vector();
		// Every node is tested, inner ones included. An inner block overlapping the rectangle also
		// adds its source tuple.
		Iterator elements = m_vis.items("treemap.nodes");
		while(elements.hasNext())
		{
			VisualItem item = (VisualItem) elements.next();
			Rectangle2D interseccion = seleccion.createIntersection(item.getBounds());
			// Only overlaps with positive width and height count, so a block that merely shares an
			// edge with the rectangle is not selected.
			if(interseccion != null && interseccion.getWidth() > 0 && interseccion.getHeight() > 0.0)
				vector.add(item.getSourceTuple());
		}	
		return vector;		
	}

	private void pintaRect()
	{
		// gBuffer is set back to null at the end of every call, so this branch runs each time and
		// the image always matches the current rectangle.
		if(gBuffer == null)
		{
			// Each side is at least 1 pixel, since a zero-size image cannot be created right after
			// the press, before the rectangle has any size.
			imagen = createImage(x2>x1?x2-x1:1,y2>y1?y2-y1:1);
			gBuffer = imagen.getGraphics();
			gBuffer.setColor(new Color(150,150,150,20));
			gBuffer.drawRect(0,0,x2-x1-1,y2-y1-1);
		}
		// The outline is painted straight onto the component's graphics rather than through paint,
		// so it is not kept; a later repaint of the display can cover it.
		Graphics g = getGraphics();
		g.drawImage(imagen,x1,y1,null);
		g.dispose();
		gBuffer.dispose();
		gBuffer = null;
	}
	
	/**
	 * Inicia la selección en el punto pulsado
	 */
	@Override
	public void mousePressed(MouseEvent event)
	{
		// The pressed point becomes the fixed corner, and the rectangle collapses to zero size
		// until the first drag event.
		x0 = x1 = event.getX();
		x2 = x1;
		y0 = y1 = event.getY();
		y2 = y1;
	}
	
	@Override
	public void mouseMoved(MouseEvent event)
	{}
}
