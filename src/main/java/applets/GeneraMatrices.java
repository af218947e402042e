/*
 * Exports the movie database read from an XML file as tab-separated matrices and two Lucene
 * indexes. main loads the data and writes one index document per person. It then calls each matrix
 * writer and finally writes one index document per movie. Every matrix file has a header row that
 * starts with PELICULA, then one row per movie in the key order of the movies TreeMap: the quoted,
 * trimmed title followed by cells from helper methods. One-hot rows are built by filling a row of
 * placeholder letters and then turning the remaining letters into zeros. The actor matrix uses the
 * static arrays hash_nombres and arreglo, which peliculasVSactores allocates before calling the
 * helpers that read them.
 */
package applets;

import galvitec.data.Genre;
import galvitec.data.Involvement;
import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Oscar;
import galvitec.data.Person;
import galvitec.data.Prize;

import java.io.FileWriter;
import java.io.IOException;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.index.IndexWriter;

import utilerias.Constantes;
import utilerias.CreaArbolesPersonas;

/**
 * Genera las matrices de películas en archivos de texto y un índice de personas.
 *
 */
public class GeneraMatrices {

	/**
	 * First header cell of every matrix; the title column sits under it in each data row.
	 */
	private final static String PELICULA = "PELICULA" + '\t';

	private final static String ENCABEZADO_RATINGS = "RATING1" + '\t' + "RATING2"
	+ '\t' +  "RATING3" + '\t' + "RATING4" + '\t' + "RATING5" + '\t'
	+ "RATING6" + '\t' + "RATING7" + '\t' +  "RATING8" + '\t' + "RATING9" + '\t'
	+ "RATING10" + '\t';

	/**
	 * Header for the three cells produced by cadenaRating, in the same order.
	 */
	private final static String ENCABEZADO_RATINGS2 = 
			"IMDB_RATING" + '\t' + "NUM_VOTOS" + '\t' + "VALORACION" + '\t';

	/**
	 * Header for the seven one-hot year cells of renglonYears; position i stands for year 2000 +
	 * i.
	 */
	private final static String ENCABEZADO_YEARS = 
			"2000" + '\t' + "2001" + '\t'
			+ "2002" + '\t' + "2003" + '\t' + "2004" + '\t'
			+ "2005" + '\t' + "2006" + '\t';

	private final static String ENCABEZADO_GANANCIAS = 
			"GANANCIAS" + '\t';

	/**
	 * Row for any year outside 2000–2006, so every row keeps seven year cells.
	 */
	private final static String YEAR_0 = "0\t0\t0\t0\t0\t0\t0\t";

	private final static String YEAR_2000 = "1\t0\t0\t0\t0\t0\t0\t";

	private final static String YEAR_2001 = "0\t1\t0\t0\t0\t0\t0\t";

	private final static String YEAR_2002 = "0\t0\t1\t0\t0\t0\t0\t";

	private final static String YEAR_2003 = "0\t0\t0\t1\t0\t0\t0\t";

	private final static String YEAR_2004 = "0\t0\t0\t0\t1\t0\t0\t";

	private final static String YEAR_2005 = "0\t0\t0\t0\t0\t1\t0\t";

	private final static String YEAR_2006 = "0\t0\t0\t0\t0\t0\t1\t";

	/**
	 * One-hot rows for ratings 1 to 10; the k-th cell is 1 for rating k, matching
	 * ENCABEZADO_RATINGS.
	 */
	private final static String RATING1 = "1\t0\t0\t0\t0\t0\t0\t0\t0\t0\t";

	private final static String RATING2 = "0\t1\t0\t0\t0\t0\t0\t0\t0\t0\t";

	private final static String RATING3 = "0\t0\t1\t0\t0\t0\t0\t0\t0\t0\t";

	private final static String RATING4 = "0\t0\t0\t1\t0\t0\t0\t0\t0\t0\t";

	private final static String RATING5 = "0\t0\t0\t0\t1\t0\t0\t0\t0\t0\t";

	private final static String RATING6 = "0\t0\t0\t0\t0\t1\t0\t0\t0\t0\t";

	private final static String RATING7 = "0\t0\t0\t0\t0\t0\t1\t0\t0\t0\t";

	private final static String RATING8 = "0\t0\t0\t0\t0\t0\t0\t1\t0\t0\t";

