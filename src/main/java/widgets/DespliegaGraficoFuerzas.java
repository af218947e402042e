/*
 * Shows a prefuse graph on a Display whose nodes keep moving under a force-directed layout. The
 * constructor registers the graph under the group "graph" and sets the renderers. It then builds a
 * one-time "color" action list for fills, text, black edges, fonts and shapes chosen by
 * "tipo_nodo", plus an endless "layout" list that repaints after each step. Finally it adds mouse
 * controls, builds a search panel over "valor_nodo" and runs both lists. The panel is not placed
 * on the display; callers fetch it with getSearchPanel and add it to their own container.
 */
package widgets;

import javax.swing.BorderFactory;

import prefuse.Constants;
import prefuse.Display;
import prefuse.Visualization;
import prefuse.action.ActionList;
import prefuse.action.RepaintAction;
import prefuse.action.assignment.ColorAction;
import prefuse.action.assignment.DataShapeAction;
import prefuse.action.assignment.FontAction;
import prefuse.action.layout.graph.ForceDirectedLayout;
import prefuse.activity.Activity;
import prefuse.controls.DragControl;
import prefuse.controls.NeighborHighlightControl;
import prefuse.controls.PanControl;
import prefuse.controls.WheelZoomControl;
import prefuse.controls.ZoomControl;
import prefuse.data.Graph;
import prefuse.render.DefaultRendererFactory;
import prefuse.render.EdgeRenderer;
import prefuse.util.ColorLib;
import prefuse.util.force.ForceSimulator;
import prefuse.util.force.NBodyForce;
import prefuse.util.ui.JSearchPanel;
import prefuse.visual.VisualItem;

import utilerias.Constantes;

/**Permite desplegar la gráfica con el paquete Prefuse con direccionamiento en fuerzas
 */
public class DespliegaGraficoFuerzas extends Display implements Constantes{
    /**
     * Kept so that its force simulator can be reached and tuned right after creation.
     */
    private ForceDirectedLayout m_fdl;
    private ForceSimulator m_fsim;
    private JSearchPanel m_search;    
       
