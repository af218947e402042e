package widgets.filtros;

import galvitec.data.Genre;
import galvitec.data.Oscar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.Stack;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JInternalFrame;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hit;

import utilerias.Constantes;
import utilerias.Consulta;

/**
* En esta clase se da formato al panel donde se configuran las consultas.
* 
*/
@SuppressWarnings("serial")
public class PanelFiltro extends JPanel implements Constantes, MouseListener,	ActionListener, KeyListener
{
	/**
	 * All rectangles are chained from rectPanelPersonas (5, 15, 187 x 199). For example, the order
	 * combo starts at x 192 + 5 = 197, the ratings panel at y 135 + 5 = 140, and the operators row
	 * at y 214 + 10 = 224.
	 */
	private static final int WIDTH_PANEL = 750, HEIGHT_PANEL = 570;
	
	//comando para resetear los valores de la consulta realizada
	private static final String BOTON_LIMPIAR = "reset";	
	
	//comando para realizar la consulta con los valores actuales
	private static final String BOTON_CONSULTA = "search";

	//comando para deshacer el movimiento anterior
	public static final String GO_BACK = "back";
	
	//nombre identificador de la lista de ganancias
	private static final String NOMBRE_LISTA_GANANCIAS = "lista_ganancias";
	
	//nombre identificador de la lista de ratings
	private static final String NOMBRE_LISTA_RATINGS = "lista_ratings";
	
	//nombre identificador de la lista de generos
	private static final String NOMBRE_LISTA_GENEROS = "lista_generos";
	
	//nombre identificador de la lista de premios
	private static final String NOMBRE_LISTA_PREMIOS = "lista_premios";

	//nombre identificador del campo de valor
	private static final String NOMBRE_CAMPO_EARNING = "campo_ganancia";

	//criterio de seleccion en listas
	private static final String TODOS = "all values";

	//arreglo de cadenas con los operadores de orden disponibles
	private static final String[] OPERADORES_ORDEN = {">", "<"};
	
	//combo con los operadores de orden disponibles
	private JComboBox comboOperadoresOrden = new JComboBox(OPERADORES_ORDEN);
	
	//campo donde se introduce el valor numerico de las ganancias
	private JTextField campoValor = new JTextField();
		
	//icono del boton regresar
	private static final ImageIcon iconoBack = new ImageIcon("imagenes/back.gif");
	
	//icono del boton limpiar
	private static final ImageIcon iconoReset = new ImageIcon("imagenes/reset.gif");
	
	//icono del boton consultar
	private static final ImageIcon iconoSearch = new ImageIcon("imagenes/buscar.gif");
	
	//panel con la lista de generos
	private PanelGeneros panelGeneros = new PanelGeneros();

	//panel con la lista de premios
	private PanelPremios panelPremios = new PanelPremios();

	//panel con datos de actor y pelicula
	private PanelPersonas panelPersonas = new PanelPersonas();

	//panel con la lista de operadores logicos
	private PanelOperadoresLogicos panelOperadores = new PanelOperadoresLogicos();
	
	//panel con la lista de ganancias que se puede usar para filtrar la consulta
	private BeanPanel panelGanancias = new BeanPanel(ARREGLO_GANANCIAS, "Earnings / Budget:");
		
	//panel con la lista de opciones de ratings que se puede usar para filtrar la consulta
	private BeanPanel panelRatings = new BeanPanel(NOMBRES_QUERYS, "Ratings:");

	//panel con los anios de las peliculas
	private PanelYears panelYears = new PanelYears(); 
		
	
	//Rectangulo del panel de personas
	private static final Rectangle rectPanelPersonas = new Rectangle(5, 15, 187, 199);

	//Rectangulo del combo de operadores de orden
	private static final Rectangle rectComboOpOrden = new Rectangle(
			(int)rectPanelPersonas.getMaxX() + 5,
			(int)rectPanelPersonas.getMinY(),
			50,
			40);
	
	//Rectangulo del campo de valor para operadores de orden
	private static final Rectangle rectCampoValor = new Rectangle(
			(int)rectComboOpOrden.getMaxX() + 5, 
			(int)rectComboOpOrden.getMinY() + 5, 
			127, 
			(int)rectComboOpOrden.getHeight() - 10);

	//Rectangulo del panel de ganancias
	private static final Rectangle rectPanelGanancias = new Rectangle(
			(int)rectPanelPersonas.getMaxX() + 5,
			(int)rectPanelPersonas.getMinY() + 45,
			187,
			75);
	
	//Rectangulo del combo de ganancias
	private static final Rectangle rectComboGanancias = new Rectangle(
			(int)rectPanelPersonas.getMaxX() + 5,
			(int)rectPanelPersonas.getMinY() + 60,
			172, 
			45);

	
	//Rectangulo del panel de ratings
	private static final Rectangle rectPanelRatings = new Rectangle(
			(int)rectPanelGanancias.getMinX(),
			(int)rectPanelGanancias.getMaxY() + 5,
			(int)rectPanelGanancias.getWidth(),
			(int)rectPanelGanancias.getHeight());

	//Rectangulo del panel de premios
	private static final Rectangle rectPanelPremios = new Rectangle(
			(int)(rectPanelGanancias.getMaxX() + 10),
			(int)rectPanelPersonas.getMinY(), 
			135, 
			rectPanelPersonas.getBounds().height);

	//Rectangulo del panel de generos
	private static final Rectangle rectPanelGeneros = new Rectangle(
			(int)(rectPanelPremios.getMaxX() + 10),
			(int)rectPanelPremios.getMinY(), 
			135, 
			rectPanelPremios.getBounds().height);

	//Rectangulo del panel de anios de las peliculas
	private static final Rectangle rectPanelYears = new Rectangle(
			(int)(rectPanelGeneros.getMaxX() + 10),
			(int)rectPanelGeneros.getMinY(), 
			75, 
			rectPanelGeneros.getBounds().height);

	//Rectangulo del panel de operadores logicos
	private static final Rectangle rectPanelOperadores = new Rectangle(
			20,
			(int)(rectPanelPersonas.getMaxY() + 10), 
			375, 
			50);

	//Rectangulo del campo donde se muestra la Query a ejecutar
	private static final Rectangle rectLabelQuery = new Rectangle(
			(int)rectPanelOperadores.getMinX(), 
			(int)(rectPanelOperadores.getMaxY() + 10), 
			712, 
			60);
	
	
	//Rectangulo del boton para limpiar valores
	private static final Rectangle rectBotonClean = new Rectangle(
			(int)(rectPanelOperadores.getMaxX() + 20), 
			(int)(rectPanelOperadores.getMinY() + 5), 
			95, 
			50);

	//Rectangulo del boton para ejecutar la consulta
	private static final Rectangle rectBotonSubmit = new Rectangle(
			(int)(rectBotonClean.getMaxX() + 20), 
			(int)rectBotonClean.getMinY(), 
			rectBotonClean.width, 
			rectBotonClean.height);

