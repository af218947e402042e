/*
 * Handles mouse input on the nodes of a prefuse graph whose items carry a "tipo_nodo" kind string
 * and a "valor_nodo" value string, and offers static helpers that show or hide nodes together with
 * their edges. Hovering over an actor, director or cinematographer sends its name, sex and kind to
 * PanelGraficoFuerzas, and leaving it clears those fields. A left click on an actor or director
 * rebuilds the radial graph held in DataRepository and opens it in an internal frame, and a left
 * click on a movie opens a tree view of it. A middle or right click on a movie collapses or
 * expands it. The visibility helpers refresh the panel counters through cuentaNodos after changing
 * what is shown.
 */
package widgets.eventos;

import galvitec.data.Genre;
import galvitec.data.Movie;
import galvitec.data.Oscar;
import galvitec.data.Person;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Iterator;

import javax.swing.JInternalFrame;
import javax.swing.event.InternalFrameAdapter;
import javax.swing.event.InternalFrameEvent;

import prefuse.Display;
import prefuse.Visualization;
import prefuse.controls.ControlAdapter;
import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.data.Tree;
import prefuse.visual.EdgeItem;
import prefuse.visual.NodeItem;
import prefuse.visual.VisualItem;

import utilerias.Conexiones;
import utilerias.Constantes;
import utilerias.DataRepository;

import widgets.DespliegaRadial;
import widgets.PanelGraficoFuerzas;
import widgets.RadialPanel;
import widgets.TreeDisplay;
import widgets.TreePanel;

/**
 * Clase que implementa los eventos que se realizaran
 * sobre el control grafico, al seleccionar un nodo
 */
public class EventoNodo extends ControlAdapter implements Constantes
{
	/**
	 * Component that receives the internal frames opened by clicks.
	 */
	private Display display = null;
	/**
	 * Frame opened by the latest click; the close listeners read this field when they run, so they
	 * see whichever frame was assigned last.
	 */
	private JInternalFrame ventanita = null;

	/**
	 * Keeps the display that click frames are added to.
	 */
	public EventoNodo(Display display)
	{
		this.display = display;
	}

