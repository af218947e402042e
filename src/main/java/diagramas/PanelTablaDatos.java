package diagramas;

import data.DatosFile;

import java.awt.Color;
import java.awt.Dimension;
import java.util.Vector;

import javax.swing.DefaultListSelectionModel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableModel;

import kernel.CapaDatos;
import kernel.Sesion;

import utils.CustomColor;
import utils.SeleccionPuntos;
import utils.Translator;

// El objeto simplemente extiende un JScrollPane y realiza la misma
// función que un scroll pane (esto es, realizar el paréntesis entre
// la imagen principal y el resto del panel principal sin dejar a medias
// lo que se esta viendo
public class PanelTablaDatos extends JScrollPane{

	private static final long serialVersionUID = -2741732124796622459L;

	/**
	 * Modelo de datos de la tabla, con celdas no editables
	 */
	private class ModeloDatos extends DefaultTableModel{

		private static final long serialVersionUID = -6760964174938028699L;
		
		public ModeloDatos(){
			super();
		}
		
		@Override
	    public boolean isCellEditable(int fila, int col) {
			return false;
	    }
		
		// el tipo de cada columna es el de sus valores, para que se ordene como numeros
		@Override
		public Class<?> getColumnClass(int col) {
			// Integer and Double column classes let the row sorter order numerically. An empty
			// table reports Object.
			return getRowCount() > 0 ? getValueAt(0, col).getClass() : Object.class;
		}
		
	}
	
	/**
	 * El modelo de datos necesario para comunicar al JTable el
	 * resultado de acciones como seleccionar, etc 
	 */
	private ModeloDatos modeloDatos;
	/**
	 * La tabla en la que se muestra la información de los objetos
	 */
	private JTable tabla;
	
	
	private DatosFile datos;
	private Sesion sesion;
	
	private CapaDatos capaDatos; //gestiona los t.d. guardados
	
	// El booleano siguiente indica si la ventana actual contiene el panel
	// del almacén seleccionado o una comparativa entre personas
	private boolean personas = false;
	
	/**
	 * Identificadores de las ventanas que requieren actualizar su
	 * graficarion mediante valores RGB fijos cuando se realiza una
	 * selección de datos
	 */
	private int[] idActualizables = {2, 1, 3, 6, 7};
	
	// La variable siguiente guarda el color que tendrá esta selección
	// (generado como un color que no se haya utilizado antes) para así
	// poder destruir cada selección al eliminar su ventana
	protected Color colorSeleccion;
	
	public PanelTablaDatos(Sesion sesion,Dimension dim){
		super();
		modeloDatos = new ModeloDatos();
		tabla =  new JTable(modeloDatos);
		// With sorting, view rows no longer match model rows or store indices. The listener
		// recovers each store index from column 0 instead of the row number.
		tabla.setAutoCreateRowSorter(true);
		this.setSize(dim);
		tabla.setSize(dim);
		
		// Permitir la selección múltiple de filas
		tabla.setSelectionMode(ListSelectionModel.MULTIPLE_INTERVAL_SELECTION);
		
		// Asociar al modelo anterior un selector de filas para luego poder marcar como seleccionados
		// los que se quieran
		DefaultListSelectionModel dlsm = new DefaultListSelectionModel();
		dlsm.addListSelectionListener(new SelectorListas());
		// The listener is attached to this selection model. Installing a different selection model
		// later would drop it.
		tabla.setSelectionModel(dlsm);
		
		// Ponemos la referencia a la sesión de trabajo para acceder a los datos  
		this.sesion = sesion;
		
		// Tomamos el número de ventanas de datos sin duplicar que lleva la sesión
		// pues se mostrará en el nombre de la ventana que se debe encontrar en el menú
		// lateral
		int num = sesion.getNumVentanaDatos();
		if(sesion.isPersonas())
			this.setName(Translator.instance.menuLabels.getString("s14") + " " +num+" ("+Translator.instance.menuLabels.getString("s15")+")");
		else
			this.setName(Translator.instance.menuLabels.getString("s14") + " "+num+" ("+Translator.instance.menuLabels.getString("s16")+")");
		personas = sesion.isPersonas();
		
		
		// Si estamos en una ventana que muestra todos los discos
		// el objeto de la capa de datos referencia a esta
		if(!sesion.isPersonas()) capaDatos = sesion.getCapaDatos();
		
		// Si muestra todas las personas la capa de datos será la
		// que compruebe los discos vistos por una persona
		// (serán marcados con un estilo)
		else capaDatos = sesion.getCapaDatosPersonas();
		
		// Pedimos a la sesión los datos del almacén correspondiente
		datos = sesion.getDatos(sesion.isPersonas());
		
		// Generar el color para marcar los puntos seleccionados desde los listener
		CustomColor c = new CustomColor();
		c = c.getGoodColor(sesion.getNumVentanas() + sesion.getNumColores() - sesion.getNumVentanaBubbleGraph());
		colorSeleccion = new Color(c.getR(), c.getG(), c.getB());
		this.setBackground(colorSeleccion);
		
		// Actualizar la tabla con los datos y caracteristicas existentes
		this.actualizar();
		
	}
	
	
	