	//Rectangulo del boton para deshacer ultimos movimientos
	private static final Rectangle rectBotonBack = new Rectangle(
			(int)(rectBotonSubmit.getMaxX() + 20), 
			(int)rectBotonSubmit.getMinY(), 
			rectBotonSubmit.width, 
			rectBotonSubmit.height);

	
	/**
	 * The table frame sits below the query area at x 20, y 344 + 5 = 349, width 712 and height
	 * 160. It ends at y 509, inside the 570-pixel panel.
	 */
	private static final Rectangle rectTablaResults = new Rectangle(
			(int)rectLabelQuery.getMinX(), 
			(int)rectLabelQuery.getMaxY() + 5, 
			rectLabelQuery.getBounds().width, 
			160);

	
	
	
	
	//Query a realizar , usada para mostrarla en la pantalla
	private static String query = "";
	
	//Query a realizar con las configuraciones de Lucene
	private static String lucene_query = "";

		
	//el campo de texto donde se muestra la query que se va construyendo
	private JTextArea labelQuery = new JTextArea();

	
	//el scrollpane que contiene la etiqueta de la query que se va construyendo
	private JScrollPane scrollPane = null;
	
	
	//el boton para limpiar la consulta
	private JButton botonLimpiar = new JButton(iconoReset);
	
	//el boton para ejecutar la consulta
	private JButton botonConsulta = new JButton(iconoSearch);	

	//el boton para deshacer los ultimos movimientos
	private JButton botonBack = new JButton(iconoBack);
	
		
	//iterador al Hit de resultados producidos en la consulta
	private Iterator resultados = null;
	
	/**
	 * This is null until the first valid search. After that it holds the Hit objects of the latest
	 * search, and it is empty if there were none.
	 */
	private Vector results = null;
	
	private JInternalFrame ventanaResultados = null;
	
	//indica si se esta operando sobre la Query
	private static boolean esOperando = false;
	
	/**
	 * Like query and lucene_query, this is static, so every PanelFiltro shares one query under
	 * construction and one grouping state. It is true between an opening and a closing press of
	 * Group. Because it is a single flag, groups cannot be nested.
	 */
	private static boolean agrupar = false;
	
	
	//pila con las consultas realizadas, usada para regresar a ellas
	private Stack stack = new Stack();
	
	//indica cuando hay una consulta hecha
	private boolean consulta = false;
	
	/**
	 * This is true from the first valid search until the next reset, even if that search found
	 * nothing.
	 */
	public boolean getConsulta()
	{
		return consulta;	
	}
	
	/**
	* constructor
	* 
	*/
	public PanelFiltro()
	{
		
		//se establecen el tamanio, el fondo y el borde del panel
		setSize(WIDTH_PANEL, HEIGHT_PANEL);
		setPreferredSize(new Dimension(WIDTH_PANEL, HEIGHT_PANEL));
		setMaximumSize(new Dimension(WIDTH_PANEL, HEIGHT_PANEL));
		setBackground(COLOR_FONDO);
		// With no layout manager, every child must get explicit bounds, taken from the rectangles
		// above.
		setLayout(null);
		setBorder(BorderFactory.createTitledBorder("Movies Filter"));

		
		//se establece el rectangulo de la lista de generos
		panelGeneros.setBounds(rectPanelGeneros);
		// This replaces the name that PanelGeneros gave the list. mouseClicked and keyPressed
		// dispatch on this name, so it must be set after the inner panel is built.
		panelGeneros.listaGeneros.setName(NOMBRE_LISTA_GENEROS);
		
		//se establece el rectangulo del panel de personas
		panelPersonas.setBounds(rectPanelPersonas);

		//se establece el rectangulo del panel de premios
		panelPremios.setBounds(rectPanelPremios);
		// This overrides the name set in PanelPremios for the same reason: the listeners dispatch
		// on NOMBRE_LISTA_PREMIOS.
		panelPremios.listaPremios.setName(NOMBRE_LISTA_PREMIOS);
				
		//se establece el rectangulo del panel de operadores
		panelOperadores.setBounds(rectPanelOperadores);		
		
		//se establece el rectangulo del panel de incluir o excluir years
		panelYears.setBounds(rectPanelYears);
		
		//se establece el panel de combo de ganancias
		panelPersonas.comboGanancias.setBounds(rectComboGanancias);
				
		//se establece el rectangulo del panel de Ratings
		panelRatings.getLista().setName(NOMBRE_LISTA_RATINGS);
		panelRatings.setBounds(rectPanelRatings);
		
		//se colorea el fondo del panel de ratings
		panelRatings.getLista().setBackground(COLOR_FONDO);
		panelRatings.setBackground(COLOR_FONDO);
		
		//se establece el rectangulo del combo de operadores de ordenamiento
		comboOperadoresOrden.setBounds(rectComboOpOrden);		
		comboOperadoresOrden.setMaximumRowCount(2);
		comboOperadoresOrden.setBackground(COLOR_FONDO);
		comboOperadoresOrden.setForeground(COLOR_TEXTO);
		comboOperadoresOrden.setFont(LETRA5);
		comboOperadoresOrden.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
		comboOperadoresOrden.setSelectedIndex(0);
				
		//se establece el rectangulo del campo de valor para el comboOperadoresOrden
		campoValor.setBackground(COLOR_FONDO);
		campoValor.setFont(LETRA2);
		campoValor.setBounds(rectCampoValor);
		campoValor.setForeground(COLOR_TEXTO);
		campoValor.setName(NOMBRE_CAMPO_EARNING);
		// The action command equals the field name, and actionPerformed dispatches Enter in this
		// field on that command.
		campoValor.setActionCommand(NOMBRE_CAMPO_EARNING);
		
		
		//se establece el rectangulo de la etiqueta donde se muestra la query
		labelQuery.setFont(LETRA5);
		labelQuery.setBounds(rectLabelQuery);
		labelQuery.setBackground(COLOR_FONDO);
		labelQuery.setForeground(COLOR_TEXTO);
		labelQuery.setEditable(false);
		scrollPane = new JScrollPane(labelQuery);
		scrollPane.setBounds(rectLabelQuery);
		scrollPane.setBackground(COLOR_FONDO);
		scrollPane.setForeground(COLOR_TEXTO);
		scrollPane.setBorder(BorderFactory.createTitledBorder(" Query: "));
		
		//se establecen los botones de busqueda, de restart y el de back
		botonConsulta.setActionCommand(BOTON_CONSULTA);
		botonConsulta.setForeground(COLOR_TEXTO);
		botonConsulta.setFont(LETRA9);
		botonConsulta.setBounds(rectBotonSubmit);
		
		botonLimpiar.setActionCommand(BOTON_LIMPIAR);
		botonLimpiar.setForeground(COLOR_TEXTO);
		botonLimpiar.setFont(LETRA9);
		botonLimpiar.setBounds(rectBotonClean);
		
		botonBack.setForeground(COLOR_TEXTO);
		botonBack.setFont(LETRA9);
		botonBack.setActionCommand(GO_BACK);		
		botonBack.setBounds(rectBotonBack);
		botonBack.setToolTipText("last search");
		
		add(panelGeneros);
		add(panelPersonas);
		add(panelPremios);
		add(panelOperadores);
		add(scrollPane);
		add(botonConsulta);
		add(botonLimpiar);
		add(panelYears);
		// comboGanancias is created by panelPersonas but added to this panel directly, where
		// rectComboGanancias places it at (197, 75).
		add(panelPersonas.comboGanancias);
		add(panelRatings);
		
		add(botonBack);
		
		add(campoValor);
		add(comboOperadoresOrden);
				
		colocaEscuchas();		
	} 
	
	
	/**
	* este metodo coloca los diferentes escuchas a los sucesos en la clase
	* 
	*/
	private void colocaEscuchas()
	{
		//se colocan los escuchas para los clics del mouse en los diferentes componentes
		panelGeneros.listaGeneros.addMouseListener(this);
		panelPremios.listaPremios.addMouseListener(this);
		panelGanancias.getLista().addMouseListener(this);
		panelRatings.getLista().addMouseListener(this);
		
		//se colocan los escuchas para los sucesos en el teclado en los diferentes componentes
		panelGeneros.listaGeneros.addKeyListener(this);
		panelPremios.listaPremios.addKeyListener(this);
		
		//se cofiguran los escuchas de los botones
		panelOperadores.botonAND.addActionListener(this);
		panelOperadores.botonNOT.addActionListener(this);
		panelOperadores.botonOR.addActionListener(this);
		panelOperadores.botonGroup.addActionListener(this);
		
		panelPersonas.campo_actor.addActionListener(this);
		panelPersonas.campo_pelicula.addActionListener(this);
		campoValor.addActionListener(this);
		
		botonConsulta.addActionListener(this);
		botonLimpiar.addActionListener(this);	
		botonBack.addActionListener(this);
	} 

