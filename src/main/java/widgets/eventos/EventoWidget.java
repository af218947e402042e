/*
 * Routes check box events and a filter action to the shared prefuse Visualization, showing or
 * hiding groups of nodes and rebuilding the graph from filter results. itemStateChanged picks the
 * group from the component's name, not its label, and passes the new checked state to EventoNodo
 * as the visibility to apply. actionPerformed opens VentanaFiltro for the "Movies Filter" command
 * and, when results come back, rebuilds the graph and reruns color and layout. The visualization
 * is held in a static field, so every instance acts on the one given to the most recent
 * constructor.
 */
package widgets.eventos;

import galvitec.data.Person;

import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Enumeration;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JComponent;
import javax.swing.JOptionPane;

import prefuse.Visualization;
import prefuse.data.Graph;

import utilerias.Conexiones;
import utilerias.Constantes;
import utilerias.DataRepository;

import widgets.filtros.PanelFiltro;
import widgets.filtros.VentanaFiltro;

public class EventoWidget extends AbstractAction implements ItemListener, Constantes
{
	/**
	 * Static, so each construction replaces the visualization for all instances.
	 */
	private static Visualization m_vis = null;
	/**
	 * Used to centre the filter window and as the parent of the no-results message.
	 */
	JComponent componente = null;
	private static PanelFiltro panelFiltro = new PanelFiltro();

	/**
	 * Overwrites the shared visualization.
	 */
	public EventoWidget(Visualization vis, JComponent component)
	{
		m_vis = vis;
		componente = component;
	}

	/**
	 * Controla los eventos del check de los widgets
	 */
	public void itemStateChanged(ItemEvent evento)
	{

		// Stays empty when the event comes from anything other than a check box or check box menu
		// item.
		String nombreWidget = "";

		if (evento.getItem() instanceof JCheckBoxMenuItem)
		{
			nombreWidget = ((JCheckBoxMenuItem) evento.getItem()).getName();
		}
		else if (evento.getItem() instanceof JCheckBox)
		{
			nombreWidget = ((JCheckBox) evento.getItem()).getName();
		}

		// Checked means show, unchecked means hide.
		boolean seleccionado = evento.getStateChange() == ItemEvent.SELECTED;

		// Actors and actresses share one repository list and are split by sex; people of neither
		// male nor female sex are not touched by either box.
		if (nombreWidget.equalsIgnoreCase("Actors"))
		{
			// Obtengo todos los actores
			Enumeration actores = DataRepository.getDataRepository().getActores();
			Person actor;

			while (actores.hasMoreElements())
			{
				actor = (Person) actores.nextElement();

				// Evaluo si el actor es masculino
				if (actor.sex.equals(Person.Sex.male))
				{
					EventoNodo.borraNodo(actor.name, "actor", seleccionado, m_vis);
				}
			}

			m_vis.repaint();
			return;
		}
		else if (nombreWidget.equalsIgnoreCase("Actresses"))
		{
			// Obtengo todos los actores
			Enumeration actrices = DataRepository.getDataRepository().getActores();
			Person actor;

			while (actrices.hasMoreElements())
			{
				actor = (Person) actrices.nextElement();

				// Evaluo si el actor es femenino
				if (actor.sex.equals(Person.Sex.female))
				{
					EventoNodo.borraNodo(actor.name, "actor", seleccionado, m_vis);
				}
			}

			m_vis.repaint();
			return;
		}
		else if (nombreWidget.equalsIgnoreCase("Movies"))
		{
			EventoNodo.pintaNodos("pelicula", seleccionado, m_vis);
		}
		else if (nombreWidget.equalsIgnoreCase("Categories"))
		{
			EventoNodo.pintaNodos("categoria", seleccionado, m_vis);
		}
		else if (nombreWidget.equalsIgnoreCase("Cinematographers"))
		{
			EventoNodo.pintaNodos("cinematografo", seleccionado, m_vis);

		}
		else if (nombreWidget.equalsIgnoreCase("Directors"))
		{
			EventoNodo.pintaNodos("director", seleccionado, m_vis);

		}
		else if (nombreWidget.equalsIgnoreCase("Movies Genres"))
		{
			EventoNodo.pintaNodos("genero", seleccionado, m_vis);
		}
		else
		{
			// Evaluamos el checkbox
			for (int i = 0; i < YEARS.length; i++)
			{
				if (nombreWidget.equalsIgnoreCase(YEARS[i]))
				{
					EventoNodo.filtraNodosYears(YEARS_INT[i], seleccionado, m_vis);
					break;
				}
			}
		}

	}

	public void actionPerformed(ActionEvent evento)
	{
		String comando = evento.getActionCommand();
		Graph graph = null;
		Vector resultados;

		// Other action commands are ignored.
		if (comando.equalsIgnoreCase("Movies Filter"))
		{
			VentanaFiltro ventanaFiltro = new VentanaFiltro("Movies Filter");
			// Centres the window horizontally on the component, 80 pixels from its top.
			ventanaFiltro.setLocation(componente.getBounds().width / 2 - ventanaFiltro.getBounds().width / 2, 80);
			ventanaFiltro.setVisible(true);

			resultados = ventanaFiltro.getResultados();

			// A cancelled window changes nothing; results rebuild the graph; no results without
			// cancelling shows a message.
			if (!ventanaFiltro.getCancelar() && resultados != null && resultados.size() != 0)
			{
				// The new graph is built from the visualization's "graph" source data and the
				// filter results, then stored in the repository after the color and layout actions
				// run, and the counters are refreshed.
				graph = Conexiones.creaGrafoFiltroMovies((Graph) m_vis.getSourceData("graph"), resultados);

				// Cambiamos el color de los nodos del grafo al originalmente
				// definido
				m_vis.run("color");

				// Ejecutamos la dinamica general de layout
				m_vis.run("layout");
				m_vis.repaint();
				DataRepository.getDataRepository().setGraph(graph);
				EventoNodo.cuentaNodos(m_vis);

			}
			else if (!ventanaFiltro.getCancelar())
			{
				JOptionPane.showMessageDialog(componente, "There are no results found", "There are no results found", JOptionPane.INFORMATION_MESSAGE);
			}
		}
	}
}
