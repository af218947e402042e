/*
 * A Swing panel places a people treemap in the center with its widget strip below, and reacts to
 * two buttons and to mouse events on the tree. The color button opens a dialog listing the colors
 * in use. The filter button runs a filter dialog, then rebuilds the tree from all data, from the
 * filter's results, or by regrouping the people already loaded. Hovering shows node values in a
 * title label and whitens the node's border. A click narrows the tree to the clicked group. The
 * static zoom flag allows one such drill-down per rebuild: a click sets it and every rebuild from
 * the filter dialog clears it.
 */
package widgets.treemap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import prefuse.controls.ControlAdapter;
import prefuse.util.ColorLib;
import prefuse.visual.VisualItem;

import utilerias.CreaArbolesPersonas;

import widgets.TreeMapUsal;
import widgets.filtros.VentanaFiltro;

public class TreeMapPanelPersonas extends JPanel implements ActionListener {
	private TreeMapPersonas treemap=null;
	private EscuchaEventos escucha=new EscuchaEventos();
	private VentanaFiltro ventanaFiltro=new VentanaFiltro("People Filter");
	private JDialog ventanaColores=null;
	/**
	 * Being static, a drill-down in any instance blocks clicks in every instance until one of them
	 * rebuilds from the filter dialog.
	 */
	private static boolean zoom=false;
	
	public TreeMapPanelPersonas(TreeMapPersonas treemap) {
		super(new BorderLayout());
		this.treemap=treemap;
		this.add(this.treemap, BorderLayout.CENTER);
		this.add(this.treemap.getPanelWidgets(), BorderLayout.SOUTH);
		
		// Both buttons route to actionPerformed, which tells them apart by their action command
		// text.
		this.treemap.getBotonFiltro().addActionListener(this);
		this.treemap.getBotonColores().addActionListener(this);	
		this.treemap.addControlListener(this.escucha);
	}
	
	public void actionPerformed(ActionEvent evento) {
		String comando=evento.getActionCommand();
		
		// Commands are compared ignoring case; any other command does nothing.
		if (comando.equalsIgnoreCase("Color Description")) {
			// Disposing the previous dialog keeps a single color window. The same labels panel is
			// added to each new dialog, and Swing detaches a component from its old parent when it
			// is re-added.
			if (ventanaColores!=null)
				ventanaColores.dispose();
			ventanaColores=new JDialog((Frame)null, "Colors defined by "+this.treemap.getValorColor());
			ventanaColores.setPreferredSize(new Dimension(250, 150));
			ventanaColores.setSize(ventanaColores.getPreferredSize());
			ventanaColores.setMaximumSize(ventanaColores.getPreferredSize());
			// The x position is the dialog's own width, so it opens at (250, 150).
			ventanaColores.setLocation(ventanaColores.getBounds().width, 150);
			ventanaColores.getContentPane().add(this.treemap.getPanelLabels());
			ventanaColores.setVisible(true);
		}
		else if (comando.equalsIgnoreCase("Data Filter")) {
			ventanaFiltro.setLocation(ventanaFiltro.getBounds().width/2, 120);
			ventanaFiltro.setVisible(true);
			// This runs on every filter action, including a cancelled one, before the dialog's
			// choices are read.
			CreaArbolesPersonas.creaPersonasTreeMap();
			
			// The three cases are tried in order and the first match wins. A cancel skips them all
			// and leaves the tree and zoom unchanged.
			if ( !ventanaFiltro.getCancelar() && ventanaFiltro.allData() ) {
				treemap.setValorGrupo(ventanaFiltro.getOpcionGrupo());
				treemap.setValorColor(ventanaFiltro.getOpcionColor());
				treemap.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
				treemap.updateTree( CreaArbolesPersonas.buildTreePersonasLucene(ventanaFiltro.getOpcionGrupo(), ventanaFiltro.getOpcionGrupo2()) );
				treemap.getLabel().setText("group by: "+ventanaFiltro.getOpcionGrupo()+" -> "+ventanaFiltro.getOpcionGrupo2()+" colored by: "+ventanaFiltro.getOpcionColor());
				TreeMapPanelPersonas.zoom=false;
			}
			else if ( !ventanaFiltro.getCancelar() && ventanaFiltro.isDataFilter() ) {
				Vector resultados=ventanaFiltro.getResultados();
				// Null or empty results leave the current tree, settings and zoom untouched.
				if (resultados!=null && resultados.size()>0) {
					treemap.setValorGrupo(ventanaFiltro.getOpcionGrupo());
					treemap.setValorColor(ventanaFiltro.getOpcionColor());
					treemap.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
					treemap.updateTree( CreaArbolesPersonas.buildTreeVectorHit(resultados, ventanaFiltro.getOpcionGrupo(), ventanaFiltro.getOpcionGrupo2()) );
					treemap.getLabel().setText("group by: "+ventanaFiltro.getOpcionGrupo()+" -> "+ventanaFiltro.getOpcionGrupo2()+" colored by: "+ventanaFiltro.getOpcionColor());
					TreeMapPanelPersonas.zoom=false;
				}
			}
			else if ( !ventanaFiltro.getCancelar() && ventanaFiltro.sameData() ) {
				// Regroups the people already held by the treemap without a new query. This does
				// nothing when no people are loaded.
				if (treemap.getVectorPersonas()!=null && treemap.getVectorPersonas().size()>0) {
					treemap.setValorGrupo(ventanaFiltro.getOpcionGrupo());
					treemap.setValorColor(ventanaFiltro.getOpcionColor());
					treemap.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
					treemap.updateTree( CreaArbolesPersonas.groupNewTree(treemap.getVectorPersonas(), ventanaFiltro.getOpcionGrupo(), ventanaFiltro.getOpcionGrupo2()) );
					treemap.getLabel().setText("group by: "+ventanaFiltro.getOpcionGrupo()+" -> "+ventanaFiltro.getOpcionGrupo2()+" colored by: "+ventanaFiltro.getOpcionColor());
					TreeMapPanelPersonas.zoom=false;
				}
			}
		}
	}
	
