/*
 * Holds the shared constants of a prefuse-based graph and chart display: visualization group
 * names, colors as AWT objects and as packed ints, node column names and values, predicates parsed
 * from those values, index query strings, option bit flags, sizes, resource paths and fonts. As
 * interface fields they are all implicitly public static final, and they are set once, in textual
 * order, when the interface is first initialized. Many arrays are parallel by index, for example
 * labels with queries, Color arrays with their int copies, and role names with index field names.
 * Those arrays must be edited in step.
 */
package utilerias;

import galvitec.data.Genre;
import galvitec.data.Person;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import prefuse.data.Graph;
import prefuse.data.expression.Predicate;
import prefuse.data.expression.parser.ExpressionParser;
import prefuse.util.ColorLib;
import prefuse.util.ColorMap;

public interface Constantes {
	
	// rutas de los grupos que se crearan con prefuse
	public static final String GRAPH = "graph";
	public static final String GRUPO = "grupos";
	/**
	 * Joins GRAPH and Graph.NODES with a dot, which is how prefuse names the node subgroup of a
	 * graph added under GRAPH. ARISTAS does the same for edges, so both names follow GRAPH if it
	 * changes.
	 */
	public static final String NODOS = GRAPH + "." + Graph.NODES;
	public static final String ARISTAS = GRAPH + "." + Graph.EDGES;
	public static final String LINEAL ="lineal";
	public static final String AGGR ="aggregates";
	public static final String TREE ="tree";
	/**
	 * The tree, treemap, scatter and radial groups below use the same base-plus-dot pattern, so
	 * each node and edge subgroup name stays tied to its base constant.
	 */
	public static final String TREE_NODES =TREE + "." + Graph.NODES;
	public static final String TREE_EDGES =TREE + "." + Graph.EDGES;
	public static final String TREEMAP = "treemap";
	public static final String TREEMAP_NODES =TREEMAP + "." + Graph.NODES;
	public static final String TREEMAP_EDGES =TREEMAP + "." + Graph.EDGES;
	public static final String SCATTER_GROUP = "scatter";
	public static final String SCATTER_NODES =SCATTER_GROUP + "." + Graph.NODES;
	public static final String SCATTER_ARISTAS =SCATTER_GROUP + "." + Graph.EDGES;
	public static final String RADIAL = "radial";
	public static final String RADIAL_NODES =RADIAL + "." + Graph.NODES;
	public static final String RADIAL_EDGES =RADIAL + "." + Graph.EDGES;

	
	//Colores predeterminados en el programa
	public static final Color COLOR_FONDO = Color.WHITE;
	/**
	 * ColorLib.color packs the Color into the int form that prefuse actions and renderers take.
	 * Each *_INT field must stay below the Color it reads, because naming a later field by simple
	 * name inside an initializer is an illegal forward reference.
	 */
	public static final int COLOR_FONDO_INT = ColorLib.color(COLOR_FONDO);
	
	public static final Color COLOR_TEXTO = Color.BLACK;
	public static final int COLOR_TEXTO_INT = ColorLib.color(COLOR_TEXTO);
	
	public static final Color COLOR_NODOS_HOVER = Color.RED;
	public static final int COLOR_NODOS_HOVER_INT = ColorLib.color(COLOR_NODOS_HOVER);
	
	public static final Color COLOR_NODOS_DIRECTORES= new Color(255, 51, 0);
	public static final int COLOR_NODOS_DIRECTORES_INT= ColorLib.color(COLOR_NODOS_DIRECTORES);
	
	public static final Color COLOR_NODOS_CINEMATOGRAFOS= new Color(128, 128, 51);
	public static final int COLOR_NODOS_CINEMATOGRAFOS_INT=  ColorLib.color(COLOR_NODOS_CINEMATOGRAFOS);
	
	public static final Color COLOR_NODOS_ACTORES= Color.CYAN;
	public static final int COLOR_NODOS_ACTORES_INT = ColorLib.color(COLOR_NODOS_ACTORES);

	public static final Color COLOR_NODOS_ACTORES_FOCUS= new Color(51, 200, 51);
	public static final int COLOR_NODOS_ACTORES_FOCUS_INT = ColorLib.color(COLOR_NODOS_ACTORES_FOCUS);
	
	public static final Color COLOR_NODOS_BUSQUEDA= new Color(80, 80, 80);
	public static final int COLOR_NODOS_BUSQUEDA_INT = ColorLib.color(COLOR_NODOS_BUSQUEDA);
	
	public static final Color COLOR_NODOS_ACTORES_HOVER = new Color(128, 128, 128);
	public static final int COLOR_NODOS_ACTORES_HOVER_INT = ColorLib.color(COLOR_NODOS_ACTORES_HOVER);
	
