package clustering;

import data.DatosFile;

/**
 * Clase que contiene metodos auxiliares para poder generar y comparar los 
 * diferentes clustering 
 */
public abstract class Utils  {
	
	/**
	 * Metodo que prepara la matriz de datos normalizados de las variables
	 * seleccionadas: (x - media) / desviación estándar de cada variable; una
	 * variable constante queda a 0.
	 * 
	 * @param datos archivos con los datos originales
	 * @param varsSelec variables que se van a normalizar
	 * @return arreglo de doubles [individuo][variable]
	 */
	public static double[][] normalizaDatos(DatosFile datos, boolean[] varsSelec){
		// The output keeps only the selected variables, in their original order. col tracks the
		// output column, while j indexes the source variable. varsSelec must not be longer than
		// getNumVars().
		int numVars=0;
		for(int i=0; i<varsSelec.length; i++){
			if(varsSelec[i])numVars++;
		}
		double[][] matrizDatosNorm= new double[datos.getNumElems()][numVars];
		double[] media=media(datos, varsSelec);
		double[] desv=desv(datos, varsSelec, media);
		int col=0;
		for(int j=0; j<varsSelec.length; j++){
			if(!varsSelec[j])continue;
			for(int i=0; i<datos.getNumElems(); i++)
				matrizDatosNorm[i][col]= desv[j]==0 ? 0 : (datos.varAt(j).datoAt(i)-media[j])/desv[j];
			col++;
		}
		return matrizDatosNorm;
	}
	
	/**
	 * Metodo para la media de las variables seleccionadas
	 * @param datos archivos con los datos originales
	 * @param varsSelec variable que se va a calcular la media
	 * @return arreglo del tamaño del numero de variables
	 */
	private static double[] media(DatosFile datos, boolean[] varsSelec){
		// Indexed by source variable; entries for unselected variables stay 0.
		double[] media= new double[datos.getNumVars()];
		for(int j=0; j<varsSelec.length; j++){
			if(!varsSelec[j])continue;
			for(int i=0; i<datos.getNumElems(); i++)
				media[j]+=datos.varAt(j).datoAt(i);
			media[j]/=datos.getNumElems();
		}
		return media;
	}
	
	/**
	 * Metodo que regresa la desviación estándar (poblacional) de cada
	 * variable seleccionada
	 * @param datos archivos con los datos originales
	 * @param varsSelec variable que se va a calcular la desv estándar
	 * @param media media calculada anteriormente 
	 * @return arreglo del tamaño del numero de variables
	 */
	private static double[] desv(DatosFile datos, boolean[] varsSelec, double[] media){
		double[] desv= new double[datos.getNumVars()];
		for(int j=0; j<varsSelec.length; j++){
			if(!varsSelec[j])continue;
			for(int i=0; i<datos.getNumElems(); i++)
				desv[j]+=Math.pow(datos.varAt(j).datoAt(i)-media[j], 2);
			// Divides by the element count, not by the count minus one.
			desv[j]=Math.sqrt(desv[j]/datos.getNumElems());
		}
		return desv;
	}
	
}
