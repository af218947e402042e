/*
 * Swing panel where the user builds a person search piece by piece. Each typed name,
 * double-clicked list entry, operator button or earnings threshold is appended to two parallel
 * strings: a readable one shown in the query area and a Lucene query kept in lucene_query. The
 * search button checks the Lucene string, adds exclusions for any unchecked year, runs it through
 * Consulta.realizaConsulta against "indices/indices2", and shows each hit's name, sex and films in
 * an internal frame. The query pair is pushed onto a stack that the back button pops. Three radio
 * panels choose grouping and colouring attributes, and item events disable in the other panels
 * whatever one panel has taken.
 */
package widgets.filtros;

import galvitec.data.Person;

import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hit;

import utilerias.Constantes;
import utilerias.Consulta;

/**
 * Implements Constantes so its fonts, colours and query arrays can be used unqualified. The panel
 * is the single listener for its own buttons, text fields, lists and radio buttons, and tells
 * events apart by action command, component name or component type.
 */
public class PanelFiltroPersonas extends JPanel implements Constantes, ActionListener, ItemListener, MouseListener {
	
	/**
	 * The panel uses a null layout, so this fixed size and every child's setBounds rectangle
	 * decide what is visible.
	 */
	private static final int WIDTH_PANEL = 670;
	private static final int HEIGHT_PANEL = 460;
	private static final int WIDTH_LABELS = 180;
	private static final int HEIGHT_LABELS = 50;
	/**
	 * These public commands are matched case-insensitively in actionPerformed, so any other button
	 * given the same command string triggers the same branch.
	 */
	public static final String COMANDO_RESET = "resetear";
	public static final String COMANDO_CONSULTAR = "consultar_";
	private static final String COMANDO_PERSONA = "comando_persona";
	/**
	 * These names are set on the lists with setName, and mouseClicked uses them to decide which
	 * query fragment a double-click appends.
	 */
	private static final String NOMBRE_LISTA_SEXOS = "lista_sexos";
	private static final String NOMBRE_LISTA_ROLES = "lista_roles";
	private static final String NOMBRE_LISTA_GANANCIAS = "lista_ganancias";
	private static final String NOMBRE_LISTA_RATINGS = "lista_ratings";
	/**
	 * Set as component names on the radio buttons of the first and second grouping panels, so
	 * itemStateChanged can tell which panel an event came from, because both panels share the same
	 * action commands.
	 */
	private static final String GRUPO1 = "grupo1";
	private static final String GRUPO2 = "grupo2";
	private static final ImageIcon iconoBack = new ImageIcon("imagenes/back.gif");
	private static final ImageIcon iconoReset = new ImageIcon("imagenes/reset.gif");
	private static final ImageIcon iconoSearch = new ImageIcon("imagenes/buscar.gif");
	/**
	 * The list shows the enum constant names in the order female, male, unknown, and a
	 * double-click puts the selected name verbatim into the sexo term.
	 */
	private static final String[] sexos = {Person.Sex.female.name(),Person.Sex.male.name(), Person.Sex.unknown.name()};
	private static final String[] OPERADORES_ORDEN = {">","<"};
	private static final String[] roles = Constantes.ARREGLO_ROLES;
	/**
	 * These are the labels and action commands of all three radio panels. Their index-based
	 * defaults assume this order: the first level starts on index 0, the second level on 1, and
	 * colour on 2.
	 */
	public static final String[] ARREGLO_GRUPOS = { "sex" , "roles" , "earnings" , "ratings"};
	private final String[] COMBO_GANANCIAS = {"boxOfficeEarnings", "budget"};
	private JComboBox comboGanancias = new JComboBox(COMBO_GANANCIAS);
	private JComboBox comboOperadoresOrden = new JComboBox(OPERADORES_ORDEN);
	/**
	 * The Update and Cancel commands have no branch in actionPerformed; other code reaches the
	 * buttons through getBotonUpdate and getBotonCancelar.
	 */
	public static final String UPDATE_TREEMAP_PERSONAS = "update";
	public static final String CANCEL_PERSONAS = "cancel";
	public static final String GO_BACK = "back";
	private static final String NOMBRE_CAMPO_EARNING = "campo_ganancia";
	
	private JButton botonUpdate = new JButton(UPDATE_TREEMAP_PERSONAS);
	private JButton botonCancel = new JButton(CANCEL_PERSONAS);
	