	public static final Color COLOR_NODOS_PELICULAS = Color.magenta;
	public static final int COLOR_NODOS_PELICULAS_INT = ColorLib.color(COLOR_NODOS_PELICULAS);
	
	public static final Color COLOR_NODOS_GENEROS = new Color(255, 255,0);
	public static final int COLOR_NODOS_GENEROS_INT = ColorLib.color(COLOR_NODOS_GENEROS);
	
	public static final Color COLOR_NODOS_CATEGORIAS_OSCAR = new Color(0, 85, 85);
	public static final int COLOR_NODOS_CATEGORIAS_OSCAR_INT = ColorLib.color(COLOR_NODOS_CATEGORIAS_OSCAR);
	
	public static final Color COLOR_TEXTO_ACTORES = new Color(128, 0,0);
	public static final int COLOR_TEXTO_ACTORES_INT = ColorLib.color(COLOR_TEXTO_ACTORES);
	
	public static final Color COLOR_TEXTO_PELICULAS = Color.BLACK;
	public static final int COLOR_TEXTO_PELICULAS_INT = ColorLib.color(COLOR_TEXTO_PELICULAS);

	public static final Color COLOR_TEXTO_DIRECTORES = Color.WHITE;
	public static final int COLOR_TEXTO_DIRECTORES_INT = ColorLib.color(COLOR_TEXTO_DIRECTORES);
	
	public static final Color COLOR_TEXTO_CINEMATOGRAFOS = Color.LIGHT_GRAY;
	public static final int COLOR_TEXTO_CINEMATOGRAFOS_INT = ColorLib.color(COLOR_TEXTO_CINEMATOGRAFOS);
	
	public static final Color COLOR_TEXTO_CATEGORIAS_OSCAR = Color.WHITE;
	public static final int COLOR_TEXTO_CATEGORIAS_OSCAR_INT = ColorLib.color(COLOR_TEXTO_CATEGORIAS_OSCAR);
	
	public static final Color COLOR_ARISTAS = new Color(200, 200, 200);
	public static final int COLOR_ARISTAS_INT = ColorLib.color(COLOR_ARISTAS);
	
	public static final Color COLOR_RATING_IMDB = new Color(0, 255, 204);
	public static final int COLOR_RATING_IMDB_INT = ColorLib.color(COLOR_RATING_IMDB);
	
	public static final Color COLOR_RAIZ_NODO = new Color(0, 200, 128);
	public static final int COLOR_RAIZ_NODO_INT = ColorLib.color(COLOR_RAIZ_NODO);
	
	public static final Color COLOR_NO_VALUE = Color.BLACK;
	public static final int COLOR_NO_VALUE_INT = ColorLib.color(COLOR_NO_VALUE);
	
	public static final Color COLOR_FEMALE= new Color(251, 0, 135);
	public static final int COLOR_FEMALE_INT = ColorLib.color(COLOR_FEMALE);
	
	public static final Color COLOR_MALE= new Color(0, 0, 255);
	public static final int COLOR_MALE_INT = ColorLib.color(COLOR_MALE);
	
	/**
	 * Only the packed int is kept here; there is no matching Color field for this text color.
	 */
	public static final int COLOR_LETRAS_TREEMAP =  ColorLib.color(new Color(10, 10, 10));
	/**
	 * The fourth argument is alpha, 140 of 255 (about 55% opaque). ColorLib.color keeps the alpha
	 * channel, so this background is partly transparent.
	 */
	public static final int COLOR_FONDO_TEXTO_TREEMAP = ColorLib.color(new Color(245, 245, 210, 140));
	
	/**
	 * Builds a 25-step palette interpolated between the two RGB ends and maps the values 0 to 24
	 * onto it. For example, getColor(0) gives the first end, getColor(24) the last, and 12 a color
	 * near the middle. ColorMap clamps values below 0 or above 24 to the end colors.
	 */
	public static final ColorMap GRADUACION_COLORES1 = new ColorMap(ColorLib.getInterpolatedPalette(25,
			ColorLib.rgb(248, 218, 164), ColorLib.rgb(250, 70,91)), 0, 24);
	
	/**
	 * Holds 25 colors, indices 0 to 24. COLORES_INT copies each one by explicit index, so the
	 * length of this array and that list must match.
	 */
	public static final Color[] COLORES =  {
		new Color(102, 0,64),
		new Color(0, 51, 51),
		
		new Color (85, 85, 0),
		new Color(255, 102,255),
		new Color(153, 153, 0),
		new Color(102, 102, 255),
		
	    new Color(255, 0, 0),
	    new Color(204,102, 0),
	
	    new Color(0,255, 204),
	    new Color(0, 50, 120),
	    
	    new Color(255, 255,0), 
	    new Color(153, 255, 51),
	    
	    new Color(51, 51, 255),
	    new Color(0, 116, 120),
	    
	    new Color(51, 51, 0), 
	    new Color(0, 255, 0),

	    new Color(102, 0, 102),
	    new Color(255, 102,102),
	    
	    new Color (213, 0, 112),
	    new Color (0, 153, 255),
	    
	    new Color(129,26,26),
	    new Color(230, 83, 83), 
	    
	    new Color( 82, 105, 138),
	    new Color(194, 52, 52),
	    new Color (175, 35, 35)
		};
		
