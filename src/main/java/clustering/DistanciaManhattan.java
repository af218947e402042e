package clustering;

/**
 * Clase que implementa la distancia manhattan entre dos puntos
 * formados como vectores.
 */
public class DistanciaManhattan extends Distancia{

	
	/** Metodo que calcula la distancia manhattan entre dos vectores.
	 * @param punto1 vector del punto 1.
	 * @param punto2 vector del punto 2.
	 * @return double distacia manhattan calculada.
	 */
	public double distancia(double[] punto1, double[] punto2){
		// Sums absolute differences over punto1's length, so punto2 must be at least as long.
		// Example: (0,0) and (3,4) give 7.
		double valor=0;
		for(int i=0; i<punto1.length;i++){
			valor+=Math.abs(punto1[i]-punto2[i]);
		}
		
		return valor;
	}
	
}