	public VentanaFiltro getVentana() {
		return this.ventanaFiltro;
	}
	
	class EscuchaEventos extends ControlAdapter {
		private TreeMapUsal.BorderColorAction borderColor=new TreeMapUsal.BorderColorAction("treemap.nodes");
		
		/**
		 * The hover text is the node value plus, chosen by the secondary grouping, the sex, role,
		 * rating average or earnings average. A missing field adds nothing. For example, grouping
		 * "ratings" with rating 3.5 appends "\t -> 3.5".
		 */
		public void itemEntered(VisualItem item, MouseEvent e) {
			String cadena=( item.canGetString("valor_nodo") ? item.getString("valor_nodo") : "" );
			if (treemap.getValorGrupo2().equalsIgnoreCase("sex") && item.canGetString("sex") )
				cadena+="\t -> "+item.getString("sex");
			else if (treemap.getValorGrupo2().equalsIgnoreCase("roles") && item.canGetString("tipo_nodo") )
				cadena+="\t -> "+item.getString("tipo_nodo");
			else if (treemap.getValorGrupo2().equalsIgnoreCase("ratings") && item.canGetFloat("rating average") )
				cadena+="\t -> "+item.getFloat("rating average");
			else if (treemap.getValorGrupo2().equalsIgnoreCase("earnings") && item.canGetFloat("ganancias average") )
				cadena+="\t -> "+item.getFloat("ganancias average");
			treemap.getTitleFastLabel().setText(cadena);
			// The white stroke lasts only while hovering. itemExited restores the end stroke
			// color.
			item.setStrokeColor(ColorLib.color(Color.WHITE));
			item.getVisualization().repaint();
		}

		public void itemExited(VisualItem item, MouseEvent e) {
			treemap.getTitleFastLabel().setText("");
			item.setStrokeColor(item.getEndStrokeColor());
			item.getVisualization().repaint();
		}
		
		/**
		 * Filters the loaded people by the clicked node's value for the primary grouping, then
		 * regroups the result with the same primary and secondary settings. It is ignored while
		 * zoomed or when no people are loaded.
		 */
		public void itemClicked(VisualItem item, MouseEvent e) {
			String valorGrupo=treemap.getValorGrupo();
			String valorNodo="";
			float valorNodoF=0f;
			Vector vector=treemap.getVectorPersonas();
			Vector resultados=null;
			if (vector!=null && vector.size()>0 && !TreeMapPanelPersonas.zoom) {	
				if (valorGrupo.equalsIgnoreCase("sex") && item.canGetString("sex")) {
					valorNodo=item.getString("sex");
					resultados=CreaArbolesPersonas.filtraXCampoString(vector, valorGrupo, valorNodo);
					if (resultados!=null && resultados.size()>0) {
						treemap.updateTree( CreaArbolesPersonas.groupNewTree(resultados, treemap.getValorGrupo(), treemap.getValorGrupo2()) );
						// Zoom is set only when the filter found people, so a click that matches
						// nothing leaves further clicks enabled.
						TreeMapPanelPersonas.zoom=true;
					}
				}
				else if (valorGrupo.equalsIgnoreCase("roles") && item.canGetString("tipo_nodo")) {
					valorNodo=item.getString("tipo_nodo");
					// For roles the filter field is "tipo_nodo", not the grouping name, whereas
					// the sex branch passes the grouping name itself.
					resultados=CreaArbolesPersonas.filtraXCampoString(vector, "tipo_nodo", valorNodo);
					if (resultados!=null && resultados.size()>0) {
						treemap.updateTree( CreaArbolesPersonas.groupNewTree(resultados, treemap.getValorGrupo(), treemap.getValorGrupo2()) );
						TreeMapPanelPersonas.zoom=true;
					}
				}
				else if (valorGrupo.equalsIgnoreCase("earnings")) {
					valorNodoF=item.getFloat("ganancias average");
					// Matching is done on the node's average value as a float.
					resultados=CreaArbolesPersonas.filtraXCampoFloat(vector, "ganancias average", valorNodoF);
					if (resultados!=null && resultados.size()>0) {
						treemap.updateTree( CreaArbolesPersonas.groupNewTree(resultados, treemap.getValorGrupo(), treemap.getValorGrupo2()) );
						TreeMapPanelPersonas.zoom=true;
					}
				}
				else if (valorGrupo.equalsIgnoreCase("ratings")) {
					valorNodoF=item.getFloat("rating average");
					resultados=CreaArbolesPersonas.filtraXCampoFloat(vector, "rating average", valorNodoF);
					if (resultados!=null && resultados.size()>0) {
						treemap.updateTree( CreaArbolesPersonas.groupNewTree(resultados, treemap.getValorGrupo(), treemap.getValorGrupo2()) );
						TreeMapPanelPersonas.zoom=true;
					}
				}	
			}
		}	 	
	}

}