	/**
	 * Also holds 25 colors. COLORES_PASTEL_INT reads indices 0 to 24 from it one by one.
	 */
	public static final Color[] COLORES_PASTEL =  {
		new Color(200, 0, 0),
		new Color(0, 200, 0),
		
		new Color(213, 0, 112),
		new Color(255, 199, 38),
		new Color(5, 160, 171), 
		
		new Color(254, 127, 13),
		new Color(0, 0, 200),
		new Color(115, 147, 218),
		
	    new Color(50, 224, 224),
	    new Color(255, 168, 251),
	
	    new Color(255, 102, 102),
	    new Color(200, 200, 0), 
	    
	    new Color(240, 189, 139),
	    new Color(207, 255,102),
	    
	    new Color(36, 18, 75),
	    new Color(153, 74, 237), 

	    new Color(199, 30, 199),
	    new Color(253, 13, 77),
	    
	    new Color (19, 92, 75),
	    new Color(175, 35, 35),
	    
	    new Color( 238, 217, 143), 
	    new Color(156, 45, 30),
	    
	    new Color(77, 88, 22),
	    new Color(82, 238, 148), 

	    new Color(82, 105, 138)
		};
	
	/**
	 * Converts each pastel color by hand-written index. If an entry is removed from
	 * COLORES_PASTEL, index 24 goes out of bounds, and interface initialization fails with
	 * ExceptionInInitializerError on first use. If an entry is added, it is silently left out of
	 * this int array.
	 */
	public static final int[] COLORES_PASTEL_INT= { 
		ColorLib.color(COLORES_PASTEL[0]),  ColorLib.color(COLORES_PASTEL[1]), ColorLib.color(COLORES_PASTEL[2]),
		ColorLib.color(COLORES_PASTEL[3]),  ColorLib.color(COLORES_PASTEL[4]), ColorLib.color(COLORES_PASTEL[5]),
		ColorLib.color(COLORES_PASTEL[6]),  ColorLib.color(COLORES_PASTEL[7]), ColorLib.color(COLORES_PASTEL[8]),
		ColorLib.color(COLORES_PASTEL[9]),  ColorLib.color(COLORES_PASTEL[10]), ColorLib.color(COLORES_PASTEL[11]),
		ColorLib.color(COLORES_PASTEL[12]), ColorLib.color(COLORES_PASTEL[13]), ColorLib.color(COLORES_PASTEL[14]),
		ColorLib.color(COLORES_PASTEL[15]), ColorLib.color(COLORES_PASTEL[16]), ColorLib.color(COLORES_PASTEL[17]),
		ColorLib.color(COLORES_PASTEL[18]), ColorLib.color(COLORES_PASTEL[19]), ColorLib.color(COLORES_PASTEL[20]),
		ColorLib.color(COLORES_PASTEL[21]), ColorLib.color(COLORES_PASTEL[22]), ColorLib.color(COLORES_PASTEL[23]),
		ColorLib.color(COLORES_PASTEL[24]) 
	};
		
	/**
	 * Mirrors COLORES index for index under the same rule as the pastel ints. The trailing comma
	 * after the last element is allowed in a Java array initializer.
	 */
	public static final int[] COLORES_INT=  { 
		ColorLib.color(COLORES[0]), ColorLib.color(COLORES[1]), ColorLib.color(COLORES[2]),
		ColorLib.color(COLORES[3]), ColorLib.color(COLORES[4]), ColorLib.color(COLORES[5]),
		ColorLib.color(COLORES[6]), ColorLib.color(COLORES[7]), ColorLib.color(COLORES[8]),
		ColorLib.color(COLORES[9]), ColorLib.color(COLORES[10]), ColorLib.color(COLORES[11]),
		ColorLib.color(COLORES[12]), ColorLib.color(COLORES[13]), ColorLib.color(COLORES[14]),
		ColorLib.color(COLORES[15]), ColorLib.color(COLORES[16]), ColorLib.color(COLORES[17]),
		ColorLib.color(COLORES[18]), ColorLib.color(COLORES[19]), ColorLib.color(COLORES[20]),
		ColorLib.color(COLORES[21]), ColorLib.color(COLORES[22]), ColorLib.color(COLORES[23]),
		ColorLib.color(COLORES[24]),
	};
	
	

	
	/**
	 * Uses the same scheme as GRADUACION_COLORES1: 25 interpolated steps mapped over the values 0
	 * to 24.
	 */
	public static final ColorMap GREEN2BLUE = new ColorMap(ColorLib.getInterpolatedPalette(25,
			ColorLib.rgb(0, 212, 212), ColorLib.rgb(0, 0,255)), 0, 24);
	
