/*
 * Wraps a TreeMapUsal in a Swing panel and controls how it is regrouped and zoomed. Actions from
 * the treemap's filter and color buttons arrive at actionPerformed. A filter action copies the
 * filter window's choices onto the treemap and rebuilds the tree through CreaArboles. A color
 * action opens a dialog holding the treemap's label panel. The inner listener fills the hover
 * labels and, on a click over a movie item, prunes the movie list to that category and rebuilds
 * the tree. The static zoom flag links the two: a click zoom sets it, and each applied filter
 * clears it.
 */
package widgets;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JPanel;

import prefuse.controls.ControlAdapter;
import prefuse.visual.VisualItem;

import utilerias.Conexiones;
import utilerias.CreaArboles;

import widgets.filtros.VentanaFiltro;

public class TreeMapPanel extends JPanel implements ActionListener{
	
	/**
	 * Set once by the constructor; every handler below reads from and rebuilds through it.
	 */
	private TreeMapUsal treemap = null;
	private EscuchaEventos escucha = new EscuchaEventos();
	/**
	 * Created once with the panel and reused for every Data Filter action.
	 */
	private VentanaFiltro ventanaFiltro = new VentanaFiltro("Movies Filter");
	/**
	 * Stays null until the first Color Description action; each later action disposes the old
	 * dialog before building a new one.
	 */
	private JDialog ventanaColores = null;
	/**
	 * Static, so one flag is shared by every TreeMapPanel instance; while true, itemClicked
	 * ignores clicks until a filter branch sets it back to false.
	 */
	private static boolean zoom = false;
	
	/**
	 * Puts the treemap in the center and its widget panel below, then routes both buttons to
	 * actionPerformed and mouse events on treemap items to escucha.
	 */
	public TreeMapPanel(TreeMapUsal treemap){
		this.treemap = treemap;
		this.setLayout(new BorderLayout());
		this.add(this.treemap, BorderLayout.CENTER);
		this.add(this.treemap.getPanelWidgets(), BorderLayout.SOUTH);
		this.treemap.getBotonFiltro().addActionListener(this);
		this.treemap.getBotonColores().addActionListener(this);
		this.treemap.addControlListener(this.escucha);
	}
	
	public JPanel getPanelLabels(){
		return this.treemap.getPanelLabels();
	}
	
