/*
 * Tests how CreaArboles groups movies into prefuse trees by two criteria, using either the sample
 * database or Lucene hits from an in-memory index. documento and hits are public so
 * CreaArbolesPersonasTest can build person hits the same way. grupos reads a built tree back as
 * "parent < grandparent" strings for one title, which lets each test check the groups a movie
 * landed in.
 */
package utilerias;

import static org.junit.Assert.assertEquals;

import galvitec.data.Movie;
import galvitec.data.MovieDB;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;
import org.apache.lucene.index.Term;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.TermQuery;
import org.apache.lucene.store.RAMDirectory;
import org.junit.Test;

import prefuse.data.Node;
import prefuse.data.Tree;

/**
 * Implementing Constantes brings its constants (file path, node field names, ranges) into scope
 * without qualification.
 */
public class CreaArbolesTest implements Constantes {

	@Test
	public void unaPeliculaPremiadaCaeEnUnSoloIntervaloDeGanancias() {
		MovieDB.readXMLFile(DIRECTORIO_ARCHIVO_XML);
		// The first criterion forms the upper level: the prize group sits above the earnings
		// range, and the movie is the leaf below.
		Tree tree = CreaArboles.buildTreeVectorMovies(new ArrayList<Movie>(MovieDB.instance.movies.values()), "premios", "earnings");
		// 34 469 210 de ganancias y un solo Oscar (leadingactress)
		assertEquals(List.of(ARREGLO_GANANCIAS[1] + " < leadingactress"), grupos(tree, "Monster (2003)"));
	}

	/** documento con los campos dados (nombre, valor, nombre, valor...) */
	public static Document documento(String... campos) {
		// Fields are read in name/value pairs, so an odd number of arguments throws
		// ArrayIndexOutOfBoundsException on the last name.
		Document documento = new Document();
		for (int i = 0; i < campos.length; i += 2)
			documento.add(Field.Text(campos[i], campos[i + 1]));
		return documento;
	}

	/** los Hit de todos los documentos, en un indice en memoria */
	public static Vector hits(Document... documentos) throws Exception {
		RAMDirectory directorio = new RAMDirectory();
		// The true argument creates a new index in the directory instead of appending to one.
		IndexWriter escritor = new IndexWriter(directorio, new StandardAnalyzer(), true);
		for (Document documento : documentos) {
			// Every document gets the same untokenized keyword, so a single TermQuery on it
			// matches all of them; the passed documents are changed by this.
			documento.add(Field.Keyword("todos", "si"));
			escritor.addDocument(documento);
		}
		escritor.close();
		Vector hits = new Vector();
		for (Iterator it = new IndexSearcher(directorio).search(new TermQuery(new Term("todos", "si"))).iterator(); it.hasNext(); )
			hits.add(it.next());
		return hits;
	}

	/** valor del padre y del abuelo de cada hoja de ese titulo */
	private static List<String> grupos(Tree tree, String titulo) {
		List<String> grupos = new ArrayList<String>();
		for (Iterator it = tree.nodes(); it.hasNext(); ) {
			Node nodo = (Node) it.next();
			// Every node whose value equals the title counts, at any depth, so a movie placed
			// under two groups yields two entries; the first test relies on this to prove a single
			// interval.
			if (titulo.equals(nodo.getString(VALOR_NODO)))
				grupos.add(nodo.getParent().getString(VALOR_NODO) + " < " + nodo.getParent().getParent().getString(VALOR_NODO));
		}
		return grupos;
	}

	// una pelicula sin campo de premios no corta la actualizacion por premios; un rating que no es numero va al grupo 0
	@Test
	public void peliculaSinPremiosNiRatingNoCortaLosArboles() throws Exception {
		// Primer has no "premios" field at all, while Monster has one prize entry.
		Vector resultados = hits(documento("titulo", "Primer (2004)", "generos", ";Drama"),
				documento("titulo", "Monster (2003)", "generos", ";Crime", "premios", ";leadingactress|Charlize Theron"));
		// updateTreemapPremios must skip Primer and go on, so Monster still ends under its prize,
		// whose parent is the root "raiz".
		Tree tree = CreaArboles.updateTreemapPremios(CreaArboles.creaMoviesTreeMap(), resultados);
		assertEquals(List.of("leadingactress < raiz"), grupos(tree, "Monster (2003)"));

		Tree peliculas = CreaArboles.creaMoviesTreeMap();
		Node pelicula = peliculas.addChild(peliculas.getRoot());
		// Setting "no_value" in every criterion field, ratings included, drives the path for a
		// rating that is not a number.
		for (String campo : new String[] {"generos", "earnings", "premios", "unico", "budget", "ratings"})
			pelicula.setString(campo, "no_value");
		pelicula.setString(TIPO_NODO, "pelicula");
		pelicula.setString(VALOR_NODO, "Primer (2004)");
		pelicula.setString("year", "2004");
		Vector datos = new Vector();
		datos.add(pelicula);
		// Grouping by ratings and then year puts the non-numeric rating in the first
		// NOMBRES_QUERYS group, with year 2004 as the group below it.
		assertEquals(List.of("2004 < " + NOMBRES_QUERYS[0]), grupos(CreaArboles.agrupaSameTree(datos, "ratings", "year"), "Primer (2004)"));
	}
}
