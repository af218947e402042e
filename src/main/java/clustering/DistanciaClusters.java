package clustering;

/**
 * Interfaz para todas las clases que deseen calcular la distancia entre dos
 * clusters.
 */
public abstract class DistanciaClusters {
	/**
	 * Names and instances match by index: name i describes objDistancia[i]. Keep both arrays in
	 * the same order.
	 */
	private static String distancias[]=
	{"Single Linked","Average Linked","Complete Linked"};
	
	private static DistanciaClusters [] objDistancia=
	{new SingleLinked(), new AverageLinked(), new CompleteLinked()};
	

	/**
	 * Returns the shared static array itself, so any write by a caller is seen by every caller.
	 */
	public static String[] getDistancias(){
		return distancias;
	}
	
	public static DistanciaClusters [] getObjDistancia(){
		return objDistancia;
	}

	/** Metodo que calcula la distancia entre dos clusters.
	 *
	 * @param cluster1 elementos que se encuentran en el primer cluster
	 * @param cluster2 elementos que se encuentran en el segundo cluster
	 * @param matrizDatosNorm matriz con los datos normalizados
	 * @param distancia que se calculara entre los elementos de los cluster
	 * @return regresa la distancia entre los clusters
	 */
	public abstract double distancia(Cluster cluster1,Cluster cluster2,
			double [][] matrizDatosNorm, Distancia distancia);
}
