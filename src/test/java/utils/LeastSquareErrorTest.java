/*
 * Checks LeastSquareError fits on small data worked out by hand: coefficients come back lowest
 * power first, and getError is the mean of the squared residuals, for example (1/9 + 4/9 + 1/9) /
 * 3 = 2/9 in the linear case.
 */
package utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import data.DatosVar;

import org.junit.Test;

public class LeastSquareErrorTest {

	/**
	 * Values are added in order, and the x and y variables are paired by position.
	 */
	private static DatosVar var(String nombre, double... datos) {
		DatosVar v = new DatosVar(nombre);
		for (double d : datos)
			v.addDato(d);
		return v;
	}

	// y = 1 + 2x + 3x^2 exacta: coeficientes en potencias crecientes y error 0
	@Test
	public void ajusteCuadraticoExacto() {
		// At x = -2 this gives 1 - 4 + 12 = 9, and at x = 3 it gives 1 + 6 + 27 = 34, so the fit
		// is exact.
		LeastSquareError l = new LeastSquareError(var("x", -2, -1, 0, 1, 2, 3), var("y", 9, 2, 1, 6, 17, 34), 2);
		assertArrayEquals(new double[] { 1, 2, 3 }, l.getPolinomio(), 1e-9);
		assertEquals(0, l.getError(), 1e-9);
	}

	// recta de y = x^2 sobre -1, 0, 1: y = 2/3, residuos 1/3, -2/3, 1/3, error 2/9
	@Test
	public void ajusteLinealConError() {
		LeastSquareError l = new LeastSquareError(var("x", -1, 0, 1), var("y", 1, 0, 1), 1);
		assertArrayEquals(new double[] { 2.0 / 3, 0 }, l.getPolinomio(), 1e-12);
		assertEquals(2.0 / 9, l.getError(), 1e-12);
	}

	// x constante
	@Test
	public void ajusteConXConstante() {
		// All x values are equal, so the expected fit is the mean of y, which is 2, with slope 0;
		// the residuals -1, 0, 1 square and average to 2/3.
		LeastSquareError l = new LeastSquareError(var("x", 5, 5, 5), var("y", 1, 2, 3), 1);
		assertArrayEquals(new double[] { 2, 0 }, l.getPolinomio(), 1e-12);
		assertEquals(2.0 / 3, l.getError(), 1e-12);
	}
}