	/**
	 * Maps only 10 steps, over the values 0 to 9. Value 0 gives the light end (230, 245, 245) and
	 * 9 gives the dark end (30, 80, 80).
	 */
	public static final ColorMap BLUE_PASTEL = new ColorMap(ColorLib.getInterpolatedPalette(10,
			ColorLib.rgb(230, 245, 245), ColorLib.rgb(30, 80,80)), 0, 9);
	
	//columnas y valores de los nodos para uso de filtros, busquedas, etc. 
	public static final String PELICULA = "pelicula";
	/**
	 * Names the column that holds a node's kind; PELICULA, ACTOR, DIRECTOR, CINEMATOGRAFO, GENERO,
	 * CATEGORIA and NODO_RAIZ are its values. String fields set from literals are compile-time
	 * constants, so Java copies their values into the classes that use them. Those classes must be
	 * recompiled after a value changes.
	 */
	public static final String TIPO_NODO = "tipo_nodo";
	public static final String ACTOR = "actor";
	/**
	 * Column holding a node's label. The raiz predicates below compare it with RAIZ_ARBOL and the
	 * HOJA_ texts.
	 */
	public static final String VALOR_NODO = "valor_nodo";
	public static final String DIRECTOR = "director";
	public static final String CINEMATOGRAFO = "cinematografo";
	public static final String GENERO = "genero";
	public static final String CATEGORIA = "categoria";
	public static final String NODO_RAIZ = "raiz";
	public static final String NODO_VALOR_NUMERICO = "valor_numerico";
	public static final String COLUMNA_GRUPOS = "nombre_grupos";
	
	
	/**
	 * A tree root and its branch nodes all share tipo_nodo 'raiz' and differ only in valor_nodo.
	 * predicadoRaizArbol matches "Movies" exactly, and each predicadoHoja* matches the HOJA_ text
	 * of the same name.
	 */
	public static final String RAIZ_ARBOL = "Movies";
	public static final String HOJA_ACTORES = "Actors";
	public static final String HOJA_DIRECTORES = "Directors";
	public static final String HOJA_CINEMATOGRAFOS = "Cinematographers";
	public static final String HOJA_GENEROS= "Genres";
	public static final String HOJA_RATINGS = "Ratings";
	
	/**
	 * NODO_BUDGET equals BUDGET and NODO_YEAR equals COLUMNA_SCATTER_YEAR. NODO_RATING_AVERAGE and
	 * NODO_GANANCIAS_AVERAGE contain a space, so any expression that names them as columns must
	 * quote them.
	 */
	public static final String NODO_GENEROS = "generos";
	public static final String NODO_RATINGS = "ratings";
	public static final String NODO_GANANCIAS = "earnings";
	public static final String NODO_PREMIOS = "premios";
	public static final String NODO_ROLES = "roles";
	public static final String NODO_YEAR= "year";
	public static final String NODO_UNICO= "unico";
	public static final String NODO_BUDGET= "budget";
	public static final String NODO_SEXO = "sex";
	public static final String NODO_RATING_AVERAGE = "rating average";
	public static final String NODO_GANANCIAS_AVERAGE = "ganancias average";
	public static final String VALOR_ROL = "rol";
	
	// para graficas de dispersion
	public static final String COLUMNA_SCATTER_RATING = "Rating";
	/**
	 * Same text, "year", as NODO_YEAR.
	 */
	public static final String COLUMNA_SCATTER_YEAR = "year";

	
	// valores predicados
	public static final Predicate predicadoActores = (Predicate) ExpressionParser.predicate("tipo_nodo = 'actor'");
	/**
	 * Each predicate is parsed once at interface initialization, and the one instance is shared by
	 * every user. Column names and values are written inside the expression text rather than built
	 * from TIPO_NODO and PELICULA, so renaming those constants requires editing these strings by
	 * hand.
	 */
	public static final Predicate predicadoPeliculas = (Predicate) ExpressionParser.predicate("tipo_nodo = 'pelicula'");
	public static final Predicate predicadoDirectores = (Predicate) ExpressionParser.predicate("tipo_nodo = 'director'");
	public static final Predicate predicadoCinematografo = (Predicate) ExpressionParser.predicate("tipo_nodo = 'cinematografo'");
	public static final Predicate predicadoGenero = (Predicate) ExpressionParser.predicate("tipo_nodo = 'genero'");
	public static final Predicate predicadoCategoriaOscar = (Predicate) ExpressionParser.predicate("tipo_nodo = 'categoria'");
	