	/**
	 * Gives callers the same filter window that actionPerformed shows and reads.
	 */
	public VentanaFiltro getVentana(){
		return ventanaFiltro;
	}
	//manejador de eventos
	public void actionPerformed(ActionEvent evento){
		// Commands are compared ignoring case; any other command does nothing.
		String comando = evento.getActionCommand();
			if(comando.equalsIgnoreCase("Data Filter")){
			//mostrar ventana con las opciones para el filtrado
				this.ventanaFiltro.setLocation((int)(this.ventanaFiltro.getBounds().width*0.5), 50);
				// After this call returns, the branches below read the cancel flag and options
				// from the window; only the first branch whose condition holds runs, and none runs
				// when the window was canceled.
				this.ventanaFiltro.setVisible(true);
				if(!this.ventanaFiltro.getCancelar() && this.ventanaFiltro.allData()){
					// The options are stored on the treemap before the rebuild because the hover
					// labels and click zoom read them back from it.
					this.treemap.setValorGrupo(this.ventanaFiltro.getOpcionGrupo());
					this.treemap.setValorColor(this.ventanaFiltro.getOpcionColor());
					this.treemap.setValorGrupo2(this.ventanaFiltro.getOpcionGrupo2());
					// All-data case: the tree is built fresh for the two chosen groupings, and
					// clearing zoom lets a click zoom again.
					this.treemap.updateTree(CreaArboles.buildTreeMoviesLucene(this.ventanaFiltro.getOpcionGrupo(),
																this.ventanaFiltro.getOpcionGrupo2()));
					this.zoom = false;
				}
				else if(!(this.ventanaFiltro.getCancelar()) && this.ventanaFiltro.isDataFilter()){
					// Data-filter case: the tree is built from the window's result vector; a null
					// or empty vector leaves the tree and options unchanged and only prints a
					// message.
					Vector resultados = this.ventanaFiltro.getResultados();
		/***********************************************************************
		**
		**	Dependiendo del filtro de datos se construye el arbol para mostrar
		**
		*************************************************************************/
					if(resultados != null && resultados.size() > 0){
						this.treemap.setValorGrupo(this.ventanaFiltro.getOpcionGrupo());
						this.treemap.setValorColor(this.ventanaFiltro.getOpcionColor());
						this.treemap.setValorGrupo2(this.ventanaFiltro.getOpcionGrupo2());
						this.treemap.updateTree(CreaArboles.buildTreeVectorHits(resultados,
																this.ventanaFiltro.getOpcionGrupo(), 
																this.ventanaFiltro.getOpcionGrupo2()));
						this.zoom = false;
					}
					else
						System.out.println("no hay resultados en el vector");
				}
					else if(!this.ventanaFiltro.getCancelar() && this.ventanaFiltro.sameData()){//verificar que no halla
																		//otro tipo de filtro seleccionado
					this.treemap.setValorGrupo(this.ventanaFiltro.getOpcionGrupo());
					this.treemap.setValorColor(this.ventanaFiltro.getOpcionColor());
					this.treemap.setValorGrupo2(this.ventanaFiltro.getOpcionGrupo2());
					// Same-data case: the tree is regrouped from the movies the treemap already
					// holds, with duplicates removed first.
					Vector peliculas = this.treemap.getVectorPeliculas();
					this.treemap.updateTree(CreaArboles.agrupaSameTree(CreaArboles.eliminaDuplicados(peliculas),
																this.ventanaFiltro.getOpcionGrupo(), 
																this.ventanaFiltro.getOpcionGrupo2()));
					this.zoom = false;
				}
			}//fin del evento para actualizar la ventana de filtrado de datos
			else if(comando.equalsIgnoreCase("Color Description")){//crear la ventana de las etiquetas de color
				// Only one colors dialog is kept: the earlier one is disposed before its
				// replacement is built.
				if(this.ventanaColores != null)
					this.ventanaColores.dispose();
				// The title reads the treemap's current color option, so each new dialog reflects
				// the latest filter choice.
				this.ventanaColores = new JDialog((Frame)null, "Colors defined by " + this.treemap.getValorColor());
				this.ventanaColores.setPreferredSize(new Dimension(350, 150));
				this.ventanaColores.setSize(this.ventanaColores.getPreferredSize());
				this.ventanaColores.setMaximumSize(this.ventanaColores.getPreferredSize());
				this.ventanaColores.setLocation(250, 150);
				// A Swing component has only one parent, so adding the label panel here detaches
				// it from any earlier container, such as the disposed dialog.
				this.ventanaColores.getContentPane().add(this.treemap.getPanelLabels());
				this.ventanaColores.setVisible(true);
			}//fin del filtro Descripcion de colores utilizados
		}
		/*********************************************************************************
		**
		**	Escucha de eventos para hacer zoom en una categoria del treemap de peliculas
		**
		***********************************************************************************/
		class EscuchaEventos extends ControlAdapter{

