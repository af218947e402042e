package clustering;

/**
 * Clase que implementa la distancia minima que se encuentre entre todos los elementos de
 * dos clusters
 */
public class SingleLinked extends DistanciaClusters {
	
	/** Metodo que regresa la distancia minima que se encuentre entre todos los puntos 
	 * de dos clusters
	 *
	 * @param cluster1 elementos que se encuentran en el primer cluster
	 * @param cluster2 elementos que se encuentran en el segundo cluster
	 * @param matrizDatosNorm matriz con los datos normalizados
	 * @param distancia que se calculara entre los puntos
	 * @return regresa la distancia minimas entre todos los elementos de los dos clusters
	 */
	public double distancia (Cluster cluster1, Cluster cluster2, 
			double[][] matrizDatosNorm, Distancia distancia){
		
		// Seeded with the first pair, so both clusters need at least one element, because
		// elemento(0) on an empty cluster throws. Returns the smallest distance between any
		// element of one cluster and any element of the other.
		double valor=distancia.distancia(matrizDatosNorm[cluster1.elemento(0)],
				matrizDatosNorm[cluster2.elemento(0)]);
		
		for(int i=0; i<cluster1.tamaño(); i++){
			for(int j=0; j<cluster2.tamaño(); j++){
				if(distancia.distancia(matrizDatosNorm[cluster1.elemento(i)],
						matrizDatosNorm[cluster2.elemento(j)])<valor){
					valor=distancia.distancia(matrizDatosNorm[cluster1.elemento(i)],
							matrizDatosNorm[cluster2.elemento(j)]);
				}
			}
		}
		
		return valor;
	}		
}