	private final static String RATING9 = "0\t0\t0\t0\t0\t0\t0\t0\t1\t0\t";

	private final static String RATING10 = "0\t0\t0\t0\t0\t0\t0\t0\t0\t1\t";

	/**
	 * Column order here must match ARREGLO_GENEROS and arreglo_letras, since agregaGeneros marks
	 * cells by index.
	 */
	private final static String ENCABEZADO_GENEROS = "ACCION\tAVENTURA\tADULTOS\tANIMACION\tCOMEDIA\tCRIMEN\tDOCUMENTAL\tDRAMA\tFANTASIA\tFAMILIA\tFILM-NOIR\tHORROR\tMUSICAL\tMISTERIO\tROMANCE\tFICCION\tCORTOMETRAJE\tSUSPENSO\tGUERRA\tOESTE\t";

	/**
	 * Template with one distinct placeholder letter per genre column. Position i holds
	 * arreglo_letras[i], so String.replace on a letter touches exactly one cell, and digits and
	 * tabs are never replaced.
	 */
	private final static String CEROS = "a\tb\tc\td\te\tf\tg\th\ti\tj\tk\tl\tm\tn\to\tp\tq\tr\ts\tu\t";

	private final static String TODOS_CEROS = "0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t0\t";

	/**
	 * Genre names looked up case-insensitively by agregaGeneros; index i maps to letter
	 * arreglo_letras[i] and to the i-th name in ENCABEZADO_GENEROS.
	 */
	private final static String[] ARREGLO_GENEROS = { Genre.action.getName(), Genre.adventure.getName(), 
		Genre.adult.getName(), Genre.animation.getName(), Genre.comedy.getName(), 
		Genre.crime.getName(), Genre.documentary.getName(), Genre.drama.getName(), Genre.fantasy.getName(),
		Genre.family.getName(), Genre.filmnoir.getName(), Genre.horror.getName(), Genre.musical.getName(),
		Genre.mystery.getName(), Genre.romance.getName(), Genre.scifi.getName(), Genre.shortfilm.getName(), Genre.thriller.getName(), 
		Genre.war.getName(), Genre.western.getName() };
	
	/**
	 * Twenty placeholder letters, the same ones and in the same order as in CEROS; the lengths of
	 * this array and ARREGLO_GENEROS must stay equal.
	 */
	private final static char[] arreglo_letras = { 'a','b','c','d','e','f','g', 'h','i','j','k','l','m','n','o',
			'p','q','r','s','u' };
	
	/**
	 * Seven Oscar columns; their order must match ARREGLO_PREMIOS, CEROS_PREMIOS and
	 * arreglo_letras2.
	 */
	private final static String ENCABEZADO_PREMIOS_OSCAR = "ACTOR_PRINCIPAL\tACTOR_SECUNDARIO\tACTRIZ_PRINCIPAL\tACTRIZ_SECUNDARIA\tDIRECCION\tDIRECTOR_FOTOGRAFIA\tMEJOR_PELICULA\t";

	private final static String NINGUN_PREMIO = "0\t0\t0\t0\t0\t0\t0\t";

	/**
	 * Placeholder template for the seven Oscar cells, filled the same way as CEROS in
	 * agregaGeneros.
	 */
	private final static String CEROS_PREMIOS = "a\tb\tc\td\te\tf\tg\t";

	private final static char[] arreglo_letras2 = { 'a','b','c','d','e','f','g' };

	/**
	 * Oscar category names compared case-insensitively with the matched awards; index j marks
	 * letter arreglo_letras2[j].
	 */
	private final static String[] ARREGLO_PREMIOS = { Oscar.Category.leadingactor.name(),
		Oscar.Category.supportingactor.name(),
		Oscar.Category.leadingactress.name(),
		Oscar.Category.supportingactress.name(),
		Oscar.Category.directing.name(),
		Oscar.Category.cinematography.name(),
			Oscar.Category.bestpicture.name() };

	/**
	 * Maximum number of person columns in the actor matrix; persons past this count get no column.
	 */
	private final static int PAQUETES = 5000;

	/**
	 * Hash of the name in each actor-matrix column, written by nombresPersonas and scanned by
	 * buscaIndice.
	 */
	private static int[] hash_nombres = null;

	/**
	 * Per-movie 0/1 row for the actor matrix, cleared before each movie so marks from earlier
	 * movies do not carry over.
	 */
	private static int[] arreglo = null;

