/*
 * Stand-in de las páginas anuales de premios de IMDb (http://www.imdb.com/Sections/Awards/<festival>/<año>),
 * que ya no existen y que esta máquina no alcanza. Es un servidor HTTP en 127.0.0.1 que hace cada página,
 * a partir del archivo de premios (premios.txt, al lado), con las líneas exactas que leen
 * utilerias.Busqueda y utils.Busca: la marca "MAIN WHITE AREA", los títulos de categoría de sus constantes,
 * las líneas de ganador y nominados con las piezas /">Película (Año)</A> y /">Nombre</a> y el fin
 * (Honorary Award en los Oscar, los premios de TV en los Golden Globes). Sólo Oscar, Golden Globes,
 * Cannes y Berlín (lo que piden los dos main); un año sin datos da una página vacía.
 * Los programas llegan aquí sin cambiar sus URL, por el proxy HTTP de la JVM:
 *
 *   java stubs/imdb-awards/PremiosImdb.java [puerto (0 = uno libre)] [archivo de premios]
 *   java -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=<puerto> -cp ... utilerias.Busqueda
 *
 * Al arrancar escribe "PremiosImdb escuchando en 127.0.0.1:<puerto>".
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PremiosImdb
{
	private static final String MAIN_TABLE = "<!-- ### MAIN WHITE AREA ### -->";
	private static final String WINNER = "<b class=\"awardlabel\">&nbsp;&nbsp;Winner:</b>";
	private static final String NOMINEES = "<b class=\"awardlabel\">&nbsp;&nbsp;Other Nominees:</b>";
	private static final String OTHER_IN_COMPETITION = "<b class=\"awardlabel\">&nbsp;&nbsp;Other In-Competition Films:</b>";
	private static final String HONORARY_AWARD = "<H2><A NAME=\"Honorary_Award\"><A HREF=\"awards_summary#Honorary_Award\">Honorary Award</A></A></H2>";

	// las categorías de cada página, en su orden. El primer elemento es el prefijo del ancla: con prefijo,
	// bloques de 8 líneas (Oscar, Golden Globes); sin él, secciones <H2> y, con ">", sus subcategorías.
	// El ancla sale del título: sin comas, "/" y " " pasan a "_".
	private static final Map<String, String[]> PAGINAS = Map.of(
		"Academy_Awards_USA", new String[] {"Oscar_", "Best Picture", "Best Actor in a Leading Role",
			"Best Actress in a Leading Role", "Best Actor in a Supporting Role", "Best Actress in a Supporting Role",
			"Best Director", "Best Writing, Screenplay Written Directly for the Screen",
			"Best Writing, Screenplay Based on Material Previously Produced or Published", "Best Cinematography",
			"Best Art Direction-Set Decoration", "Best Costume Design", "Best Sound", "Best Editing"},
		"Golden_Globes_USA", new String[] {"Golden_Globe_", "Best Motion Picture - Drama",
			"Best Motion Picture - Comedy/Musical", "Best Performance by an Actor in a Motion Picture - Drama",
			"Best Performance by an Actor in a Motion Picture - Comedy/Musical",
			"Best Performance by an Actress in a Motion Picture - Drama",
			"Best Performance by an Actress in a Motion Picture - Comedy/Musical",
			"Best Performance by an Actor in a Supporting Role in a Motion Picture",
			"Best Performance by an Actress in a Supporting Role in a Motion Picture",
			"Best Director - Motion Picture", "Best Screenplay - Motion Picture"},
		"Cannes_Film_Festival", new String[] {"", "Golden Palm", "Grand Prize of the Jury", "Jury Prize",
			"Best Actor", "Best Actress", "Best Director", "Best Screenplay"},
		"Berlin_International_Film_Festival", new String[] {"", "Golden Berlin Bear", ">Best Short Film",
			"Silver Berlin Bear", ">Best Actor", ">Best Actress", ">Best Director", ">Best Short Film",
			">Jury Grand Prix", ">Jury Prize"});

	// líneas del archivo: festival|año|ancla de la categoría|winner o nominee|película|persona;persona
	private static final List<String[]> premios = new ArrayList<String[]>();

	public static void main(String[] args) throws IOException
	{
		int puerto = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
		String archivo = args.length > 1 ? args[1] : "stubs/imdb-awards/premios.txt";
		for (String linea : Files.readAllLines(Paths.get(archivo), StandardCharsets.UTF_8))
			if (!linea.isBlank() && !linea.startsWith("#"))
				premios.add(linea.split("\\|", -1));

		HttpServer servidor = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), puerto), 0);
		servidor.createContext("/", PremiosImdb::responde);
		servidor.start();
		System.out.println("PremiosImdb escuchando en 127.0.0.1:" + servidor.getAddress().getPort());
	}

	// con el proxy llega la URL entera (http://www.imdb.com/Sections/Awards/...): sólo cuenta su ruta
	private static void responde(HttpExchange pedido) throws IOException
	{
		String[] partes = pedido.getRequestURI().getPath().split("/");
		String pagina = null;
		if (partes.length == 5 && partes[1].equals("Sections") && partes[2].equals("Awards")
				&& PAGINAS.containsKey(partes[3]))
			pagina = hazPagina(partes[3], partes[4]);
		byte[] cuerpo = (pagina != null ? pagina : "<HTML><BODY>Not Found</BODY></HTML>\n").getBytes(StandardCharsets.UTF_8);
		System.out.println(pedido.getRequestMethod() + " " + pedido.getRequestURI() + " " + (pagina != null ? 200 : 404));
		pedido.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		pedido.sendResponseHeaders(pagina != null ? 200 : 404, cuerpo.length);
		try (OutputStream salida = pedido.getResponseBody()) {
			salida.write(cuerpo);
		}
	}

	private static String hazPagina(String festival, String year)
	{
		StringBuilder html = new StringBuilder();
		html.append("<HTML><HEAD><TITLE>").append(festival.replace('_', ' ')).append(" ").append(year)
			.append("</TITLE></HEAD><BODY>\n").append(MAIN_TABLE).append("\n<H1>")
			.append(festival.replace('_', ' ')).append(" ").append(year).append("</H1>\n");
		boolean hayDatos = false;
		for (String[] p : premios)
			hayDatos |= p[0].equals(festival) && p[1].equals(year);
		if (hayDatos) {
			String[] categorias = PAGINAS.get(festival);
			String prefijo = categorias[0], seccion = "";
			for (int i = 1; i < categorias.length; i++) {
				String titulo = categorias[i].replace(">", "");
				String ancla = titulo.replace(",", "").replace('/', '_').replace(' ', '_');
				if (!prefijo.isEmpty())
					bloque(html, prefijo + ancla, titulo, entradas(festival, year, prefijo + ancla));
				else if (categorias[i].startsWith(">"))
					seccion(html, "<b><a name=\"" + seccion + "_" + ancla + "\">" + titulo + "</a></b><BR>",
						entradas(festival, year, seccion + "_" + ancla));
				else {
					seccion = ancla;
					seccion(html, "<H2><A NAME=\"" + ancla + "\"><A HREF=\"awards_summary#" + ancla + "\">" + titulo
						+ "</A></A></H2>", entradas(festival, year, ancla));
				}
			}
			if (festival.equals("Academy_Awards_USA"))
				html.append(HONORARY_AWARD).append("\n");
			else if (festival.equals("Golden_Globes_USA"))
				bloque(html, "Golden_Globe_Best_Performance_by_an_Actor_in_a_TV-Series_-_Drama",
					"Best Performance by an Actor in a TV-Series - Drama", entradas(festival, year, ""));
		}
		return html.append("</BODY></HTML>\n").toString();
	}

	// winner y nominee de una categoría: [0] los ganadores, [1] los nominados, ya como enlaces
	private static List<List<String>> entradas(String festival, String year, String ancla)
	{
		List<List<String>> ganadoresNominados = List.of(new ArrayList<String>(), new ArrayList<String>());
		for (String[] p : premios)
			if (p[0].equals(festival) && p[1].equals(year) && p[2].equals(ancla)) {
				String entrada = "<A HREF=\"/title/tt" + id(p[4]) + "/\">" + p[4] + "</A>";
				String separador = " ";
				for (String persona : p[5].split(";"))
					if (!persona.isEmpty()) {
						entrada += separador + "<a href=\"/name/nm" + id(persona) + "/\">" + persona + "</a>";
						separador = "; ";
					}
				ganadoresNominados.get(p[3].equals("winner") ? 0 : 1).add(entrada);
			}
		return ganadoresNominados;
	}

	// Oscar y Golden Globes: el título y 8 líneas: etiqueta, ganador, etiqueta, 4 nominados, fin de tabla
	// (los analizadores cuentan las líneas; una categoría sin premios también las tiene)
	private static void bloque(StringBuilder html, String ancla, String titulo, List<List<String>> entradas)
	{
		html.append("<b><a name=\"").append(ancla).append("\">").append(titulo).append("</a></b><BR>\n");
		html.append("<TABLE BORDER=0><TR><TD></UL>").append(WINNER).append("\n");
		html.append(entradas.get(0).isEmpty() ? "<BR>" : entradas.get(0).get(0)).append("\n");
		html.append(NOMINEES).append("\n");
		for (int i = 0; i < Math.max(4, entradas.get(1).size()); i++)
			html.append(i < entradas.get(1).size() ? entradas.get(1).get(i) : "<BR>").append("\n");
		html.append("</TABLE><BR>\n");
	}

	// Cannes y Berlín: el título, una línea por ganador con su etiqueta y la lista de los demás en competición
	private static void seccion(StringBuilder html, String titulo, List<List<String>> entradas)
	{
		html.append(titulo).append("\n");
		for (String ganador : entradas.get(0))
			html.append("<BR>").append(WINNER).append(" ").append(ganador).append("\n");
		if (!entradas.get(1).isEmpty()) {
			html.append("<BR>").append(OTHER_IN_COMPETITION).append("\n<UL>\n");
			for (String nominado : entradas.get(1))
				html.append("<LI>").append(nominado).append("\n");
			html.append("</UL>\n");
		}
	}

	private static String id(String nombre)
	{
		// These ids are a hash of the title or name reduced to seven digits, not the real IMDb
		// ids, so two different names can get the same id.
		return String.format("%07d", Math.floorMod(nombre.hashCode(), 10000000));
	}
}
