/*
 * Reads small tab files through DatosFile and checks two layouts: a non-numeric first column is
 * taken as row identifiers and left out of the variables; otherwise every column is a variable and
 * rows are named by number.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DatosFileTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private DatosFile leer(String texto) throws IOException {
		File f = carpeta.newFile("m.txt");
		Files.write(f.toPath(), texto.getBytes("UTF-8"));
		return new DatosFile(f.getPath());
	}

	@Test
	public void columnaDeIdentificadoresYDecimalesPorColumna() throws IOException {
		// Three columns but only Year and Rating count as variables, because the title column
		// holds identifiers.
		DatosFile d = leer("Title\tYear\tRating\nChicago (2002)\t2002\t7.1\nGigli (2003)\t2003\t2.65\n");
		assertTrue(d.hayIdentificadores());
		assertEquals(2, d.getNumVars());
		assertEquals("Gigli (2003)", d.getIdentificador(1));
		assertEquals(2.65, d.varAt(1).datoAt(1), 0);
		// cada columna se muestra con los decimales que tiene en el fichero
		assertEquals("2003", d.format(2003, 0));
		assertEquals("7.10", d.format(7.1, 1));
	}

	@Test
	public void sinIdentificadoresLasFilasSeNumeran() throws IOException {
		DatosFile d = leer("a\tb\n1\t2.5\n3\t4\n");
		assertFalse(d.hayIdentificadores());
		assertEquals(2, d.getNumVars());
		assertEquals(3.0, d.varAt(0).datoAt(1), 0);
		// Row numbering starts at 1, so the second row (index 1) is named "2".
		assertEquals("2", d.getIdentificador(1));
	}
}