	/**
	 * The title must be non-empty, because charAt(0) is read first.
	 */
	private static String formateaPelicula(String movie) {

		// Adds surrounding quotes unless the title already starts and ends with one, so the title
		// stays one cell even if it contains spaces.
		String pelicula =  ((movie.charAt(0) == '\"') && (movie.charAt(movie.length() - 1) == '\"'))
		? movie : "\"" + movie + "\"";

		// Cuts the title one character before the first "(200" and closes the quote again.
		// Example: Matrix (2003) becomes "Matrix (2003)", "(200" is found at index 8, and
		// substring(0, 7) plus a quote gives "Matrix".
		return ( (pelicula.indexOf("(200") != -1) ) ? ( pelicula.substring(0,pelicula.indexOf("(200") - 1) + '\"' ) : pelicula;

	}

	private static String agregaRenglonRatings(float imdb_rating) {

		String cadena = "";

		// The rating is truncated, so 7.9 selects RATING7; values below 1 or 11 and above match no
		// case, and the result is an empty string with no cells.
		switch ((new Float(imdb_rating)).intValue()) {
		case 1: cadena += RATING1; break;
		case 2: cadena += RATING2; break;
		case 3: cadena += RATING3; break;
		case 4: cadena += RATING4; break;
		case 5: cadena += RATING5; break;
		case 6: cadena += RATING6; break;
		case 7: cadena += RATING7; break;
		case 8: cadena += RATING8; break;
		case 9: cadena += RATING9; break;
		case 10: cadena += RATING10; break;

		}

		return cadena;
	}

	private static String agregaGeneros(List generos) {

		// Works on a copy of the CEROS template; Java strings are immutable, so the constant
		// itself is unchanged.
		String cadena = CEROS, nombre_genero = "";

		int indice = -1;

		for (Iterator iterador_generos = generos.iterator(); iterador_generos.hasNext(); ) {

			Genre genero = (Genre) iterador_generos.next();
			nombre_genero = genero.getName();

			// Linear search for the genre's column; when no name matches, indice ends equal to the
			// array length and the genre is skipped.
			for (indice = 0; indice < ARREGLO_GENEROS.length; indice++) {
				if (nombre_genero.equalsIgnoreCase(ARREGLO_GENEROS[indice]))
					break;
			}

			// A repeated genre is harmless, because its letter has already become 1 and replace
			// then finds nothing.
			if (indice < ARREGLO_GENEROS.length)
				cadena = cadena.replace(arreglo_letras[indice],'1');
		}

		// Turns every placeholder that was not marked into 0. Example: comedy and drama give 1 in
		// the fifth and eighth cells and 0 in the other eighteen.
		for (int i = 0; i < arreglo_letras.length; i++)
			cadena = cadena.replace(arreglo_letras[i], '0');

		return cadena;
	}

	private static String buscaPremioOscar(String pelicula, TreeMap treeMap) {

		// Row returned unchanged when no Oscar in any list names this movie.
		String cadena = NINGUN_PREMIO;

		Vector vector = null, vector_years = null;
		Set set = treeMap.keySet();

		// Scans every list in the Oscar map and compares each award's movie title with the raw,
		// unformatted title, ignoring case.
		for (Iterator llaves = set.iterator(); llaves.hasNext(); ) {
			String llave = (String) llaves.next();
			List lista = (List) treeMap.get(llave);

			for (int i = 0; i < lista.size(); i++) {

				Oscar oscar = (Oscar) lista.get(i);

				if (pelicula.equalsIgnoreCase(oscar.movie.title)) {

					if (vector == null)
						vector = new Vector();

					if (vector_years == null)
						vector_years = new Vector();

					// Matches from all lists collect in one vector, so each later rebuild reflects
					// every match found so far.
					vector.add(oscar.category.name());
					vector_years.add(String.valueOf(oscar.movie.year));
				}
			}

			// Rebuilds the row from the placeholder template each time matches exist: categories
			// in the vector become 1 and the remaining letters become 0. A category outside
			// ARREGLO_PREMIOS marks nothing.
			if ( (vector != null) && (vector.size() > 0) ) {
				cadena = CEROS_PREMIOS;

				for (int i = 0; i < vector.size(); i++) {

					for (int j = 0; j < ARREGLO_PREMIOS.length; j++) {
						if ((((String) vector.get(i))).equalsIgnoreCase(ARREGLO_PREMIOS[j]))
							cadena = cadena.replace(arreglo_letras2[j], '1');

					}

				}

				for (int j = 0; j < ARREGLO_PREMIOS.length; j++)
					cadena = cadena.replace(arreglo_letras2[j], '0');

			}
		}

		return cadena;
	}

