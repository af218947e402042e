package utilerias;

import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Prize;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

/**
 * Para las pruebas: arranca el stand-in stubs/imdb-awards/PremiosImdb.java en un puerto libre de 127.0.0.1,
 * corre los main con el proxy HTTP apuntado a él y lee los premios de una base escrita.
 */
public class DoblePremiosImdb
{
	/**
	 * Child processes run on the same Java runtime as the tests.
	 */
	private static final String JAVA = Paths.get(System.getProperty("java.home"), "bin", "java").toString();
	private final Process servidor;
	private String puerto;

	public DoblePremiosImdb(File carpeta) throws Exception
	{
		File log = new File(carpeta, "stand-in.log");
		// Port "0" lets the server pick a free port, which is read back from its log.
		// TieredStopAtLevel=1 keeps only the C1 JIT, which shortens startup.
		servidor = new ProcessBuilder(JAVA, "-XX:TieredStopAtLevel=1", "stubs/imdb-awards/PremiosImdb.java", "0")
			.redirectErrorStream(true).redirectOutput(log).start();
		// The log is polled every 100 ms, at most 600 times (60 s). Polling stops early if the
		// server process exits.
		for (int i = 0; i < 600 && puerto == null && servidor.isAlive(); i++) {
			Thread.sleep(100);
			String texto = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
			if (texto.contains("127.0.0.1:"))
				puerto = texto.replaceAll("(?s).*127\\.0\\.0\\.1:(\\d+).*", "$1");
		}
		if (puerto == null)
			throw new IllegalStateException("el stand-in no arranca: " + new String(Files.readAllBytes(log.toPath())));
	}

	/** corre el main de la clase en otra JVM, en la carpeta dada, con el proxy HTTP en el stand-in; devuelve lo que escribe */
	public String corre(String clase, File carpeta) throws Exception
	{
		File salida = new File(carpeta, clase + ".out");
		// The child gets the test classpath. Only the HTTP proxy properties are set, so only plain
		// HTTP connections go through the server.
		Process proceso = new ProcessBuilder(JAVA, "-XX:TieredStopAtLevel=1", "-Dhttp.proxyHost=127.0.0.1", "-Dhttp.proxyPort=" + puerto,
			"-cp", System.getProperty("java.class.path"), clase)
			.directory(carpeta).redirectErrorStream(true).redirectOutput(salida).start();
		// After 60 s the child is killed. Whatever output it wrote up to then is still returned.
		if (!proceso.waitFor(60, TimeUnit.SECONDS))
			proceso.destroyForcibly();
		return new String(Files.readAllBytes(salida.toPath()), StandardCharsets.UTF_8);
	}

	/** el proxy HTTP de esta JVM en el stand-in */
	public void apunta()
	{
		// These are JVM-wide properties. They stay set until para clears them.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", puerto);
	}

	public void para()
	{
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		servidor.destroy();
	}

	/** los premios de la base escrita en el archivo, como "película|festival|categoría|nominado|persona" */
	public static List<String> premios(String archivo)
	{
		// The shared database is emptied first, so movies left by an earlier read cannot mix into
		// this file's list.
		limpiaBase();
		MovieDB.readXMLFile(archivo);
		List<String> premios = new ArrayList<String>();
		for (Movie m : MovieDB.instance.movies.values())
			for (Prize p : m.prizes)
				premios.add(m.title + "|" + p.meeting + "|" + p.category + "|" + p.nominated + "|" + p.person.name);
		return premios;
	}

	/** quita de la lista los premios de la base de ejemplo (quedan los agregados) y los cuenta por festival */
	public static Map<String, Integer> agregados(List<String> premios)
	{
		// Each baseline entry removes a single occurrence, so duplicates beyond the baseline still
		// count. premios reloads MovieDB, so afterwards it holds the sample database, not the
		// caller's file.
		for (String p : premios("data/extendedMoviesdb.xml"))
			premios.remove(p);
		Map<String, Integer> porFestival = new TreeMap<String, Integer>();
		for (String p : premios)
			porFestival.merge(p.split("\\|")[1], 1, Integer::sum);
		return porFestival;
	}

	public static void limpiaBase()
	{
		MovieDB.instance.movies.clear();
		MovieDB.instance.persons.clear();
		MovieDB.instance.oscars.clear();
	}
}
