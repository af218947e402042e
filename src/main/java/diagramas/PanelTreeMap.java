/*
 * Shows either movies or people as a treemap, chosen by the session's persons flag, and links it
 * both ways with the session's shared point selection. The constructor opens a filter window,
 * builds a base tree, then replaces it according to which filter mode was chosen, and wraps the
 * result in a panel whose window gets a focus listener. When that window loses focus, the listener
 * turns the treemap's current values into a new selection on the data layer and tells the other
 * windows to refresh. In the other direction, actualizar rebuilds the tree from the shared
 * selection. create fills and packs the window that run then shows.
 */
package diagramas;

import data.DatosFile;

import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Person;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JOptionPane;
import javax.swing.JTextField;

import kernel.Sesion;
import kernel.VentanaPanel;

import prefuse.data.Tree;

import utilerias.Constantes;
import utilerias.CreaArboles;
import utilerias.CreaArbolesPersonas;

import utils.CustomColor;
import utils.SeleccionPuntos;
import utils.Translator;

import widgets.TreeMapPanel;
import widgets.TreeMapUsal;
import widgets.filtros.VentanaFiltro;
import widgets.treemap.TreeMapPanelPersonas;
import widgets.treemap.TreeMapPersonas;


public class PanelTreeMap extends Diagrama2D implements Constantes
{
	private static final long serialVersionUID = 1L;
	private Sesion sesion;
	private DatosFile datos;
	/**
	 * Height and width come from the constructor's dimension and also size the treemap itself.
	 */
	private int alto, ancho;
	private boolean atributosIniciados = false;
	private boolean configurando = false;
	private boolean diagramaPintado = false;

	final int margenDer = 40;
	final int margenIzq = 40;
	final int margenSup = 25;
	final int margenInf = 40;
	final int margenDiagrama = 10;
	
	
	/**
	 * Slot indexes shared by paleta and textoLabel; both arrays hold 11 entries, so indexes 0 to
	 * 10 line up.
	 */
	private static final int colorEtiquetaVar	     	 = 0;
	private static final int colorVarSelec		 	 	 = 1;
	private static final int colorFondoEtiqueta 		 = 2;
	private static final int colorTextoEtiqueta 		 = 3;
	private static final int colorLineaOut			 	 = 4;
	private static final int colorLinea			     	 = 5;
	private static final int colorLineaSelec         	 = 6;	
	private static final int colorLineaMarcada		 	 = 7;				
	private static final int colorEje         		 	 = 8;
	private static final int colorEjeSelec        	 	 = 9;
	private static final int colorFondo        		 	 = 10;

	
	
	private Color[] paleta = {Color.BLUE,Color.RED,Color.YELLOW,Color.BLACK,Color.ORANGE,Color.BLUE,Color.RED,Color.YELLOW,
			Color.BLACK,Color.RED,Color.LIGHT_GRAY};
	
	   private String[] textoLabel={"Color Etiqueta Variable","Color Variable Seleccionada",
								 "Color Fondo Etiqueta","Color Texto Etiqueta",
							     "Color Linea Excluida",
							     
									 "Color Linea", "Color Linea Seleccionada",
										"Color Linea Marcada",
										"Color Ejes", "Color Eje Seleccionado",
										"Color Fondo"};
		
	
	    /**
	     * Sized from paleta so each palette slot has its own field; entries stay null until
	     * assigned.
	     */
	    private JTextField[] muestraColor=new JTextField[paleta.length];
	    
	
	    private VentanaPanel itemAñadir,itemEliminar;
	    
	    private VentanaFiltro ventanaFiltro=null;
	 
	    /**
	     * Static, so every instance shares one flag; each successful tree build resets it to
	     * false.
	     */
	    private static boolean zoom=false;	
	    