	/**
	 * Builds the header row of the actor matrix and records each listed person's name hash at the
	 * index of their column; hash_nombres must be allocated before this call.
	 */
	private static String nombresPersonas(Iterator iterador) {

		String cadena = PELICULA;
		int contador = 0;

		Vector vector1 = new Vector();
		Vector vector2 = new Vector();

		// Stops at PAQUETES persons or when the iterator runs out, whichever comes first.
		for ( ; (iterador.hasNext()) && (contador < PAQUETES); contador++) {
			Person actor = (Person) iterador.next();
			cadena += ( "\"" + actor.name + "\"" + '\t' );

			hash_nombres[contador] = actor.name.hashCode();
		}

		System.out.println(contador + " actores agregados");

		return cadena;
	}

	/**
	 * Matches by String.hashCode and returns the first column whose stored hash is equal, or -1;
	 * it always scans all PAQUETES slots.
	 */
	private static int buscaIndice(int hash) {
		int indice = -1;

		for (int i = 0; i < PAQUETES; i++) {
			if (hash == hash_nombres[i]) {
				indice = i;
				break;
			}
		}

		return indice;
	}


	/**
	 * Joins the values with tabs, leaving a trailing tab after the last one; for example {0,1,0}
	 * gives "0\t1\t0\t".
	 */
	private static String convierteArreglo(int[] arreglo) {
		String cadena = "";

		for (int i = 0; i < arreglo.length; i++) 
			cadena += (arreglo[i] + "\t");

		return cadena;
	}

	/**
	 * Writes pelicula_personal.txt: the header row lists up to PAQUETES quoted person names, and
	 * each movie row has a 1 in the column of every listed actor and 0 elsewhere.
	 */
	private static void peliculasVSactores(MovieDB movieDB) {

		try {
			int contador = 0, indice = -1;

			String cadena = "";
			FileWriter fileWriter = new FileWriter("pelicula_personal.txt");

			// Both arrays must exist before nombresPersonas and buscaIndice run, since those
			// methods index into them.
			hash_nombres = new int[PAQUETES];
			arreglo = new int[hash_nombres.length];

			TreeMap treeMap = (TreeMap) movieDB.movies;

			// Columns follow the iteration order of the persons map values.
			cadena = nombresPersonas(movieDB.persons.values().iterator());
			fileWriter.write(cadena + "\n");

			for (Iterator llaves = treeMap.keySet().iterator(); llaves.hasNext(); ) {

				Movie pelicula = (Movie) treeMap.get((String) llaves.next());

				cadena = formateaPelicula(pelicula.title) + '\t';

				// Resets the shared row so each movie starts with all zeros.
				Arrays.fill(arreglo, 0);

				List actores = pelicula.actors;

				for (int j = 0; j < actores.size(); j++ ) {

					Person actor = (Person) actores.get(j);
					// Actors whose name hash is not among the header columns return -1 and are
					// left out of the row.
					indice = buscaIndice(actor.name.hashCode());

					if (indice != -1) 
						arreglo[indice] = 1;

				}

				cadena += convierteArreglo(arreglo);
				System.out.println(cadena);
				fileWriter.write(cadena + "\n");
				fileWriter.flush();

				contador++;
			}

			System.out.println("numero de peliculas: " + contador);

			fileWriter.close();

		}

		catch (Exception e) {
			e.printStackTrace();
		}

		return;
	}


