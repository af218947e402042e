package utils;

import java.awt.Color;

/**
 * Seleccion de filas de una matriz de datos: para cada fila indica si esta
 * seleccionada en el eje X y en el eje Y, si lo fue en la ultima seleccion y
 * el color con que se selecciono.
 */
public class SeleccionPuntos {
	private String nomX;
	private String nomY;
	private boolean[] x;
	private boolean[] y;
	private boolean[] lastSelec;
	private Color[] colorSelec;

	/**
	 * Crea una seleccion vacia
	 * @param nomX nombre de la variable del eje X
	 * @param nomY nombre de la variable del eje Y
	 * @param n numero de filas
	 */
	public SeleccionPuntos(String nomX, String nomY, int n) {
		this.nomX = nomX;
		this.nomY = nomY;
		// All four arrays have length n and share the row index; a negative n throws
		// NegativeArraySizeException.
		x = new boolean[n];
		y = new boolean[n];
		lastSelec = new boolean[n];
		// Colors stay null until setColorSelec assigns them.
		colorSelec = new Color[n];
	}

	public boolean getElementX(int i) {
		return x[i];
	}

	public boolean getElementY(int i) {
		return y[i];
	}

	public void setX(int i, boolean valor) {
		x[i] = valor;
	}

	public void setY(int i, boolean valor) {
		y[i] = valor;
	}

	/**
	 * Unlike setX and setY, the value comes before the row index here and in setColorSelec.
	 */
	public void setLastSelec(boolean valor, int i) {
		lastSelec[i] = valor;
	}

	public void setColorSelec(Color color, int i) {
		colorSelec[i] = color;
	}

	public Color getColorSelec(int i) {
		return colorSelec[i];
	}

	/** numero de filas seleccionadas (en X o en Y) */
	public int getNumSelected() {
		return getNumSelected(null);
	}

	/**
	 * numero de filas seleccionadas que pasan el filtro
	 * @param filtro filas admitidas (null = todas)
	 */
	public int getNumSelected(SeleccionPuntos filtro) {
		// A row counts once even when selected on both axes; filtro is read only on X and needs at
		// least as many rows.
		int num = 0;
		for (int i = 0; i < x.length; i++)
			if ((x[i] || y[i]) && (filtro == null || filtro.getElementX(i)))
				num++;
		return num;
	}

	/** numero de filas de la seleccion */
	public int getSize() {
		return x.length;
	}
}