	/**
	 * Requires both conditions, so a node with tipo_nodo 'raiz' but any other label is excluded.
	 */
	public static final Predicate predicadoRaizArbol = (Predicate) ExpressionParser.predicate("tipo_nodo = 'raiz' AND valor_nodo = 'Movies'");
	public static final Predicate predicadoHojaActores = (Predicate) ExpressionParser.predicate("tipo_nodo = 'raiz' AND valor_nodo = 'Actors'");
	public static final Predicate predicadoHojaDirectores = (Predicate) ExpressionParser.predicate("tipo_nodo = 'raiz' AND valor_nodo = 'Directors'");
	public static final Predicate predicadoHojaCinematografos = (Predicate) ExpressionParser.predicate("tipo_nodo = 'raiz' AND valor_nodo = 'Cinematographers'");
	public static final Predicate predicadoHojaRatings = (Predicate) ExpressionParser.predicate("tipo_nodo = 'raiz' AND valor_nodo = 'Ratings'");
	public static final Predicate predicadoHojaGeneros = (Predicate) ExpressionParser.predicate("tipo_nodo = 'raiz' AND valor_nodo = 'Genres'");
	
	
	//Nombres para los cuadros de seleccion
	public static final String CHECK_MALE_ACTORS = "Actors";
	/**
	 * Checkbox labels. CHECK_MALE_ACTORS has the same text as HOJA_ACTORES, and CHECK_PELICULAS
	 * the same as RAIZ_ARBOL, so comparing by text alone cannot tell them apart.
	 */
	public static final String CHECK_FEMALE_ACTRESSES = "Actresses";
	public static final String CHECK_PELICULAS = "Movies";
	public static final String CHECK_GENEROS = "Movies Genres";
	public static final String CHECK_CATEGORIAS= "Categories";
	public static final String CHECK_DIRECTORES= "Directors";
	public static final String CHECK_CINEMATOGRAFOS = "Cinematographers";
	
	//querys para obtencion de datos
	public static final String[] YEARS = { "2000", "2001", "2002", "2003", "2004", "2005", "2006"};
	/**
	 * Parallel to YEARS: 7 entries from 2000 to 2006, with index i holding the same year as a
	 * string and as an int.
	 */
	public static final int [] YEARS_INT = { 2000, 2001, 2002, 2003, 2004, 2005, 2006};
	
	/**
	 * Each entry is a field:term query with a trailing wildcard, so "imdbRating:7.*" matches
	 * stored terms that begin with "7.", such as 7.4. Index i therefore covers ratings whose
	 * integer part is i. The dot keeps "10.0" out of the 1.* entry, and the last entry matches
	 * only the exact term "10.0".
	 */
	public static final String[] QUERYS = {
		"imdbRating:0.*",
		"imdbRating:1.*",
		"imdbRating:2.*",
		"imdbRating:3.*",
		"imdbRating:4.*",
		"imdbRating:5.*",
		"imdbRating:6.*",
		"imdbRating:7.*",
		"imdbRating:8.*",
		"imdbRating:9.*",
		"imdbRating:\"10.0\""
		};
	
	/**
	 * Holds 11 labels aligned by index with QUERYS, so index 7 names the 7.* query. The array that
	 * follows applies the same digit-prefix scheme to promedio_rating, with a trailing space on
	 * each entry and a 10.* prefix at the end.
	 */
	public static final String[] NOMBRES_QUERYS = {
		"Rating 0",
		"Rating 1",
		"Rating 2",
		"Rating 3",
		"Rating 4",
		"Rating 5",
		"Rating 6",
		"Rating 7",
		"Rating 8",
		"Rating 9",
		"Rating 10",
		};
	
	//querys de ratings--> personasRAting
	public static final String[] QUERYS_RATINGS_PERSONAS = {
		"promedio_rating:0.* ",
		"promedio_rating:1.* ",
		"promedio_rating:2.* ",
		"promedio_rating:3.* ",
		"promedio_rating:4.* ",
		"promedio_rating:5.* ",
		"promedio_rating:6.* ",
		"promedio_rating:7.* ",
		"promedio_rating:8.* ",
		"promedio_rating:9.* ",
		"promedio_rating:10.* " 
		};
	

		
	/**
	 * Holds 24 genre display names from getName, in a fixed order. ARREGLO_GENEROS2 lists the same
	 * genres in the same order, so index i refers to one genre in both arrays.
	 */
	public static final String[] ARREGLO_GENEROS = {
		Genre.action.getName(),
		Genre.adventure.getName(),
		Genre.adult.getName(),
		Genre.animation.getName(),
		Genre.biography.getName(),
		Genre.comedy.getName(),
		Genre.crime.getName(),
		Genre.documentary.getName(),
		Genre.drama.getName(),
		Genre.fantasy.getName(),
		Genre.family.getName(),
		Genre.filmnoir.getName(),
		Genre.history.getName(),
		Genre.horror.getName(),
		Genre.music.getName(),
		Genre.musical.getName(),
		Genre.mystery.getName(),
		Genre.romance.getName(),
		Genre.scifi.getName(),
		Genre.shortfilm.getName(),
		Genre.sport.getName(),
		Genre.thriller.getName(),
		Genre.war.getName(),
		Genre.western.getName(),
		
	};
	