	/**
	 * Writes archivo_premios_oscar.txt, one row per movie with the seven Oscar cells from
	 * buscaPremioOscar.
	 */
	private static void matrizPremiosOscar(MovieDB movieDB) {

		FileWriter fileWriter = null;

		try {

			int contador = 0;
			String cadena = PELICULA;
			fileWriter = new FileWriter("archivo_premios_oscar.txt");

			cadena += ENCABEZADO_PREMIOS_OSCAR;

			System.out.println(cadena);
			fileWriter.write(cadena + "\n");

			// The cast assumes the movies map is a TreeMap, so rows come out in key order.
			TreeMap peliculas = (TreeMap) movieDB.movies;

			for (Iterator llaves = peliculas.keySet().iterator(); llaves.hasNext(); ) {

				Movie pelicula = (Movie) peliculas.get((String) llaves.next());
				cadena = formateaPelicula(pelicula.title) + '\t';
				cadena += buscaPremioOscar(pelicula.title, (TreeMap) movieDB.oscars);

				contador++;
				System.out.println(cadena);
				fileWriter.write(cadena + "\n");
			}

			System.out.println("peliculas leidas: " + contador);

		} 

		catch (Exception e) {
			e.printStackTrace();
		}

		finally {

			// Closing in finally releases the file even when a row fails; errors while closing are
			// ignored.
			try {
				if (fileWriter != null)
					fileWriter.close();
			}

			catch (IOException ioe) {}

		}

	}

	/**
	 * Produces three cells: truncated IMDb rating, vote count, and their product. Example: rating
	 * 7.8 with 1000 votes gives "7\t1000\t7000\t"; a null movie gives three zeros.
	 */
	private static String cadenaRating( Movie pelicula ) {

		String cadena = "0" + '\t' + "0" + '\t' + "0" + '\t';

		if (pelicula != null) {
			cadena = String.valueOf((new Float(pelicula.imdbRating)).intValue()) + '\t';
			cadena += String.valueOf(pelicula.imdbNumRatings) + '\t';
			cadena += String.valueOf( (new Float(pelicula.imdbRating)).intValue() * pelicula.imdbNumRatings ) + '\t';
		}

		return cadena;
	}

	/**
	 * Writes archivo_ratings.txt with the three cadenaRating cells per movie under
	 * ENCABEZADO_RATINGS2.
	 */
	private static void matrizRatings(MovieDB movieDB) {

		FileWriter fileWriter = null;

		try {

			int contador = 0;
			String cadena = PELICULA;
			fileWriter = new FileWriter("archivo_ratings.txt");

			cadena += ENCABEZADO_RATINGS2;

			System.out.println(cadena);
			fileWriter.write(cadena + "\n");

			TreeMap peliculas = (TreeMap) movieDB.movies;

			for (Iterator llaves = peliculas.keySet().iterator(); llaves.hasNext(); ) {

				Movie pelicula = (Movie) peliculas.get((String) llaves.next());
				cadena = formateaPelicula(pelicula.title) + '\t';
				cadena += cadenaRating(pelicula);

				contador++;
				System.out.println(cadena);
				fileWriter.write(cadena + "\n");
			}

			System.out.println("peliculas leidas: " + contador);

		} 

		catch (Exception e) {
			e.printStackTrace();
		}

		finally {

			try {
				if (fileWriter != null)
					fileWriter.close();
			}

			catch (IOException ioe) {}

		}

	}

	/**
	 * Writes archivo_generos.txt with twenty 0/1 genre cells per movie from agregaGeneros.
	 */
	private static void matrizGeneros(MovieDB movieDB) {

		FileWriter fileWriter = null;

		try {

			int contador = 0;
			String cadena = PELICULA;
			fileWriter = new FileWriter("archivo_generos.txt");

			cadena += ENCABEZADO_GENEROS;

			System.out.println(cadena);
			fileWriter.write(cadena + "\n");

			TreeMap peliculas = (TreeMap) movieDB.movies;

			for (Iterator llaves = peliculas.keySet().iterator(); llaves.hasNext(); ) {

				Movie pelicula = (Movie) peliculas.get((String) llaves.next());
				cadena = formateaPelicula(pelicula.title) + '\t';

				cadena += agregaGeneros(pelicula.genres);

				contador++;
				System.out.println(cadena);
				fileWriter.write(cadena + "\n");
			}

			System.out.println("peliculas leidas: " + contador);

		} 

		catch (Exception e) {
			e.printStackTrace();
		}

		finally {

			try {
				if (fileWriter != null)
					fileWriter.close();
			}

			catch (IOException ioe) {}

		}	 
	}