	/**
	 * este metodo regresa el vector con los resultados si los hubo o null sino existieron		
     *
     * @return el vector de resultados
    */
	public Vector getResultados()
	{
		return results;	
	}

	/**
	 * este metodo regresa la query construida usando Lucene
     *
     * @return el String con la query
     */
	public String getLuceneQuery()
	{
		return lucene_query;
	}
	
	
	/**
	 * este metodo activa o desactiva todos los componentes del Panel, dependiendo del valor recibido	
     *
     * @param enabled a true implica activar todos los componentes del panel y falso para desactivarlos
     */
	public void setWidgetsEnabled(boolean enabled)
	{
		panelGeneros.setWidgetsEnabled(enabled);
		panelOperadores.setWidgetsEnabled(enabled);
		panelPersonas.setWidgetsEnabled(enabled);
		panelPremios.setWidgetsEnabled(enabled);
		panelYears.setWidgetsEnabled(enabled);
		
		botonConsulta.setEnabled(enabled);
		botonLimpiar.setEnabled(enabled);
		botonBack.setEnabled(enabled);
		
		labelQuery.setEnabled(enabled);
		panelGanancias.setEnabled(enabled);
		panelRatings.setEnabled(enabled);
		campoValor.setEnabled(enabled);
		comboOperadoresOrden.setEnabled(enabled);
		
		// Any enable or disable also wipes the query under construction and hides the results
		// frame.
		resetValues();	
		
	}	
	

	/**
	 *resetea los valores en el panel y las queries	
     */
    public  void resetValues()
    {
        // The stack of past searches is kept, so Back still works after a reset.
        consulta = false;
        lucene_query = "";
        query = "";
        labelQuery.setText(query);

        // The frame is only hidden here. It stays in the panel until the next search with rows
        // replaces it.
        if(ventanaResultados != null)
        {
            if(ventanaResultados.isVisible())
            {
                ventanaResultados.setVisible(false);
            }
        }
    }
    
  /************************** METODOS IMPLEMENTADOS *****************************/	    
		
	/**
	 * este metodo implementa la accion a realizar cuando se presiona un boton del Mouse
     * 
     * @param e el evento sobre la clase        
     * @return void
	 *
     */
	public void mouseClicked(MouseEvent e)	
	{
		int clicks = e.getClickCount();
		JList lista;
		String nombreWidget;
		
		// Only double clicks add to the query; single clicks just move the selection.
		if(clicks == 2)
		{
			if(e.getComponent() instanceof JList)
			{
				lista = (JList)(e.getComponent());
				nombreWidget = lista.getName();
				
				if(nombreWidget.equalsIgnoreCase(NOMBRE_LISTA_PREMIOS))
				{
					// The "all values" entry expands to every category, ORed inside parentheses.
					// The method then returns, so nothing else is appended for that click.
					if(((String)lista.getSelectedValue()).equalsIgnoreCase(TODOS))
					{
						//se colocan los parentesis con el operador OR de por medio
						query += "( ";
						lucene_query += "( ";
						
						Oscar.Category[] categorias = Oscar.Category.values();
						for(int i=0; i<categorias.length; i++)
						{
							//se agrega la columna donde se seleccion los premios
							query += categorias[i].name() + " ";
							lucene_query += "premios:\"" + categorias[i].name() + "\" ";
							if( i < categorias.length-1)
							{
								query += " OR ";
								lucene_query += " OR ";
							}
							else
							{
								query += " ) ";									
								lucene_query += " ) ";
							}
						}
						labelQuery.setText(query);
						labelQuery.repaint();
						return;
					}
					
					//se agrega la columna donde se seleccion los premios
					query += ((String)lista.getSelectedValue()) + " ";
					lucene_query += "premios:\"" + ((String)lista.getSelectedValue()) + "\" ";
					
					//se actualiza el campo de texto donde se muestra la query que se va construyendo
					labelQuery.setText(query);
					labelQuery.repaint();					
				}
				else if(nombreWidget.equalsIgnoreCase(NOMBRE_LISTA_GENEROS))
				{					
					if(((String)lista.getSelectedValue()).equalsIgnoreCase(TODOS))
					{
						//se colocan los parentesis con el operador OR de por medio
						query += "( ";
						lucene_query += "( ";
						
						for(Genre genero : Genre.values())
						{
							//se agrega la columna donde se seleccion los generos
							query += genero.getName();
							lucene_query += "generos:\"" + genero.getName() + "\"";
							// The group is closed when Genre.western is reached, so that constant
							// has to stay last in Genre.values(). Otherwise the closing
							// parenthesis would fall before the remaining genres.
							if( genero.name() != Genre.western.name())						
							{
								query += " OR ";
								lucene_query += " OR ";
							}
							else
							{
								query += " ) ";									
								lucene_query += " ) ";
							}
						}
						labelQuery.setText(query);
						labelQuery.repaint();
						return;
					}
					
					//se agrega la columna donde se seleccion los generos
					query += ((String)lista.getSelectedValue()) + " ";
					lucene_query += "generos:\"" + ((String)lista.getSelectedValue()) + "\" ";
					
					//se actualiza el campo de texto donde se muestra la query que se va construyendo
					labelQuery.setText(query);
					labelQuery.repaint();					
				}
				//de lo contrario es la lista de ganancias o la de ratings
				else	if(nombreWidget.equalsIgnoreCase(NOMBRE_LISTA_GANANCIAS))
				{				
					// The same row text is shown for both choices. Only the Lucene text comes from
					// the earnings array or the budget array, read at the same index as the
					// display array, so the three arrays must stay parallel.
					if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
					{
						query += ARREGLO_GANANCIAS[panelGanancias.getSelectedIndex()] + " ";
						labelQuery.setText(query);
						lucene_query += ARREGLO_QUERYS_GANANCIAS[panelGanancias.getSelectedIndex()];
					}
					else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
					{					
						query += ARREGLO_GANANCIAS[panelGanancias.getSelectedIndex()] + " ";
						labelQuery.setText(query);
						lucene_query += ARREGLO_QUERYS_BUDGETS[panelGanancias.getSelectedIndex()];
					}
				}
				else	if(nombreWidget.equalsIgnoreCase(NOMBRE_LISTA_RATINGS))
				{			
					// NOMBRES_QUERYS and QUERYS are read at the same index and must stay parallel.
					query += NOMBRES_QUERYS[panelRatings.getSelectedIndex()] + " ";
					labelQuery.setText(query);
					lucene_query += QUERYS[panelRatings.getSelectedIndex()];			
				}			
			}
		}
	}