	private JCheckBox checkSex = new JCheckBox();
	/**
	 * The lists, the name field, the two BeanPanels and the flags below are static, so every
	 * instance of this panel shares the same component objects and flag values.
	 */
	private static  JList listaSexos = new JList(sexos);
	private JCheckBox checkRol = new JCheckBox();
	private static  JList listaRoles = new JList(roles);
	private static  JTextField campoPersona = new JTextField();
	/**
	 * Both BeanPanels must be declared before rectPanelGanancias and rectPanelRatings. Static
	 * fields are initialised in textual order, and those rectangles read the panels' current
	 * sizes.
	 */
	private static BeanPanel panelGanancias = new BeanPanel(Constantes.ARREGLO_GANANCIAS,"Box Office Earnings:");
	private static BeanPanel panelRatings = new BeanPanel(Constantes.NOMBRES_QUERYS,"Ratings");
	//Instanciamos los rectangulos
	private static final Rectangle rectLabelPersona = new Rectangle (10, 15, WIDTH_LABELS, HEIGHT_LABELS);
	/**
	 * Each rectangle is derived from earlier ones, so declaration order matters. Starting from the
	 * name field at (10,15,180,50), the sex checkbox lands at x=190+5=195, y=35, the sex list at
	 * x=210+5=215, the role checkbox at x=314+5=319, and the role list at x=339, ending at x=483.
	 */
	private static final Rectangle rectCheckSex = new Rectangle ((int)rectLabelPersona.getMaxX()+5, (int)rectLabelPersona.getMinY()+20,15 ,15);
	private static final Rectangle rectComboSexo = new Rectangle ((int)(rectCheckSex.getMaxX()+5),(int)rectLabelPersona.getMinY(),99, 50);
	private static final Rectangle rectCheckRol = new Rectangle ((int)rectComboSexo.getMaxX()+5, (int)rectLabelPersona.getMinY()+20, 15,15);
	private static final Rectangle rectComboRoles = new Rectangle ((int)(rectCheckRol.getMaxX()+5), (int)rectComboSexo.getMinY(), 144, 50);
	private static final Rectangle rectPanelYears = new Rectangle ((int)(rectLabelPersona.getMinX()+5),(int)rectLabelPersona.getMaxY()+10, 402, 50);
	private static final Rectangle rectComboOpOrden = new Rectangle ((int)rectComboRoles.getMaxX()+5,(int)rectComboRoles.getMinY()+5, 50,40);
	private static final Rectangle rectCampoValor = new Rectangle ((int)rectComboOpOrden.getMaxX()+5,(int)rectComboOpOrden.getMinY(), 113,(int)rectComboOpOrden.getHeight());
	private static final Rectangle rectComboEarnings = new Rectangle ((int)rectComboOpOrden.getMinX()+5,(int)rectComboOpOrden.getMaxY()+5, 167,(int)rectComboOpOrden.getHeight());
	/**
	 * Width and height come from the BeanPanel's size at class-initialisation time, so whatever
	 * size its constructor sets is the size used here.
	 */
	private static final Rectangle rectPanelGanancias = new Rectangle ((int)rectComboRoles.getMaxX()+5,(int)rectComboRoles.getMinY(),panelGanancias.getSize().width,panelGanancias.getSize().height);
	private static final Rectangle rectPanelRatings = new Rectangle ((int)rectPanelGanancias.getMinX(),(int)rectPanelGanancias.getMaxY()+15,panelRatings.getSize().width,panelRatings.getSize().height);
	private static final Rectangle rectPanelOperadores = new Rectangle ((int)rectPanelYears.getMinX(),(int)(rectPanelYears.getMaxY()+10),402,50);
	private static final Rectangle rectLabelQuery = new Rectangle ((int)rectLabelPersona.getMinX(),(int)(rectPanelOperadores.getMaxY()+15),569,60);
	/**
	 * Reset, search and back stack vertically to the right of the query area, each taking the
	 * operator panel's 50px height with 15px gaps.
	 */
	private static final Rectangle rectBotonReset = new Rectangle ((int)rectLabelQuery.getMaxX()+10,(int)(rectLabelQuery.getMinY()+10),70,(int)rectPanelOperadores.getHeight());
	private static final Rectangle rectBotonConsulta = new Rectangle ((int)rectBotonReset.getMinX(),(int)(rectBotonReset.getMaxY()+15),(int)rectBotonReset.getWidth(),(int)rectBotonReset.getHeight());
	private static final Rectangle rectBotonBack = new Rectangle ((int)rectBotonConsulta.getMinX(),(int)(rectBotonConsulta.getMaxY()+15),(int)rectBotonConsulta.getWidth(),(int)rectBotonConsulta.getHeight());
	/**
	 * Full-size bounds for the results frame. It sits 5px under the query area, as wide as that
	 * area and 160px tall.
	 */
	private static final Rectangle rectTablaResults = new Rectangle ((int)rectLabelQuery.getMinX(),(int)(rectLabelQuery.getMaxY()+5),rectLabelQuery.getBounds().width,160);
	/**
	 * The four lower panels sit side by side, 150px wide with 10px gaps, at x = 10, 170, 330 and
	 * 490.
	 */
	private static final Rectangle rectPanelGrupos = new Rectangle ((int)rectLabelQuery.getMinX(),(int)(rectTablaResults.getMaxY()+10),150,110);
	private static final Rectangle rectPanelGrupos2 = new Rectangle ((int)(rectPanelGrupos.getMaxX()+10),(int)rectPanelGrupos.getMinY(),(int)rectPanelGrupos.getWidth(),(int)rectPanelGrupos.getHeight());
	private static final Rectangle rectPanelColores = new Rectangle ((int)(rectPanelGrupos2.getMaxX()+10),(int)rectPanelGrupos2.getMinY(),(int)rectPanelGrupos2.getWidth(),(int)rectPanelGrupos2.getHeight());
	private static final Rectangle rectPanelBotones = new Rectangle ((int)(rectPanelColores.getMaxX()+10),(int)rectPanelColores.getMinY(),(int)rectPanelColores.getWidth(),(int)rectPanelColores.getHeight());
	
	/**
	 * Holds the iterator of Hit objects returned by the last search. It is set to null when the
	 * query text fails validation.
	 */
	private Iterator resultados = null;
	/**
	 * Keeps the Hit objects of the last search that returned an iterator, for getResultados. It
	 * stays null until then.
	 */
	private Vector results = null;
	/**
	 * Only one results frame is kept. A new search removes the old frame from the panel before
	 * adding the new one.
	 */
	private JInternalFrame ventanaResultados = null;
	/**
	 * agrupar records whether a "(" has been opened and not yet closed. It is a single boolean, so
	 * the Group button only alternates between opening and closing.
	 */
	private static boolean esOperando = false;
	private static boolean agrupar = false;
	/**
	 * query is the readable text shown in labelQuery, and lucene_query is what gets searched.
	 * Every handler appends to both so they stay in step.
	 */
	private String query = "";
	private String lucene_query = "";
	private JTextArea labelQuery = new JTextArea();
	private JScrollPane scrollPane = null;
	private PanelOperadoresLogicos panelOperadores = new PanelOperadoresLogicos();
	private PanelYears panelYears = new PanelYears();
	private PanelGrupo panelGrupo = new PanelGrupo();
	private PanelColor panelColor = new PanelColor();
	private PanelGrupo2 panelGrupo2 = new PanelGrupo2();
	private PanelBotones panelBotones = new PanelBotones();
	private JButton botonReset = new JButton(iconoReset);
	private JButton botonConsultar = new JButton(iconoSearch);
	private JButton botonBack = new JButton(iconoBack);
	private JScrollPane scrollListaSexos = null;
	private JScrollPane scrollListaRoles = null;
	private JTextField campoValor = new JTextField();
	/**
	 * Holds RegistroTrace snapshots pushed after each search that produced rows. The back button
	 * pops the most recent one.
	 */
	private Stack stack = new Stack();
	/**
	 * Becomes true after any search whose query text passes validation, even if it finds nothing,
	 * and false again only in resetValues.
	 */
	private boolean consulta = false;
	