	/**
	 * Maps a year to seven one-hot cells; for example 2003 gives a 1 in the fourth cell, and any
	 * year outside 2000–2006 gives all zeros.
	 */
	private static String renglonYears( int year ) {

		String cadena = YEAR_0;

		switch (year) {
		case 2000: cadena = YEAR_2000; break;
		case 2001: cadena = YEAR_2001; break;
		case 2002: cadena = YEAR_2002; break;
		case 2003: cadena = YEAR_2003; break;
		case 2004: cadena = YEAR_2004; break;
		case 2005: cadena = YEAR_2005; break;
		case 2006: cadena = YEAR_2006; break;
		default: break;

		}

		return cadena;

	}

	/**
	 * Writes archivo_anios.txt with the seven year cells per movie.
	 */
	private static void matrizYears(MovieDB movieDB) {

		FileWriter fileWriter = null;

		try {

			int contador = 0;
			String cadena = PELICULA;
			fileWriter = new FileWriter("archivo_anios.txt");

			cadena += ENCABEZADO_YEARS;

			System.out.println(cadena);
			fileWriter.write(cadena + "\n");

			TreeMap peliculas = (TreeMap) movieDB.movies;

			for (Iterator llaves = peliculas.keySet().iterator(); llaves.hasNext(); ) {

				Movie pelicula = (Movie) peliculas.get((String) llaves.next());
				cadena = formateaPelicula(pelicula.title) + '\t';
				cadena += renglonYears(pelicula.year);

				contador++;
				System.out.println(cadena);
				fileWriter.write(cadena + "\n");
			}

			System.out.println("peliculas leidas: " + contador);

		} 

		catch (Exception e) {
			e.printStackTrace();
		}

		finally {

			try {
				if (fileWriter != null)
					fileWriter.close();
			}

			catch (IOException ioe) {}

		}	 

	}
	
	/**
	 * Writes archivo_ganancias.txt; the earnings value is the last cell and has no trailing tab.
	 */
	private final static void matrizGanancias(MovieDB movieDB) {
		
		FileWriter fileWriter = null;

		try {

			int contador = 0;
			String cadena = PELICULA;
			fileWriter = new FileWriter("archivo_ganancias.txt");

			cadena += ENCABEZADO_GANANCIAS;

			System.out.println(cadena);
			fileWriter.write(cadena + "\n");

			TreeMap peliculas = (TreeMap) movieDB.movies;

			for (Iterator llaves = peliculas.keySet().iterator(); llaves.hasNext(); ) {

				Movie pelicula = (Movie) peliculas.get((String) llaves.next());
				cadena = formateaPelicula(pelicula.title) + '\t';
				cadena += pelicula.boxOfficeEarnings;

				contador++;
				System.out.println(cadena);
				fileWriter.write(cadena + "\n");
			}

			System.out.println("peliculas leidas: " + contador);

		} 

		catch (Exception e) {
			e.printStackTrace();
		}

		finally {

			try {
				if (fileWriter != null)
					fileWriter.close();
			}

			catch (IOException ioe) {}

		}
	}

	/**
	 * Writes archivo_todas_matrices.txt combining all per-movie columns; header blocks and row
	 * segments must be appended in the same order.
	 */
	private static void todasMatrices(MovieDB movieDB) {

		FileWriter fileWriter = null;

		try {

			int contador = 0;
			String cadena = PELICULA;
			fileWriter = new FileWriter("archivo_todas_matrices.txt");

			// Header order is Oscars, ratings, genres, years, earnings: 1 + 7 + 3 + 20 + 7 + 1 =
			// 39 columns.
			cadena += ENCABEZADO_PREMIOS_OSCAR;
			cadena += ENCABEZADO_RATINGS2;
			cadena += ENCABEZADO_GENEROS;
			cadena += ENCABEZADO_YEARS;
			cadena += ENCABEZADO_GANANCIAS;

			System.out.println(cadena);
			fileWriter.write(cadena + "\n");

			TreeMap peliculas = (TreeMap) movieDB.movies;

			for (Iterator llaves = peliculas.keySet().iterator(); llaves.hasNext(); ) {

				Movie pelicula = (Movie) peliculas.get((String) llaves.next());

				// Row segments follow the header block order exactly, with earnings last and no
				// trailing tab.
				cadena = formateaPelicula(pelicula.title) + '\t';
				cadena += buscaPremioOscar(pelicula.title, (TreeMap) movieDB.oscars);
				cadena += cadenaRating(pelicula);
				cadena += agregaGeneros(pelicula.genres);
				cadena += renglonYears(pelicula.year);
				cadena += pelicula.boxOfficeEarnings;
				
				contador++;
				System.out.println(cadena);
				fileWriter.write(cadena + "\n");
			}

			System.out.println("peliculas leidas: " + contador);

		} 

		catch (Exception e) {
			e.printStackTrace();
		}

		finally {

			try {
				if (fileWriter != null)
					fileWriter.close();
			}

			catch (IOException ioe) {}

		}

	}
	