	/**
	 * este metodo no se usa en la implementacion actual		
     *
     * @param e el evento sobre la clase        
     * @return void
     */	
	public void mouseEntered(MouseEvent e)
	{
		
	}
	
	/**
	 * este metodo no se usa en la implementacion actual		
     *
     * @param e el evento sobre la clase        
     * @return void
     */	
	public void mouseExited(MouseEvent e)
	{

	}

	/**
	 * este metodo no se usa en la implementacion actual		
     *
     * @param e el evento sobre la clase        
     * @return void
     */	
	public void mousePressed(MouseEvent e)
	{

	}

	/**
	 * este metodo no se usa en la implementacion actual		
     *
     * @param e el evento sobre la clase        
     * @return void
     */	
	public void mouseReleased(MouseEvent e)
	{

	}

	
		
	
  /*************************** METODOS REQUERIDOS ****************************/	

  	/**
  	 * valida la query realizada
  	 * 	     
  	 * @return verdadero si la consulta es valida, falso en caso contrario
   	 * @param String query a validar
  	 */
	private static boolean validaQuery(String query)
	{
		boolean valida = false;
		
		try
		{
			// Anything of three characters or fewer, such as "-" or " ( ", counts as no query. The
			// exception only routes execution to the false result.
			if(query == null || query.length() <= 3)
			{
				throw(new Exception("\u00a1ERROR!, la cadena no contiene caracteres"));
			}
			
			valida = true;
		}
		catch(Exception excepcion)
		{
			
		}				
		
		return(valida);		
	} 

	
	/**
	 * formatea las ganancias para poder realizar la consulta
	 * 	     
  	 * @return la cadena en formato numerico, o "-1" si la ganancia es -1
   	 * @param int con la ganancia a formatear
	 * @throws NumberFormatException
  	 */
	public static String formateaGanancias(int ganancia)
	throws  NumberFormatException
	{
		// -1 comes back as the plain text "-1" and is not padded. Any other negative number would
		// be padded around its minus sign, so callers reject negatives before calling this.
		String valor = "-1";
		char[] arreglo = new char[10];
		Arrays.fill(arreglo, '0');
		
		if(ganancia != -1)
		{
			//se forma el arreglo con ceros a la izquierda
			String cadena = Integer.toString(ganancia);			 
			// The digits are right-aligned in a ten-character array of '0'. For example, 1234
			// becomes "0000001234". A non-negative int has at most ten digits, so it always fits.
			// The fixed width makes the text order of range bounds match their numeric order.
			cadena.getChars(0, cadena.length(), arreglo, arreglo.length - cadena.length());
			valor = new String(arreglo);			
		}
		
		return(valor);
	} 

	
	