	public PanelFiltroPersonas() {
		setSize(WIDTH_PANEL, HEIGHT_PANEL);
		setLayout(null);
		setBorder(BorderFactory.createTitledBorder("Person Filter"));
		campoPersona.setFont(LETRA2);
		campoPersona.setBorder(BorderFactory.createTitledBorder("Name:"));
		campoPersona.setBounds(rectLabelPersona);
		campoPersona.setActionCommand(COMANDO_PERSONA);
		// Both lists start disabled and are enabled only while their checkbox is ticked (see
		// itemStateChanged).
		listaSexos.setFont(LETRA9);
		listaSexos.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listaSexos.setName(NOMBRE_LISTA_SEXOS);
		listaSexos.setEnabled(false);
		scrollListaSexos = new JScrollPane(listaSexos);
		scrollListaSexos.setBounds(rectComboSexo);
		scrollListaSexos.setBorder(BorderFactory.createTitledBorder("Sex:"));
		listaRoles.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		listaRoles.setFont(LETRA9);
		listaRoles.setName(NOMBRE_LISTA_ROLES);
		listaRoles.setEnabled(false);
		scrollListaRoles = new JScrollPane(listaRoles);
		scrollListaRoles.setBounds(rectComboRoles);
		scrollListaRoles.setBorder(BorderFactory.createTitledBorder("Rol:"));
		checkRol.setBounds(rectCheckRol);
		checkRol.setSelected(false);
		checkRol.setBorder(BorderFactory.createLineBorder(COLOR_TEXTO,1));
		checkSex.setBounds(rectCheckSex);
		checkSex.setSelected(false);
		checkSex.setBorder(BorderFactory.createLineBorder(COLOR_TEXTO,1));
		labelQuery.setFont(LETRA5);
		labelQuery.setBounds(rectLabelQuery);
		labelQuery.setEditable(false);
		// labelQuery is shown through the scroll pane, so the scroll pane's bounds are the ones
		// that position it on the panel.
		scrollPane = new JScrollPane(labelQuery);
		scrollPane.setBounds(rectLabelQuery);
		scrollPane.setBorder(BorderFactory.createTitledBorder(" Query: "));
		// The buttons carry the commands that actionPerformed dispatches on. The name field and
		// the earnings field use their own commands, which fire when Enter is pressed.
		botonConsultar.setActionCommand(COMANDO_CONSULTAR);
		botonConsultar.setBounds(rectBotonConsulta);
		botonConsultar.setToolTipText("search");
		botonReset.setActionCommand(COMANDO_RESET);
		botonReset.setBounds(rectBotonReset);
		botonReset.setToolTipText("reset values");
		botonBack.setActionCommand(GO_BACK);
		botonBack.setBounds(rectBotonBack);
		botonBack.setToolTipText("last search");
		botonCancel.setActionCommand(CANCEL_PERSONAS);
		botonUpdate.setActionCommand(UPDATE_TREEMAP_PERSONAS);
		panelOperadores.setBounds(rectPanelOperadores);
		panelYears.setBounds(rectPanelYears);
		panelGrupo.setBounds(rectPanelGrupos);
		panelGrupo2.setBounds(rectPanelGrupos2);
		panelColor.setBounds(rectPanelColores);
		panelBotones.setBounds(rectPanelBotones);
		comboOperadoresOrden.setBounds(rectComboOpOrden);
		comboOperadoresOrden.setMaximumRowCount(2);
		comboOperadoresOrden.setFont(LETRA5);
		comboOperadoresOrden.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		comboOperadoresOrden.setSelectedIndex(0);
		campoValor.setFont(LETRA2);
		campoValor.setBounds(rectCampoValor);
		campoValor.setName(NOMBRE_CAMPO_EARNING);
		campoValor.setActionCommand(NOMBRE_CAMPO_EARNING);
		campoValor.setBorder(BorderFactory.createTitledBorder("Earnings: "));
		panelRatings.getLista().setName(NOMBRE_LISTA_RATINGS);
		comboGanancias.setBounds(rectComboEarnings);
		comboGanancias.setFont(LETRA5);
		comboGanancias.setBorder(BorderFactory.createEmptyBorder(2,2,2,2));
		comboGanancias.setMaximumRowCount(2);
		comboGanancias.setSelectedIndex(0);
		panelRatings.setBounds(rectPanelRatings);
		panelRatings.getLista().setBackground(COLOR_FONDO);
		add(campoPersona);
		add(scrollListaRoles);
		add(scrollListaSexos);
		add(checkRol);
		add(checkSex);
		add(scrollPane);
		add(panelOperadores);
		add(panelYears);
		add(botonConsultar);
		add(botonReset);
		add(botonBack);
		add(panelBotones);
		add(panelColor);
		add(panelGrupo);
		add(campoValor);
		add(comboOperadoresOrden);
		add(panelRatings);
		add(panelGrupo2);
		// Listeners are attached last, after every child has been configured and added.
		colocaEscuchas();
		
	}//end Constructor
	
	/**
	 * consulta tells callers whether a validated search has run since the last reset.
	 */
	public boolean getConsulta(){ return consulta; }
	public JButton getBotonUpdate(){ return botonUpdate; }
	public JButton getBotonCancelar(){ return botonCancel; }
	
	/**
	 * Clears both query strings, the group flag and the consulta flag, and hides the results
	 * frame. The history stack, the year checkboxes and the grouping and colour choices are left
	 * unchanged.
	 */
	public void resetValues(){
		consulta = false;
		labelQuery.setText("");
		agrupar = false;
		esOperando = false;
		query = "";
		lucene_query = "";
		if( ventanaResultados != null && ventanaResultados.isVisible() ) ventanaResultados.setVisible(false);
	}
	
	public String getValorColor(){ return panelColor.getOpcionColor();}
	public String getLuceneQuery(){ return lucene_query; }
	public String getValorGrupo(){ return panelGrupo.getOpcionGrupo(); }
	public String getValorGrupo2(){ return panelGrupo2.getOpcionGrupo(); }
	
	/**
	 * Routes events from the operator buttons, text fields, buttons, checkboxes, lists and the
	 * radio buttons of both grouping panels to this panel. The colour radios get no listener; they
	 * are only adjusted from itemStateChanged.
	 */
	private void colocaEscuchas(){
		panelOperadores.botonAND.addActionListener(this);
		panelOperadores.botonNOT.addActionListener(this);
		panelOperadores.botonOR.addActionListener(this);
		panelOperadores.botonGroup.addActionListener(this);
		campoPersona.addActionListener(this);
		botonConsultar.addActionListener(this);
		botonReset.addActionListener(this);
		botonBack.addActionListener(this);
		checkSex.addItemListener(this);
		checkRol.addItemListener(this);
		listaRoles.addMouseListener(this);
		listaSexos.addMouseListener(this);
		panelGanancias.getLista().addMouseListener(this);
		panelRatings.getLista().addMouseListener(this);
		campoValor.addActionListener(this);
		// Both grouping panels are wired so a choice in either can disable matching options in the
		// others.
		JRadioButton[] radios = panelGrupo.getArregloRadios();
		for(int i = 0; i < radios.length; ++i) radios[i].addItemListener(this);
		radios = panelGrupo2.getArregloRadios();
		for(int i = 0; i < radios.length; ++i) radios[i].addItemListener(this);
	}
	