	/**
	 * Looks the person up in DataRepository by node value, using the method for its kind, and
	 * sends name, sex name and kind to the panel; a NullPointerException raised along the way,
	 * such as from a null sex, is printed and goes no further.
	 */
	public void itemEntered(VisualItem item, MouseEvent e)
	{
		try
		{
			// canGetString skips items without the column, and the null check keeps the
			// equalsIgnoreCase calls below from throwing.
			if (item.canGetString("tipo_nodo") && item.getString("tipo_nodo") != null)
			{
				if (item.getString("tipo_nodo").equalsIgnoreCase("actor"))
				{
					PanelGraficoFuerzas.actualizaDatosActor(item.getString("valor_nodo"), DataRepository.getDataRepository().getActor(item.getString("valor_nodo")).sex.name(), item.getString("tipo_nodo"));
				}
				else if (item.getString("tipo_nodo").equalsIgnoreCase("director"))
				{
					PanelGraficoFuerzas.actualizaDatosActor(item.getString("valor_nodo"), DataRepository.getDataRepository().getDirector(item.getString("valor_nodo")).sex.name(), item.getString("tipo_nodo"));
				}
				else if (item.getString("tipo_nodo").equalsIgnoreCase("cinematografo"))
				{
					PanelGraficoFuerzas.actualizaDatosActor(item.getString("valor_nodo"), DataRepository.getDataRepository().getCinematografo(item.getString("valor_nodo")).sex.name(), item.getString("tipo_nodo"));
				}
			}
		}
		catch (NullPointerException ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Clears the panel fields only for the three person kinds, so leaving a movie, genre or
	 * category node leaves the panel as it was.
	 */
	public void itemExited(VisualItem item, MouseEvent e)
	{
		if (item.canGetString("tipo_nodo") && item.getString("tipo_nodo") != null)
		{
			if (item.getString("tipo_nodo").equalsIgnoreCase("actor") || item.getString("tipo_nodo").equalsIgnoreCase("director") || item.getString("tipo_nodo").equalsIgnoreCase("cinematografo"))
			{
				PanelGraficoFuerzas.actualizaDatosActor("", "", "");
			}
		}
	}

	/**
	 * Se implementa el metodo para un click sobre el nodo
	 */
	public void itemClicked(VisualItem item, MouseEvent e)
	{

		boolean arbolCreado = false;

		if (item.canGetString("tipo_nodo"))
		{
			switch (e.getButton())
			{
				// Middle and right clicks fall through to the same case and only act on movie
				// nodes, toggling their collapsed state.
				case MouseEvent.BUTTON2:
				case MouseEvent.BUTTON3:

					if (item.getString("tipo_nodo").equals("pelicula"))
					{
						contraerNodo(item.getString("valor_nodo"), item.getVisualization());
					}

					break;

				case MouseEvent.BUTTON1:

					// Actor and director nodes open a radial view centred on that person's movies.
					if (item.getString("tipo_nodo").equalsIgnoreCase("actor") || item.getString("tipo_nodo").equalsIgnoreCase("director"))
					{
						Graph graph = null;

						// The graph kept in the repository is reused and emptied so the previous
						// person's movies don't remain; when none is kept, a new one is created.
						graph = DataRepository.getDataRepository().getRadialGraph();

						if (graph != null)
						{
							graph.clear();
						}
						else
						{
							graph = Conexiones.creaGraph();
						}

						if (item.getString("tipo_nodo").equalsIgnoreCase("actor"))
						{
							graph = Conexiones.agregaPeliculasActor(graph, DataRepository.getDataRepository().getActor(item.getString("valor_nodo")));
						}
						else if (item.getString("tipo_nodo").equalsIgnoreCase("director"))
						{
							graph = Conexiones.agregaPeliculasDirector(graph, DataRepository.getDataRepository().getDirector(item.getString("valor_nodo")));
						}

						// The filled graph is stored before the radial display is taken from the
						// same repository and refreshed.
						DataRepository.getDataRepository().setRadialGraph(graph);

						// Cambiamos por la vista radial
						final DespliegaRadial grafico = DataRepository.getDataRepository().getGraficoRadial();

						// Runs the display's "filter" and "repaint" actions and then repaints it,
						// so the panel shows the new graph contents.
						grafico.getVisualization().run("filter");
						grafico.getVisualization().run("repaint");
						grafico.getVisualization().repaint();

						final RadialPanel radialPanel = new RadialPanel(grafico);

						// Frame of 550 by 550 pixels at (200, 50), closable and maximizable but
						// neither resizable nor iconifiable, and disposed when closed.
						ventanita = new JInternalFrame("\t " + item.getString("valor_nodo"), true);
						ventanita.getContentPane().add(radialPanel);
						ventanita.setPreferredSize(new Dimension(550, 550));
						ventanita.setSize(new Dimension(550, 550));
						ventanita.setResizable(false);
						ventanita.setClosable(true);
						ventanita.setMaximizable(true);
						ventanita.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
						ventanita.setLocation(new Point(200, 50));
						ventanita.setVisible(true);
						ventanita.setIconifiable(false);
						ventanita.requestFocus();
						ventanita.setName("ventana_radial");
						// Closing detaches the panel, drops the stored radial graph so the next
						// click builds a new one with creaGraph, and cancels the filter action.
						ventanita.addInternalFrameListener(new InternalFrameAdapter()
						{
							public void internalFrameClosed(InternalFrameEvent e)
							{
								ventanita.remove(radialPanel);
								DataRepository.getDataRepository().setRadialGraph(null);
								grafico.getVisualization().cancel("filter");
							}
						});
						// The frame becomes a child of the prefuse Display, so it is drawn over
						// the graph.
						display.add(ventanita);

					}
					else if (item.getString("tipo_nodo").equals("pelicula"))
					{
						// The movie is found by the node value; when none matches, no frame opens.
						Movie pelicula = DataRepository.getDataRepository().getPelicula(item.getString("valor_nodo"));

						if (pelicula != null)
						{
							Tree arbol = null;

							if (!arbolCreado)
							{
								arbol = Conexiones.agregaPelicula(Conexiones.creaTree(), pelicula);
								arbolCreado = true;
							}
							else
							{
								arbol = Conexiones.agregaPelicula(DataRepository.getDataRepository().getTree(), pelicula);
							}

							// The tree is stored before the TreeDisplay is taken from the
							// repository and wrapped in a TreePanel.
							DataRepository.getDataRepository().setTree(arbol);

							TreeDisplay treeDisplay = DataRepository.getDataRepository().getTreeDisplay();

							final TreePanel treePanel = new TreePanel(treeDisplay);

							ventanita = new JInternalFrame("\t Movie: " + pelicula.title, true);
							ventanita.add(treePanel);
							ventanita.setPreferredSize(new Dimension(550, 550));
							ventanita.setSize(new Dimension(550, 550));
							ventanita.setResizable(false);
							ventanita.setClosable(true);
							ventanita.setMaximizable(true);
							ventanita.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
							ventanita.setLocation(new Point(200, 50));
							ventanita.setVisible(true);
							ventanita.setIconifiable(false);
							ventanita.requestFocus();
							ventanita.setName("ventana_pelicula");
							ventanita.addInternalFrameListener(new InternalFrameAdapter()
							{
								// Closing detaches the tree panel and clears the stored tree
								// display.
								public void internalFrameClosed(InternalFrameEvent e)
								{
									ventanita.remove(treePanel);
									DataRepository.getDataRepository().setTreeDisplay(null);
								}

								public void internalFrameClosing(InternalFrameEvent e)
								{
								}
							});
							display.add(ventanita);
						}

					}
					else if (item.getString("tipo_nodo").equals("cinematografo"))
					{
					}
					else if (item.getString("tipo_nodo").equalsIgnoreCase("categoria"))
					{
					}
					else if (item.getString("tipo_nodo").equalsIgnoreCase("genero"))
					{
					}

			}
		}
	}

	/**
	 * Contabiliza los nodos visibles
	 */
	public static void cuentaNodos(Visualization vis)
	{
		// Counts visible nodes by kind and passes every total to updateContadores. Genre and
		// category nodes add their degree rather than 1, to the slot of the enum entry whose name
		// matches; for example, a visible genre node with three edges adds 3 to that genre's slot.
		int actores = 0;
		int peliculas = 0;
		int directores = 0;
		int cinematografos = 0;
		// Both counter arrays are indexed in enum declaration order, parallel to generos and
		// categorias.
		int[] contadorGeneros = new int[Genre.values().length];
		Genre[] generos = Genre.values();
		Oscar.Category[] categorias = Oscar.Category.values();
		int[] contadorCategorias = new int[categorias.length];

		Arrays.fill(contadorGeneros, 0);
		Arrays.fill(contadorCategorias, 0);

		// Only items visible in the "graph.nodes" group are counted, so hidden nodes leave the
		// totals.
		Iterator nodos = vis.visibleItems("graph.nodes");

		while (nodos.hasNext())
		{
			Node nodo = (Node) nodos.next();

			if (nodo.canGetString("tipo_nodo"))
			{
				if (nodo.getString("tipo_nodo").equalsIgnoreCase("actor"))
				{
					actores++;
				}
				else if (nodo.getString("tipo_nodo").equalsIgnoreCase("pelicula"))
				{
					peliculas++;
				}
				else if (nodo.getString("tipo_nodo").equalsIgnoreCase("director"))
				{
					directores++;
				}
				else if (nodo.getString("tipo_nodo").equalsIgnoreCase("cinematografo"))
				{
					cinematografos++;
				}
				else if (nodo.getString("tipo_nodo").equalsIgnoreCase("genero"))
				{
					for (int i = 0; i < generos.length; i++)
					{
						// Genres match on getName and categories on the constant name, both
						// case-insensitively; a value that matches no entry adds nothing.
						if (nodo.getString("valor_nodo").equalsIgnoreCase(generos[i].getName()))
						{
							contadorGeneros[i] += nodo.getDegree();
							break;
						}
					}
				}
				else if (nodo.getString("tipo_nodo").equalsIgnoreCase("categoria"))
				{
					for (int i = 0; i < contadorCategorias.length; i++)
					{
						if (nodo.getString("valor_nodo").equalsIgnoreCase(categorias[i].name()))
						{
							contadorCategorias[i] += nodo.getDegree();
							break;
						}
					}
				}
			}
		}

		PanelGraficoFuerzas.updateContadores(actores, peliculas, directores, cinematografos, contadorGeneros, contadorCategorias);
	}

	/**
	 * Metodo que filtra los nodos y aristas visibles por year
	 */
	public static void filtraNodosYears(int year, boolean pintar, Visualization vis)
	{
		Iterator aristas = null;
		NodeItem nodito = null;
		EdgeItem arista = null;
		Movie pelicula = null;

		// Obtengo todos los nodos del grafico
		Iterator elementos = vis.items("graph.nodes");

		// All nodes are walked, hidden ones included, so movies hidden earlier can be shown again.
		while (elementos.hasNext())
		{
			nodito = (NodeItem) elementos.next();

			if (nodito.canGetString("tipo_nodo") && nodito.getString("tipo_nodo").equalsIgnoreCase("pelicula"))
			{
				// Obtenemos el year de la pelicula
				pelicula = DataRepository.getDataRepository().getPelicula(nodito.getString("valor_nodo"));

				// Only movies whose year equals the requested year change; movies not found in the
				// repository are skipped.
				if (pelicula != null && pelicula.year == year)
				{
					// Ajustamos la visibilidad del nodo y sus aristas

					nodito = (NodeItem) Conexiones.buscaNodo(vis, pelicula.title, "valor_nodo", "pelicula", "tipo_nodo");

					if (nodito != null)
					{
						if (nodito.isVisible() != pintar)
						{
							nodito.setVisible(pintar);
						}

						// All edges touching the movie follow its visibility, in both directions.
						aristas = nodito.edges();

						while (aristas.hasNext())
						{
							arista = (EdgeItem) aristas.next();

							if (arista.isVisible() != pintar)
							{
								arista.setVisible(pintar);
							}
						}
					}
				}
			}
		}

		// Counters are refreshed once after the whole pass.
		cuentaNodos(vis);
	}

	/**
	 * Metodo que contrae un nodo (en el caso de las peliculas).
	 */
	public static void contraerNodo(String valor_nodo, Visualization vis)
	{
		// Finds the movie node by its value.
		NodeItem nodito = (NodeItem) Conexiones.buscaNodo(vis, valor_nodo, "valor_nodo", "pelicula", "tipo_nodo");
		Iterator nodos = null;
		Iterator aristas = null;
		EdgeItem arista = null;

		if (nodito.canGetString("tipo_nodo"))
		{
			if (nodito.getString("tipo_nodo").equals("pelicula"))
			{
				// Only neighbours and edges coming into the movie are collapsed.
				nodos = nodito.inNeighbors();
				aristas = nodito.inEdges();
			}

			// Negamos la visibilidad de los vecinos y las aristas

			NodeItem vecino;

			while (nodos.hasNext())
			{
				vecino = (NodeItem) nodos.next();

				// Neighbours with degree 1 are attached to this movie alone and follow it; people
				// linked to other movies stay visible.
				if (vecino.getDegree() == 1)
				{
					// Visibility is set to the inverse of the current expanded flag before the
					// flag flips; an expanded movie hides its leaves and edges and becomes
					// collapsed, and the next click shows them again.
					vecino.setVisible(!nodito.isExpanded());
				}
			}

			while (aristas.hasNext())
			{
				arista = (EdgeItem) aristas.next();
				arista.setVisible(!nodito.isExpanded());
			}

			nodito.setExpanded(!nodito.isExpanded());

			// Fixing the node keeps the layout from moving it after the toggle.
			nodito.setFixed(true);
		}

		cuentaNodos(vis);
	}

	/**
	 * Metodo que cambia la visibilidad del nodo indicado y de sus aristas
	 */
	public static void borraNodo(String valor_nodo, String tipo_nodo, boolean pintar, Visualization vis)
	{
		Iterator aristas = null;
		// Finds the node by value and kind; when none matches, nothing changes and counters are
		// not refreshed.
		NodeItem nodito = (NodeItem) Conexiones.buscaNodo(vis, valor_nodo, "valor_nodo", tipo_nodo, "tipo_nodo");
		EdgeItem arista = null;

		if (nodito != null)
		{

			if (nodito.isVisible() != pintar)
			{
				nodito.setVisible(pintar);
			}

			// Movies toggle every edge, genre and category nodes their incoming edges, and any
			// other kind its outgoing edges.
			if (tipo_nodo.equalsIgnoreCase("pelicula"))
			{
				aristas = nodito.edges();
			}
			else if (tipo_nodo.equalsIgnoreCase("genero") || nodito.getString("tipo_nodo").equalsIgnoreCase("categoria"))
			{
				aristas = nodito.inEdges();
			}
			else
			{
				aristas = nodito.outEdges();
			}

			while (aristas.hasNext())
			{
				arista = (EdgeItem) aristas.next();

				if (arista.isVisible() != pintar)
				{
					arista.setVisible(pintar);
				}
			}

			cuentaNodos(vis);
		}
	}

	/**
	 * Shows or hides every node of one kind with its edges, then repaints; person kinds go through
	 * borraNodo once per person, which refreshes the counters each time, while movies, categories
	 * and genres are handled here without a recount.
	 */
	public static void pintaNodos(String tipo_nodo, boolean pintar, Visualization vis)
	{
		Enumeration enumeracion = null;
		Iterator aristas = null;
		NodeItem nodo = null;

		if (tipo_nodo.equalsIgnoreCase("actor") || tipo_nodo.equalsIgnoreCase("director") || tipo_nodo.equalsIgnoreCase("cinematografo"))
		{
			if (tipo_nodo.equalsIgnoreCase("actor"))
			{
				enumeracion = DataRepository.getDataRepository().getActores();

				while (enumeracion.hasMoreElements())
				{
					Person actor = (Person) enumeracion.nextElement();

					borraNodo(actor.name, "actor", pintar, vis);
				}
			}
			else if (tipo_nodo.equalsIgnoreCase("director"))
			{
				enumeracion = DataRepository.getDataRepository().getDirectores();

				while (enumeracion.hasMoreElements())
				{
					Person director = (Person) enumeracion.nextElement();

					borraNodo(director.name, "director", pintar, vis);
				}
			}
			else if (tipo_nodo.equalsIgnoreCase("cinematografo"))
			{
				enumeracion = DataRepository.getDataRepository().getCinematografos();

				while (enumeracion.hasMoreElements())
				{
					Person cinematografo = (Person) enumeracion.nextElement();

					borraNodo(cinematografo.name, "cinematografo", pintar, vis);
				}
			}
		}
		else if (tipo_nodo.equalsIgnoreCase("pelicula"))
		{
			// Each movie in the repository is looked up by title; titles with no node are skipped.
			enumeracion = DataRepository.getDataRepository().getPeliculas();

			while (enumeracion.hasMoreElements())
			{
				Movie pelicula = (Movie) enumeracion.nextElement();
				nodo = (NodeItem) Conexiones.buscaNodo(vis, pelicula.title, "valor_nodo", "pelicula", "tipo_nodo");

				if (nodo != null)
				{
					if (nodo.isVisible() != pintar)
					{
						nodo.setVisible(pintar);
					}

					aristas = nodo.edges();

					while (aristas != null && aristas.hasNext())
					{
						EdgeItem arista = (EdgeItem) aristas.next();

						if (arista.isVisible() != pintar)
						{
							arista.setVisible(pintar);
						}
					}
				}
			}
		}
		else if (tipo_nodo.equalsIgnoreCase("categoria"))
		{
			// Every category constant is looked up by name, and only edges coming into the
			// category node change.
			for (Oscar.Category categoria : Oscar.Category.values())
			{
				nodo = (NodeItem) Conexiones.buscaNodo(vis, categoria.name(), "valor_nodo", "categoria", "tipo_nodo");

				if (nodo != null)
				{
					if (nodo.isVisible() != pintar)
					{
						nodo.setVisible(pintar);
					}

					aristas = nodo.inEdges();

					while (aristas != null && aristas.hasNext())
					{
						EdgeItem arista = (EdgeItem) aristas.next();

						if (arista.isVisible() != pintar)
						{
							arista.setVisible(pintar);
						}
					}
				}
			}
		}
		else if (tipo_nodo.equalsIgnoreCase("genero"))
		{
			// Every genre is looked up by getName, and only edges coming into the genre node
			// change.
			for (Genre genero : Genre.values())
			{
				nodo = (NodeItem) Conexiones.buscaNodo(vis, genero.getName(), "valor_nodo", "genero", "tipo_nodo");

				if (nodo != null)
				{
					if (nodo.isVisible() != pintar)
					{
						nodo.setVisible(pintar);
					}

					aristas = nodo.inEdges();

					while (aristas != null && aristas.hasNext())
					{
						EdgeItem arista = (EdgeItem) aristas.next();

						if (arista.isVisible() != pintar)
						{
							arista.setVisible(pintar);
						}
					}
				}
			}
		}
		vis.repaint();
	}

}
