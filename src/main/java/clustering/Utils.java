package clustering;

import data.DatosFile;

/**
 * Clase que contiene metodos auxiliares para poder generar y comparar los 
 * diferentes clustering 
 */
public abstract class Utils  {
	
	/**
	 * Metodo que prepara la matriz de datos normalizados de las variables
	 * seleccionadas. Calcula la media y la desviación estándar; la matriz
	 * se regresa aun sin llenar.
	 * 
	 * @param datos archivos con los datos originales
	 * @param varsSelec variables que se van a normalizar
	 * @return arreglo de doubles [individuo][variable]
	 */
	public static double[][] normalizaDatos(DatosFile datos, boolean[] varsSelec){
		int numVars=0;
		for(int i=0; i<varsSelec.length; i++){
			if(varsSelec[i])numVars++;
		}
		double[][] matrizDatosNorm= new double[datos.getNumElems()][numVars];
		double[] media=media(datos, varsSelec);
		desv(datos, varsSelec, media);
		return matrizDatosNorm;
	}
	
	/**
	 * Metodo para la media de las variables seleccionadas; aun sin implementar
	 * @param datos archivos con los datos originales
	 * @param varsSelec variable que se va a calcular la media
	 * @return null
	 */
	private static double[] media(DatosFile datos, boolean[] varsSelec){
		
		return null;
	}
	
	/**
	 * Metodo que regresa el arreglo para la desviación estándar de cada
	 * variable; los valores aun no se calculan
	 * @param datos archivos con los datos originales
	 * @param varsSelec variable que se va a calcular la desv estándar
	 * @param media media calculada anteriormente 
	 * @return arreglo del tamaño del numero de variables
	 */
	private static double[] desv(DatosFile datos, boolean[] varsSelec, double[] media){
		double[] desv= new double[datos.getNumVars()];
		return desv;
	}
	
}