	/**
	 * Builds the awards text for the movie index: ";category" for best picture and
	 * ";category|person" for any other category, for each matching Oscar. The result is an empty
	 * string when nothing matches.
	 */
	private static String buscaPremioOscar2(String pelicula, TreeMap treeMap) {

		String cadena = "";

		Set set = treeMap.keySet();

		for (Iterator llaves = set.iterator(); llaves.hasNext(); ) {
			String llave = (String) llaves.next();
			List lista = (List) treeMap.get(llave);

			for (int i = 0; i < lista.size(); i++) {

				Oscar oscar = (Oscar) lista.get(i);

				// Skips awards with no movie or category and compares titles ignoring case.
				if ( (oscar != null) && (oscar.movie != null) && (pelicula.equalsIgnoreCase(oscar.movie.title)) && (oscar.category != null)) {

					if (oscar.category.name().equalsIgnoreCase(Oscar.Category.bestpicture.name())) {
						cadena += ( ";" + oscar.category.name() );
					}
					
					else {
						cadena += ( ";" + oscar.category.name() + "|" + oscar.person.name );	
					}
					

				}
				
			}

		}
		
		return cadena;
		
	}

	/**
	 * Lists won prizes as ";category|person" for each prize that is not only a nomination and has
	 * a named person. Example: two such wins give ";c1|p1;c2|p2". It returns "no_value" when the
	 * vector is null, empty or has no qualifying prize.
	 */
	public static String formateaPremios(Vector<Prize> premios)
	{
		String valor = "no_value";
		
		for (int i = 0; (premios != null) && (i < premios.size()); i++ ) {
			
			Prize premio = premios.get(i);
			
			if ( !premio.nominated && ( premio.person != null ) && ( premio.person.name != null ) ) {
				
				// The sentinel is dropped only on the first qualifying prize, so the result never
				// mixes "no_value" with entries.
				if (valor.equalsIgnoreCase("no_value")) {
					valor = "";
				}
				
				valor += ( ";" + premio.category + "|" + premio.person.name );
			}
			
		}
		
		return valor;
		
	}

