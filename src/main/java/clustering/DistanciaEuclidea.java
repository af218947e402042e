package clustering;

/**
 * Clase que implementa la distancia euclidea entre dos puntos
 * formados como vectores.
 */
public class DistanciaEuclidea extends Distancia{
	
	/** Metodo que calcula la distancia euclidea entre dos vectores.
	 * @param punto1 vector del punto 1.
	 * @param punto2 vector del punto 2.
	 * @return double distacia euclidea calculada.
	 */
	public double distancia(double[] punto1, double[] punto2){
		// Loops over punto1's length, so punto2 must be at least as long. Example: (0,0) and (3,4)
		// give 5.
		double valor=0;
		for(int i=0; i<punto1.length;i++){
			valor+=
				Math.pow((Math.abs(punto1[i]-punto2[i])),2);
		}
		
		return Math.sqrt(valor);
	}	
}