    /** Constructor el cual inicializa los componentes y los prepara para desplegar la gráfica
     * @param graph Grafica que desa desplegarse
     */    
    public DespliegaGraficoFuerzas(Graph graph) {
        super(new Visualization());

        // The group name "graph" is what gives the "graph.nodes" and "graph.edges" names used by
        // every action, control and the search panel below.
        m_vis.add("graph", graph);
        // With a null predicate the flag applies to every edge item, so edges can also take mouse
        // events.
        m_vis.setInteractive("graph.edges", null, true);

        // crea función abstracta para colocar los nodos en la gráfica
        DespliegaRadial.FiguraAbstracta r =
            new DespliegaRadial.FiguraAbstracta("valor_nodo", SHAPE_SIZE);

        // Edges are straight lines without arrowheads.
        EdgeRenderer edge = new EdgeRenderer(Constants.EDGE_TYPE_LINE,Constants.EDGE_ARROW_NONE);
        // crea función para colocar los nodos y vértices en la gráfica
        DefaultRendererFactory rf = new DefaultRendererFactory(r,edge);
        // Nodes are drawn with the FiguraAbstracta renderer, which is given "valor_nodo" and
        // SHAPE_SIZE, while edge items go to the edge renderer.
        m_vis.setRendererFactory(rf);

                
        // pone colores a la gráfica
        ColorAction fill = new DespliegaRadial.NodeColorAction("graph.nodes");
        ColorAction text = new DespliegaRadial.TextColorAction("graph.nodes");
        ColorAction edges = new ColorAction("graph.edges",
                VisualItem.STROKECOLOR, ColorLib.rgb(0,0,0));
        FontAction fonts = new FontAction("graph.nodes", LETRA5);

        // pone formato a cada nodo
        DataShapeAction shapeAction =
            new DataShapeAction("graph.nodes",
            "tipo_nodo",
            DespliegaRadial.FiguraAbstracta.FIGURAS)
                {
                    // sobrescribe la función getShape
                    @Override
                    public int getShape(VisualItem item)
                    {
                        // FIGURAS[0] is the fallback when the item has no readable "tipo_nodo" or
                        // its value matches none of the five names. The match ignores case, so
                        // "Director" gives FIGURAS[2].
                        int shape = DespliegaRadial.FiguraAbstracta.FIGURAS[ 0 ];
                        // escoge la forma del nodo de acuerdo al tipo de objeto
                        //que representa
                        if( item.canGetString( "tipo_nodo" ) 
                                && item.getString( "tipo_nodo" ).equalsIgnoreCase( "categoria" ) )
                            shape = DespliegaRadial.FiguraAbstracta.FIGURAS[ 1 ];
                        else if( item.canGetString( "tipo_nodo" ) 
                                && item.getString( "tipo_nodo" ).equalsIgnoreCase( "director" ) )
                            shape = DespliegaRadial.FiguraAbstracta.FIGURAS[ 2 ];
                        else if( item.canGetString( "tipo_nodo" ) 
                                && item.getString( "tipo_nodo" ).equalsIgnoreCase( "genero" ) )
                            shape = DespliegaRadial.FiguraAbstracta.FIGURAS[ 3 ];
                        else if( item.canGetString( "tipo_nodo" ) 
                                && item.getString( "tipo_nodo" ).equalsIgnoreCase( "pelicula" ) )
                            shape = DespliegaRadial.FiguraAbstracta.FIGURAS[ 4 ];
                        else if( item.canGetString( "tipo_nodo" ) 
                                && item.getString( "tipo_nodo" ).equalsIgnoreCase( "cinematografo" ) )
                            shape = DespliegaRadial.FiguraAbstracta.FIGURAS[ 5 ];
                        return shape;
                     }
                };

        // Built without a duration, so a single run applies all five assignments once.
        ActionList color = new ActionList();
        color.add(fill);
        color.add(text);
        color.add(edges);
        color.add(fonts);
        color.add(shapeAction);

        // la disposición por fuerzas se ejecuta de forma continua
        ActionList layout = new ActionList(Activity.INFINITY);
        m_fdl = new ForceDirectedLayout("graph");
        m_fsim = m_fdl.getForceSimulator();
        // Only the first force of the simulator is changed, and the code requires it to accept
        // NBodyForce.GRAVITATIONAL_CONST. The negative value makes the nodes push one another
        // apart.
        m_fsim.getForces()[0].setParameter(NBodyForce.GRAVITATIONAL_CONST, -10f);
        layout.add(m_fdl);

        // Runs after the layout at each step, so the new positions are drawn as soon as they are
        // computed.
        layout.add(new RepaintAction());

        // These names are the keys that m_vis.run uses at the end of the constructor.
        m_vis.putAction("color", color);
        m_vis.putAction("layout", layout);
                   
        // Moves the initial view by 800 by 700 pixels.
        pan(800,700);
        setAlignmentX(RIGHT_ALIGNMENT);
        setAlignmentY(BOTTOM_ALIGNMENT);
        setAutoscrolls(false);
        
        this.addControlListener(new DragControl());
        this.addControlListener(new PanControl());
        this.addControlListener(new ZoomControl());
        this.addControlListener(new WheelZoomControl());
        setBackground(COLOR_FONDO);
        // Highlights the neighbours of a node while the mouse is over it.
        this.addControlListener(new NeighborHighlightControl());
        // This must follow m_vis.add, because the panel searches the "graph.nodes" group.
        createSearchPanel();
        
        // Colors, fonts and shapes are set once before the endless layout starts.
        m_vis.run("color");
        m_vis.run("layout");
    }
    
    /** Crea el panel de busqueda
     */    
    private void createSearchPanel() {
        m_search = new JSearchPanel(m_vis, "graph.nodes",
                Visualization.SEARCH_ITEMS, "valor_nodo", true, true);
        // Shows how many nodes match the current query.
        m_search.setShowResultCount(true);
        m_search.setBorder(BorderFactory.createEmptyBorder(5,5,4,0));
        m_search.setFont(LETRA2);
        m_search.setBackground(COLOR_FONDO);
        m_search.setForeground(COLOR_TEXTO);
    }
    
    /** Regresa el panel de busqueda
     * @return Panel de bùsqueda
     */    
    public JSearchPanel getSearchPanel(){
        // Never null once the constructor has finished, since the constructor always calls
        // createSearchPanel.
        return m_search;
    }
}
