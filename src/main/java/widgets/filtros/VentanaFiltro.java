package widgets.filtros;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.JDialog;
import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.WindowConstants;

import utilerias.Constantes;

/**
 * Clase que representa la interfaz grafica de usuario que existe entre el Administrador y 
 * la Base de datos. Contiene varios widgets o componentes de swing para poder asignar criterios
 * de b&uacute;squeda y poder obtener un conjunto de resultados de acuerdo a estos criterios.
 */
public class VentanaFiltro extends JDialog implements Constantes, ActionListener{

	public static final String FILTRO_PELICULAS="Movies Filter";
	public static final String FILTRO_PERSONAS="People Filter";
	public static final String ALL_DATA="All data in Database";
	public static final String DATA_FILTER="Data Filter";
	public static final String SAME_DATA="The same data";
	
	private Container contenedor=null;
	private PanelFiltro panelFiltro=new PanelFiltro();
	private PanelFiltroPersonas panelFiltroPersonas=new PanelFiltroPersonas();
	private PanelSalida panelSalida=new PanelSalida();
	private JPanel panelOpcionesFiltro=new JPanel();
	private ButtonGroup grupoBotones=new ButtonGroup();
	private JRadioButton radioAllData= new JRadioButton("All data in Database", false);
	private JRadioButton radioDataFilter=new JRadioButton("Data Filter", true);
	private JRadioButton radioSameData=new JRadioButton("The same data", false);	
	private boolean cancelar=false;
	private String valor_filtro=FILTRO_PELICULAS;
	private JInternalFrame ventanita=null;
	
