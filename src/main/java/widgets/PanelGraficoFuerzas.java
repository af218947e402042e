/*
 * Builds a Swing panel that shows a prefuse force-directed display beside a control panel of fixed
 * width. The constructor stores the graph in the shared DataRepository, reads the display back
 * from it, sizes both parts and then attaches listeners. Instance getters expose the control
 * panel's check boxes, while static methods forward data updates to it, so they need a constructor
 * to have run first.
 */
package widgets;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JPanel;

import prefuse.Display;
import prefuse.data.Graph;

import utilerias.Conexiones;
import utilerias.DataRepository;

import widgets.eventos.EventoNodo;
import widgets.eventos.EventoWidget;

public class PanelGraficoFuerzas extends JPanel
{
	private static final int WIDTH_PANEL = 260;
	private Display display = null;
	/**
	 * Static, so each new instance replaces the control panel that the static methods reach; the
	 * most recently constructed one wins.
	 */
	private static PanelControl panelControl = null;

	public PanelGraficoFuerzas(int width, int height)
	{
		this(Conexiones.creaGraph(), width, height);
	}

	public PanelGraficoFuerzas(Graph graph, int width, int height)
	{
		// The graph must be stored before getGraficoFuerzas is read, since the display comes from
		// the same repository.
		DataRepository.getDataRepository().setGraph(graph);
		display = DataRepository.getDataRepository().getGraficoFuerzas();
		this.setSize(width, height);
		// The display takes the width left after the control panel and a 10-pixel margin; for
		// example, width 1000 gives 1000-260-10 = 730.
		display.setSize(width-WIDTH_PANEL-10, height);
		panelControl = new PanelControl(WIDTH_PANEL, height, DataRepository.getDataRepository().getGraficoFuerzas().getSearchPanel(),  null);
		panelControl.setSize(width, height);
		this.setLayout(new FlowLayout());
		this.add(display);
		this.add(panelControl);
		EventoNodo.cuentaNodos(display.getVisualization());
		// Listeners are attached only after both components exist and have been added.
		colocaEscuchas();
	}

	private void colocaEscuchas()
	{
		display.addControlListener(new EventoNodo(display));

		// One EventoWidget instance receives events from the filter button and every check box.
		EventoWidget eventoWidget = new EventoWidget(display.getVisualization(), this);
		PanelControl.getBotonFiltradoMovies().addActionListener(eventoWidget);
		panelControl.getCheckBoxActores().addItemListener(eventoWidget);
		panelControl.getCheckBoxActrices().addItemListener(eventoWidget);
		panelControl.getCheckBoxPeliculas().addItemListener(eventoWidget);
		panelControl.getCheckBoxCategorias().addItemListener(eventoWidget);
		panelControl.getCheckBoxCinematografos().addItemListener(eventoWidget);
		panelControl.getCheckBoxDirectores().addItemListener(eventoWidget);
		panelControl.getCheckBoxGeneros().addItemListener(eventoWidget);

		// Each year check box from the control panel gets the same shared listener.
		JCheckBox[] arreglo = PanelControl.getArregloYears();
		for(int i = 0; i < arreglo.length; i++)
			arreglo[i].addItemListener(eventoWidget);
	}

	public JCheckBoxMenuItem getCheckBoxActores()
	{
		return panelControl.getCheckBoxActores();
	}

	public JCheckBoxMenuItem getCheckBoxActrices()
	{
		return panelControl.getCheckBoxActrices();
	}

	public JCheckBoxMenuItem getCheckBoxPeliculas()
	{
		return panelControl.getCheckBoxPeliculas();
	}

	public JCheckBoxMenuItem getCheckBoxDirectores()
	{
		return panelControl.getCheckBoxDirectores();
	}

	public JCheckBoxMenuItem getCheckBoxCinematografos()
	{
		return panelControl.getCheckBoxCinematografos();
	}

	public JCheckBoxMenuItem getCheckBoxCategorias()
	{
		return panelControl.getCheckBoxCategorias();
	}

	public JCheckBoxMenuItem getCheckBoxGeneros()
	{
		return panelControl.getCheckBoxGeneros();
	}

	public void repintaPanelControl()
	{
		panelControl.repintarPanel();
	}

	public static void actualizaDatosActor(String nombre, String sex, String rol)
	{
		panelControl.setDatosActor(nombre, sex, rol);
	}

	public static void updateContadores(int actores, int peliculas, int directores, int cinematografos, int[] contadorGeneros, int[] contadorCategorias)
	{
		panelControl.updateContadores(actores, peliculas, directores, cinematografos, contadorGeneros, contadorCategorias);
	}

	public static JCheckBox[] getArregloYears()
	{
		return panelControl.getArregloYears();
	}
}