	// Rellena con ceros a la izquierda hasta 10 caracteres
	private static String formateaGanancias(int ganancia) {
		
		// Result kept as "-1" for the -1 input, so that value passes through unpadded.
		String valor = "-1";
		char[] arreglo = new char[10];
		
		Arrays.fill(arreglo, '0');

		// Right-aligns the digits in a 10-character buffer of zeros, so string comparison orders
		// non-negative values as numbers would. Example: 12345 becomes "0000012345". Every int
		// below Integer.MAX_VALUE has at most 10 digits, so the digits always fit.
		if ( (ganancia != -1) && (ganancia < Integer.MAX_VALUE) ) {
			
			String cadena = Integer.toString(ganancia);
			
			cadena.getChars( 0, cadena.length(), arreglo, arreglo.length - cadena.length() );
			
			valor = new String(arreglo);
		}
		
		else {
			
			// Integer.MAX_VALUE ends the whole process with status 1; a float cast to int is
			// capped at this value, so very large averages also reach this branch.
			if (ganancia == Integer.MAX_VALUE) {
				System.out.println("Error, el valor excede al máximo posible");
				System.exit(1);
			}
			
		}

		return valor;
	}
	
	
/**
 * Order: person index, then every matrix file, then the movie index. Both IndexWriters are opened
 * with create=true, which replaces any index already in their directory.
 */
public static void main(String[] args) {

		String directorio = "indices", directorio2 = "indices/indices2", temporal = "";
		
		try {

			IndexWriter indexWriter = new IndexWriter(directorio2, new StandardAnalyzer(), true);

			MovieDB instance = MovieDB.instance;
			// Loads the XML data into the shared MovieDB; everything below reads the collections
			// it fills.
			MovieDB.readXMLFile("data/extendedMoviesdb.xml");

			for ( Iterator iterador = ((TreeMap) MovieDB.instance.persons).keySet().iterator()
					; iterador.hasNext(); ) {

				Person persona = (Person) ((TreeMap) MovieDB.instance.persons).get((String) iterador.next());

				Document doc = new Document();

				Field field_nombre = Field.Text("nombre", persona.name);
				Field field_sexo = Field.Text("sexo", persona.sex.name());
				
				List involvements = persona.involvements;
				temporal = "";

				for (int i = 0; i < involvements.size(); i++) {

					Involvement involvement = (Involvement) involvements.get(i);

					// Each involvement becomes ";title|RolPersona" followed by the role name
					// appended with no separator; a person with no involvements gets an empty
					// string.
					temporal += ( ";" + involvement.getMovie().title + "|" + "RolPersona" 
									+ involvement.getRole().name() );
	
				}

				Field field_peliculas = Field.Text("peliculas", temporal);
				Field field_rating = Field.Text("promedio_rating", String.valueOf( CreaArbolesPersonas.calculaRatingAverage(involvements) ) );
				// The average earnings are cut to an int and zero-padded by formateaGanancias, so
				// an average equal to or capped at Integer.MAX_VALUE ends the program.
				Field field_ganancia = Field.Text("promedio_earnings", formateaGanancias( (Float.valueOf(CreaArbolesPersonas.calculaGananciasAverage(involvements))).intValue()) );
				
				doc.add(field_nombre);
				doc.add(field_sexo);
				doc.add(field_peliculas);
				doc.add(field_rating);
				doc.add(field_ganancia);
				indexWriter.addDocument(doc);
				
			}
			
			indexWriter.close();
			System.out.println("Por fin termine las personas cab...");

			todasMatrices(instance);
			matrizPremiosOscar(instance);
			matrizRatings(instance);
			matrizGeneros(instance);
			matrizYears(instance);
			matrizGanancias(instance);
			peliculasVSactores(instance);

			indexWriter = new IndexWriter(directorio, new StandardAnalyzer(), true);

			for ( Iterator iterador = ((TreeMap) instance.movies).keySet().iterator()
					; iterador.hasNext(); ) {

				Movie pelicula = (Movie) ((TreeMap) instance.movies).get((String) iterador.next());

				Document doc = new Document();
				temporal = "";

				// Genre names joined as ";name;name"; a movie with no genres gets an empty field.
				for (int i = 0; i < pelicula.genres.size(); i++)
					temporal += ( ";" + pelicula.genres.get(i).getName() );

				doc.add(Field.Text(Constantes.TITULO_PELICULA, pelicula.title));
				doc.add(Field.Text(Constantes.GENEROS, temporal));
				doc.add(Field.Text(Constantes.IMDB_RATING, String.valueOf(pelicula.imdbRating)));
				doc.add(Field.Text(Constantes.IMDB_NUM_RATINGS, String.valueOf(pelicula.imdbNumRatings)));
				// Earnings and budget use the same 10-character padding, so -1 stays "-1" and
				// Integer.MAX_VALUE ends the program.
				doc.add(Field.Text(Constantes.BOX_OFFICE_EARNINGS, formateaGanancias(pelicula.boxOfficeEarnings)));
				doc.add(Field.Text(Constantes.BUDGET, formateaGanancias(pelicula.budget)));
				doc.add(Field.Text(Constantes.PREMIOS, buscaPremioOscar2(pelicula.title, (TreeMap) instance.oscars)));

				// en el orden de los roles del filtro de peliculas (Constantes.ARREGLO_ROLES_LUCENE)
				List[] personas = { pelicula.actors, pelicula.directors, pelicula.cinematographers, pelicula.composers,
						pelicula.producers, pelicula.writers, pelicula.editors, pelicula.designers };

				// Each role list becomes one field of ";name" entries named by the same index in
				// ARREGLO_ROLES_LUCENE, which must have at least eight entries.
				for (int i = 0; i < personas.length; i++) {
					temporal = "";

					for (int j = 0; j < personas[i].size(); j++)
						temporal += ( ";" + ((Person) personas[i].get(j)).name );

					doc.add(Field.Text(Constantes.ARREGLO_ROLES_LUCENE[i], temporal));
				}

				indexWriter.addDocument(doc);
			}

			indexWriter.close();
			System.out.println("Indice de peliculas en " + directorio);

		}

		catch (Exception ex) {
			ex.printStackTrace();
		}
		
	}

}