	/**
	 * Returns the Hit objects of the last search that got a non-null iterator, or null if there
	 * has been none.
	 */
	public Vector getResultados(){
		return results;
	}
	
	/**
	 * Accepts only strings longer than three characters. Null or shorter input prints the message
	 * and returns false instead of propagating the exception.
	 */
	private boolean validaQuery(String query){
		boolean valida = false;
		try {
			if(query == null || query.length() <= 3 ){
				throw new Exception("¡ERROR!, la cadena no contiene caracteres");
			}else{
				valida = true;
			}
		}catch (Exception ex) {
			System.out.println(ex.getMessage());
		}
		return valida;
	}
	
	/**
	 * Switches the search-building widgets together. The Update and Cancel buttons and the radio
	 * panels are not affected.
	 */
	public void setWidgetsEnabled(boolean enabled){
		botonConsultar.setEnabled(enabled);
		botonReset.setEnabled(enabled);
		botonBack.setEnabled(enabled);
		checkRol.setEnabled(enabled);
		checkSex.setEnabled(enabled);
		campoPersona.setEnabled(enabled);
		panelYears.setWidgetsEnabled(enabled);
		panelOperadores.setWidgetsEnabled(enabled);
		labelQuery.setEnabled(enabled);
		panelGanancias.setEnabled(enabled);
		panelRatings.setEnabled(enabled);
		listaRoles.setEnabled(enabled);
		listaSexos.setEnabled(enabled);
	}
	
	/**
	 * Runs for both selection and deselection events, because the state change is never checked. A
	 * checkbox event resyncs both lists, and a grouping radio event disables taken options in the
	 * panels downstream of it.
	 */
	public void itemStateChanged(ItemEvent evento){
		if( evento.getItem() instanceof JCheckBox){
			// Both lists are recomputed from their checkboxes on any checkbox event, so it doesn't
			// matter which checkbox fired.
			listaSexos.setEnabled(checkSex.isSelected());
			listaRoles.setEnabled(checkRol.isSelected());
		}else if (evento.getItem() instanceof JRadioButton) {
			JRadioButton radio = (JRadioButton)evento.getItem();
			String comando = radio.getActionCommand();
			// Only radios whose command is one of the four grouping attributes are handled. A
			// first-level change updates the colour and second-level panels; a second-level change
			// updates only colour.
			for(int i = 0; i < ARREGLO_GRUPOS.length; ++i){
				if(comando.equalsIgnoreCase(ARREGLO_GRUPOS[i])){
					if ( radio.getName().equalsIgnoreCase(GRUPO1) ) {
						panelColor.deshabilitaRadioBoton();
						panelGrupo2.deshabilitaRadioBoton(comando);
						return;
					}else if ( radio.getName().equalsIgnoreCase(GRUPO2) ) {
						panelColor.deshabilitaRadioBoton();
						return;
					}else
						return;
				}
			}
		}
	}
	
	/**
	 * Only double-clicks append to the query; single clicks just move the list selection. The list
	 * is identified by the name set in the constructor.
	 */
	public void mouseClicked(MouseEvent e){
		if (e.getClickCount() == 2){
			if ( e.getComponent() instanceof JList ){
				String nombreWidget = ((JList)e.getComponent()).getName ();
				if (nombreWidget.equalsIgnoreCase( NOMBRE_LISTA_ROLES )){
					// For roles, the display gets the role name while Lucene gets a phrase on the
					// peliculas field prefixed with RolPersona, for example
					// peliculas:"RolPersona<role>".
					query += ((JList)e.getComponent()).getSelectedValue() + " ";
					labelQuery.setText (query);
					this.lucene_query += "peliculas:\"" + "RolPersona" + (String)this.listaRoles.getSelectedValue() + "\" ";
				}else if (nombreWidget.equalsIgnoreCase( NOMBRE_LISTA_SEXOS )){
					query += ((JList)e.getComponent()).getSelectedValue() + " ";
					labelQuery.setText (query);
					lucene_query += "sexo:\"" + (String)this.listaSexos.getSelectedValue() + "\" ";
				}else if( nombreWidget.equalsIgnoreCase( NOMBRE_LISTA_GANANCIAS )){
					// The display and Lucene fragments come from parallel constant arrays indexed
					// by the BeanPanel's selected index, so those arrays must have matching order
					// and length.
					query += Constantes.ARREGLO_GANANCIAS[ this.panelGanancias.getSelectedIndex() ] + " ";
					labelQuery.setText (query);
					lucene_query += 	Constantes.ARREGLO_QUERYS_EARNINGS_PERSONAS[ this.panelGanancias.getSelectedIndex() ];
				}else if( nombreWidget.equalsIgnoreCase( NOMBRE_LISTA_RATINGS )){
					query += Constantes.NOMBRES_QUERYS[ this.panelRatings.getSelectedIndex() ] + " ";
					labelQuery.setText (query);
					lucene_query += 	Constantes.QUERYS_RATINGS_PERSONAS[ this.panelRatings.getSelectedIndex() ];
				}
			}//end if JList
		}//end if
	}

	public void mouseEntered(MouseEvent e){}
	public void mouseExited(MouseEvent e){}
	public void mousePressed(MouseEvent e){}
	public void mouseReleased(MouseEvent e){}
	
