package utils;

import static org.junit.Assert.assertEquals;

import galvitec.data.MovieDB;
import galvitec.data.Person;

import java.io.File;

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
		assertEquals(Person.Sex.unknown, MovieDB.instance.persons.get("Arthur Max").sex);

		String salida = new File(carpeta.getRoot(), "extendedMoviesdb.xml").getPath();
		MovieReader.recoverSex("data/sexos", salida);
		assertEquals(Person.Sex.male, MovieDB.instance.persons.get("Arthur Max").sex);

		MovieDB.readXMLFile(salida);
		assertEquals(16, MovieDB.instance.movies.size());
		assertEquals(Person.Sex.male, MovieDB.instance.persons.get("Arthur Max").sex);
		assertEquals(Person.Sex.male, MovieDB.instance.persons.get("BT").sex);
		assertEquals(Person.Sex.female, MovieDB.instance.persons.get("Charlize Theron").sex);
	}
}
