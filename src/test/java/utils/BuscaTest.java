package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utilerias.DoblePremiosImdb;

/**
 * Runs utils.Busca in a child JVM, with its HTTP traffic sent to the local PremiosImdb server.
 */
public class BuscaTest
{
	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();
	private DoblePremiosImdb doble;

	@After
	public void para()
	{
		doble.para();
		// MovieDB is a shared singleton. It is emptied so later tests in this JVM start without
		// this run's movies.
		DoblePremiosImdb.limpiaBase();
	}

	// el main con el stand-in: los Oscar de 2000 a 2006, lo que imprime y la base que escribe
	@Test
	public void mainAgregaLosOscarYLosImprime() throws Exception
	{
		doble = new DoblePremiosImdb(carpeta.getRoot());
		File run = carpeta.newFolder("busca");
		new File(run, "data").mkdir();
		// The child's working directory is run. The sample database is copied under the data file
		// name the program reads.
		Files.copy(Paths.get("data/extendedMoviesdb.xml"), run.toPath().resolve("data/nuevaDBTheronTodas.xml"));
		String salida = doble.corre("utils.Busca", run);

		assertTrue(salida, salida.contains("leadingactress: Monster (2003)|Charlize Theron\n"));
		assertTrue(salida, salida.contains("nominated: Pollock (2000)|Ed Harris\n"));
		List<String> premios = DoblePremiosImdb.premios(new File(run, "NuevaBDTheronPremios").getPath());
		// Compared with the sample database, exactly 19 prizes are new, and all are from the oscar
		// festival.
		assertEquals("{oscar=19}", DoblePremiosImdb.agregados(premios).toString());
		assertTrue(premios.contains("Monster (2003)|oscar|leadingactress|false|Charlize Theron"));
		// 2007 no está en sus años; Pollock y Branko Lustig no están en la base
		assertFalse(premios.toString(), premios.toString().matches(".*(Departed|Ed Harris|Lustig).*"));
	}
}