			/**
			 * Computes the highlight stroke for items of the treemap.nodes group; itemExited
			 * undoes it using the item's end stroke color.
			 */
			private TreeMapUsal.BorderColorAction borderColor = new TreeMapUsal.BorderColorAction("treemap.nodes");
			/**
			 * On hover, the title label shows the formatted node value. The year label shows the
			 * field named by the second grouping. The third label shows the first of generos,
			 * earnings, premios, ratings and year that is used neither for a grouping nor for
			 * color. For example, with grouping generos, second grouping year and color ratings,
			 * it shows earnings. A field the item lacks shows as empty text.
			 */
			public void itemEntered(VisualItem item, MouseEvent e){
				TreeMapPanel.this.treemap.getTitleFastLabel().setText(((item.canGetString("valor_nodo") ? 
													Conexiones.formateaPelicula(item.getString("valor_nodo")) : "")));
				// If the second grouping matches none of the names below, the year label is left
				// unchanged.
				if(TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("year"))
					TreeMapPanel.this.treemap.getYearLabel().setText(((item.canGetString("year") ?
													item.getString("year") : "")));
				else if(TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("generos")){
					// A genre value containing ";" holds several genres, so the item's unico value
					// is shown instead.
					if(!item.canGetString("generos") || item.getString("generos") == null || item.getString("generos").indexOf(";") == -1)
						TreeMapPanel.this.treemap.getYearLabel().setText(((item.canGetString("generos") ?
													item.getString("generos") : "")));
					else
						TreeMapPanel.this.treemap.getYearLabel().setText(((item.canGetString("unico") ?
													item.getString("unico") : "")));
				}
				else if(TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("ratings"))
					TreeMapPanel.this.treemap.getYearLabel().setText(((item.canGetString("ratings") ?
													item.getString("ratings") : "")));
				else if(TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("earnings"))
					TreeMapPanel.this.treemap.getYearLabel().setText(((item.canGetString("earnings") ?
													item.getString("earnings") : "")));
				else if(TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("premios")){
					
					// Same rule as for genres: several awards joined by ";" show unico instead.
					if(!item.canGetString("premios") || item.getString("premios") == null || item.getString("premios").indexOf(";") == -1)
						TreeMapPanel.this.treemap.getYearLabel().setText(((item.canGetString("premios") ?
													item.getString("premios") : "")));
					else
						TreeMapPanel.this.treemap.getYearLabel().setText(((item.canGetString("unico") ?
													item.getString("unico") : "")));
				}
					
				//mostrar el primer dato que no se use para agrupar ni para colorear
				if(!TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("generos") && 
					!TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("generos") && 
					!TreeMapPanel.this.treemap.getValorColor().equalsIgnoreCase("generos"))
					TreeMapPanel.this.treemap.getEtiquetaGeneros().setText(((item.canGetString("generos") ?
												item.getString("generos") : "")));
				else if(!TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("earnings") && 
					!TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("earnings") && 
					!TreeMapPanel.this.treemap.getValorColor().equalsIgnoreCase("earnings"))
					TreeMapPanel.this.treemap.getEtiquetaGeneros().setText(((item.canGetString("earnings") ?
												item.getString("earnings") : "")));
				else if(!TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("premios") && 
					!TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("premios") && 
					!TreeMapPanel.this.treemap.getValorColor().equalsIgnoreCase("premios"))
					TreeMapPanel.this.treemap.getEtiquetaGeneros().setText(((item.canGetString("premios") ?
												item.getString("premios") : "")));
				else if(!TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("ratings") && 
					!TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("ratings") && 
					!TreeMapPanel.this.treemap.getValorColor().equalsIgnoreCase("ratings"))
					TreeMapPanel.this.treemap.getEtiquetaGeneros().setText(((item.canGetString("ratings") ?
												item.getString("ratings") : "")));
				else if(!TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("year") && 
					!TreeMapPanel.this.treemap.getValorGrupo2().equalsIgnoreCase("year") && 
					!TreeMapPanel.this.treemap.getValorColor().equalsIgnoreCase("year"))
					TreeMapPanel.this.treemap.getEtiquetaGeneros().setText(((item.canGetString("year") ?
												item.getString("year") : "")));
				
				// Setting the stroke and repainting the visualization makes the highlight visible
				// at once.
				item.setStrokeColor(this.borderColor.getColor(item));
				item.getVisualization().repaint();
			}

			/**
			 * Clears all three hover labels and restores the stroke that itemEntered replaced.
			 */
			public void itemExited(VisualItem item, MouseEvent e){
				TreeMapPanel.this.treemap.getTitleFastLabel().setText("");
				TreeMapPanel.this.treemap.getYearLabel().setText("");
				TreeMapPanel.this.treemap.getEtiquetaGeneros().setText("");
				item.setStrokeColor(item.getEndStrokeColor());
				item.getVisualization().repaint();
			}

