package clustering;

/**
 * Interfaz para todas las clases que deseen calcular la distancia entre dos
 * vectores.
 */
public abstract class Distancia {
		
	/**
	 * Names and instances match by index: name i describes objDistancia[i]. Keep both arrays in
	 * the same order.
	 */
	private static String distancias[]=
	{"Distancia Euclidea","Distancia Manhattan"};
	
	private static Distancia [] objDistancia=
	{new DistanciaEuclidea(), new DistanciaManhattan()};
	

	/**
	 * Returns the shared static array itself, so any write by a caller is seen everywhere.
	 */
	public static String[] getDistancias(){
		return distancias;
	}
	
	public static Distancia [] getObjDistancia(){
		return objDistancia;
	}

	/** Metodo que calcula la distancia entre dos vectores.
	 * @param punto1 vector del punto 1.
	 * @param punto2 vector del punto 2.
	 * @return double distancia calculada.
	 */
	public abstract double distancia(double[] punto1, double[] punto2);
}
