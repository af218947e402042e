package widgets;

import java.awt.event.MouseEvent;
import java.util.Iterator;

import javax.swing.BorderFactory;
import javax.swing.SwingConstants;

import prefuse.Constants;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.assignment.DataShapeAction;
import prefuse.action.filter.GraphDistanceFilter;
import prefuse.action.layout.graph.ForceDirectedLayout;
import prefuse.activity.Activity;
import prefuse.controls.ControlAdapter;
import prefuse.controls.DragControl;
import prefuse.controls.FocusControl;
import prefuse.controls.NeighborHighlightControl;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.controls.ZoomToFitControl;
import prefuse.data.Graph;
import prefuse.data.Schema;
import prefuse.data.Tuple;
import prefuse.data.event.TupleSetListener;
import prefuse.data.tuple.TupleSet;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.EdgeRenderer;
import prefuse.render.LabelRenderer;
import prefuse.util.ColorLib;
import prefuse.util.FontLib;
import prefuse.util.PrefuseLib;
import prefuse.util.force.ForceSimulator;
import prefuse.util.force.NBodyForce;
import prefuse.util.ui.JFastLabel;
import prefuse.util.ui.JSearchPanel;
import prefuse.visual.VisualItem;
import prefuse.visual.expression.InGroupPredicate;

import utilerias.Constantes;

/**
 * 
 *         Esta clase contiene los metodos necesarios para crear la
 *         visualizacion de un grafo dirigido por fuerzas.
 *         
 */
public class GraficoFuerzas extends Display implements Constantes {
	
	/** Esquema de decoracion de las aristas **/
	private static final Schema DECORATOR_SCHEMA = PrefuseLib.getVisualItemSchema();
	
	/** Decorador para las aristas **/
	public static final String EDGE_DECORATORS = "edgeDecorators";
	
	/** Objeto para la busqueda **/
	private JSearchPanel m_search;
	
	/** Etiqueta del nodo bajo el cursor **/
	private JFastLabel m_titulo;
	
	/** Filtro de distancia **/
	private GraphDistanceFilter m_filter;
	
	/** Control focal **/
	private FocusControl m_focusControl;
	
	/** Objeto para el control de la visualizacion **/
	private ForceDirectedLayout m_fdl;
	
	/** Objeto para el manejo de las fuerzas **/
	private ForceSimulator m_fsim;
	
	/**
     * Constructor de clase.
     * @param p_graph Grafo de entrada.
     * @param p_distancefilter Define si se filtran los nodos demasiado lejanos.
     */
    public GraficoFuerzas ( Graph p_graph, boolean p_distancefilter ) {
        
    	super(new Visualization());
        
    	initVisualization (p_graph, p_distancefilter );
        initDisplay ();
        createSearchPanel ();
        createTitleLabel ();
        
        // el filtro de distancia parte del primer nodo como foco, ya armada la busqueda
        Iterator nodos = m_vis.items ( "graph.nodes" );
        if ( nodos.hasNext (  ) )
        	m_vis.getGroup ( Visualization.FOCUS_ITEMS ).setTuple ( (VisualItem) nodos.next (  ) );
        m_vis.run ( "draw" );   
    }
    
    static {
        // These defaults are set once, when the class loads, before any instance passes the schema
        // to addDecorators. Non-interactive decorators do not catch mouse events meant for nodes.
        DECORATOR_SCHEMA.setDefault(
            VisualItem.INTERACTIVE, false
        	);
        DECORATOR_SCHEMA.setDefault(
            VisualItem.TEXTCOLOR, ColorLib.gray(0)
        	);
        DECORATOR_SCHEMA.setDefault(
            VisualItem.FONT, FontLib.getFont("Tahoma", 10)
        	);
    }
    
    /**
     * Metodo que agrega las acciones para el control visual del grafo.
     * @param p_graph Grafo de entrada.
     * @param p_distancefilter Define si se filtran los nodos demasiado lejanos.
     */
	private void initVisualization ( Graph p_graph, boolean p_distancefilter ) {
        
    	// The graph must be registered first, because addDecorators and the "graph.nodes" and
    	// "graph.edges" groups below depend on it.
    	m_vis.add( "graph", p_graph );
      
        DespliegaRadial.FiguraAbstracta nodeRenderer = new DespliegaRadial.FiguraAbstracta ( "valor_nodo", SHAPE_SIZE );
        
        DefaultRendererFactory drf = new DefaultRendererFactory (  );
        drf.add( new InGroupPredicate( "graph.nodes" ), nodeRenderer );
        // The edge decorators are labels that show the "tipo_nodo" field of each edge.
        drf.add( new InGroupPredicate (EDGE_DECORATORS), new LabelRenderer("tipo_nodo") );
        drf.add( new InGroupPredicate( "graph.edges" ), new EdgeRenderer(Constants.EDGE_TYPE_LINE, Constants.EDGE_ARROW_FORWARD) );
        m_vis.setRendererFactory ( drf );
        m_vis.addDecorators ( EDGE_DECORATORS, "graph.edges", DECORATOR_SCHEMA );
        // With edges non-interactive, hovering, dragging and clicking only react to nodes.
        m_vis.setValue("graph.edges", null, VisualItem.INTERACTIVE, Boolean.FALSE);
        
        TupleSet focusGroup = m_vis.getGroup ( Visualization.FOCUS_ITEMS );
        focusGroup.addTupleSetListener ( getFocusedItemsListner (  ) );
        
        m_vis.putAction ( "draw", getDrawActions ( p_distancefilter ) );
        m_vis.putAction ( "layout", getLayoutActions ( ) );
        // "layout" only starts after "draw" has run, so filtering and shapes are in place before
        // nodes move.
        m_vis.runAfter  ( "draw", "layout" );
        
    }


