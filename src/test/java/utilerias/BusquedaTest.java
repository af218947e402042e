package utilerias;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import galvitec.data.MovieDB;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class BusquedaTest
{
	@ClassRule
	public static TemporaryFolder carpeta = new TemporaryFolder();
	/**
	 * One instance is shared by every test in the class. It starts in the class folder and stops
	 * after the last test.
	 */
	private static DoblePremiosImdb doble;

	@BeforeClass
	public static void arranca() throws Exception
	{
		doble = new DoblePremiosImdb(carpeta.getRoot());
	}

	@AfterClass
	public static void para()
	{
		doble.para();
	}

	@After
	public void limpia()
	{
		// This runs after every test, because each test counts prizes on the shared
		// MovieDB.instance.
		DoblePremiosImdb.limpiaBase();
	}

	// el main con el stand-in: Oscar, Golden Globes, Cannes y Berlin de 2000 a 2007 sobre la base de ejemplo
	@Test
	public void mainAgregaLosPremiosDeLosCuatroFestivales() throws Exception
	{
		File run = carpeta.newFolder("busqueda");
		new File(run, "data").mkdir();
		// main runs in this folder. It reads data/extendedMoviesdb.xml there and writes
		// data/movieDBandAwards.xml beside it.
		Files.copy(Paths.get("data/extendedMoviesdb.xml"), run.toPath().resolve("data/extendedMoviesdb.xml"));
		doble.corre("utilerias.Busqueda", run);

		List<String> premios = DoblePremiosImdb.premios(new File(run, "data/movieDBandAwards.xml").getPath());
		assertEquals(16, MovieDB.instance.movies.size());
		assertEquals("{berlin=5, cannes=1, golden globes=11, oscar=22}", DoblePremiosImdb.agregados(premios).toString());
		// Each entry is title|festival|category|nominated|person.
		assertTrue(premios.containsAll(Arrays.asList(
			"Monster (2003)|berlin|leadingactress|false|Charlize Theron",
			"Traffic (2000)|berlin|bestpicture|true|Steven Soderbergh",
			"Monster (2003)|golden globes|leadingactress|false|Charlize Theron",
			"Mystic River (2003)|cannes|leadingactor|false|Sean Penn",
			"Mystic River (2003)|oscar|bestpicture|true|Clint Eastwood",
			"The Departed (2006)|oscar|directing|false|Martin Scorsese")));
		// saltados: la película (Pollock) o la persona (Branko Lustig, Edward Zwick) no está en la base
		assertFalse(premios.toString(), premios.toString().matches(".*(Ed Harris|Lustig|Zwick).*"));
	}

	// una página vacía (año sin datos) y las categorías sin premios no estorban: lo que sigue se lee igual
	@Test
	public void paginaVaciaYCategoriaSinPremiosNoEstorban()
	{
		doble.apunta();
		// The prize count below is compared with this figure from the sample file, so the instance
		// must hold the sample as it was read.
		List<String> antes = DoblePremiosImdb.premios("data/extendedMoviesdb.xml");
		Busqueda.leerHTML("http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2000", "oscar");
		Busqueda.leerHTML("http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2004", "oscar");

		// Best Actress in a Supporting Role, sin premios en 2004, va justo antes de Best Director
		assertEquals(antes.size() + 6, MovieDB.instance.movies.values().stream().mapToInt(m -> m.prizes.size()).sum());
		// Eastwood's prizes keep the order the pages gave them: bestpicture, then directing.
		assertEquals("[bestpicture, directing]", MovieDB.instance.persons.get("Clint Eastwood").prizes.stream()
			.map(p -> p.category).collect(Collectors.toList()).toString());
	}

	// los títulos largos de algunos años: Best Performance by an Actress... y Best Achievement in Directing
	@Test
	public void titulosLargosDeActrizYDireccion() throws Exception
	{
		List<String> antes = DoblePremiosImdb.premios("data/extendedMoviesdb.xml");
		// The page has only the marker line and, per category, the anchor with underscores, a
		// Winner line with title and name links, and the closing BR and TABLE tags.
		String pagina = "<!-- ### MAIN WHITE AREA ### -->\n";
		for (String[] c : new String[][] {{"Best Performance by an Actress in a Leading Role", "Monster (2003)", "Charlize Theron"},
				{"Best Achievement in Directing", "Mystic River (2003)", "Clint Eastwood"}})
			pagina += "<b><a name=\"Oscar_" + c[0].replace(' ', '_') + "\">" + c[0] + "</a></b><BR>\nWinner:\n<A HREF=\"/title/tt1/\">"
				+ c[1] + "</A> <a href=\"/name/nm1/\">" + c[2] + "</a>\n<BR>\n<BR>\n<BR>\n<BR>\n<BR>\n</TABLE><BR>\n";
		File archivo = carpeta.newFile("oscar-largo.html");
		Files.write(archivo.toPath(), pagina.getBytes("UTF-8"));
		// leerHTML takes a URL string, so a file URI works as well.
		Busqueda.leerHTML(archivo.toURI().toString(), "oscar");

		// el ganador de cada una: Charlize Theron y Clint Eastwood
		assertEquals(antes.size() + 2, MovieDB.instance.movies.values().stream().mapToInt(m -> m.prizes.size()).sum());
	}
}