	    private TreeMapPanel treemapPanel=null;	
		private TreeMapPanelPersonas treemapPanelPersonas=null;
		
		 
	    /**
	     * Only the pair matching the mode is built: treemap and treemapPanel for movies,
	     * treemapPersonas and treemapPanelPersonas for people; the other pair stays null.
	     */
	    TreeMapUsal treemap=null;
	    TreeMapPersonas treemapPersonas=null;
	    Tree tree=null;
	 // ventanas que se actualizan al cambiar la selección del treemap
	 private int []  seleccionVentanas={2, 6, 7, 1};
	
	/**
	 * Leaves every field at its default; only the two-argument constructor builds a treemap.
	 */
	public PanelTreeMap(){};
	
	public PanelTreeMap(Sesion sesion,Dimension dim)
	{
		super(new BorderLayout());
		
		
		
		// The title is label s11, this number, then label s15 for people or s16 for movies in
		// parentheses.
		int num=sesion.getNumVentanaBubbles();
        this.sesion=sesion;
        if(sesion.isPersonas())setName(Translator.instance.menuLabels.getString("s11")+" "+num+" ("+Translator.instance.menuLabels.getString("s15")+")");
        else setName(Translator.instance.menuLabels.getString("s11")+" "+num+" ("+Translator.instance.menuLabels.getString("s16")+")");  
        setPersonas(sesion.isPersonas());   
        datos=sesion.getDatos();          
		alto=(int)dim.getHeight();
		ancho=(int)dim.getWidth();			
	   	setPreferredSize(new Dimension(ancho,alto));
	   	setSize(ancho,alto);		
	   	// The colour is picked by window count minus one; the same colour later marks each point
	   	// this treemap selects.
	   	CustomColor c=new CustomColor();
		c=c.getGoodColor(sesion.getNumVentanas()-1);
		this.colorSeleccion=new Color(c.getR(),c.getG(),c.getB());
		setBackground(colorSeleccion);	
		
		if(!sesion.isPersonas())
		{
			// The filter's choices are read right after it is shown, so they must be set by the
			// time setVisible returns.
			ventanaFiltro=new VentanaFiltro("Movies Filter");
			ventanaFiltro.setLocation((int) (ventanaFiltro.getBounds().width*0.5),50);
			ventanaFiltro.setVisible(true);
			
		    
			// A base tree and treemap are built first, so a cancel, an empty result or an
			// unmatched mode still leaves a treemap for the panel to wrap.
			tree=CreaArboles.creaMoviesTreeMap();			
			treemap=new TreeMapUsal(tree,"valor_nodo","generos","ratings","earnings",ancho,alto);
			// Each branch first tests getCancelar, so cancelling skips every rebuild.
			if(!ventanaFiltro.getCancelar() && ventanaFiltro.allData())
			{			
				
				
				treemap.setValorGrupo(ventanaFiltro.getOpcionGrupo());
				treemap.setValorColor(ventanaFiltro.getOpcionColor());
				treemap.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
				treemap.updateTree(CreaArboles.buildTreeMoviesLucene(ventanaFiltro.getOpcionGrupo(),ventanaFiltro.getOpcionGrupo2()));
				zoom=false;
				
			}
			else if(!ventanaFiltro.getCancelar() && ventanaFiltro.isDataFilter())
			{
				// A null or empty result keeps the base tree and only shows a message.
				Vector resultados=ventanaFiltro.getResultados();
				if(resultados!=null && resultados.size()>0)
				{	
					treemap.setValorGrupo(ventanaFiltro.getOpcionGrupo());
					treemap.setValorColor(ventanaFiltro.getOpcionColor());
					treemap.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
					treemap.updateTree(CreaArboles.buildTreeVectorHits(resultados,ventanaFiltro.getOpcionGrupo(),ventanaFiltro.getOpcionGrupo2()));
					zoom=false;
				}
				else JOptionPane.showMessageDialog(null,"There are no results found" ,"There are no results found",JOptionPane.INFORMATION_MESSAGE);
			}
			else if(!ventanaFiltro.getCancelar() && ventanaFiltro.sameData())
			{
				treemap.setValorGrupo(ventanaFiltro.getOpcionGrupo());
				treemap.setValorColor(ventanaFiltro.getOpcionColor());
				treemap.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
				Vector peliculas=treemap.getVectorPeliculas();
				// Duplicates are removed from the movies already shown before they are regrouped
				// with the new options.
				treemap.updateTree(CreaArboles.agrupaSameTree(CreaArboles.eliminaDuplicados(peliculas),ventanaFiltro.getOpcionGrupo(),ventanaFiltro.getOpcionGrupo2()));
				zoom=false;
			}
			// Built whatever branch ran; the listener on its window drives the selection sync.
			treemapPanel=new TreeMapPanel(treemap);		
			treemapPanel.getVentana().addWindowListener(new GestorTreeMap());
		}
		else
		{
			ventanaFiltro=new VentanaFiltro("People Filter");
			// Centred on this panel, whose width is already ancho: a panel 800 wide and a filter
			// 300 wide give x = 400 - 150 = 250.
			ventanaFiltro.setLocation(getBounds().width/2-ventanaFiltro.getBounds().width/2,120);
			ventanaFiltro.setVisible(true);	
			Tree treePersonas=CreaArbolesPersonas.creaPersonasTreeMap();
			treemapPersonas=new TreeMapPersonas(treePersonas,"valor_nodo","roles","ratings","ganancias average",ancho,alto);
			if(!ventanaFiltro.getCancelar() && ventanaFiltro.allData())
			{
				treemapPersonas.setValorGrupo(ventanaFiltro.getOpcionGrupo());
				treemapPersonas.setValorColor(ventanaFiltro.getOpcionColor());
				treemapPersonas.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
				treemapPersonas.updateTree(CreaArbolesPersonas.buildTreePersonasLucene(ventanaFiltro.getOpcionGrupo(),ventanaFiltro.getOpcionGrupo2()));
				// For example, "group by: A -> B colored by: C"; only the people branches set this
				// label.
				treemapPersonas.getLabel().setText("group by: "+ventanaFiltro.getOpcionGrupo()+" -> "+ventanaFiltro.getOpcionGrupo2()+" colored by: "+ventanaFiltro.getOpcionColor());
				zoom=false;
			}
			else if(!ventanaFiltro.getCancelar() && ventanaFiltro.isDataFilter())
			{
				Vector results=ventanaFiltro.getResultados();
				if(results!=null && results.size()>0)
				{
					treemapPersonas.setValorGrupo(ventanaFiltro.getOpcionGrupo());
					treemapPersonas.setValorColor(ventanaFiltro.getOpcionColor());
					treemapPersonas.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
					treemapPersonas.updateTree(CreaArbolesPersonas.buildTreeVectorHit(results,ventanaFiltro.getOpcionGrupo(),ventanaFiltro.getOpcionGrupo2()));
					treemapPersonas.getLabel().setText("group by: "+ventanaFiltro.getOpcionGrupo()+" -> "+ventanaFiltro.getOpcionGrupo2()+" colored by: "+ventanaFiltro.getOpcionColor());
					zoom=false;
				}
				else JOptionPane.showMessageDialog(this,"There are no results for the query","There are no results for the query",JOptionPane.ERROR_MESSAGE);  				
			}
			else if(!ventanaFiltro.getCancelar() && ventanaFiltro.sameData() && treemapPersonas.getVectorPersonas()!=null && treemapPersonas.getVectorPersonas().size()>0)
			{					
				treemapPersonas.setValorGrupo(ventanaFiltro.getOpcionGrupo());
				treemapPersonas.setValorColor(ventanaFiltro.getOpcionColor());
				treemapPersonas.setValorGrupo2(ventanaFiltro.getOpcionGrupo2());
				treemapPersonas.updateTree(CreaArbolesPersonas.groupNewTree(treemapPersonas.getVectorPersonas(),ventanaFiltro.getOpcionGrupo(),ventanaFiltro.getOpcionGrupo2()));
				treemapPersonas.getLabel().setText("group by: "+ventanaFiltro.getOpcionGrupo()+" -> "+ventanaFiltro.getOpcionGrupo2()+" colored by: "+ventanaFiltro.getOpcionColor());
				zoom=false;
			}
			
			treemapPanelPersonas=new TreeMapPanelPersonas(treemapPersonas);		
			treemapPanelPersonas.getVentana().addWindowListener(new GestorTreeMap());
		}
        setSesion(sesion);
    
    } 
	