	/**
	 * Metodo que agrega las acciones de movimiento, zoom, ajuste y resaltado.
	 */
	private void initDisplay (  ) {
		setSize(WIDTH_DISPLAY,HEIGHT_DISPLAY); 
        setForeground(COLOR_TEXTO);
        setBackground(COLOR_FONDO);
        // add interactive controls
        addControlListener ( new DragControl(  ) );     
        addControlListener ( new PanControl (  ) );
        addControlListener ( new ZoomControl (  ) );
        addControlListener ( new WheelZoomControl (  ) );
        addControlListener ( new  ZoomToFitControl (  ) );
        addControlListener ( new NeighborHighlightControl (  ) );
        // A single click is enough to change the focus.
        m_focusControl = new FocusControl ( 1 );
        addControlListener ( m_focusControl );
	}
	
	/**
	 * Metodo para obtener el foco de la visualizacion.
	 * @return FocusControl 
	 */
	public FocusControl getFocusControl(){
		return m_focusControl;
	}
	
	/**
     * Metodo que detecta los cambios en el foco de la visualizacion.
     * @return TupleSetListener
     */
    private TupleSetListener getFocusedItemsListner (  ) {
    	return new TupleSetListener ()      {

    	// Focused nodes are pinned in place and nodes leaving the focus are released; the filter
    	// and colors are then redrawn around the new focus.
    	public void tupleSetChanged(TupleSet ts, Tuple[] add, Tuple[] rem) {
    		for (int i = 0; i<rem.length; i++)
    			((VisualItem) rem[i]).setFixed(false);
    		for (int i = 0; i<add.length; i++) {
    			((VisualItem) add[i]).setFixed(false);
    			((VisualItem)add[i]).setFixed(true);
    		}
    		if (ts.getTupleCount()==0) {
    			// If this change left the focus group empty, the first removed item is put back,
    			// so the distance filter always keeps a center. It stays unfixed so the layout can
    			// move it again.
    			ts.addTuple(rem[0]);
    			((VisualItem) rem[0]).setFixed(false);
    		}
    		// Running "draw" also starts the continuous "layout" list, which is chained to it in
    		// initVisualization.
    		m_vis.run("draw");
    	}
    	};
	}
    
    /**
	 * Metodo para definir el peso de las fuerzas en la visualizacion.
	 * @param p_value float
	 */
	public void setForceDirectedParameter (float p_value){
        // Only valid after the constructor, since m_fsim is created in getLayoutActions. Index 0
        // is taken to be the NBodyForce of the layout's simulator. Negative values push nodes
        // apart, and more negative values push harder.
        m_fsim.getForces() [0].setParameter (NBodyForce.GRAVITATIONAL_CONST, p_value );
    }
    
