package applets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;
import java.util.stream.Stream;

import org.apache.lucene.search.Hit;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import utilerias.Constantes;
import utilerias.Consulta;

public class GeneraMatricesTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	// main escribe en rutas relativas fijas: se ejecuta en otra JVM con la carpeta dada como directorio de trabajo
	private static File ejecutaMain(File raiz) throws Exception {
		new File(raiz, "data").mkdir();
		Files.copy(new File(Constantes.DIRECTORIO_ARCHIVO_XML).toPath(), new File(raiz, Constantes.DIRECTORIO_ARCHIVO_XML).toPath());
		// Same java binary and classpath as the tests. stdout and stderr go to salida.txt in the
		// folder.
		Process proceso = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
				System.getProperty("java.class.path"), "applets.GeneraMatrices")
				.directory(raiz).redirectErrorStream(true).redirectOutput(new File(raiz, "salida.txt")).start();
		// Any exit code other than 0 fails the test.
		assertEquals(0, proceso.waitFor());
		return raiz;
	}

	/**
	 * los filtros leen los indices de las rutas fijas indices/ e indices/indices2: main los escribe
	 * en la carpeta dada y se copian a la carpeta del proyecto
	 */
	public static void escribeIndicesDelProyecto(File raiz) throws Exception {
		Path origen = ejecutaMain(raiz).toPath().resolve(Constantes.DIRECTORIO_INDICES);
		Path destino = Paths.get(Constantes.DIRECTORIO_INDICES);
		try (Stream<Path> rutas = Files.walk(origen)) {
			for (Path ruta : (Iterable<Path>) rutas::iterator) {
				// The walk root relativizes to an empty path and maps to destino itself. Going
				// through a String lets the resolve work across path types.
				Path copia = destino.resolve(origen.relativize(ruta).toString());
				if (Files.isDirectory(ruta))
					Files.createDirectories(copia);
				else
					Files.copy(ruta, copia, StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}

	private static TreeSet<String> consulta(String query, File directorio, String campo) throws Exception {
		TreeSet<String> valores = new TreeSet<String>();
		// The TreeSet drops repeated field values and sorts them.
		for (Iterator iterador = Consulta.realizaConsulta(query, directorio.getPath()); iterador.hasNext(); )
			valores.add(((Hit) iterador.next()).get(campo));
		return valores;
	}

	private static TreeSet<String> join(String query1, File peliculas, String query2, File personas) throws Exception {
		TreeSet<String> nombres = new TreeSet<String>();
		for (Iterator iterador = Consulta.realizaJoinConsultas(query1, peliculas.getPath(), query2, personas.getPath()); iterador.hasNext(); )
			nombres.add(((Hit) iterador.next()).get("nombre"));
		return nombres;
	}

	private static TreeSet<String> conjunto(String... valores) {
		return new TreeSet<String>(java.util.Arrays.asList(valores));
	}

	@Test
	public void mainEscribeLosIndicesQueConsultanLosFiltrosYLaMatriz() throws Exception {
		File raiz = ejecutaMain(carpeta.getRoot());
		File personas = new File(raiz, Constantes.DIRECTORIO_INDICES2);
		File peliculas = new File(raiz, Constantes.DIRECTORIO_INDICES);

		// como PanelFiltroPersonas: rol AND nombre
		assertEquals(conjunto("female"), consulta("peliculas:\"RolPersonaactor\"  AND nombre:\"Charlize Theron\" ", personas, "sexo"));

		// como PanelFiltro: genero AND director (combo de roles) con 2004 excluido en los anios
		String query = "(generos:\"Crime\"  AND " + Constantes.ARREGLO_ROLES_LUCENE[1] + ":Steven Soderbergh)  AND NOT titulo:\"(2004)\" ";
		assertEquals(conjunto("Ocean's Eleven (2001)", "Traffic (2000)"), consulta(query, peliculas, "titulo"));

		// rango de ganancias [0 , 50 000 000], sin ganancias (-1) y ratings 8.x
		assertEquals(conjunto("Gigli (2003)", "Monster (2003)"), consulta(Constantes.ARREGLO_QUERYS_GANANCIAS[1], peliculas, "titulo"));
		assertEquals(conjunto("Primer (2004)"), consulta(Constantes.ARREGLO_QUERYS_GANANCIAS[0], peliculas, "titulo"));
		// Earnings are stored as 10 digits with leading zeros. The matrix row below holds the
		// plain number 34469210.
		assertEquals(conjunto("0034469210"), consulta("titulo:\"Monster\" ", peliculas, "boxOfficeEarnings"));
		assertEquals(4, consulta(Constantes.QUERYS[8], peliculas, "titulo").size());

		// join: las personas de todas las peliculas halladas, cada pelicula por su titulo entero
		assertEquals(conjunto("Ted Griffin"), join("titulo:Eleven", peliculas, "nombre:Griffin nombre:Nolfi", personas));
		assertEquals(conjunto("Catherine Zeta-Jones", "Julia Roberts"), join("titulo:\"(2000)\"", peliculas, "nombre:Julia nombre:Catherine", personas));

		// premios en la forma ";categoria|persona" que separa Consulta.quitaTokens
		String premios = consulta("premios:\"leadingactress\" AND titulo:2003", peliculas, "premios").first();
		assertEquals("Charlize Theron", Consulta.quitaTokens(premios).get("leadingactress"));

		List<String> renglones = Files.readAllLines(new File(raiz, "archivo_todas_matrices.txt").toPath());
		assertTrue(renglones.get(0).startsWith("PELICULA\tACTOR_PRINCIPAL\t"));
		// One header line plus 16 movie rows.
		assertEquals(1 + 16, renglones.size());
		assertTrue(renglones.contains("\"Monster\"\t0\t0\t1\t0\t0\t0\t0\t7\t130000\t910000\t0\t0\t0\t0\t0\t1\t0\t1\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t1\t0\t0\t0\t34469210"));
	}
}
