package diagramas;

import java.awt.event.MouseEvent;

import prefuse.Visualization;
import prefuse.controls.HoverActionControl;
import prefuse.visual.VisualItem;

/**
 * HeatmapHoverControl define as ações de hover no mapa de calor
 *
 */
public class HeatmapHoverControl extends HoverActionControl {

    private String geneLabels;
    private String expressions;
    private String activity;
    private String group;
    
    /*
    Guarda os parâmetros geneLabels, expressions, activity e group
    e repassa a atividade ao HoverActionControl
    */ 
    public HeatmapHoverControl(String activity, String group, String geneLabels, String expressions) {
        super(activity);
        
        this.geneLabels = geneLabels;
        this.expressions = expressions;
        this.activity = activity;
        this.group = group;
    }
    
    @Override
    /*
    Restaura as dimensões do renderizador ao
    passar o mouse em cima de um item e executa a atividade
    */ 
    public void itemEntered(VisualItem item, MouseEvent e) {        
        // Every item under this control must use an ExpressionRenderer, or the cast throws
        // ClassCastException on hover.
        ExpressionRenderer er = (ExpressionRenderer)item.getRenderer();
        er.restoreDimensions();
        runActivity(item.getVisualization());
    }
    
    /**
     * The empty override means leaving an item triggers no activity and restores nothing.
     */
    @Override
    /*
    Nada é feito quando o mouse é afastado
    */ 
    public void itemExited(VisualItem item, MouseEvent e) {
    }
    
    /*
        Executa uma atividade no visualization
     */
    private void runActivity(Visualization vis) {
        // A null activity name is allowed and simply skips the run.
        if (activity != null) {
            vis.run(activity);
        }
    }
}