	/**
	 * Método que controla la actualización de todos los componentes del panel
	 * cada vez que se produce un cambio sobre los datos
	 */
	public void actualizar(){
		// limpiar todos los datos previos
		modeloDatos.setColumnCount(0);
		// The columns are rebuilt in a fixed order: index, then the identifier if present, then
		// the variables. The listener relies on column 0 being the index.
		modeloDatos.setRowCount(0);
		
		// Insertar la columna de índices por defecto
		modeloDatos.addColumn(Translator.instance.tableLabels.getString("s1"));
		
		// Hasta aquí todos los datos se han mostrado desde la capa
		// de datos, así que no hará falta recorrer todos los índices
		//  .... se recorrerán aquellos que la capa de datos señale
		//  por algún motivo (seleccionados o parecidos a imagen
		//  y se mostrarán debidamente marcados si es preciso)
		
		SeleccionPuntos sd = capaDatos.getSelecPuntos();
		SeleccionPuntos fd = capaDatos.getFilterPuntos();
		
		// Si tiene campo identificador lo añadimos
		if (datos.hayIdentificadores()) modeloDatos.addColumn(Translator.instance.tableLabels.getString("s2"));
		
		// Añadimos las columnas restantes de cada una de las variables
		for (int i = 0; i< datos.getNumVars(); i++)
			modeloDatos.addColumn(datos.varAt(i).getNombre());
		
		// Si hay selección de puntos y han sido guardados se leen como en el caso anterior
		// solo que quitando aquellos que no cumplen los filtros
		for (int i = 0; i< datos.getNumElems(); i++){				
			// A null filter or selection imposes no restriction. A row is shown only if it passes
			// both.
			if (((fd==null) || (fd.getElementX(i))) && ((sd==null) || (sd.getElementX(i)))){
				Vector<Comparable> fila = new Vector<Comparable>();
				
			
				// añadimos primero el elemento índice que indica el número
				// de elemento para hacer una búsqueda sencilla si se necesita
				fila.add(new Integer(i+1));
				
				// Añadimos el identificador de la fila si hubiese
				if (datos.hayIdentificadores())
					fila.add(datos.getIdentificador(i));
				
				// Añadimos el resto de datos leidos en el vector
				for (int j=0;j<datos.getNumVars();j++){
					fila.add(new Double(datos.varAt(j).datoAt(i)));
				}				
				// Lo añadimos
				modeloDatos.addRow(fila);
				
			}
		}
		
		// Reescribir la tabla completa con los nuevos datos
		this.setViewportView(tabla);
	}
	
	
	/**
	 * Clase interna que está detlás del detector de selecciones
	 * p.ej. a un click marcará el objeto o a una repetición sobre él
	 * lo desmarcará
	 * 
	 */
	private class SelectorListas implements ListSelectionListener{
		
		public SelectorListas(){
			
		}
		
		@Override
		public void valueChanged(ListSelectionEvent e) {
			// Si dejamos de ajustar (p.ej. no estamos arrastrando volvemos a marcar los puntos)
			if (!e.getValueIsAdjusting()){
				// Creamos una selección con el número total de elementos que existen
				// para saber identificar los que son activos en cada momento
				//TODO Aqui habrá que hacer un vector ligado al almacén correspondiente por si no ha sido elegido asociado a una ventana (lo de arriba)
				SeleccionPuntos sp = new SeleccionPuntos("","",sesion.getDatos(personas).getNumElems()); // Contiene true si el elemento [i] debe ser marcado
				// Necesitamos saber si fila está seleccionada con la consiguiente penalización PERO NO podemos coger el id desde la i
				// pues esta puede haber cambiado si hemos aplicado filtrado sobre imagen, etc por lo que es necesario pedirlo a la tabla
				int[] seleccionados = tabla.getSelectedRows(); // lista índices seleccionados
				
				// An empty selection leaves the selection already stored in capaDatos unchanged.
				if (seleccionados.length>0){

					for (int i=0; (i< seleccionados.length); i++){
						// Obtenemos para cada disco seleccionado su id (el indice en el almacén)
						int id = ((Integer)tabla.getValueAt(seleccionados[i],0)).intValue()-1;
						System.out.println("Añadiendo la película "+seleccionados[i]+", que tiene identificador "+id+": "+sesion.getDatos(personas).getIdentificador(id));
						sp.setX(id, true);
						sp.setLastSelec(true, id);
						// Asignamos a cada punto seleccionado el color de esta ventana
						sp.setColorSelec(colorSeleccion, id);
					}
					
					// Guardamos la selección en la capa de datos asociada al panel del almacén correspondiente
					capaDatos.setSelecPuntos(sp);
					// Y pintamos el color
					capaDatos.setColorSelec(colorSeleccion);
					
					// Actualizar cada una de las ventanas para que se pintas de un color mostrando los valores seleccionados
					sesion.actualizar(idActualizables, false);
				}
			}
		}
		
	}



	/**
	 * Método de acceso al parámetro que guarda si la ventana
	 * es del tipo de comparativa entre todos los discos o de personas
	 * 
	 * @return true si la ventana muestra personas
	 */
	public boolean isPersonas() {
		return personas;
	}



	/**
	 * Método para cambiar el parámetro con esta información
	 * (NO DEBERÍA UTILIZARSE EN CASO DE HABER RECIBIDO ESTA INFORMACIÓN POR CONSTRUCTOR)
	 * 
	 * @param personas true si la ventana muestra personas
	 */
	public void setPersonas(boolean personas) {
		// Changing this does not switch the capaDatos or datos chosen in the constructor. Only the
		// listener's lookup through sesion.getDatos(personas) follows it.
		this.personas = personas;
	}
	
}