	/**
	 * Metodo que crea las figuras de los nodos y las aristas.
	 * @param p_distancefilter boolean, si se filtra de acuerdo a la distancia
	 * @return ActionList 
	 */
    private ActionList getDrawActions ( boolean p_distancefilter ) {
        
    	ActionList draw = new ActionList (  );
        if (p_distancefilter)
        {
            // Only nodes within 5 hops of the focused node stay visible. For example, a node 6
            // edges away is hidden until the focus moves closer.
            m_filter = new GraphDistanceFilter ( "graph", 5);
            draw.add ( m_filter );
        }   
        
        draw.add ( new DespliegaRadial.TextColorAction ( "graph.nodes" ) );
        draw.add ( new ColorAction ( "graph.edges",VisualItem.STROKECOLOR, COLOR_ARISTAS_INT) );
        draw.add ( new ColorAction ( "graph.edges",VisualItem.FILLCOLOR, COLOR_ARISTAS_INT) );
        
        DataShapeAction dsa = new DataShapeAction ( "graph.nodes", "tipo_nodo",DespliegaRadial.FiguraAbstracta.FIGURAS ) {
        	@Override
        	public int getShape(VisualItem item) {
        		// Types are matched ignoring case. A missing or unknown "tipo_nodo" falls back to
        		// FIGURAS[0], and FIGURAS needs at least six entries.
        		int shape = DespliegaRadial.FiguraAbstracta.FIGURAS[0];
        		if (item.canGetString( "tipo_nodo" ) && item.getString( "tipo_nodo" ).equalsIgnoreCase ("categoria"))
        			shape = DespliegaRadial.FiguraAbstracta.FIGURAS[1];
        		else if (item.canGetString( "tipo_nodo" ) && item.getString( "tipo_nodo" ).equalsIgnoreCase ("director"))
        			shape = DespliegaRadial.FiguraAbstracta.FIGURAS[2];
        		else if (item.canGetString( "tipo_nodo" ) && item.getString( "tipo_nodo" ).equalsIgnoreCase ("genero"))
        			shape = DespliegaRadial.FiguraAbstracta.FIGURAS[3];
        		else if (item.canGetString( "tipo_nodo" ) && item.getString( "tipo_nodo" ).equalsIgnoreCase ("pelicula"))
        			shape = DespliegaRadial.FiguraAbstracta.FIGURAS[4];
        		else if (item.canGetString( "tipo_nodo" ) && item.getString( "tipo_nodo" ).equalsIgnoreCase ("cinematografo"))
        			shape = DespliegaRadial.FiguraAbstracta.FIGURAS[5];
         		return shape;
        	}
        };
        
        draw.add (dsa);
        
        return draw;
        
    }
    
   
	
	/**
	 * Metodo que define el movimiento de los nodos de acuerdo a las aristas y etiquetas. 
	 * @return ActionList
	 */
    private ActionList getLayoutActions ( ) {
    	
        m_fdl = new ForceDirectedLayout ( "graph" );
        m_fsim = m_fdl.getForceSimulator (  );
        // A starting charge of -10 spreads the nodes apart; setForceDirectedParameter can change
        // it later.
        m_fsim.getForces (  ) [ 0 ].setParameter ( NBodyForce.GRAVITATIONAL_CONST, -10f );
            
        // Activity.INFINITY keeps this list running, so positions, decorator visibility, node
        // colors and edge labels are updated on every step, in the order they are added.
        ActionList layout = new ActionList ( Activity.INFINITY );
        layout.add ( m_fdl );
        layout.add ( new HideDecoratorAction( m_vis ) );
        layout.add ( new RepaintAction (  ) );
        layout.add ( new DespliegaRadial.NodeColorAction ( "graph.nodes" ) );
        layout.add ( new LabelLayout ( EDGE_DECORATORS, m_vis ) );
        
        return layout;
        
    }
    
    /**
     * Metodo para creacion del modulo de busqueda.
     */
    private void createSearchPanel (){
        // The search matches the "valor_nodo" field and places its hits in the SEARCH_ITEMS group.
        m_search = new JSearchPanel ( m_vis, "graph.nodes", Visualization.SEARCH_ITEMS, "valor_nodo", true, true );
        m_search.setShowResultCount ( true );
        m_search.setBorder ( BorderFactory.createEmptyBorder ( 5, 5, 4, 0 ) );
        m_search.setFont ( LETRA8 );
        m_search.setBackground ( COLOR_FONDO);
        m_search.setForeground ( COLOR_TEXTO);
    }
    
    /**
     * Metodo para la creacion del modulo de etiquetas.
     */
    private void createTitleLabel(){
        // The blank text gives the label an initial width before any node is hovered.
        m_titulo = new JFastLabel ( "                 " );
        m_titulo.setVerticalAlignment ( SwingConstants.BOTTOM );
        m_titulo.setBorder ( BorderFactory.createEmptyBorder ( 3, 0, 0, 0 ) );
        m_titulo.setFont ( LETRA8 );
        m_titulo.setBackground ( COLOR_FONDO);
        m_titulo.setForeground ( COLOR_TEXTO);
        
        addControlListener(new ControlAdapter() {
            public void itemEntered(VisualItem item, MouseEvent e) {
                // Items without "valor_nodo" leave the previous text in place until the cursor
                // leaves them.
                if ( item.canGetString("valor_nodo") ) {
                    m_titulo.setText(item.getString("valor_nodo"));
                }
            }

            @Override
			public void itemExited(VisualItem item, MouseEvent e) {
				m_titulo.setText ( null );
			}          
        });
    }
    
    /**
     * Metodo que regresa el panel de busqueda.
     * @return JSearchPanel
     */
    public JSearchPanel getSearchPanel (){
        return m_search;
    }

    /**
     * Metodo que regresa el panel de etiquetas.
     * @return JFastLabel
     */
    public JFastLabel getTitleLabel (){
        return m_titulo;
    }
    
    
   
}