  /*************************** METODOS DE IMPLEMENTADOS *************/	
	
	
	/**
	 * este metodo implementa la accion a realizar cuando se presiona sobre uno de botones 		
     * 
     * @param evento el evento que ocurre sobre la clase        
     * @return void
	 *
     */
	public void actionPerformed(ActionEvent evento)
	{
		String comando = evento.getActionCommand();

		Vector vectorResultados = null;		
		Vector vector = null;
		String valorFormateado = null;
		Vector anios = null;	
		
		int numero = 0;
		
		//si el comando es boton consulta
		if(comando.equalsIgnoreCase(BOTON_CONSULTA))
		{
			//se realiza una consulta con la query actual
			if(validaQuery(lucene_query))
			{
				Vector encabezado = null;
				vectorResultados = new Vector();
				encabezado = new Vector();
				encabezado.add(0, "titulo");
				encabezado.add(1, "imdbNumRatings");
				encabezado.add(2, "imdbRating");
				encabezado.add(3, "boxOfficeEarnings");
				
				
				
				anios = this.panelYears.getAnios();
				//los anios excluidos solo valen para esta busqueda
				String consultaLucene = lucene_query;
				if(anios != null)
				{
					// The whole built query is wrapped so that the exclusions apply to all of it.
					// For example, with 2001 unchecked: (q)  AND NOT titulo:"(2001)", plus the
					// same for "(2001/I)" and "(2001/II)". lucene_query itself is left as is, so
					// the entry pushed on the stack has no year filters.
					consultaLucene = "(" + lucene_query + ") ";
					for( int i = 0; i < anios.size(); i++)
					{
						consultaLucene += " AND NOT titulo:\"(" + (String)anios.get(i) + ")\" ";
						consultaLucene += " AND NOT titulo:\"(" + (String)anios.get(i) + "/I)\" ";
						consultaLucene += " AND NOT titulo:\"(" + (String)anios.get(i) + "/II)\" ";
					}
				}
				
				
				
				
				
				resultados = Consulta.realizaConsulta(consultaLucene, "indices");

				//se almacena para obtener los valores posteriormente
				consulta = true;
				// consulta and a fresh, empty results vector are set before the null check. A
				// search that returns no iterator therefore still reports getConsulta() as true,
				// with an empty result vector.
				results = new Vector();
				
				if(resultados == null)
				{

					return;					
				}
				while(resultados != null && resultados.hasNext())
				{
					try
					{
						// results keeps the raw Hit objects for getResultados(). vectorResultados
						// keeps one row of four fields, in the same order as encabezado, for the
						// table.
						Hit hit = (Hit)resultados.next();
						results.add(hit);
						Document documento = hit.getDocument();						
						vector = new Vector();
						vector.add(0, documento.get("titulo"));
						vector.add(1, documento.get("imdbNumRatings"));
						vector.add(2, documento.get("imdbRating"));
						vector.add(3, documento.get("boxOfficeEarnings"));
						
						vectorResultados.add(vector);
					}
					catch(IOException exception)
					{
						// An IOException skips only this row; the loop goes on with the next hit.
						exception.printStackTrace();
					}
					catch(NumberFormatException exception)
					{
						exception.printStackTrace();
					}			
				}				
				
				if(vectorResultados.size() > 0)
				{
					TablaResultados tablaResultados = new TablaResultados(vectorResultados, encabezado);
					tablaResultados.setBackground(COLOR_FONDO);

					// Only one results frame lives in this panel. The previous one is hidden and
					// removed before the new one is added.
					if(ventanaResultados != null)
					{
						if(ventanaResultados.isVisible())
						{
							ventanaResultados.setVisible(false);
						}					
						remove(ventanaResultados);
					} 

					ventanaResultados = new JInternalFrame
														("\t " + vectorResultados.size() + " results found: ");
					ventanaResultados.getContentPane().add(tablaResultados);					
					// With fewer than 6 rows, the height is (rows + 4) * 20, so 3 rows give 140
					// px. With 6 or more rows, the fixed 160 px of rectTablaResults is used.
					if(vectorResultados.size() >= 6)
					{
						ventanaResultados.setBounds(rectTablaResults);
					}
					else
					{
						ventanaResultados.setBounds(
								rectTablaResults.x,
								rectTablaResults.y,
								rectTablaResults.width,
								(vectorResultados.size() + 4) * 20);
					}
					ventanaResultados.setResizable(false);
					ventanaResultados.setClosable(true);
					ventanaResultados.setMaximizable(false);
					ventanaResultados.setIconifiable(false);
					ventanaResultados.setDefaultCloseOperation(JInternalFrame.DISPOSE_ON_CLOSE);
					ventanaResultados.setVisible(true);
					add(ventanaResultados);
					
					//se guarda la consulta para poder regresar a ella
					stack.push(new PanelFiltroPersonas.RegistroTrace(query, lucene_query));
				}
				else
				{
					System.out.println("no hay resultados");
				}
			}
			else
			{
				resultados = null;
			}
						
		}
		else if(comando.equalsIgnoreCase(BOTON_LIMPIAR))
		{
			//se reinician los valores de la consulta
			resetValues();

			// Clear also ends any open group and checks every year again, which resetValues alone
			// does not do.
			agrupar = false;
			for( int i = 0; i < panelYears.arregloCheckboxes.length; i++)
			{
				panelYears.arregloCheckboxes[i].setSelected(true);
			}
						
			labelQuery.repaint();
		}
		else if(comando.equalsIgnoreCase(PanelOperadoresLogicos.OPERADOR_NOT))
		{
			query += PanelOperadoresLogicos.OPERADOR_NOT + " ";
			// In Lucene, the minus sign prohibits whatever clause is appended next.
			lucene_query += "-";
			
			labelQuery.setText(query);
			labelQuery.repaint();
		}
		else if(comando.equalsIgnoreCase(PanelOperadoresLogicos.OPERADOR_AND))
		{
			query += PanelOperadoresLogicos.OPERADOR_AND + " ";
			lucene_query += " " + PanelOperadoresLogicos.OPERADOR_AND + " ";
			
			labelQuery.setText(query);
			labelQuery.repaint();
		}
		else if(comando.equalsIgnoreCase(PanelOperadoresLogicos.OPERADOR_OR))
		{
			query += PanelOperadoresLogicos.OPERADOR_OR + " ";
			lucene_query += " OR ";
			
			labelQuery.setText(query);
			labelQuery.repaint();
		}
		else if(comando.equalsIgnoreCase(PanelOperadoresLogicos.PARENTESIS))
		{
			//si se estaba agrupando
			if(agrupar)
			{
				query += " ) ";
				lucene_query += " ) ";
				
				labelQuery.setText(query);
				labelQuery.repaint();
				agrupar = false;
			}
			//de lo contrario se manda invertir el estado de agrupamiento
			else
			{
				query += " ( ";
				lucene_query += " ( ";
				
				labelQuery.setText(query);
				labelQuery.repaint();
				agrupar = true;
			}
			
		}
		else if(comando.equalsIgnoreCase(PanelPersonas.COMANDO_ACTOR))
		{
			// Names of fewer than three characters are ignored and stay in the field. Double
			// quotes become spaces so the name stays one quoted phrase. The role combo index picks
			// the field name from ARREGLO_ROLES_LUCENE, which must stay parallel to ARREGLO_ROLES.
			if(panelPersonas.campo_actor.getText() != null)
			{
				if(panelPersonas.campo_actor.getText().length() > 2)
				{
					query += panelPersonas.campo_actor.getText() + " ";
					lucene_query += ARREGLO_ROLES_LUCENE[panelPersonas.comboRoles.getSelectedIndex()] + 
										":\"" +	panelPersonas.campo_actor.getText().replace('"', ' ') + "\"";
					
					labelQuery.setText(query);
					labelQuery.repaint();
					
					panelPersonas.campo_actor.setText("");
					panelPersonas.campo_actor.repaint();
				}
			}
		}
		else if(comando.equalsIgnoreCase(NOMBRE_CAMPO_EARNING))
		{
			try
			{
				//si el campo esta vacio se lanza un mensaje de error
				if(campoValor.getText() != null && !campoValor.getText().equalsIgnoreCase(""))
				{
					// Separators are refused outright, so "1,000" or "1 000" is an error rather
					// than a partial number. Any other non-digit text fails inside parseInt.
					if(campoValor.getText().contains(",") || campoValor.getText().contains(".") || 
							campoValor.getText().contains(" "))
					{
						throw(new NumberFormatException());						
					}
					
					numero = Integer.parseInt(campoValor.getText());
					
					// A "<" value is moved one down and a ">" value one up, because Lucene's [a TO
					// b] ranges include both ends. For example, "< 100" ends the range at
					// 0000000099, and "> 100" starts it at 0000000101.
					if(((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase(OPERADORES_ORDEN[1]))
					{
						numero--;
					} 
					else if(((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase(OPERADORES_ORDEN[0]))
					{
						numero++;
					} 
					
					// This rejects 0 with "<", which becomes -1, and Integer.MAX_VALUE with ">",
					// which wraps to a negative number when incremented. Both give the same
					// message as unreadable text.
					if(numero < 0)
					{
						//los numeros negativos no son validos
						throw(new NumberFormatException());
					}
					
					valorFormateado = formateaGanancias(numero);					
					
					// This finds the first bucket whose start, i*INTERVALO_GANANCIAS, lies above
					// the value. i = 0 never matches because the value is at least 0, so the
					// search really begins at bucket 1. If the value reaches
					// (ARREGLO_GANANCIAS.length - 1) * INTERVALO_GANANCIAS, no bucket matches and
					// only the label is refreshed.
					for( int i = 0; i < ARREGLO_GANANCIAS.length; i++)
					{
						if (numero >= i*INTERVALO_GANANCIAS)						
						{
							continue;
						}
						else
						{
							if(((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase(OPERADORES_ORDEN[1]))
							{
								switch(i)
								{
								// The value lies in the first bucket. Once it reaches 999999, the
								// range from zero is split at 0000999999 into two ORed ranges that
								// together still span 0 up to the value.
								case 1: //caso especial el numero es menor a 50 000 000
									
									query += "[0 , " + valorFormateado + "] ";
									//si el numero es menor a 999999 
									if(numero < 999999)
									{
										if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
										{
											lucene_query += "boxOfficeEarnings:[0000000000 TO " + valorFormateado + "] ";
										}
										else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
										{
											lucene_query += "budget:[0000000000 TO " + valorFormateado + "] ";
										}
									}
									//si el numero es mayor o igual a 999999 se agregan todos los anteriores
									else 
									{
										if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
										{
											lucene_query += "boxOfficeEarnings:[0000000000 TO 0000999999] " + 
										 		"OR boxOfficeEarnings:[0000999999 TO " + valorFormateado + "]";
										}
										else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
										{
											lucene_query += "budget:[0000000000 TO 0000999999] " + 
									 			"OR budget:[0000999999 TO " + valorFormateado + "]";											
										}
									}
									break;
									
								// The value lies in bucket i > 1. Every whole bucket from 1 to i-1
								// is ORed in, and then bucket i is cut off at the value. Entry 0
								// of the bucket arrays is never read here.
								default:	//se agregan todos los anteriores
									for( int j = 1; j < i; j++)
									{
										query += ARREGLO_GANANCIAS[j];
										
										if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
										{
											lucene_query += ARREGLO_QUERYS_GANANCIAS[j];
										}
										else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
										{
											lucene_query += ARREGLO_QUERYS_BUDGETS[j];
										}

										query += " OR ";
										lucene_query += " OR ";
									}
									

									// This keeps the display text of bucket i up to and including
									// its first comma and puts the value after it. Every
									// ARREGLO_GANANCIAS entry must therefore contain a comma.
									query += ARREGLO_GANANCIAS[i].
												substring(0, ARREGLO_GANANCIAS[i].indexOf(",")+1) + 
																valorFormateado + "] ";

									if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
									{
										// This keeps bucket i's query text up to "TO" and uses the
										// value as the new upper bound. An entry without "TO"
										// makes substring throw, and only NumberFormatException is
										// caught here.
										lucene_query += ARREGLO_QUERYS_GANANCIAS[i].
											substring(0, ARREGLO_QUERYS_GANANCIAS[i].indexOf("TO")) +
													"TO " + valorFormateado + "] ";
									}
									else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
									{
										lucene_query += ARREGLO_QUERYS_BUDGETS[i].
												substring(0, ARREGLO_QUERYS_BUDGETS[i].indexOf("TO")) +
														"TO " + valorFormateado + "] ";
									}
									break;
								}
							}
							else if(((String)comboOperadoresOrden.getSelectedItem()).equalsIgnoreCase(OPERADORES_ORDEN[0]))
							{
								switch(i)
								{
								// For ">" in the first bucket, the range runs from the value up to
								// 0050000000. It is split at 0000999999 when the value is below
								// that. For example, 500000 gives [0000500001 TO 0000999999] OR
								// [0000999999 TO 0050000000] OR. Both branches end in " OR "
								// because the loop below adds the later buckets.
								case 1:	//se agregan todos los siguientes
									query += "[" + valorFormateado + " , 50 000 000] OR ";
									
									if(numero < 999999) //solo toma el menor valor
									{
										if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
										{
											lucene_query += "boxOfficeEarnings:[" + valorFormateado + " TO " + "0000999999]"
															+ " OR boxOfficeEarnings:[0000999999 TO 0050000000]" + " OR ";
										}
										else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
										{
											lucene_query += "budget:[" + valorFormateado + " TO " + "0000999999]"
											 						+ " OR budget:[0000999999 TO 0050000000]" + " OR ";
										}
									}
									else
									{
										if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
										{
											lucene_query += "boxOfficeEarnings:[" + valorFormateado + " TO " + 	"0050000000]" + " OR ";
										}
										else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
										{
											lucene_query += "budget:[" + valorFormateado + " TO " + "0050000000]" + " OR ";
										}
									}
									break;
								// For ">" inside bucket i > 1, bucket i starts at the value and
								// keeps its original upper bound from "TO" onward. " OR " is added
								// unless i is the last bucket.
								default:
									query += "[" + valorFormateado + " " +
									ARREGLO_GANANCIAS[i].substring(ARREGLO_GANANCIAS[i].indexOf(",")) + (i < ARREGLO_QUERYS_GANANCIAS.length - 1 ? " OR " : " ");
									
									if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
									{
										lucene_query += "boxOfficeEarnings:[" + valorFormateado +" " + 
												ARREGLO_QUERYS_GANANCIAS[i].substring(ARREGLO_QUERYS_GANANCIAS[i].indexOf("TO")) + (i < ARREGLO_QUERYS_GANANCIAS.length - 1 ? " OR " : " ");
									}
									else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
									{
										lucene_query += "budget:[" + valorFormateado +" " + 
												ARREGLO_QUERYS_BUDGETS[i].substring(ARREGLO_QUERYS_BUDGETS[i].indexOf("TO")) + (i < ARREGLO_QUERYS_BUDGETS.length - 1 ? " OR " : " ");
									}
									
									break;	
								}
								// Every bucket above i is then appended whole, joined by OR, with
								// no OR after the last one.
								for( int j = i+1; j < ARREGLO_QUERYS_GANANCIAS.length; j++)
								{
									query += ARREGLO_GANANCIAS[j] + " ";
									
									if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("boxOfficeEarnings"))
									{
										lucene_query += ARREGLO_QUERYS_GANANCIAS[j] + " ";
									}
									else if(((String)panelPersonas.comboGanancias.getSelectedItem()).equalsIgnoreCase("budget"))
									{
										lucene_query += ARREGLO_QUERYS_BUDGETS[j] + " ";
									}									
									
									if(j < ARREGLO_QUERYS_GANANCIAS.length - 1)
									{
										query += " OR ";
										lucene_query += " OR ";
									}
								}

							}
							// Only the first matching bucket is used.
							break;
						}					
					}
					labelQuery.setText(query);
					labelQuery.repaint();
				}
				else
				{
					// An empty field is handled like unreadable input. Whatever the outcome, the
					// finally block clears the field.
					throw(new NumberFormatException());
				}
			}
			catch(NumberFormatException exception)
			{
				System.out.println("ERROR, el formato del numero es incorrecto");
			}
			finally
			{
				//se borra la cadena de valores
				campoValor.setText("");
				
			}
		}
		else if(comando.equalsIgnoreCase(PanelPersonas.COMANDO_PELICULA))
		{
			if(panelPersonas.campo_pelicula.getText() != null)
			{
				// Titles follow the same rules: at least three characters, and double quotes
				// turned into spaces, all searched in the titulo field.
				if(panelPersonas.campo_pelicula.getText().length() > 2)
				{
					query += panelPersonas.campo_pelicula.getText() + " ";
					
					lucene_query += "titulo:\"" + panelPersonas.campo_pelicula.getText().replace('"', ' ') + "\" ";
					
					labelQuery.setText(query);
					labelQuery.repaint();
					
					panelPersonas.campo_pelicula.setText("");
					panelPersonas.campo_pelicula.repaint();
				}
			}
			
		}
		else if(comando.equalsIgnoreCase(GO_BACK))
		{
			// The stack only gains an entry after a search that found rows, and that entry is the
			// query of the search itself. The first press therefore restores the query of the last
			// search that found rows.
			if(!stack.isEmpty())
			{
				PanelFiltroPersonas.RegistroTrace registro = (PanelFiltroPersonas.RegistroTrace)stack.pop();
				query = registro.getQuery();
				lucene_query = registro.getLuceneQuery();
				labelQuery.setText(query);
				labelQuery.repaint();				
			}
		}		
		
	}

	
	/************************** METODOS DE ESCUCHA POR TECLADO *********************/	    
	
	/**
	 * este metodo no se usa en la implementacion actual		
     * 
     * @param e el evento en el teclado
     * @return void
     */
	public void keyTyped(KeyEvent e)
	{
	}
	
	
	/**
	 * este metodo implementa la accion a realizar cuando se presiona una tecla del teclado		
     * 
     * @param e el evento en el teclado
     * @return void
     */
	public void keyPressed(KeyEvent e)
	{
		JList lista = null;
		
		//si se oprimio enter
		if(e.getKeyCode() == KeyEvent.VK_ENTER)
		{
			//si el componente oprimido es un JList
			if(e.getComponent() instanceof JList)
			{
				lista = (JList)e.getComponent();
				
				//si se oprimio enter y el nombre de la lista es genero
				if(lista.getName().equalsIgnoreCase(NOMBRE_LISTA_GENEROS))
				{
					query += ((String)lista.getSelectedValue()) + " ";
					// The field name here comes from PanelGeneros.LISTA_GENEROS, while the
					// double-click path writes "generos" literally, so the two must agree. Enter
					// appends the selected text as is, including "all values", which only a double
					// click expands.
					lucene_query += PanelGeneros.LISTA_GENEROS + ":\"" + ((String)lista.getSelectedValue()) + "\" ";
					
					labelQuery.setText(query);
					labelQuery.repaint();
				}
				else if(lista.getName().equalsIgnoreCase(NOMBRE_LISTA_PREMIOS))
				{
					query += ((String)lista.getSelectedValue()) + " ";
					// The field name here comes from PanelPremios.LISTA_PREMIOS and must match the
					// literal "premios" used by the double-click path.
					lucene_query += PanelPremios.LISTA_PREMIOS + ":\"" + ((String)lista.getSelectedValue()) + "\" ";
					
					labelQuery.setText(query);
					labelQuery.repaint();
				}
			}	
		}
	}
		
	
	/**
	 * este metodo no se usa en la implementacion actual		
     * 
     * @param e el evento en el teclado
     * @return void
     */
	public void keyReleased(KeyEvent e)
	{
	}
	
  /**************************   CLASES INTERNAS   ***************************/
	  
	/**
	* En esta clase se da formato al panel de consultas de generos de peliculas.
	* 
	*/	
	private class PanelGeneros extends JPanel
	{
		private static final String LISTA_GENEROS = "generos";
		private static final int CELL_HEIGHT = 18;
		
		private String[] generos = null;
		private JList listaGeneros = null;
		private JScrollPane scrollPane = null;
		
		
		/**
		 * contructor
		 *		
	     *
	     */
		private PanelGeneros()
		{		
			//se llena el arreglo con todos los generos y la opcion de todos los valores
			int contador = 0;
			// There is one slot more than the number of genres, for the trailing "all values"
			// entry.
			generos = new String[Genre.values().length + 1];
			setLayout(new GridLayout(1, 1));
						
			for(Genre genero : Genre.values())
			{
				generos[contador] = genero.getName() ;
				contador++;
			}
			generos[contador] = TODOS;
			listaGeneros = new JList(generos);
			listaGeneros.setBackground(COLOR_FONDO);
			listaGeneros.setForeground(COLOR_TEXTO);			
			listaGeneros.setFont(LETRA5);
			listaGeneros.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			listaGeneros.setSelectionBackground(Color.LIGHT_GRAY);
			listaGeneros.setSelectionForeground(Color.RED);
			listaGeneros.setFixedCellHeight(CELL_HEIGHT);
			listaGeneros.setAutoscrolls(true);
			listaGeneros.setName(LISTA_GENEROS);
			
			scrollPane = new JScrollPane(listaGeneros);
			add(scrollPane);
		
			setBorder(BorderFactory.createTitledBorder(" Genres: "));
			setBackground(COLOR_FONDO);
		}
		
		/**
		 * este metodo activa o desactiva todos los componentes del Panel, dependiendo del valor recibido	
	     *
	     * @param enabled a true implica activar todos los componentes del panel y falso para desactivarlos
	     */
		public void setWidgetsEnabled(boolean enabled)
		{
			listaGeneros.setEnabled(enabled);
			scrollPane.setEnabled(enabled);
		}
	}
	
	/**
	* En esta clase se da formato al panel de consultas de categorias de los premios Oscar.
	* 
	*/
	private class PanelPremios extends JPanel
	{
		protected static final String LISTA_PREMIOS = "premios";
		
		private String[] premios = null;
		private JList listaPremios = null;
		private JScrollPane scrollPane = null;
		
		//la altura de las celdas de la lista
		private static final int CELL_HEIGHT = 18;
		
		/**
		 * constructor
		 *
		 *
	     *
	     */
		private PanelPremios()
		{		
			//se llena el arreglo con todas las categorias y la opcion de todos los valores
			int contador = 0;
			// There is one slot more than the number of categories, for the trailing "all values"
			// entry.
			premios = new String[Oscar.Category.values().length + 1];
			setLayout(new GridLayout(1, 1));
			
			for(Oscar.Category premio : Oscar.Category.values())
			{
				premios[contador] = premio.name();
				contador++;
			}
			premios[contador] = TODOS;
			listaPremios = new JList(premios);
			listaPremios.setBackground(COLOR_FONDO);
			listaPremios.setForeground(COLOR_TEXTO);
			
			listaPremios.setFont(LETRA5);
			listaPremios.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
			listaPremios.setSelectionBackground(Color.LIGHT_GRAY);
			listaPremios.setSelectionForeground(Color.RED);
			listaPremios.setFixedCellHeight(CELL_HEIGHT);
			listaPremios.setName(LISTA_PREMIOS);
			
			scrollPane = new JScrollPane(listaPremios);
			add(scrollPane);
		
			setBorder(BorderFactory.createTitledBorder(" Oscar Categories: "));
			setBackground(COLOR_FONDO);

		}
		
		
		/**
		 * este metodo activa o desactiva todos los componentes del Panel, dependiendo del valor recibido	
	     *
	     * @param enabled a true implica activar todos los componentes del panel y falso para desactivarlos
	     */
		public void setWidgetsEnabled(boolean enabled)
		{
			listaPremios.setEnabled(enabled);
		}
	}
    
	/**
	* En esta clase se da formato al panel de campos de Actor y titulo de pelicula.
	* 
	*/
	private class PanelPersonas extends JPanel
	{	
		private static final String COMANDO_ACTOR = "comando actor";		
		private final String[] COMBO_GANANCIAS = {"boxOfficeEarnings", "budget"};
		
		private static final String COMANDO_PELICULA = "comando pelicula";						

		private JTextField campo_actor = new JTextField();
		private JComboBox comboGanancias = new JComboBox(COMBO_GANANCIAS);
		private JTextField campo_pelicula = new JTextField();
		private JComboBox comboRoles = new JComboBox(ARREGLO_ROLES);
		
		/**
		 * constructor
		 *
		 *
	     *
	     */
		private PanelPersonas()
		{		
			//se agrega el borde al panel
			setBorder(BorderFactory.createTitledBorder(" Persons: "));
	
			setBackground(COLOR_FONDO);
			setLayout(new GridLayout(4, 1));
			
			
			campo_actor.setBackground(COLOR_FONDO);
			campo_actor.setForeground(COLOR_TEXTO);
			campo_actor.setBorder(BorderFactory.createTitledBorder("Name:"));
			campo_actor.setFont(LETRA2);
			campo_actor.setActionCommand(COMANDO_ACTOR);

			comboRoles.setBackground(COLOR_FONDO);
			comboRoles.setForeground(COLOR_TEXTO);			
			comboRoles.setFont(LETRA5);
			comboRoles.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
			comboRoles.setMaximumRowCount(3);
			comboRoles.setSelectedIndex(0);
			
			comboGanancias.setBackground(COLOR_FONDO);
			comboGanancias.setForeground(COLOR_TEXTO);			
			comboGanancias.setFont(LETRA5);
			comboGanancias.setBorder(BorderFactory.createEmptyBorder(4,4,4,4));
			comboGanancias.setMaximumRowCount(2);
			comboGanancias.setSelectedIndex(0);
			
			
			campo_pelicula.setBackground(COLOR_FONDO);
			campo_pelicula.setForeground(COLOR_TEXTO);
			campo_pelicula.setBorder(BorderFactory.createTitledBorder(" Movie: "));
			campo_pelicula.setFont(LETRA2);
			campo_pelicula.setActionCommand(COMANDO_PELICULA);
			
			
			//se agregan los campos a este panel
			add(comboRoles);
			add(campo_actor);
			add(campo_pelicula);
		}
		
		/**
		 * este metodo activa o desactiva todos los componentes del Panel, dependiendo del valor recibido	
	     *
	     * @param enabled a true implica activar todos los componentes del panel y falso para desactivarlos
	     */
		public void setWidgetsEnabled(boolean enabled)
		{
			campo_actor.setEnabled(enabled);
			comboGanancias.setEnabled(enabled);
			campo_pelicula.setEnabled(enabled);
			comboRoles.setEnabled(enabled);
		}
	}     

	/**
	* En esta clase se da formato a los operadores logicos AND,NOT y OR.     
	* 
	*/
	private class PanelOperadoresLogicos extends JPanel
	{ 
		private static final String OPERADOR_NOT = "NOT";
		private static final String OPERADOR_AND = "AND";
		private static final String OPERADOR_OR = "OR";
		private static final String PARENTESIS = "Group ( )";
		
		private JButton botonNOT = new JButton(OPERADOR_NOT);
		private JButton botonAND = new JButton(OPERADOR_AND);
		private JButton botonOR = new JButton(OPERADOR_OR);
		private JButton botonGroup = new JButton(PARENTESIS);
		
		/**
		 * constructor
		 *
		 *
	     *
	     */
		private PanelOperadoresLogicos()
		{		
			setBackground(COLOR_FONDO);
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

			add(botonNOT);
			add(botonAND);
			add(botonOR);
			add(botonGroup);
		}
		
		/**
		 * este metodo activa o desactiva todos los componentes del Panel, dependiendo del valor recibido	
	     *
	     * @param enabled a true implica activar todos los componentes del panel y falso para desactivarlos
	     */
		public void setWidgetsEnabled(boolean enabled)
		{
			botonAND.setEnabled(enabled);
			botonGroup.setEnabled(enabled);
			botonNOT.setEnabled(enabled);
			botonOR.setEnabled(enabled);
		}
	}     

	/**
	 * Every year starts checked, and an unchecked year is excluded from searches by title. Each
	 * checkbox is named after its year so that getAnios can return the year text.
	 */
	private class PanelYears extends JPanel
	{
		private final String[] years = {"2000", "2001", "2002", "2003", "2004", "2005", "2006"};
		private JCheckBox[] arregloCheckboxes = new JCheckBox[years.length];		
	
		private PanelYears()
		{
			setBackground(COLOR_FONDO);
			setLayout(new GridLayout(years.length, 1));
			setBorder(BorderFactory.createTitledBorder(" Years: "));
			
			for(int i=0; i < arregloCheckboxes.length; i++)
			{
				arregloCheckboxes[i] = new JCheckBox(years[i], true);
				arregloCheckboxes[i].setName(years[i]);
				arregloCheckboxes[i].setFont(LETRA9);
				arregloCheckboxes[i].setBackground(COLOR_FONDO);
				arregloCheckboxes[i].setForeground(COLOR_TEXTO);
				add(arregloCheckboxes[i]);
			}
		}
	
		
		//regresa los anios no seleccionados, o null si todos estan seleccionados
		private Vector getAnios()
		{
			Vector vector = null;

			for(int i=0; i < arregloCheckboxes.length; i++)
			{
				if(!arregloCheckboxes[i].isSelected())
				{
					if(vector == null) vector = new Vector();
					vector.add(arregloCheckboxes[i].getName());		
				}
			}	
			return vector;
		}
		
		public void setWidgetsEnabled(boolean enabled)
		{
			for(int i=0; i < arregloCheckboxes.length; i++)
			{
				arregloCheckboxes[i].setEnabled(enabled);
			}
		}
	}
}