	/**
	 * Dispatches on the action command. Apart from reset, search and back, every branch appends
	 * one matching piece to both the display query and the Lucene query, then refreshes
	 * labelQuery.
	 */
	public void actionPerformed(ActionEvent evento){
		
		String comando = evento.getActionCommand();
		
		// Fires on Enter in the name field. The text is wrapped as a phrase on the nombre field,
		// and the field is cleared for the next name.
		if(comando.equalsIgnoreCase(COMANDO_PERSONA)){
			query += campoPersona.getText() + " ";//añadimos el nombre del cast
			// Double quotes become spaces so the typed text cannot end the phrase early: ab"c
			// becomes nombre:"ab c". The display keeps the raw text.
			lucene_query += "nombre:\"" + campoPersona.getText().replace('"', ' ') + "\" ";
			labelQuery.setText(query);
			labelQuery.repaint();
			campoPersona.setText("");
			campoPersona.repaint();
		}else if( comando.equalsIgnoreCase(COMANDO_RESET) ){
			resetValues();
			for(int i=0; i< panelYears.arregloCheckboxes.length; ++i)//se resetea el panelYears
				panelYears.arregloCheckboxes[i].setSelected( true );
			labelQuery.repaint();//a reseatear el label de la query
			if ( ventanaResultados != null && ventanaResultados.isVisible())//si hay algun resultado desplegado entonces se oculta la ventana
				ventanaResultados.setVisible( false );
			return;
		}else if(comando.equalsIgnoreCase(COMANDO_CONSULTAR)){
			if ( validaQuery( lucene_query ) ){
				Vector vectorResultados = new Vector();//donde se almacenaran los resultados de la consulta
				Vector encabezado = new Vector();//vector que contendra el encabezado de la tabla
				encabezado.add(0, "nombre");encabezado.add(1, "sexo");encabezado.add(2, "peliculas");
				Vector anios = panelYears.getAnios();//solicitamos los años de las peliculas excluidas de la consulta
				// Year exclusions go into a local copy, so lucene_query and the history stack
				// never contain them and changing the checkboxes later affects only later
				// searches.
				String consultaLucene = lucene_query;//los años excluidos solo valen para esta busqueda
				if( anios != null){//si existen los años de las peliculas excluidas
					// The built query is parenthesised so the AND NOT clauses apply to all of it.
					// Unticking 2003 adds exclusions for peliculas values (2003), (2003/I) and
					// (2003/II).
					consultaLucene = "(" + lucene_query + ") ";
					for(int i = 0; i< anios.size(); ++i){
						consultaLucene += " AND NOT peliculas:(" + (String)anios.get(i) + ") ";
						consultaLucene += " AND NOT peliculas:(" + (String)anios.get(i) + "/I) ";
						consultaLucene += " AND NOT peliculas:(" + (String)anios.get(i) + "/II) ";
					}
				}
				// The document fields read below are nombre, sexo and peliculas, which become the
				// table's three columns in header order.
				resultados = Consulta.realizaConsulta( consultaLucene, "indices/indices2" );
				// Set before checking results, so a validated search that finds nothing still
				// counts as a performed query.
				consulta = true;
				if ( resultados != null ){
					results = new Vector();
					// Each hit is stored in results and turned into one table row. An IOException
					// or NumberFormatException skips only that hit and the loop continues.
					while ( resultados != null && resultados.hasNext() ){
						try{
							Hit hit = (Hit) resultados.next();
							results.add ( hit );
							Document documento = hit.getDocument();
							Vector vector = new Vector();
							vector.add(0, documento.get("nombre"));
							vector.add(1, documento.get("sexo"));
							vector.add(2, documento.get("peliculas"));
							vectorResultados.add(vector);
						}catch (IOException ex) {
							ex.printStackTrace();
						}catch (NumberFormatException ex) {
							ex.printStackTrace();
						}
					}
					//Creamos la tabla que almacenara los resultados
					if ( vectorResultados.size() > 0 ){
						TablaResultados tablaResultados = new TablaResultados( vectorResultados, encabezado );
						tablaResultados.setBackground( COLOR_FONDO );
						//Si hay una ventana desplegada eliminamos la anterior para desplegar la actual
						if( ventanaResultados != null && ventanaResultados.isVisible() )
							ventanaResultados.setVisible(false);
						// The old frame is hidden and removed from the panel so only the latest
						// results stay attached.
						if( ventanaResultados != null ) remove( ventanaResultados );
						ventanaResultados = new JInternalFrame("\t "+ vectorResultados.size() +" results found: ");
						// Six or more rows use the full 160px bounds. Fewer rows get (n+4)*20
						// pixels, so 3 results give a 140px frame.
						ventanaResultados.getContentPane().add( tablaResultados );
						//le colocamos su tamaño verificando que no completamente lleno o no
						if ( vectorResultados.size() >= 6 ) //si se llena la tabla ajustamos su tamaño
							ventanaResultados.setBounds( rectTablaResults );
						else//de otro modo ponemos las dimensiones exactas para los resultados
							ventanaResultados.setBounds( rectTablaResults.x, rectTablaResults.y, rectTablaResults.width, ( vectorResultados.size()+4 )*20 );
						ventanaResultados.setResizable( false );
						ventanaResultados.setClosable( true );
						ventanaResultados.setMaximizable( false );
						ventanaResultados.setIconifiable( false );
						ventanaResultados.setDefaultCloseOperation( JInternalFrame.DISPOSE_ON_CLOSE );
						ventanaResultados.setVisible ( true );
						add( ventanaResultados ); // Colocamos la tabla de resultados
						// The snapshot is taken only when rows were shown, so empty searches leave
						// nothing for Back to restore.
						stack.push( new RegistroTrace( query, lucene_query ));//colocamos en la pila el anterior estado de las querys
					}
				}
			}else{
				// An invalid query leaves results, consulta and any open frame untouched.
				resultados = null;
			}
		}else if(comando.equalsIgnoreCase(panelOperadores.OPERADOR_AND)){
			query += panelOperadores.OPERADOR_AND + " ";
			this.lucene_query += " AND ";
			labelQuery.setText( query );
			labelQuery.repaint();
		}else if( comando.equalsIgnoreCase( panelOperadores.OPERADOR_NOT ) ){
			query += panelOperadores.OPERADOR_NOT + " ";
			// NOT is written as Lucene's "-" prefix with no trailing space, so it binds to the
			// clause added next.
			lucene_query += "-";
			labelQuery.setText( query );
			labelQuery.repaint();
		}else if( comando.equalsIgnoreCase( panelOperadores.OPERADOR_OR ) ){
			query += panelOperadores.OPERADOR_OR + " ";
			lucene_query += " OR ";
			labelQuery.setText( query );
			labelQuery.repaint();
		}else if( comando.equalsIgnoreCase( panelOperadores.PARENTESIS )){
			if( agrupar ){
				query += " ) ";
				lucene_query += " ) ";
				labelQuery.setText( query );
				labelQuery.repaint();
				agrupar = false;
			}else{
				query += " ( ";
				lucene_query += " ( ";
				labelQuery.setText( query );
				labelQuery.repaint();
				agrupar = true;
			}
		}else if( comando.equalsIgnoreCase(GO_BACK)){
			if( !stack.isEmpty() ){
				RegistroTrace registro = (RegistroTrace)stack.pop();
				query = registro.getQuery();
				lucene_query = registro.getLuceneQuery();
				labelQuery.setText(query);
				lucene_query = registro.getLuceneQuery();
			}
		}else if( comando.equalsIgnoreCase( NOMBRE_CAMPO_EARNING ) ){
			try{
				if( campoValor.getText() != null && !campoValor.getText().equalsIgnoreCase("") ){
					// Separators are rejected, so only plain digits (optionally with a sign) reach
					// parseInt. Empty or null text is rejected by the else branch.
					if( campoValor.getText().contains(",") || campoValor.getText().contains(".") || campoValor.getText().contains(" ") ){
						throw new NumberFormatException();
					}
					// Values beyond int range make parseInt throw NumberFormatException, which is
					// caught below like any other bad input.
					int numero = Integer.parseInt( campoValor.getText() );
					// The comparison is made strict by shifting the bound: "< 100" becomes 99 and
					// "> 100" becomes 101.
					if( ((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase("<")){
						numero--;
					}else if(((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase(">")){
						numero++;
					}
					// Rejects values that end up negative, such as "0" with "<", and also an
					// overflow from incrementing Integer.MAX_VALUE.
					if( numero < 0)
						 throw new NumberFormatException();
					String valorFormateado = PanelFiltro.formateaGanancias( numero );
					// Finds the smallest j with numero < j*INTERVALO_GANANCIAS. Because numero is
					// at least 0, index 0 never stops the loop, so j is always at least 1. If
					// numero is beyond every bucket, j equals the array length and neither branch
					// below adds anything.
					int j = 0;
					//se busca el primer rango de 50 000 000 cuyo limite supera el numero
					for(; j < ARREGLO_QUERYS_EARNINGS_PERSONAS.length; ++j){
						if( numero >= j*INTERVALO_GANANCIAS )
							continue;
						break;
					}
					// For "<", every bucket below j is added whole, and bucket j is added only up
					// to the value.
					if( j < ARREGLO_QUERYS_EARNINGS_PERSONAS.length && ((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase("<")){
						switch ( j ) {
							// In the first bucket, values under 999999 produce one range from
							// zero. Larger values produce two ranges split at 0000999999.
							case 1 :
								query += "[0 , " + valorFormateado + "] ";
								if( numero < 999999){
									lucene_query += "promedio_earnings:[0000000000 TO " + valorFormateado + "] ";
								}else{ 
									lucene_query += "promedio_earnings:[0000000000 TO 0000999999] OR promedio_earnings:[0000999999 TO " + valorFormateado + "]";
								}
								break;
							// Example: with j=3, buckets 1 and 2 are added whole with OR between
							// them. Bucket 3 keeps its text up to "TO" and is closed with the
							// formatted value.
							default:
								for ( int k = 1; k < j; ++k) {
									query += ARREGLO_GANANCIAS[ k ];
									lucene_query += ARREGLO_QUERYS_EARNINGS_PERSONAS[ k ];
									query += " OR ";
									lucene_query += " OR ";
								}
								query += ARREGLO_GANANCIAS[ j ].substring(0, ARREGLO_GANANCIAS[ j ].indexOf(",")+1) + valorFormateado + "] ";
								lucene_query += ARREGLO_QUERYS_EARNINGS_PERSONAS[ j ].substring(0, ARREGLO_QUERYS_EARNINGS_PERSONAS[ j ].indexOf("TO")) + "TO " + valorFormateado + "] ";
								break;
						}
					}else if(j < ARREGLO_QUERYS_EARNINGS_PERSONAS.length && ((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase(">")){
						int k;
						switch ( j ) {
							case 1 :
								query += "[" + valorFormateado + " , " + "50 000 000] OR ";
								if( numero < 999999 ){
									lucene_query += "promedio_earnings:[" + valorFormateado + " TO 0000999999] OR " + "promedio_earnings"+":[0000999999 TO 0050000000] OR ";
								}else{
									lucene_query += "promedio_earnings:[" + valorFormateado + " TO 0050000000] OR ";
								}
								break;
							default:
								// The bucket's upper end is taken from the text after "," for the
								// display and after "TO" for Lucene. " OR " follows unless j is
								// the last bucket.
								query += "[" + valorFormateado + " " + ARREGLO_GANANCIAS[ j ].substring( ARREGLO_GANANCIAS[ j ].indexOf( "," ) ) + ( j < ARREGLO_QUERYS_EARNINGS_PERSONAS.length - 1 ? " OR " : " " );
								lucene_query += "promedio_earnings:[" + valorFormateado + " " + ARREGLO_QUERYS_EARNINGS_PERSONAS[ j ].substring( ARREGLO_QUERYS_EARNINGS_PERSONAS[ j ].indexOf( "TO" ) ) + ( j < ARREGLO_QUERYS_EARNINGS_PERSONAS.length - 1 ? " OR " : " " );
								break;
						}
						// Every bucket after j is appended whole, with " OR " between them but not
						// after the last.
						for ( k = j + 1; k < ARREGLO_QUERYS_EARNINGS_PERSONAS.length; ++k ) {
							query += ARREGLO_GANANCIAS[ k ] + " ";
							lucene_query += ARREGLO_QUERYS_EARNINGS_PERSONAS[ k ] + " ";
							
							if( k < ARREGLO_QUERYS_EARNINGS_PERSONAS.length - 1 ){
								query += " OR ";
								lucene_query += " OR ";
							}
						}
					}
					// The label refreshes even when j was past the last bucket and nothing was
					// appended.
					labelQuery.setText( query );
					labelQuery.repaint();
				}else{
					throw new NumberFormatException();
				}
			}catch ( NumberFormatException ex ) {
				System.out.println( "ERROR, el formato del numero es incorrecto" );
			}finally{
				// The field is cleared on success and on every rejected input.
				campoValor.setText("");
			}
		}
	}
	
	
	/**
	 * Operator buttons whose action commands equal their labels. The outer actionPerformed
	 * compares the commands with these constants through the panelOperadores instance.
	 */
	private class PanelOperadoresLogicos extends JPanel {
		
		private static final String OPERADOR_NOT = "NOT";
		private static final String OPERADOR_AND = "AND";
		private static final String OPERADOR_OR = "OR";
		private static final String PARENTESIS = "Group ( )";
		private JButton botonNOT = new JButton(OPERADOR_NOT);
		private JButton botonAND = new JButton(OPERADOR_AND);
		private JButton botonOR = new JButton(OPERADOR_OR);
		private JButton botonGroup = new JButton(PARENTESIS);
		
		private PanelOperadoresLogicos(){
			super();
			setLayout(new GridLayout(1,4));
			setBorder(BorderFactory.createTitledBorder(" Logical Operators: "));
			botonNOT.setActionCommand(OPERADOR_NOT);
			botonNOT.setForeground(COLOR_TEXTO);
			botonNOT.setFont(LETRA9);
			botonAND.setActionCommand(OPERADOR_AND);
			botonAND.setForeground(COLOR_TEXTO);
			botonAND.setFont(LETRA9);
			botonOR.setActionCommand(OPERADOR_OR);
			botonOR.setForeground(COLOR_TEXTO);
			botonOR.setFont(LETRA9);
			botonGroup.setActionCommand(PARENTESIS);
			botonGroup.setForeground(COLOR_TEXTO);
			botonGroup.setFont(LETRA9);
			add(botonNOT);add(botonAND);add(botonOR);add(botonGroup);
		}
		
		/**
		 * Enables or disables all four operator buttons together.
		 */
		public void setWidgetsEnabled(boolean enabled){
			botonAND.setEnabled(enabled);
			botonGroup.setEnabled(enabled);
			botonNOT.setEnabled(enabled);
			botonOR.setEnabled(enabled);
		}
	}
	
	/**
	 * One checkbox per year, all ticked at start. An unticked year is excluded from the next
	 * search.
	 */
	private class PanelYears extends JPanel{
		
		private final String[] years = {"2000","2001","2002","2003","2004","2005","2006"};
		private JCheckBox[] arregloCheckboxes = new JCheckBox[ years.length ];
		
		private PanelYears(){
			super();
			super.setLayout(new GridLayout(1,this.years.length));
			super.setBorder(BorderFactory.createTitledBorder(" Years: "));
			for( int i=0; i< arregloCheckboxes.length; ++i){
				arregloCheckboxes[i] = new JCheckBox(years[i],true);
				arregloCheckboxes[i].setName(this.years[i]);
				arregloCheckboxes[i].setFont(LETRA1);
				arregloCheckboxes[i].setBackground(COLOR_FONDO);
				arregloCheckboxes[i].setForeground(COLOR_TEXTO);
				super.add(arregloCheckboxes[i]);
			}
		}
		
		/**
		 * Returns the names of unticked checkboxes, which are the year strings, or null when every
		 * box is ticked so the search adds no exclusions.
		 */
		private Vector getAnios(){
			Vector vector = null;
			for(int i=0; i<arregloCheckboxes.length; ++i)
				if ( !arregloCheckboxes[ i ].isSelected() ){
					if ( vector == null )
						vector = new Vector();
					vector.add( arregloCheckboxes[ i ].getName() );
				}
			return vector;
		}
		
		public void setWidgetsEnabled(boolean enabled){
			for(int i=0; i < arregloCheckboxes.length; ++i )
				arregloCheckboxes[i].setEnabled(enabled);
		}
		
	}
	
	/**
	 * First-level grouping choice. A ButtonGroup keeps one radio selected, and the GRUPO1 name
	 * routes its events in itemStateChanged.
	 */
	private class PanelGrupo extends JPanel {
		
		private JRadioButton[] radioBotones = new JRadioButton[ARREGLO_GRUPOS.length];
		private ButtonGroup grupoBotones = new ButtonGroup();
		
		private PanelGrupo(){
			super();
			setBorder(BorderFactory.createTitledBorder("Group by:"));
			setLayout(new GridLayout(radioBotones.length,1));
			for(int i = 0; i<radioBotones.length; ++i){
				radioBotones[i] =  new JRadioButton( ARREGLO_GRUPOS[i] );
				radioBotones[i].setActionCommand( ARREGLO_GRUPOS[i] );
				radioBotones[i].setSelected( false );
				radioBotones[i].setBackground( COLOR_FONDO );
				radioBotones[i].setForeground( COLOR_TEXTO );
				radioBotones[i].setFont( LETRA5 );
				radioBotones[i].setName(GRUPO1);
				grupoBotones.add ( radioBotones[i] );
				add( radioBotones[i] );
			}
			// Starts on index 0, which PanelGrupo2 and PanelColor disable by default so no two
			// panels start on the same attribute.
			radioBotones[0].setSelected( true );
		}
		
		/**
		 * Returns the selected radio's action command, or an empty string if none is selected.
		 */
		public String getOpcionGrupo(){
			String opcion = "";
			for (int i = 0; i < radioBotones.length; i++) {
				if ( radioBotones[i].isSelected() )
					return radioBotones[i].getActionCommand();
			}
			return opcion;
		}
		
		public JRadioButton[] getArregloRadios (){ return radioBotones; }
		
		private void seleccionaRadioBoton( String comando ){
			for(int i = 0; i<radioBotones.length; ++i)
				if( radioBotones[i].getActionCommand().equalsIgnoreCase( comando ))
					radioBotones[i].setSelected(true);
				else
					radioBotones[i].setSelected(false);
		}
	}
	
	/**
	 * Second-level grouping choice. Whatever the first level selects is disabled here so the two
	 * levels cannot match.
	 */
	private class PanelGrupo2 extends JPanel {
		
		private JRadioButton[] radioBotones = new JRadioButton[ARREGLO_GRUPOS.length];
		private ButtonGroup grupoBotones = new ButtonGroup();
		
		private PanelGrupo2(){
			super();
			setBorder(BorderFactory.createTitledBorder("Second level group by:"));
			setLayout(new GridLayout(radioBotones.length,1));
			for(int i = 0; i<radioBotones.length; ++i){
				radioBotones[i] = new JRadioButton( ARREGLO_GRUPOS[i] );
				radioBotones[i].setActionCommand( ARREGLO_GRUPOS[i] );
				radioBotones[i].setSelected( false );
				radioBotones[i].setFont( LETRA5 );
				radioBotones[i].setName(GRUPO2);
				grupoBotones.add ( radioBotones[i] );
				add( radioBotones[i] );
			}
			// Index 0 is disabled to match the first level's default, and index 1 is preselected.
			radioBotones[0].setEnabled(false);
			radioBotones[1].setSelected( true );
		}
		
		public String getOpcionGrupo(){
			String opcion = "";
			for (int i = 0; i < radioBotones.length; i++) {
				if ( radioBotones[i].isSelected() )
					return radioBotones[i].getActionCommand();
			}
			return opcion;
		}
		
		/**
		 * Disables the option matching the first-level command and enables all others. If the
		 * disabled one was selected, selection moves to index 1 (when it was index 0) or else to
		 * index 0. For example, with the first level on roles and this panel also on roles, this
		 * panel switches to sex.
		 */
		private void deshabilitaRadioBoton(String comando){
			for(int i = 0; i<radioBotones.length; ++i){
				if(radioBotones[i].getActionCommand().equalsIgnoreCase(comando)){
					radioBotones[i].setEnabled(false);
					if(radioBotones[i].isSelected()){
						if ( i == 0 )
							radioBotones[1].setSelected(true);
						else
							radioBotones[0].setSelected(true);
					}
				}else
					radioBotones[i].setEnabled(true);
			}
		}
		
		private void seleccionaRadioBoton( String comando ){
			for(int i = 0; i<radioBotones.length; ++i){
				if( radioBotones[i].getActionCommand().equalsIgnoreCase( comando )){
					if( ! radioBotones[i].isEnabled() ){
						radioBotones[i].setEnabled(true);
						if ( i == 0 )
							radioBotones[1].setEnabled(false);
						else if( i == radioBotones.length-1 )
							radioBotones[i-1].setEnabled(false);
					}
					radioBotones[1].setSelected(true);
				}else
					radioBotones[i].setSelected(false);
			}
		}
		
		public JRadioButton[] getArregloRadios (){ return radioBotones; }
	}
	
	/**
	 * Colour choice. Options already used by either grouping level are kept disabled here.
	 */
	private class PanelColor extends JPanel{
		
		private JRadioButton[] radioBotones = new JRadioButton[ARREGLO_GRUPOS.length];
		private ButtonGroup grupoBotones = new ButtonGroup();
		
		private PanelColor(){
			super();
			setBorder( BorderFactory.createTitledBorder("Colored by:") );
			setLayout(new GridLayout( radioBotones.length, 1 ));
			for( int i = 0; i < radioBotones.length; ++i ) {
				radioBotones[i] = new JRadioButton( ARREGLO_GRUPOS[i] );
				radioBotones[i].setActionCommand( ARREGLO_GRUPOS[i] );
				radioBotones[i].setSelected( false );
				radioBotones[i].setFont( LETRA5 );
				grupoBotones.add( radioBotones[i] );
				add( radioBotones[i] );
			}
			// Indexes 0 and 1 are disabled to match the grouping defaults (sex and roles), and
			// index 2 is preselected.
			radioBotones[0].setEnabled( false );
			radioBotones[1].setEnabled( false );
			radioBotones[2].setSelected( true );
		}
		
		public String getOpcionColor(){
			String opcion = "";
			for (int i = 0; i < radioBotones.length; i++) {
				if ( radioBotones[i].isSelected() )
					return radioBotones[i].getActionCommand();
			}
			return opcion;
		}
		
		private  void deshabilitaRadioBoton(){
			String comando1 = panelGrupo.getOpcionGrupo();
			String comando2 = panelGrupo2.getOpcionGrupo();
			//si el color elegido queda deshabilitado se selecciona el primero habilitado
			boolean tomado = getOpcionColor().equalsIgnoreCase( comando1 ) || getOpcionColor().equalsIgnoreCase( comando2 );
			// tomado becomes false after the first enabled button, so a taken colour moves to the
			// first free option only. For example, with sex and ratings taken and ratings
			// selected, roles is enabled and selected.
			for( int i = 0; i < radioBotones.length; ++i)
				if ( radioBotones[ i ].getActionCommand().equalsIgnoreCase( comando1 ) 
						|| radioBotones[ i ].getActionCommand().equalsIgnoreCase( comando2 )){
					radioBotones[i].setEnabled( false );
				}else{
					radioBotones[i].setEnabled( true );
					if( tomado )
						radioBotones[i].setSelected( true );
					tomado = false;
				}
		}
		
		private void seleccionaRadioBoton( String comando ){
			for(int i = 0; i<radioBotones.length; ++i){
				if( radioBotones[i].getActionCommand().equalsIgnoreCase( comando )){
					if( ! radioBotones[i].isEnabled() ){
						radioBotones[i].setEnabled(true);
						if ( i == 0 )
							radioBotones[1].setEnabled(false);
						else if( i == radioBotones.length -1)
							radioBotones[i-1].setEnabled(false);
					}
					radioBotones[i].setSelected(true);
				}else
					radioBotones[i].setSelected(false);
			}
		}
		
	}
	
	/**
	 * Lays out the outer Update and Cancel buttons in three grid rows. It attaches no listeners;
	 * callers use the getters for that.
	 */
	private class PanelBotones extends JPanel{
		
		private PanelBotones(){
			super();
			setBorder( BorderFactory.createTitledBorder("Actions:") );
			setLayout(new GridLayout( 3, 1 ));
			// botonUpdate and botonCancel are outer fields declared before panelBotones, so they
			// already exist when this constructor runs during field initialisation.
			botonUpdate.setPreferredSize( new Dimension( 120 ,35) );
			botonUpdate.setSize(botonUpdate.getPreferredSize());
			botonUpdate.setMaximumSize( botonUpdate.getPreferredSize());
			botonUpdate.setForeground(COLOR_TEXTO);
			botonUpdate.setActionCommand(UPDATE_TREEMAP_PERSONAS);
			botonUpdate.setFont(LETRA9);
			botonCancel.setPreferredSize( botonUpdate.getPreferredSize());
			botonCancel.setSize(botonCancel.getSize());
			botonCancel.setMaximumSize(botonCancel.getPreferredSize());
			botonCancel.setForeground(COLOR_TEXTO);
			botonCancel.setActionCommand(CANCEL_PERSONAS);
			botonCancel.setFont(LETRA9);
			add(botonUpdate);
			// The empty label fills the middle grid row, leaving a gap between the two buttons.
			add(new JLabel());
			add(botonCancel);
		}
	}
	
	/**
	 * Snapshot of the readable and Lucene query strings, pushed onto the history stack after a
	 * search that showed rows and restored by the back button.
	 */
	public static class RegistroTrace{
		
		private String query = "";
		private String luceneQuery = "";
		
		public RegistroTrace( String query, String luceneQuery ) {
			this.query = query;
			this.luceneQuery = luceneQuery;
		}
		
		public void setQuery(String query){ this.query = query; }
		public void setLuceneQuery(String luceneQuery){ this.luceneQuery = luceneQuery; }
		public String getQuery(){ return query; }
		public String getLuceneQuery(){ return luceneQuery; }
	}
}