	/**
	 * name() returns the enum identifier as declared, for example "scifi" for Genre.scifi,
	 * regardless of getName. Renaming an enum constant changes these strings.
	 */
	public static final String[] ARREGLO_GENEROS2 = {
		Genre.action.name(),
		Genre.adventure.name(),
		Genre.adult.name(),
		Genre.animation.name(),
		Genre.biography.name(),
		Genre.comedy.name(),
		Genre.crime.name(),
		Genre.documentary.name(),
		Genre.drama.name(),
		Genre.fantasy.name(),
		Genre.family.name(),
		Genre.filmnoir.name(),
		Genre.history.name(),
		Genre.horror.name(),
		Genre.music.name(),
		Genre.musical.name(),
		Genre.mystery.name(),
		Genre.romance.name(),
		Genre.scifi.name(),
		Genre.shortfilm.name(),
		Genre.sport.name(),
		Genre.thriller.name(),
		Genre.war.name(),
		Genre.western.name(),
		
	};
		
	//Querys para ganancias
	public static final String[] ARREGLO_GANANCIAS = {
		"No value",
		"[0 , 50 000 000]",
		"[50 000 000 , 100 000 000]",
		"[100 000 000 , 150 000 000]",
		"[150 000 000 , 200 000 000]",
		"[200 000 000 , 250 000 000]",
		"[250 000 000 , 300 000 000]",
		"[300 000 000 , 350 000 000]",
		"[350 000 000 , 400 000 000]",
		"[400 000 000 , 450 000 000]",
		"[450 000 000 , 500 000 000]",
		};
	 
	/**
	 * Aligned by index with the 11 ARREGLO_GANANCIAS labels. Index 0 matches the term "-1", which
	 * is labelled "No value". Index 1 ORs two ranges to cover 0 to 50 million, and each later
	 * entry covers one 50-million band. [a TO b] includes both ends and compares terms as text, so
	 * stored values sort numerically only when padded to the bounds' digit count. Adjacent bands
	 * share a bound, so a value equal to that bound matches both bands.
	 */
	public static final String[] ARREGLO_QUERYS_GANANCIAS = {
		"boxOfficeEarnings:\"-1\" ",
		"boxOfficeEarnings:[0000000000 TO 0000999999] OR boxOfficeEarnings:[0000999999 TO 0050000000]",
		"boxOfficeEarnings:[00500000000 TO 0100000000]",
		"boxOfficeEarnings:[01000000000 TO 0150000000]",
		"boxOfficeEarnings:[01500000000 TO 0200000000]",
		"boxOfficeEarnings:[02000000000 TO 0250000000]",
		"boxOfficeEarnings:[02500000000 TO 0300000000]",
		"boxOfficeEarnings:[03000000000 TO 0350000000]",
		"boxOfficeEarnings:[03500000000 TO 0400000000]",
		"boxOfficeEarnings:[04000000000 TO 0450000000]",
		"boxOfficeEarnings:[04500000000 TO 0500000000]",
		};
	 
	/**
	 * Repeats the earnings bounds for the budget field, so the ARREGLO_GANANCIAS labels describe
	 * these bands as well.
	 */
	public static final String[] ARREGLO_QUERYS_BUDGETS = {
		"budget:\"-1\" ",
		"budget:[0000000000 TO 0000999999] OR budget:[0000999999 TO 0050000000]",
		"budget:[00500000000 TO 0100000000]",
		"budget:[01000000000 TO 0150000000]",
		"budget:[01500000000 TO 0200000000]",
		"budget:[02000000000 TO 0250000000]",
		"budget:[02500000000 TO 0300000000]",
		"budget:[03000000000 TO 0350000000]",
		"budget:[03500000000 TO 0400000000]",
		"budget:[04000000000 TO 0450000000]",
		"budget:[04500000000 TO 0500000000]",
		};
		
