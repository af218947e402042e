package clustering;

/**
 * Clase que implementa la distancia promedio entre los elementos de 
 * dos clusters
 */
public class AverageLinked extends DistanciaClusters{
	
	/** Metodo que regresa la distancia promedio entre los elementos de 
	 * dos clusters
	 *
	 * @param cluster1 elementos que se encuentran en el primer cluster
	 * @param cluster2 elementos que se encuentran en el segundo cluster
	 * @param matrizDatosNorm matriz con los datos normalizados
	 * @param distancia que se calculara entre los puntos
	 * @return regresa la distancia promedio entre los elementos de los dos clusters
	 */
	public  double distancia (Cluster cluster1, Cluster cluster2, 
			double[][] matrizDatosNorm, Distancia distancia){
		
		// Sums the distance of every pair across the two clusters and divides by the pair count;
		// sizes 2 and 3 give 6 pairs. Both clusters must be non-empty.
		double valor=0;
		
		for(int i=0; i<cluster1.tamaño(); i++)
			for(int j=0; j<cluster2.tamaño(); j++)
				valor+=distancia.distancia(matrizDatosNorm[cluster1.elemento(i)],
						matrizDatosNorm[cluster2.elemento(j)]);
		
		return valor/(cluster1.tamaño()*cluster2.tamaño());
	}		
}
