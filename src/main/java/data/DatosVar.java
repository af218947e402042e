package data;

import java.util.Vector;

/**
 * Clase que contiene el nombre de cada variable y sus elementos de datos.
 */

public class DatosVar {

	private String nombreVar;
	private Vector<Double> datosVar;

	/**
	 * 
	 * Constructor de una nueva variable con el nombre que se indica y vacío de
	 * elementos de datos.
	 * 
	 * @param nombre
	 *            - nombre completo de la variable
	 */
	public DatosVar(String nombre){
		this.nombreVar=nombre;
		this.datosVar= new Vector<Double>();
	}

	/**
	 * Retorna el nombre completo de la variable
	 * 
	 * @return El nombre completo de la variable
	 */
	public String getNombre(){
		return nombreVar;
	}

	/**
	 * Almacena el nombre completo de la variable
	 * 
	 * @param nombre
	 *            - nombre completo de la variable
	 */
	public void setNombre(String nombre){
		this.nombreVar = nombre;

	}

	/**
	 * Retorna el vector de datos de la variable
	 * 
	 * @return datosVar - vector de datos de la variable
	 */
	public Vector<Double> getDatos(){
		// Returns the internal vector itself, so any change made through it alters this variable.
		return this.datosVar;
	}

	/**
	 * Inserta un nuevo valor en el vectos de datos de la variable
	 * 
	 * @param dato dato en la variable
	 */
	public void addDato(double dato){
		
		// Appends at the end, so index order is insertion order.
		this.datosVar.add(new Double(dato));
	}
	
	/**
	 * Regresa un dato en la posicion index
	 * 
	 * @param index posicion del elemento en al variable
	 * @return dato en la posicion index
	 */
	public double datoAt(int index){
		// Throws ArrayIndexOutOfBoundsException for an index outside 0..size()-1.
		Double elemento= datosVar.elementAt(index);
		return elemento.doubleValue();
	}
	
	/**
	 * Regresa el numero de elementos en la variable
	 * 
	 *
	 * @return tamaño de la variable o numero de elementos en la variable
	 */
	public int size(){
		return datosVar.size();
	}

}