	/**
	 * repaint is overridden below with an empty body, so this call has no effect here.
	 */
	@Override
	public void actualizarDatos()
	{
		repaint();
	}
    
    
    /**
     * Fixed identifier 7 for this diagram type.
     */
    public int getId()
    {
        return 7;
    }   
    
    
    /**
     * Needs the treemap the constructor built for the active mode: it goes in the centre with its
     * widgets below, then this panel becomes the window's content pane and the window is packed.
     */
    public void create()
    {
    	if(!isPersonas())
    	{
    		add(treemap, BorderLayout.CENTER);
    		add(treemap.getPanelWidgets(), BorderLayout.SOUTH);
    	}
    	else
    	{
    		add(treemapPersonas, BorderLayout.CENTER);
    		add(treemapPersonas.getPanelWidgets(), BorderLayout.SOUTH);
    	}
		getVentana().setContentPane(this);
		getVentana().pack();
    }
   
    
    /**
     * Returns early when the data layer has no selection; otherwise it rebuilds the tree from the
     * selected rows, grouped by the options currently set in the treemap panel's window.
     */
    public void actualizar()
    {   
    	System.out.println("Actualizando TREEMAP");
    	if(getCapaDatos().getSelecPuntos()==null) return;
    	if(!isPersonas())
    	{			
    		ArrayList<Movie> titulos=selectedIdentifiers();					
    		System.out.println("Títulos a dibujar "+titulos.size());		
    		tree=CreaArboles.buildTreeVectorMovies(titulos,treemapPanel.getVentana().getOpcionGrupo(),treemapPanel.getVentana().getOpcionGrupo2());	
    		treemap.updateTree(tree);
    	}
    	else
    	{    		
    		ArrayList<Person> titulos=selectedIdentifiersPersonas();    		
    		System.out.println("Títulos a dibujar "+titulos.size());    		
    		tree=CreaArbolesPersonas.buildTreeVectorPerson(titulos,treemapPanelPersonas.getVentana().getOpcionGrupo(),treemapPanelPersonas.getVentana().getOpcionGrupo2());    	
    		treemapPersonas.updateTree(tree);
    	}
    			
    	repaint();
    		  
    }
    
    
 
