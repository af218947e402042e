package utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import galvitec.data.MovieDB;
import galvitec.data.Person;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MovieReaderTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	// data/sexos da el sexo de personas que la base no tiene; el archivo escrito lo conserva
	@Test
	public void recoverSexPoneElSexoYLoEscribe() throws Exception {
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
		// Before recovery, this person's sex in the loaded database is unknown.
		assertEquals(Person.Sex.unknown, MovieDB.instance.persons.get("Arthur Max").sex);

		String salida = new File(carpeta.getRoot(), "extendedMoviesdb.xml").getPath();
		// recoverSex changes the in-memory database and also writes it to salida.
		MovieReader.recoverSex("data/sexos", salida);
		assertEquals(Person.Sex.male, MovieDB.instance.persons.get("Arthur Max").sex);

		MovieDB.readXMLFile(salida);
		// Reading the written file back must give the same 16 movies and keep the recovered sexes.
		assertEquals(16, MovieDB.instance.movies.size());
		assertEquals(Person.Sex.male, MovieDB.instance.persons.get("Arthur Max").sex);
		assertEquals(Person.Sex.male, MovieDB.instance.persons.get("BT").sex);
		assertEquals(Person.Sex.female, MovieDB.instance.persons.get("Charlize Theron").sex);
	}

	// un presupuesto con decimales sin ceros ya no aborta la importación: queda su parte entera
	@Test
	public void expandDataBaseAceptaPresupuestoDecimal() throws Exception {
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
		File entrada = carpeta.newFile("datos.txt");
		// The line is tab-separated. The budget is the fourth column, after the title and two
		// empty columns.
		Files.write(entrada.toPath(), "Primer (2004)\t\t\t2.75\n".getBytes("UTF-8"));
		String salida = new File(carpeta.getRoot(), "expandida.xml").getPath();
		MovieReader.expandDataBase(entrada.getPath(), salida);

		MovieDB.readXMLFile(salida);
		// 2.75 becomes 2, so the decimal part is cut off, not rounded.
		assertEquals(2, MovieDB.instance.movies.get("Primer (2004)").budget);
	}

	// sin ordenar, la cabecera cuenta sólo las películas que pasan el umbral, una línea cada una
	@Test
	public void generateClustersCuentaLasPeliculasEscritas() throws Exception {
		MovieDB.readXMLFile("data/extendedMoviesdb.xml");
		File salida = new File(carpeta.getRoot(), "clusters.txt");
		// Threshold 0 and no sorting. The reader is built with null.
		new MovieReader(null).generateClusters(MovieDB.instance, salida.getPath(), 0, false);

		List<String> lineas = Files.readAllLines(salida.toPath());
		assertEquals(String.valueOf(lineas.size() - 2), lineas.get(1));
		// Fewer movies are written than the database holds, so even threshold 0 leaves some out.
		assertTrue(lineas.size() - 2 < MovieDB.instance.movies.size());
	}
}
