package clustering;

import java.util.Vector;

/**
 * Clase que contiene un conjunto de elementos (pos) 
 * con objetivo de formar un cluster
 */
public class Cluster {
	//elementos de datos que forman un cluster
	private Vector <Integer> cluster;
	
	/**
	 * Constructor por defecto
	 */
	public Cluster(){
		// Capacity starts at 1 and grows by 1 per insert. Entries are row indices into the
		// normalized matrix, and duplicates are kept.
		this.cluster = new Vector<Integer>(1,1);
	}	
	
	/**
	 * Inserta un elemento en el cluster
	 *
	 * @param pos
	 */
	public void insertar(int pos){
		this.cluster.add(new Integer(pos));
	}

	/** Regresa un elemento del cluster en la posicion i
	 *
	 * @param i posicion del cluster 
	 * @return elemento que se encuentra en la posicion i
	 */	
	public int elemento (int i){
		// Throws ArrayIndexOutOfBoundsException for i outside 0..tamaño()-1.
		Integer elemento = cluster.elementAt(i);
		return elemento.intValue();
	}
	
	public int tamaño(){
		
		return cluster.size();
	}
	
}
