/*
 * Checks the clustering helpers on tiny inputs with hand-computable results: z-score normalization
 * of the selected columns read from a tab file, and point distances combined into single, average
 * and complete linkage between clusters of row indices.
 */
package clustering;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import data.DatosFile;

public class UtilsTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	@Test
	public void normalizaLasVariablesSeleccionadas() throws IOException {
		File f = carpeta.newFile("m.txt");
		Files.write(f.toPath(), "x\ty\tz\n1\t5\t10\n2\t5\t20\n3\t5\t30\n".getBytes("UTF-8"));
		// Only the two true flags are kept, so each row holds x and y and z is dropped.
		double[][] m = Utils.normalizaDatos(new DatosFile(f.getPath()), new boolean[] { true, true, false });
		assertEquals(2, m[0].length);
		// x = 1, 2, 3 has mean 2 and population deviation sqrt(2/3), so the rows map to -1/d, 0
		// and 1/d.
		double d = Math.sqrt(2.0 / 3.0);
		assertEquals(-1 / d, m[0][0], 1e-9);
		assertEquals(0, m[1][0], 1e-9);
		assertEquals(1 / d, m[2][0], 1e-9);
		// una variable constante queda a 0, no NaN
		assertEquals(0, m[1][1], 0);
	}

	@Test
	public void distanciasEntrePuntosYEntreClusters() {
		double[][] m = { { 0, 0 }, { 3, 4 }, { 6, 8 } };
		assertEquals(5, new DistanciaEuclidea().distancia(m[0], m[1]), 1e-9);
		assertEquals(7, new DistanciaManhattan().distancia(m[0], m[1]), 1e-9);
		Cluster a = new Cluster();
		a.insertar(0);
		Cluster b = new Cluster();
		b.insertar(1);
		b.insertar(2);
		Distancia e = new DistanciaEuclidea();
		// Point 0 is 5 from row 1 and 10 from row 2, so single linkage takes 5, average 7.5 and
		// complete 10.
		assertEquals(5, new SingleLinked().distancia(a, b, m, e), 1e-9);
		assertEquals(7.5, new AverageLinked().distancia(a, b, m, e), 1e-9);
		assertEquals(10, new CompleteLinked().distancia(a, b, m, e), 1e-9);
	}
}