	/**
	 * Every bound here has ten digits, and index 0 matches the exact term "0000000000" rather than
	 * "-1". For example, 75 million stored as "0075000000" sorts after "0050000000" and before
	 * "0100000000", so it matches index 2.
	 */
	public  static final String[] ARREGLO_QUERYS_EARNINGS_PERSONAS = {
		"promedio_earnings:\"0000000000\"",
		"promedio_earnings:[0000000000 TO 0000999999] OR promedio_earnings:[0000999999 TO 0050000000]",
		"promedio_earnings:[0050000000 TO 0100000000]",
		"promedio_earnings:[0100000000 TO 0150000000]",
		"promedio_earnings:[0150000000 TO 0200000000]",
		"promedio_earnings:[0200000000 TO 0250000000]",
		"promedio_earnings:[0250000000 TO 0300000000]",
		"promedio_earnings:[0300000000 TO 0350000000]",
		"promedio_earnings:[0350000000 TO 0400000000]",
		"promedio_earnings:[0400000000 TO 0450000000]",
		"promedio_earnings:[0450000000 TO 0500000000]",
		};
	
	//tamaño de figura por defecto
	public static final int SHAPE_SIZE = 40;
	
	
	//opciones como banderas de bits
	public static final int OPCION_ACTOR = 1;
	/**
	 * Each single option is a distinct power of two, so options combine with | and are tested with
	 * &. For example, OPCION_ACTOR | OPCION_PELICULA is 9, and 9 & OPCION_DIRECTOR is 0, meaning
	 * directors are not selected.
	 */
	public static final int OPCION_DIRECTOR = 2;
	public static final int OPCION_CINEMATOGRAFO = 4;
	/**
	 * Equals 7, the three person bits together. x & OPCION_PERSONA is non-zero when any of the
	 * three is set, while x == OPCION_PERSONA holds only when all three are set and no other bit
	 * is.
	 */
	public static final int OPCION_PERSONA = 1+2+4;
	public static final int OPCION_PELICULA = 8;
	public static final int OPCION_GENERO = 16;
	public static final int OPCION_CATEGORIA = 32;
	public static final int OPCION_PREMIOS_OSCAR = 64;
	
	
	// Tamaño del Display o ventana principal
	public static final int WIDTH_DISPLAY = 800;
	/**
	 * With WIDTH_DISPLAY, gives a main display of 800 by 700 pixels.
	 */
	public static final int HEIGHT_DISPLAY = 700;
	
	
	//  Rutas a imagenes en el programa
	public static final String RUTA_IMAGENES = "imagenes/";
	/**
	 * This is a bare file name with no RUTA_IMAGENES prefix, unlike the three paths below, which
	 * already include the folder.
	 */
	public static final String IMAGEN_EMBUDO = "embudo2.jpg";
	
	
	/**
	 * Resolves to "imagenes/buscar.gif"; RESET and BACK are built the same way.
	 */
	public static final String IMAGEN_BUSCAR= RUTA_IMAGENES + "buscar.gif";
	public static final String IMAGEN_RESET= RUTA_IMAGENES + "reset.gif";
	public static final String IMAGEN_BACK= RUTA_IMAGENES + "back.gif";
	// ruta al directorio de los indices o al de indices2, etc
	public static final String DIRECTORIO_INDICES = "indices";
	/**
	 * Points to a folder inside DIRECTORIO_INDICES, but the path is written as a literal rather
	 * than built from that constant.
	 */
	public static final String DIRECTORIO_INDICES2 = "indices/indices2";
	//ruta al archivo xml a utilizar
	public static final String DIRECTORIO_ARCHIVO_XML = "data/extendedMoviesdb.xml";
	
	
	//campos en el indice
	public static final String TITULO_PELICULA = "titulo";
	/**
	 * Index field names. IMDB_RATING and BOX_OFFICE_EARNINGS are the same field names written
	 * inside QUERYS and ARREGLO_QUERYS_GANANCIAS, so a rename must touch both places.
	 */
	public static final String IMDB_NUM_RATINGS = "imdbNumRatings";
	public static final String IMDB_RATING = "imdbRating";
	public static final String BOX_OFFICE_EARNINGS ="boxOfficeEarnings";
	
	/**
	 * The first three match the first three entries of ARREGLO_ROLES_LUCENE.
	 */
	public static final String ACTORES = "actores";
	public static final String DIRECTORES = "directores";
	public static final String CINEMATOGRAFOS = "cinematografos";
	public static final String GENEROS = "generos";
	public static final String PREMIOS = "premios";
	
	public static final String NOMBRE_PERSONA = "nombre";
	public static final String SEXO_PERSONA = "sexo";
	public static final String PELICULAS_PERSONA = "peliculas";

