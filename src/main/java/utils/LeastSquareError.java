package utils;

import data.DatosVar;

/**
 * Ajuste por minimos cuadrados de un polinomio de Y sobre X para una pareja
 * de variables, y su error cuadratico medio.
 */
public class LeastSquareError {

	private String nomX;
	private String nomY;
	// coeficientes del polinomio en potencias crecientes de x
	private double[] polinomio;
	// error cuadratico medio del ajuste
	private double error;

	/**
	 * Ajusta el polinomio de grado indicado a los puntos (x, y)
	 * @param x variable del eje X
	 * @param y variable del eje Y
	 * @param grado grado del polinomio (1 lineal, 2 cuadratico)
	 */
	public LeastSquareError(DatosVar x, DatosVar y, int grado) {
		nomX = x.getNombre();
		nomY = y.getNombre();
		// x and y need at least n values. With no points every sum is zero, so all coefficients
		// and the error come out 0.
		int n = x.size();
		// se ajusta sobre t = (x - media) / escala para que el sistema este bien condicionado
		double media = 0, escala = 0;
		for (int i = 0; i < n; i++)
			media += x.datoAt(i) / n;
		for (int i = 0; i < n; i++)
			escala = Math.max(escala, Math.abs(x.datoAt(i) - media));
		// When all x are equal every t is 0 and only c0 survives, the mean of y.
		if (escala == 0)
			escala = 1;
		// ecuaciones normales: a[k][l] = suma t^(k+l), a[k][grado+1] = suma y t^k
		double[][] a = new double[grado + 1][grado + 2];
		for (int i = 0; i < n; i++) {
			// t lies in [-1, 1].
			double t = (x.datoAt(i) - media) / escala;
			for (int k = 0; k <= grado; k++) {
				for (int l = 0; l <= grado; l++)
					a[k][l] += Math.pow(t, k + l);
				a[k][grado + 1] += y.datoAt(i) * Math.pow(t, k);
			}
		}
		double[] c = resolver(a);
		error = 0;
		for (int i = 0; i < n; i++) {
			double t = (x.datoAt(i) - media) / escala;
			double d = y.datoAt(i) - evaluar(c, t);
			// Divided by n as it goes, giving the mean of the squared residuals.
			error += d * d / n;
		}
		// c(t) = suma c_k ((x - media)/escala)^k, desarrollado en potencias de x
		polinomio = new double[grado + 1];
		for (int k = 0; k <= grado; k++) {
			double binomial = 1;
			for (int l = 0; l <= k; l++) {
				// Example, grade 1, media 5, escala 2, c = (3, 4): 3 + 4(x - 5)/2 gives polinomio
				// (-7, 2).
				polinomio[l] += c[k] / Math.pow(escala, k) * binomial * Math.pow(-media, k - l);
				// Steps C(k, l) to C(k, l + 1); for k = 2 it gives 1, 2, 1.
				binomial = binomial * (k - l) / (l + 1);
			}
		}
	}

	/** eliminacion gaussiana con pivote parcial; un pivote nulo deja su coeficiente a 0 */
	private static double[] resolver(double[][] a) {
		int m = a.length;
		for (int k = 0; k < m; k++) {
			int p = k;
			for (int i = k + 1; i < m; i++)
				if (Math.abs(a[i][k]) > Math.abs(a[p][k]))
					p = i;
			// Swaps row references, not values.
			double[] aux = a[k];
			a[k] = a[p];
			a[p] = aux;
			if (a[k][k] == 0)
				continue;
			for (int i = k + 1; i < m; i++) {
				double factor = a[i][k] / a[k][k];
				// j runs up to m to include the right-hand column.
				for (int j = k; j <= m; j++)
					a[i][j] -= factor * a[k][j];
			}
		}
		double[] c = new double[m];
		for (int k = m - 1; k >= 0; k--) {
			// A coefficient whose pivot is zero stays 0.
			if (a[k][k] == 0)
				continue;
			double suma = a[k][m];
			for (int j = k + 1; j < m; j++)
				suma -= a[k][j] * c[j];
			c[k] = suma / a[k][k];
		}
		return c;
	}

	private static double evaluar(double[] c, double t) {
		double y = 0;
		// Horner's rule from the highest power down.
		for (int k = c.length - 1; k >= 0; k--)
			y = y * t + c[k];
		return y;
	}

	public String getNomX() {
		return nomX;
	}

	public String getNomY() {
		return nomY;
	}

	/** coeficientes del polinomio ajustado en potencias crecientes de x */
	public double[] getPolinomio() {
		return polinomio;
	}

	/** error cuadratico medio del ajuste */
	public double getError() {
		return error;
	}
}