	/**
	 * Constructor de la clase.
	 * @param valor_filtro el valor que indica que filtro se va a mostrar, para peliculas o personas.
	 */
	public VentanaFiltro(String valor_filtro){
		// Modal dialog with no owner frame, titled with the filter kind. Showing it blocks the
		// caller until a handler below hides it; only then should getCancelar and the getters be
		// read.
		super((Frame)null,valor_filtro,true);		
		contenedor=getContentPane();
		contenedor.setBackground(COLOR_FONDO);
		setLayout(new BorderLayout());		
		this.valor_filtro=valor_filtro;		
		// The kind is matched ignoring case. Any other value adds no centre panel and no exit
		// buttons, and the getters then return null or an empty string.
		if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS)){
			// Width is the movie panel's plus 20, and height adds 20 plus the output panel's
			// height. For example, a 600x400 panel with an 80-high output panel gives 620x500.
			this.setSize(new Dimension(panelFiltro.getSize().width+20,panelFiltro.getSize().height+20+panelSalida.getSize().height));
			add(panelFiltro,BorderLayout.CENTER);
			// The output panel gets 70% of the movie panel's width, so 600 gives 420, with the
			// cast truncating.
			panelSalida.setSize((int)(panelFiltro.getSize().width*0.70),panelSalida.getSize().height);
			add(panelSalida,BorderLayout.SOUTH);
			panelSalida.getBotonUpdate().addActionListener(this);
			panelSalida.getBotonCancel().addActionListener(this);
		}
		else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS)){
			// The people panel has its own Update and Cancel buttons, so panelSalida is not added
			// in this branch.
			this.setSize(new Dimension(panelFiltroPersonas.getSize().width+20, panelFiltroPersonas.getSize().height+20+panelSalida.getSize().height));
			add(panelFiltroPersonas,BorderLayout.CENTER);		
			// actionPerformed closes the dialog only on the "Cancel" and "Update" commands,
			// matched ignoring case.
			panelFiltroPersonas.getBotonCancelar().addActionListener(this);
			panelFiltroPersonas.getBotonUpdate().addActionListener(this);
		}
		// This must run after valor_filtro is assigned, because it reads the value to size the
		// options panel.
		initPanelFiltrado();
		add(panelOpcionesFiltro,BorderLayout.NORTH);		
		setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
		//cerrar la ventana con la X cuenta como Cancel
		addWindowListener(new WindowAdapter(){
			public void windowClosing(WindowEvent evento){
				// This event goes through the Cancel branch, so the criteria are reset and
				// getCancelar returns true when the window is closed.
				actionPerformed(new ActionEvent(VentanaFiltro.this, ActionEvent.ACTION_PERFORMED, "Cancel"));
			}
		});
		setResizable(false);
	}
	
	/**
	 * Devuelve la cadena del comando activo entre todos los botones o etiquetas de texto
	 * que actuan como botones.
	 * @return el comando del radioButton seleccionado, o una cadena vacia si no hay ninguno.
	 */
	private String getComandoActivo(){		
		// The ButtonGroup keeps at most one button selected and Data Filter starts selected. The
		// empty string comes back only if the group selection has been cleared.
		if(radioAllData.isSelected())
			return radioAllData.getActionCommand();
		else if(radioDataFilter.isSelected())
			return radioDataFilter.getActionCommand();
		else if(radioSameData.isSelected())
			return radioSameData.getActionCommand();
		return "";
	}
	
	/**
	 * Inicializa el panel de radioButtons filtrados que permite seleccionar entre alguna de
	 * las opciones de radiobuttons para realizar una acci&oacute;n o comportamiento espec&iacute;fico.
	 */
	private void initPanelFiltrado(){
		panelOpcionesFiltro.setBackground(COLOR_FONDO);
		if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
			panelOpcionesFiltro.setPreferredSize(new Dimension(panelFiltro.getSize().width,50));
		else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
			panelOpcionesFiltro.setPreferredSize(new Dimension(panelFiltroPersonas.getSize().width,50));
		panelOpcionesFiltro.setBorder(BorderFactory.createEmptyBorder(3,20,3,20));
		// With rows fixed at 1, GridLayout ignores the column count and puts the three buttons in
		// one row.
		panelOpcionesFiltro.setLayout(new GridLayout(1,2));
		radioAllData.setBackground(COLOR_FONDO);
		radioAllData.setForeground(COLOR_TEXTO);
		// actionPerformed compares against these same constants, so each command and its branch
		// must stay equal.
		radioAllData.setActionCommand(ALL_DATA);
		radioAllData.setFont(LETRA3);
		radioDataFilter.setBackground(COLOR_FONDO);
		radioDataFilter.setForeground(COLOR_TEXTO);
		radioDataFilter.setActionCommand(DATA_FILTER);
		radioDataFilter.setFont(LETRA3);
		radioSameData.setBackground(COLOR_FONDO);
		radioSameData.setForeground(COLOR_TEXTO);
		radioSameData.setActionCommand(SAME_DATA);
		radioSameData.setFont(LETRA3);		
		// The group makes the options exclusive. The add order below sets the on-screen order:
		// Data Filter, All data, The same data.
		grupoBotones.add(radioDataFilter);
		grupoBotones.add(radioAllData);
		grupoBotones.add(radioSameData);
		panelOpcionesFiltro.add(radioDataFilter);
		panelOpcionesFiltro.add(radioAllData);
		panelOpcionesFiltro.add(radioSameData);
		radioAllData.addActionListener(this);
		radioDataFilter.addActionListener(this);
		radioSameData.addActionListener(this);
	}
	
	/**
	 * Devuelve los resultados obtenidos en el panel de filtros.
	 * @return un vector que posee los resultados obtenidos.
	 */
	public Vector getResultados(){
		// Returns null when the filter kind is neither movies nor people.
		if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
			return panelFiltro.getResultados();
		else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
			return panelFiltroPersonas.getResultados();
		return null;
	}
	
	/**
	 * Indica si se va a realizar una consulta completa para 
	 * todos los datos existentes en la base de datos o bien, 
	 * en base a algunos criterios de filtrado.
	 * @return un valor bandera que indica si los criterios de filtrado
	 * est&aacute;n activados o no.
	 */
	public boolean isDataFilter(){
		return radioDataFilter.isSelected();
	}
	
	/**
	 * Indica si se va a realizar una consulta para todos
	 * los datos existentes en la base de datos.
	 * @return un valor bandera que indica si se est&aacute;n recupernado los datos
	 * de toda la DB.
	 */
	public boolean allData(){
		return radioAllData.isSelected();
	}	
		
	/**
	 * Indica si se va a realizar una consulta para las mismas 
	 * peliculas/actores desplegados previamente.
	 * 
	 * @return un valor que indica si se va a realizar una consulta
	 * con todo los datos previamente obtenidos.
	 */
	public boolean sameData(){
		return radioSameData.isSelected();
	}
	
	/**
	 * Devuelve el valor del grupo que fue seleccionado de acuerdo a la lista
	 * de itemsGroup y del panelSalida.
	 * @return un valor String que representa el grupo que fue
	 * seleccionado de las partes del grupo.
	 */
	public String getOpcionGrupo(){
		if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
			return panelSalida.getOpcionGrupo();
		else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
			return panelFiltroPersonas.getValorGrupo();
		return null;
	}
	
	/**
	 * Devuelve el valor del grupo que fue seleccionado de acuerdo a la lista de 
	 * itemsGroup1 del panelSalida.
	 * @return el valor String del grupo que fue seleccionado.
	 */
	public String getOpcionGrupo2(){
		if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
			return panelSalida.getOpcionGrupo2();
		else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
			return panelFiltroPersonas.getValorGrupo2();
		return null;
	}
	
	/**
	 * Devuelve el valor de color que fue seleccionado de acuerdo a la lista
	 * del panelSalida.
	 * @return un valor que representa el color que fue seleccionado.
	 */
	public String getOpcionColor(){
		if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
			return panelSalida.getOpcionColor();
		else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
			return panelFiltroPersonas.getValorColor();
		// Unlike the group getters, an unknown filter kind yields an empty string here, not null.
		return "";
	}
	
	/**
	 * Devuelve el valor de la consulta utilizada para generar
	 * la obtenci&oacute;n de los datos mediante lucene.
	 * @return una cadena que representa el query de b&uacute;squeda.
	 */
	public String getLuceneQuery(){		
		if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
			return panelFiltro.getLuceneQuery();
		else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
			return panelFiltroPersonas.getLuceneQuery();
		return "";
	}
	
	/**
	 * Devuelve el contenedor o panel que contiene a todos los widgets de 
	 * esta ventana.
	 * @return el contenedor.
	 */
	public Container getContenedor(){
		return contenedor;
	}
	
	/**
	 * Indica si la consulta para obtener los datos, fue cancelada por el usuario
	 * del sistema.
	 * @return un valor bandera que indica si la consulta fue o no cancelada.
	 */
	public boolean getCancelar(){
		// Holds the outcome of the last Cancel or accepted Update. A refused Update or a radio
		// change leaves it as it was.
		return cancelar;
	}

	/**
	 * Manejador de eventos de los componentes o widgets de esta interfaz gr&aacute;fica.
	 * @param evento el evento que disparo este m&eacute;todo.
	 */
	public void actionPerformed(ActionEvent evento){
		String comando=evento.getActionCommand();
		if(comando.equalsIgnoreCase("Cancel")|| comando.equalsIgnoreCase("cancel")){
			if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
				panelFiltro.resetValues();
			else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
				panelFiltroPersonas.resetValues();
			setVisible(false);			
			cancelar=true;
		}
		else if(comando.equalsIgnoreCase("Update") || comando.equalsIgnoreCase("update")){
			if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS)){
				//si da click en el boton de update y no se han seleccionado algunos criterios de 
				//seleccion, entonces no va a permitir cerrar el panel
				if(panelFiltro.getConsulta() || !radioDataFilter.isSelected()){
					setVisible(false);
					panelFiltro.resetValues();
					cancelar=false;																
				}
			}
			else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS)){
				//si da click en el boton de update y no se han seleccionado algunos criterios de 
				//seleccion, entonces no va a permitir cerrar el panel
				if(panelFiltroPersonas.getConsulta() || !radioDataFilter.isSelected()){
					setVisible(false);
					panelFiltroPersonas.resetValues();
					cancelar=false;
				}
			}
		}
		else if(comando.equalsIgnoreCase(ALL_DATA)){
			if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS)){
				// All data and The same data both disable and clear the criteria. Switching back
				// to Data Filter re-enables them empty.
				panelFiltro.setWidgetsEnabled(false);
				panelFiltro.resetValues();
			}
			else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS)){
				panelFiltroPersonas.setWidgetsEnabled(false);
				panelFiltroPersonas.resetValues();
			}
		}
		else if(comando.equalsIgnoreCase(DATA_FILTER)){
			if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS))
				panelFiltro.setWidgetsEnabled(true);
			else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS))
				panelFiltroPersonas.setWidgetsEnabled(true);
		}
		else if(comando.equalsIgnoreCase(SAME_DATA)){
			if(valor_filtro.equalsIgnoreCase(FILTRO_PELICULAS)){
				panelFiltro.setWidgetsEnabled(false);
				panelFiltro.resetValues();
			}
			else if(valor_filtro.equalsIgnoreCase(FILTRO_PERSONAS)){
				panelFiltroPersonas.setWidgetsEnabled(false);
				panelFiltroPersonas.resetValues();
			}
		}
	}
}
