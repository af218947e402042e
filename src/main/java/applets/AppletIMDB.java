/*
 * Shows the movie database in a tabbed Swing view that runs as an applet or, through main, as a
 * desktop window. A static initializer reads the XML movie file into MovieDB.instance once, when
 * the class loads; init then hands that instance to DataRepository and builds the view. The first
 * tab holds a tree map built from every loaded movie, the second a force-directed graph panel.
 * main calls init itself and moves the filled content pane into a screen-sized frame.
 */
package applets;

import galvitec.data.Movie;
import galvitec.data.MovieDB;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Vector;

import javax.swing.JApplet;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JTabbedPane;

import prefuse.Display;
import prefuse.Visualization;
import prefuse.data.Graph;
import prefuse.data.Tree;
import prefuse.util.ui.JFastLabel;
import prefuse.util.ui.JSearchPanel;

import utilerias.Constantes;
import utilerias.CreaArboles;
import utilerias.DataRepository;

import widgets.PanelControl;
import widgets.PanelGraficoFuerzas;
import widgets.TreeMapPanel;
import widgets.TreeMapUsal;
import widgets.eventos.EventoNodo;
import widgets.eventos.EventoWidget;
import widgets.filtros.PanelFiltroPersonas;
import widgets.filtros.VentanaFiltro;

public class AppletIMDB extends JApplet implements Constantes {
	
	private static final int WIDTH_DISPLAY = 640;
	private static final int HEIGHT_DISPLAY = 610;
	private static final int WIDTH_PANEL = 260;
	private static final String ARTISTA_NO_ENCONTRADO = "The Oracle cannot find";
	private static final String DIRECCION_URL= "http://oracleofbacon.org/cgi-bin/oracle/movielinks?firstname=Bacon%2C+Kevin&game=1&secondname=";
	private static final String NUMBER_OF_BACON= "has a Bacon number of ";
	private static final String PRIMER_ACTOR= "primer_actor";
	private static final String SEGUNDO_ACTOR= "segundo_actor";
	private static final String NUMERO_BACON= "numero de bacon";
	private static final String OPCION_FILTRO= "Filters";
	
	//Objetos para diseño de las VentanaFiltro
	private JTabbedPane tabbedPane= new JTabbedPane();
	private final Rectangle rectanguloPanelPrincipal= new Rectangle(1,1,WIDTH_PANEL,HEIGHT_DISPLAY);
	/**
	 * Placed right of the panel rectangle with a 3-pixel gap: getMaxX is 1+260=261, so this
	 * rectangle starts at x=264.
	 */
	private final Rectangle rectanguloDisplay= new Rectangle((int)rectanguloPanelPrincipal.getMaxX()+3,1,WIDTH_DISPLAY,HEIGHT_DISPLAY);
	
	private Container contenedor=null;
	
	private String direccion_url = "";
	private boolean hay_resultados = false;
	private int resultados = -1;
	private String artista = "Hugh+Grant";
	
	//Objetos para el diseño
	private Display display= null;
	private Graph graph=null;
	/**
	 * Static, so every instance and the shared EventoWidget listener work on one visualization.
	 */
	private static Visualization vis= new Visualization();
	private PanelGraficoFuerzas panelPrincipal=null;
	private static Dimension resolucion= null;
	private static TreeMapUsal treeMap= null;
	private VentanaFiltro ventanaFiltro= null;
	private PanelFiltroPersonas panelFiltroPersonas= null;
	
	
	//Carga de la base de datos de peliculas
	static
	{
		// Runs once per class load, before any init call, so the screen size and the movie
		// database are ready for every instance.
		resolucion = Toolkit.getDefaultToolkit().getScreenSize();
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
  	}

	
	public void init()
	{
		// Happens before inicializaWidgets, so the repository holds the database loaded by the
		// static block by the time the tabs are created.
		DataRepository.getDataRepository().setMovies(MovieDB.instance);
		
		inicializaWidgets(null, null);
	}
	