	public static final String PREFIJO_PERSONAS ="RolPersona";
	public static final String PREFIJO_SEXO ="SexoPersona";
	public static final String COMPOSITOR = "composer";
	public static final String PRODUCTOR = "producer";
	public static final String ESCRITOR = "writer";
	public static final String EDITOR = "editor";
	public static final String DESIGNER = "designer";
	public static final String COMPANIES = "companies";
	public static final String BUDGET = "budget";
	
	//Con prefijos para los Rolos en el indice
	public static final String PREFIJO_PERSONAS_ACTOR = PREFIJO_PERSONAS + Person.Role.actor.name();
	/**
	 * Concatenates with no separator; for example, PREFIJO_PERSONAS_DIRECTOR is
	 * "RolPersonadirector". Each value follows its Person.Role identifier.
	 */
	public static final String PREFIJO_PERSONAS_DIRECTOR = PREFIJO_PERSONAS + Person.Role.director.name(); 
	public static final String PREFIJO_PERSONAS_CINEMATOGRAFO = PREFIJO_PERSONAS + Person.Role.cinematographer.name();
	public static final String PREFIJO_PERSONAS_PRODUCTOR = PREFIJO_PERSONAS + Person.Role.producer.name();
	public static final String PREFIJO_PERSONAS_COMPOSITOR = PREFIJO_PERSONAS + Person.Role.composer.name();
	public static final String PREFIJO_PERSONAS_ESCRITOR = PREFIJO_PERSONAS + Person.Role.writer.name();
	public static final String PREFIJO_PERSONAS_EDITOR = PREFIJO_PERSONAS + Person.Role.editor.name();
	public static final String PREFIJO_PERSONAS_DESIGNER = PREFIJO_PERSONAS + Person.Role.designer.name();

	
	//campos de promedios en DB
	public static final String PROMEDIO_RATING_PERSONA = "promedio_rating";
	/**
	 * These are the fields searched by ARREGLO_QUERYS_EARNINGS_PERSONAS and by the promedio_rating
	 * queries.
	 */
	public static final String PROMEDIO_EARNINGS_PERSONA = "promedio_earnings";
	public static final String NO_VALUE = "no_value";
	
	/**
	 * Holds 8 role enum names, aligned by index with ARREGLO_ROLES_LUCENE. A new role must go into
	 * both arrays at the same position.
	 */
	public static final String [] ARREGLO_ROLES = {
		Person.Role.actor.name(),
		Person.Role.director.name(),
		Person.Role.cinematographer.name(),
		Person.Role.composer.name(),
		Person.Role.producer.name(),
		Person.Role.writer.name(),
		Person.Role.editor.name(),
		Person.Role.designer.name()
	};
	
	/**
	 * Index field for each role in ARREGLO_ROLES: index 0 "actor" pairs with "actores", and index
	 * 3 "composer" with "composer". The first three equal ACTORES, DIRECTORES and CINEMATOGRAFOS;
	 * the rest equal COMPOSITOR, PRODUCTOR, ESCRITOR, EDITOR and DESIGNER.
	 */
	public static final String [] ARREGLO_ROLES_LUCENE = {
		"actores",
		"directores",
		"cinematografos",
		"composer",
		"producer",
		"writer",
		"editor",
		"designer",
	};
	
	//fonts para digujar letras
	public static final Font LETRA1 = new Font("Arial", Font.PLAIN , 11);
	/**
	 * LETRA1 to LETRA10 differ only in family, style and point size. java.awt.Font is immutable,
	 * so one shared instance can serve every component.
	 */
	public static final Font LETRA2 = new Font("Arial", Font.PLAIN , 12);
	public static final Font LETRA3 = new Font("Arial", Font.PLAIN , 13);
	
	public static final Font LETRA4 = new Font("Arial", Font.BOLD , 11);
	public static final Font LETRA5 = new Font("Arial", Font.BOLD , 12);
	
	public static final Font LETRA6 = new Font("Times", Font.PLAIN , 11);
	public static final Font LETRA7 = new Font("Times", Font.PLAIN , 13);
	
	public static final Font LETRA8= new Font("Times", Font.BOLD , 11);
	public static final Font LETRA9 = new Font("Times", Font.BOLD , 13);
	public static final Font LETRA10 = new Font("Times", Font.BOLD , 20);
	
	// Tamaño para algunos elementos en las ventanas
	public static final Dimension TAMANIO_ETIQUETAS = new Dimension(300,20);
	/**
	 * Dimension has public mutable width and height fields, so changing this shared instance or
	 * TAMANIO_ETIQUETAS would affect every other user of it.
	 */
	public static final Dimension TAMANIO_COLORES = new Dimension(250,80);
	/**
	 * Equals the width of each labelled band in ARREGLO_GANANCIAS. For example, label index 3
	 * spans 100 to 150 million, which is 2 × 50 million to 3 × 50 million.
	 */
	public static final int INTERVALO_GANANCIAS = 50000000;

}