			/**
			 * Zooms only when the item carries every field checked below and no zoom is active.
			 * The movie list is pruned to the clicked item's category under the first grouping,
			 * the tree is rebuilt with zoomCategoria, and zoom is set. A no_value category, or a
			 * first grouping outside the five handled names, leaves the tree unchanged.
			 */
			public void itemClicked(VisualItem item, MouseEvent e) {
				if (item.canGetString("tipo_nodo") && item.canGetString("valor_nodo") &&
								item.canGetString("generos") && item.canGetString("premios") &&
								item.canGetString("earnings") && item.canGetString("ratings") &&
								item.canGetString("year") && !TreeMapPanel.zoom) { //verificar que este item es una pelicula
					
					Vector peliculas = TreeMapPanel.this.treemap.getVectorPeliculas();
					// Genres and awards prune by the item's unico value and year by its year
					// value, each through podaArbolMovies with the field name; earnings and
					// ratings use their own pruning methods.
					if(TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("generos")){
						//podar las demas categorias y solo dejar el nodo en el que se hizo click 
						if(!item.getString("unico").equalsIgnoreCase("no_value") && 
										!item.getString("generos").equalsIgnoreCase("no_value")){
							TreeMapPanel.this.treemap.updateTree(CreaArboles.zoomCategoria(CreaArboles.podaArbolMovies(peliculas, 
													"generos", item.getString("unico")), 
													TreeMapPanel.this.treemap.getValorGrupo(),
													TreeMapPanel.this.treemap.getValorGrupo2()));
							TreeMapPanel.this.zoom = true;
						}
					}
					else if(TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("earnings")){
						if(!item.getString("earnings").equalsIgnoreCase("no_value")){
							TreeMapPanel.this.treemap.updateTree(CreaArboles.zoomCategoria(CreaArboles.podaArbolGanancias(peliculas,
													item.getString("earnings")), 
													TreeMapPanel.this.treemap.getValorGrupo(),
													TreeMapPanel.this.treemap.getValorGrupo2()));
							TreeMapPanel.this.zoom = true;
						}
					}
					else if(TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("premios")){
						if(!item.getString("unico").equalsIgnoreCase("no_value")&& 
										!item.getString("premios").equalsIgnoreCase("no_value")){
							TreeMapPanel.this.treemap.updateTree(CreaArboles.zoomCategoria(CreaArboles.podaArbolMovies(peliculas, 
													"premios", item.getString("unico")), 
													TreeMapPanel.this.treemap.getValorGrupo(),
													TreeMapPanel.this.treemap.getValorGrupo2()));
							TreeMapPanel.this.zoom = true;
						}
					}
					else if(TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("ratings")){
						if(!item.getString("ratings").equalsIgnoreCase("no_value")){
							TreeMapPanel.this.treemap.updateTree(CreaArboles.zoomCategoria(CreaArboles.podaArbolesRatings(peliculas, 
													item.getString("ratings")), 
													TreeMapPanel.this.treemap.getValorGrupo(),
													TreeMapPanel.this.treemap.getValorGrupo2()));
							TreeMapPanel.this.zoom = true;
						}
					}
					else if(TreeMapPanel.this.treemap.getValorGrupo().equalsIgnoreCase("year")){
						if(!item.getString("year").equalsIgnoreCase("no_value")){
							TreeMapPanel.this.treemap.updateTree(CreaArboles.zoomCategoria(CreaArboles.podaArbolMovies(peliculas, 
													"year", item.getString("year")), 
													TreeMapPanel.this.treemap.getValorGrupo(),
													TreeMapPanel.this.treemap.getValorGrupo2()));
							TreeMapPanel.this.zoom = true;
						}
					}
				}
			}
			
			private String formaQuery(VisualItem item){
				String query = "";
				if(!item.getString("generos").equalsIgnoreCase("null"))
					query += " AND generos:\"" + item.getString("generos") + "\""; 
				if(!item.getString("ratings").equalsIgnoreCase("null"))
					query += " AND " + item.getString("ratings"); 
				if(!item.getString("premios").equalsIgnoreCase("null"))
					query += " AND premios:\"" + item.getString("premios") + "\""; 
				return query;
			}
			
		}
}