	private void colocaEscuchas ()
	{
		display.addControlListener(new EventoNodo(display));
		
		// One listener object serves the filter button and every checkbox below; it needs
		// contenedor, which inicializaWidgets sets.
		EventoWidget evento= new EventoWidget(vis, (JComponent) contenedor);
		
		//Listener del boton para desplegar ventana filtro 
		PanelControl.getBotonFiltradoMovies().addActionListener(evento);
		
		//Listeners para los CheckBok
		panelPrincipal.getCheckBoxActores().addItemListener( evento);
		panelPrincipal.getCheckBoxActrices().addItemListener( evento);
		panelPrincipal.getCheckBoxPeliculas().addItemListener( evento);
		panelPrincipal.getCheckBoxCategorias().addItemListener( evento);
		panelPrincipal.getCheckBoxCinematografos().addItemListener( evento);
		panelPrincipal.getCheckBoxDirectores().addItemListener( evento);
		panelPrincipal.getCheckBoxGeneros().addItemListener( evento);
		// The year checkboxes come from a static array on PanelGraficoFuerzas, so they are shared
		// by every graph panel.
		JCheckBox[] arreglo= PanelGraficoFuerzas.getArregloYears();
		for(int i=0; i<arreglo.length; i++)
			arreglo[i].addItemListener(evento);
		
	}
	
	
	private void inicializaWidgets (JSearchPanel searchPanel, JFastLabel fastLabel)
	{
		contenedor= this.getContentPane();
		 contenedor.setBackground(COLOR_FONDO);
		 contenedor.setLayout(new BorderLayout());
		 
		//Datos para el arbol
                tabbedPane.setBackground(COLOR_FONDO);
                tabbedPane.setForeground(COLOR_TEXTO);
                tabbedPane.setFont(LETRA5);
		 
		ArrayList valores= new ArrayList();
 		int i=0;
 		Movie movie=null;
 		// Copies every movie in the map's iteration order into a list, the form the tree builder
 		// takes.
 		for(Iterator it = MovieDB.instance.movies.values().iterator();it!=null && it.hasNext();i++)
 		{
			movie= (Movie)it.next();
			
			valores.add(movie);
		}
 		 Tree tree= CreaArboles.buildTreeVectorMovies(valores, "year", "ratings");
		 // The tree map is sized to the full screen width and 100 pixels less than its height, for
		 // example 1920x980 on a 1920x1080 screen.
		 TreeMapUsal treemap= new TreeMapUsal(tree, "valor_nodo", "year", "ratings", "earnings", Toolkit.getDefaultToolkit().getScreenSize().width, 
         		Toolkit.getDefaultToolkit().getScreenSize().height-100);
		 TreeMapPanel treemapPanel= new TreeMapPanel(treemap);		 
                 tabbedPane.addTab("Tree Map", treemapPanel);
                 tabbedPane.setMnemonicAt(0, KeyEvent.VK_1);
		 //la vista de grafo con su panel de control (coloca sus propios escuchas)
		 panelPrincipal= new PanelGraficoFuerzas(resolucion.width-20, resolucion.height-100);
		 tabbedPane.addTab("Graph", panelPrincipal);
		 tabbedPane.setMnemonicAt(1, KeyEvent.VK_2);
		 
		 contenedor.add(tabbedPane, BorderLayout.CENTER);
	}
 		
		
	
	//Imprime las peliculas que tienen premios y un resumen de los contadores
	private static void buscaValores()
	{
		int i=0;
 		Movie movie=null;
 		boolean eureka=false;
 		Vector vector=null;
 		int contador1=0, contador2=0, contador3=0;
 		for(Iterator it = MovieDB.instance.movies.values().iterator();it!=null && it.hasNext();i++)
	   		{
				movie= (Movie)it.next();
				
					eureka=false;
					vector=(Vector)movie.prizes;
					// A movie is printed and counted only when its formatted prizes differ,
					// ignoring case, from no_value.
					String valor= GeneraMatrices.formateaPremios(vector);
					if(!valor.equalsIgnoreCase("no_value"))
					{
						System.out.println(movie.title+"  "+valor );
						contador1++;
					}
				
				if(eureka)
				{
					System.out.println("\n");
				}				
			}
		System.out.println("\ncontador1: "+contador1+" Ganancias USA: "+contador2+" budget: "+contador3+" de "+MovieDB.instance.movies.size()+"  peliculas cargadas");
	}
			
	
	public static void main(String [] args)
	{
		JFrame marcoExterno= new JFrame(" IMDB Movies");
		AppletIMDB applet= new AppletIMDB();
		// Without a browser nothing calls init, so main calls it before taking the content pane.
		applet.init();
		// The applet's own content pane becomes the frame's, so the components built in init are
		// shown without the applet itself.
		marcoExterno.setContentPane(applet.getContentPane() );
		marcoExterno.setSize(Toolkit.getDefaultToolkit().getScreenSize());	
		marcoExterno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		marcoExterno.setResizable(true);
		marcoExterno.setVisible(true);		
			
	}		

}