    /**
     * Empty override: calls to repaint in this class do nothing.
     */
    public void repaint()
    {
   		
    }
    
  
    /**
     * Selection index i is taken to be data row i: each marked index maps through that row's
     * identifier to a movie in MovieDB.
     */
    public ArrayList<Movie> selectedIdentifiers(){
		SeleccionPuntos seleccion = sesion.getCapaDatos().getSelecPuntos();
		ArrayList<Movie> selectedMovies =  new ArrayList<Movie>();
		for(int i=0; i < seleccion.getSize(); i++)
		{
			if (seleccion.getElementX(i))
			{
				selectedMovies.add(MovieDB.instance.movies.get(sesion.getDatos().getIdentificador(i)));
			}
		}
		return selectedMovies;
	}
    
    /**
     * Same walk as selectedIdentifiers, but over the people data layer and MovieDB's persons map.
     */
    public ArrayList<Person> selectedIdentifiersPersonas()
    {
		SeleccionPuntos seleccion = sesion.getCapaDatosPersonas().getSelecPuntos();
		ArrayList<Person> selectedPersons =  new ArrayList<Person>();
		
		for(int i=0; i < seleccion.getSize(); i++)
		{
			if (seleccion.getElementX(i))
			{
				selectedPersons.add(MovieDB.instance.persons.get(sesion.getDatosPersonas().getIdentificador(i)));
			}
		}
		return selectedPersons;
	}
  
    
    /**
     * Call after create so the window already holds the treemap.
     */
    public void run()
    {	
    	getVentana().setVisible(true);

    }
    
    
    /**
     * Pushes the treemap's current contents back into the shared selection each time its window
     * loses focus.
     */
    private class GestorTreeMap extends WindowAdapter
    {
   	 public GestorTreeMap() 
   	 {
						
   	 }
   	 
   	 
   	 /**
   	  * Acts only when the treemap window was not cancelled and the session has loaded data.
   	  */
   	 public void windowDeactivated(WindowEvent e)
   	 {
   		if(!isPersonas())
   		{
   			if(!treemapPanel.getVentana().getCancelar() && sesion.datosCargados())
   			{	
				// Each row starts unselected with no colour; it is marked with colorSeleccion if
				// its identifier equals any string in the treemap's values, stopping at the first
				// match. Rows A, B, C with values C, A select rows 0 and 2, giving a count of 2.
				Vector p=treemap.getArregloValores();
				// Sized to the row count, so every row gets an explicit state.
				SeleccionPuntos puntosSelec=new SeleccionPuntos("","",sesion.getDatos(isPersonas()).getNumElems());
				for (int i=0; i<sesion.getDatos(isPersonas()).getNumElems();i++)
				   {
					 puntosSelec.setX(i,false);
					 puntosSelec.setLastSelec(false,i);
					 puntosSelec.setColorSelec(null,i);
					 boolean find=false;
					 for(int j=0;j<p.size() && !find;j++)
					 {
						   String titulo=(String)p.get(j);					  
						   
						   if(sesion.getDatos(isPersonas()).getIdentificador(i).equals(titulo)) 
							 {
								   find=true;
								   puntosSelec.setX(i,true);
								   puntosSelec.setLastSelec(true,i);
								   puntosSelec.setColorSelec(colorSeleccion,i);
							   }
					   }
				   }
				getCapaDatos().setSelecPuntos(puntosSelec);			
				// The layer colour is set to red, while each selected point keeps this treemap's
				// own colour.
				getCapaDatos().setColorSelec(Color.RED);
				// Only the windows listed in seleccionVentanas are refreshed.
				getVentana().actualizar(seleccionVentanas);
				System.out.println("Número de puntos seleccionados "+puntosSelec.getNumSelected());
   			} 		    	   
   		}
   		else
   		{
   			if(!treemapPanelPersonas.getVentana().getCancelar() && sesion.datosCargados())
   			{				
				// Same matching as the movie branch, comparing row identifiers with names.
				Vector p=treemapPersonas.getArregloValores();
				SeleccionPuntos puntosSelec=new SeleccionPuntos("","",sesion.getDatos(isPersonas()).getNumElems());
				for (int i=0; i<sesion.getDatos(isPersonas()).getNumElems();i++)
				   {
					 puntosSelec.setX(i,false);
					 puntosSelec.setLastSelec(false,i);
					 puntosSelec.setColorSelec(null,i);
					 boolean find=false;
					 for(int j=0;j<p.size() && !find;j++)
					 {
						   String nombre=(String)p.get(j);					  
						   
						   if(sesion.getDatos(isPersonas()).getIdentificador(i).equals(nombre)) 
							 {
								   find=true;
								   puntosSelec.setX(i,true);
								   puntosSelec.setLastSelec(true,i);
								   puntosSelec.setColorSelec(colorSeleccion,i);
							   }
					   }
				   }
				getCapaDatos().setSelecPuntos(puntosSelec);			
				getCapaDatos().setColorSelec(Color.RED);
				getVentana().actualizar(seleccionVentanas);
				System.out.println("Número de puntos seleccionads "+puntosSelec.getNumSelected());
   			}
   		}
   	  
   	 } 
   	 
    }  



}
