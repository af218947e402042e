/*
 * Builds and filters prefuse Trees that group movies into a root, one or two levels of category
 * nodes, and movie leaves. All nodes share nine string columns (tipo_nodo, valor_nodo, generos,
 * ratings, earnings, premios, year, unico, budget), and group nodes mark the columns they do not
 * use with no_value. The two-level builders first lay out an empty skeleton with creaTree2niveles.
 * They then hang each movie, taken from Lucene hits, Movie objects or nodes of an earlier tree,
 * under the matching level-2 group, and end with podaArbol, which copies only the populated
 * branches into a fresh tree. The creaTreemap*, creaTreemap*Vector and updateTreemap* methods
 * build a single group level on a tree they are given, while eliminaDuplicados and the podaArbol*
 * vector methods filter lists of leaf nodes by title and by one column. In most builders a rating
 * goes to the bucket of its truncated integer value, and earnings go to the first bucket j with
 * earnings < j*INTERVALO_GANANCIAS.
 */
package utilerias;

import galvitec.data.Genre;
import galvitec.data.Movie;
import galvitec.data.Oscar;
import galvitec.data.Prize;

import java.io.IOException;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;
import java.util.Vector;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hit;

import prefuse.data.Node;
import prefuse.data.Tree;

/**
 * Implements Constantes so the group tables (ARREGLO_GENEROS, ARREGLO_GENEROS2, QUERYS,
 * NOMBRES_QUERYS, YEARS, YEARS_INT, ARREGLO_GANANCIAS, ARREGLO_QUERYS_GANANCIAS,
 * INTERVALO_GANANCIAS) can be used unqualified. The class has no fields and every method is
 * static, so each call works only on the tree or vector it receives or creates.
 */
public final class CreaArboles implements Constantes
{
	
	/**
	 * Crea el arbol base con un solo root, sin hojas
	 * @return El arbol con el root insertado
	 */
	public static Tree creaMoviesTreeMap()
	{
		// The nine columns declared here are the only ones that copiaValoresNodo and the group and
		// leaf builders write. podaArbol and every two-level builder take their schema from this
		// method, so a new node attribute has to be declared here and copied in copiaValoresNodo.
		Tree tree = new Tree();
		tree.addColumn("tipo_nodo", String.class);
		tree.addColumn("valor_nodo", String.class);
		tree.addColumn("generos", String.class);
		tree.addColumn("ratings", String.class);
		tree.addColumn("earnings", String.class);
		tree.addColumn("premios", String.class);
		tree.addColumn("year", String.class);
		tree.addColumn("unico", String.class);
		tree.addColumn("budget", String.class);
		// The root gets raiz in every column, tipo_nodo included, which sets it apart from group
		// nodes (tipo_nodo is the dimension name) and from leaves (tipo_nodo is pelicula).
		Node raiz = tree.addRoot();
		raiz.setString("tipo_nodo", "raiz");
		raiz.setString("valor_nodo", "raiz");
		raiz.setString("generos", "raiz");
		raiz.setString("ratings", "raiz");
		raiz.setString("earnings", "raiz");
		raiz.setString("premios", "raiz");
		raiz.setString("year", "raiz");
		raiz.setString("unico", "raiz");
		raiz.setString("budget", "raiz");
		return tree;
	}
	
	/**
	 * Observa la cantidad de hijos que tienen los hijos de un nodo
	 * @param tree El arbol a manipular
	 * @param nodo El nodo donde se realizara la busqueda de los nietos
	 * @return La cantidad de nietos del nodo
	 */
	private static int cuentaDescendencia(Tree tree, Node nodo)
	{
		// Counts grandchildren by adding up the child count of each direct child. For example,
		// children with 3, 0 and 2 children give 5. podaArbol drops a top-level group when this
		// returns 0, that is, when every one of its subgroups is empty.
		int contador = 0;
		Iterator nietos = tree.children(nodo);
		while(nietos.hasNext())
		{
			Node nieto = (Node)nietos.next();
			contador += nieto.getChildCount();
		}
		return contador;
	}
	
	/**
	 * Copia los valores de un nodo a otro
	 * @param nodo El nodo con los valores a copiar
	 * @param destino El nuevo nodo donde se pegaran los valores
	 * @return El nuevo nodo con las modificaciones
	 */
	private static Node copiaValoresNodo(Node nodo, Node destino)
	{
		// Copies the nine columns by name, so both nodes must belong to trees with the
		// creaMoviesTreeMap schema. Only values move: the destination keeps its own parent and
		// none of the source's children are copied. The destination is returned so that callers
		// can assign the result in one step.
		destino.setString("tipo_nodo", nodo.getString("tipo_nodo"));
		destino.setString("valor_nodo", nodo.getString("valor_nodo"));
		destino.setString("generos", nodo.getString("generos"));
		destino.setString("ratings", nodo.getString("ratings"));
		destino.setString("earnings", nodo.getString("earnings"));
		destino.setString("premios", nodo.getString("premios"));
		destino.setString("year", nodo.getString("year"));
		destino.setString("unico", nodo.getString("unico"));
		destino.setString("budget", nodo.getString("budget"));
		return destino;
	}
	
	/**
	 * Elimina las ramas de los arboles que no tienen nada que ver, solo 
	 * deja los nodos con hijos que hubiera por default.
	 * @param tree El arbol a manipular
	 * @return El arbol con los nodos inecesarios eliminados
	 */
	private static Tree podaArbol(Tree tree)
	{
		// The method rebuilds the tree rather than deleting nodes in place. A fresh tree with the
		// same schema receives copies of only those branches that reach down to leaves, and the
		// input tree is left unchanged. For example, a genre group whose three subgroups hold 0, 4
		// and 0 movies becomes a copy with one subgroup and its 4 leaves. Only the first three
		// levels below the root are copied; anything deeper is not visited.
		Tree arbol = creaMoviesTreeMap();
		Iterator hijos = tree.children(tree.getRoot());
		while(hijos.hasNext())
		{
			Node hijo = (Node)hijos.next();
			// A group with no children cannot have grandchildren, so this test skips the
			// grandchild count for such groups.
			if(hijo.getChildCount() > 0)
			{
				if(cuentaDescendencia(tree, hijo) > 0)
				{
					// The copy of a level-1 group is made only after at least one of its subgroups
					// is known to have children, so no empty level-1 group reaches the result.
					Node nodito = arbol.addChild(arbol.getRoot());
					nodito = copiaValoresNodo(hijo, nodito);
					Iterator nietos = tree.children(hijo);
					while(nietos.hasNext())
					{
						Node nieto = (Node)nietos.next();
						// Level-2 groups without leaves are skipped here, so the pruned tree keeps
						// only subgroups that actually hold movies.
						if(nieto.getChildCount() > 0)
						{
							Node nodito2 = arbol.addChild(nodito);
							nodito2 = copiaValoresNodo(nieto, nodito2);
							// Level-3 nodes are the leaves; each is copied as a new child of the
							// copied subgroup, and its own children are not looked at.
							Iterator chosnos = nieto.children();
							while(chosnos.hasNext())
							{
								Node nodito3 = arbol.addChild(nodito2);
								nodito3 = copiaValoresNodo((Node)chosnos.next(), nodito3);
							}
						}
					}
				}
			}
		}
		return arbol;
	}
	
	/**
	 * Obtiene los mismos resultados del metodo creaMoviesTreeMap, solo que 
	 * a este le puedes pasar los campos por lo que vas a ver agrupadas 
	 * las peliculas.
	 * @param nivel1 El tipo de hojas del nodo 1
	 * @param nivel2 El tipo de hojas del nodo 2
	 * @return El arbol con las hojas correspondientes
	 */
	public static Tree creaTree2niveles(String nivel1, String nivel2)
	{
		// Builds the empty skeleton that the two-level builders fill: the root, one group per
		// value of nivel1, and under each of those a full set of nivel2 groups. For example,
		// nivel1 year with nivel2 ratings gives YEARS.length top groups, each holding
		// QUERYS.length rating groups. Names are compared ignoring case. An unknown nivel1 adds no
		// top groups, so the second loop has nothing to extend. An unknown nivel2 leaves the top
		// groups childless.
		Tree tree = creaMoviesTreeMap();
		if(nivel1.equalsIgnoreCase("generos"))
			tree = creaGrupoGeneros(tree, tree.getRoot());
		else if(nivel1.equalsIgnoreCase("ratings"))
			tree = creaGrupoRatings(tree, tree.getRoot());
		else if(nivel1.equalsIgnoreCase("year"))
			tree = creaGrupoYears(tree, tree.getRoot());
		else if(nivel1.equalsIgnoreCase("premios"))
			tree = creaGrupoPremios(tree, tree.getRoot());
		else if(nivel1.equalsIgnoreCase("earnings"))
			tree = creaGrupoGanancias(tree, tree.getRoot());
		// The iterator walks only the root's children, while the new groups are added one level
		// lower under each hijo, so the list being iterated does not change during the loop.
		Iterator hijos = tree.children(tree.getRoot());
		while(hijos.hasNext())
		{
			Node hijo = (Node)hijos.next();
			// nivel2 may equal nivel1. In that case each genre group, for example, receives a full
			// set of genre subgroups.
			if(nivel2.equalsIgnoreCase("ratings"))
				tree = creaGrupoRatings(tree, hijo);
			else if(nivel2.equalsIgnoreCase("year"))
				tree = creaGrupoYears(tree, hijo);
			else if(nivel2.equalsIgnoreCase("premios"))
				tree = creaGrupoPremios(tree, hijo);
			else if(nivel2.equalsIgnoreCase("earnings"))
				tree = creaGrupoGanancias(tree, hijo);
			else if(nivel2.equalsIgnoreCase("generos"))
				tree = creaGrupoGeneros(tree, hijo);
		}
		return tree;
	}
	
	/**
	 * Crea los nodos que agrupan las peliculas por generos
	 * @param tree El arbol a manipular
	 * @param raiz El nodo padre de donde se cuelgan estos nodos
	 * @return El arbol con la inserccion de los nuevos nodos
	 */
	private static Tree creaGrupoGeneros(Tree tree, Node raiz)
	{
		// Adds one child under raiz per ARREGLO_GENEROS entry, in array order. The genre constant
		// goes into valor_nodo, generos and unico, and every other column gets the no_value
		// marker. The same tree is returned so that calls can be chained or reassigned.
		for(int i=0; i<ARREGLO_GENEROS.length; i++)
		{
			Node nodo_genero = tree.addChild(raiz);
			nodo_genero.setString("tipo_nodo", "generos");
			nodo_genero.setString("valor_nodo", ARREGLO_GENEROS[i]);
			nodo_genero.setString("generos", ARREGLO_GENEROS[i]);
			nodo_genero.setString("ratings", "no_value");
			nodo_genero.setString("earnings", "no_value");
			nodo_genero.setString("premios", "no_value");
			nodo_genero.setString("year", "no_value");
			nodo_genero.setString("unico", ARREGLO_GENEROS[i]);
			nodo_genero.setString("budget", "no_value");
		}
		return tree;
	}
	
	/**
	 * Crea los nodos que agrupan las peliculas por ratings
	 * @param tree El arbol a manipular
	 * @return El arbol con la inserccion de los nuevos nodos
	 */
	private static Tree creaGrupoRatings(Tree tree, Node raiz)
	{
		// Adds one group per QUERYS entry. The display name NOMBRES_QUERYS[i] goes into
		// valor_nodo, but the ratings column holds the query text QUERYS[i]; this is why the
		// private buscaNodo, which compares the ratings column, is given QUERYS values. Index i is
		// the truncated rating everywhere in this class, so NOMBRES_QUERYS must be at least as
		// long as QUERYS. Unlike genre and award groups, unico stays no_value.
		for(int i=0; i<QUERYS.length; i++)
		{
			Node nodo_rating = tree.addChild(raiz);
			nodo_rating.setString("tipo_nodo", "ratings");
			nodo_rating.setString("valor_nodo", NOMBRES_QUERYS[i]);
			nodo_rating.setString("generos", "no_value");
			nodo_rating.setString("ratings", QUERYS[i]);
			nodo_rating.setString("earnings", "no_value");
			nodo_rating.setString("premios", "no_value");
			nodo_rating.setString("year", "no_value");
			nodo_rating.setString("unico", "no_value");
			nodo_rating.setString("budget", "no_value");
		}
		return tree;
	}
	
	/**
	 * Crea los nodos que agrupan las peliculas por anio
	 * @param tree El arbol a manipular
	 * @return El arbol con la inserccion de los nuevos nodos
	 */
	private static Tree creaGrupoYears(Tree tree, Node raiz)
	{
		// Adds one group per YEARS entry, with the year string in both valor_nodo and year. Later
		// lookups compare against these exact strings.
		for(int i=0; i<YEARS.length; i++)
		{
			Node nodo_year = tree.addChild(raiz);
			nodo_year.setString("tipo_nodo", "year");
			nodo_year.setString("valor_nodo", YEARS[i]);
			nodo_year.setString("generos", "no_value");
			nodo_year.setString("ratings", "no_value");
			nodo_year.setString("earnings", "no_value");
			nodo_year.setString("premios", "no_value");
			nodo_year.setString("year", YEARS[i]);
			nodo_year.setString("unico", "no_value");
			nodo_year.setString("budget", "no_value");
		}
		return tree;
	}
	
	/**
	 * Crea los nodos que agrupan las peliculas por premios
	 * @param tree El arbol a manipular
	 * @return El arbol con la inserccion de los nuevos nodos
	 */
	private static Tree creaGrupoPremios(Tree tree, Node raiz)
	{
		// Adds one group per Oscar.Category constant, in declaration order, named by name(). The
		// same name goes into premios and unico, and callers match it by substring against a
		// movie's award text.
		for(Oscar.Category categoria : Oscar.Category.values())
		{
			Node nodo_categoria = tree.addChild(raiz);
			nodo_categoria.setString("tipo_nodo", "premios");
			nodo_categoria.setString("valor_nodo", categoria.name());
			nodo_categoria.setString("generos", "no_value");
			nodo_categoria.setString("ratings", "no_value");
			nodo_categoria.setString("earnings", "no_value");
			nodo_categoria.setString("premios", categoria.name());
			nodo_categoria.setString("year", "no_value");
			nodo_categoria.setString("unico", categoria.name());
			nodo_categoria.setString("budget", "no_value");
		}
		return tree;
	}
	
	/**
	 * Crea los nodos que agrupan las peliculas por ganancias
	 * @param tree El arbol a manipular
	 * @return El arbol con la inserccion de los nuevos nodos
	 */
	private static Tree creaGrupoGanancias(Tree tree, Node raiz)
	{
		// Adds one group per ARREGLO_GANANCIAS label. The builders put into group j the earnings
		// that are below j*INTERVALO_GANANCIAS but not below (j-1)*INTERVALO_GANANCIAS. Group 0
		// therefore receives only negative values, such as the -1 that the parsers substitute for
		// unparsable earnings.
		for(int i=0; i<ARREGLO_GANANCIAS.length; i++)
		{
			Node nodo_ganancias = tree.addChild(raiz);
			nodo_ganancias.setString("tipo_nodo", "earnings");
			nodo_ganancias.setString("valor_nodo", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("generos", "no_value");
			nodo_ganancias.setString("ratings", "no_value");
			nodo_ganancias.setString("earnings", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("premios", "no_value");
			nodo_ganancias.setString("year", "no_value");
			nodo_ganancias.setString("unico", "no_value");
			nodo_ganancias.setString("budget", "no_value");
		}
		return tree;
	}
	
	/**
	 * Crea un nuevo arbol con los mismos datos agrupados por el 
	 * tipo de nodo indicado.
	 * @param datos Los nodos de las peliculas a reagrupar
	 * @param tipo1 El tipo del nodo padre
	 * @param tipo2 El tipo del nodo hijo
	 * @return El arbol reconstruido y podado
	 */
	public static Tree zoomCategoria(Vector datos, String tipo1, String tipo2)
	{
		// Picks the rebuild routine by tipo2, the dimension of the level-2 groups. Each routine
		// builds its own skeleton with creaTree2niveles(tipo1, tipo2) and hangs copies of the
		// given nodes in it. tipo2 must be one of generos, earnings, premios, ratings or year,
		// ignoring case. Otherwise tree is still null when it reaches podaArbol, and the call to
		// tree.children there throws NullPointerException.
		Node nodoPelicula = null;
		Node nodito = null;
		Tree tree = null;
		if(tipo2.equalsIgnoreCase("generos"))
			tree = creaTreeGenerosSameData(datos, tipo1, tipo2);
		else if(tipo2.equalsIgnoreCase("earnings"))
			tree = creaTreeGananciaSameData(datos, tipo1, tipo2);
		else if(tipo2.equalsIgnoreCase("premios"))
			tree = creaTreePremiosSameData(datos, tipo1, tipo2);
		else if(tipo2.equalsIgnoreCase("ratings"))
			tree = creaTreeRatingsSameData(datos, tipo1, tipo2);
		else if(tipo2.equalsIgnoreCase("year"))
			tree = creaTreeYearSameData(datos, tipo1, tipo2);
		// The SameData routines return unpruned trees, so this call is what removes the groups
		// that received no copy.
		return podaArbol(tree);
	}
	
	/**
	 * Despliega de una forma distinta los mismos datos
	 * @param datos Los nodos de las peliculas previas
	 * @param tipo1 Nivel superior del nuevo arbol
	 * @param tipo2 Nivel inferior del nuevo arbol, donde estan las hojas
	 * @return El arbol reconstruido con los datos pero con otra estructura
	 */
	public static Tree agrupaSameTree(Vector datos, String tipo1, String tipo2)
	{
		// Regroups nodes taken from an earlier tree into a new skeleton, copying each node's
		// columns into a fresh leaf. For each node, the method first works out the level-1 value
		// or values from the node's own columns, then adds, in the tipo2 branch, one leaf per
		// matching level-2 group. A node can therefore appear several times: a movie with two
		// genres and one award, grouped by award then genre, gives two leaves. Parents are found
		// through CreaArbolesPersonas.buscaNodo, given the level-1 type and value and the level-2
		// type and value.
		Node nodoPelicula = null;
		Node nodito = null;
		Tree tree = creaTree2niveles(tipo1, tipo2);
		String tipo = "";
		String valor = "";
		String generos = "";
		String ratings = "";
		String ganancias = "";
		String premios = "";
		String year = "";
		String valor1 = "";
		String unico = "";
		String budget = "";
		Vector vectorGeneros = null;
		Vector vectorPremios = null;
		for(int i=0; i<datos.size(); i++)
		{
			// Each element of datos must be a prefuse Node with this schema; the cast fails on
			// anything else.
			nodoPelicula = (Node)datos.get(i);
			tipo = nodoPelicula.getString("tipo_nodo");
			valor = nodoPelicula.getString("valor_nodo");
			generos = nodoPelicula.getString("generos");
			ratings = nodoPelicula.getString("ratings");
			ganancias = nodoPelicula.getString("earnings");
			premios = nodoPelicula.getString("premios");
			year = nodoPelicula.getString("year");
			unico = nodoPelicula.getString("unico");
			budget = nodoPelicula.getString("budget");
			// Genres and awards can hold several values per movie, so every matching value is
			// collected in a vector. Ratings, earnings and year hold one value each, which goes to
			// valor1.
			if(tipo1.equalsIgnoreCase("generos"))
			{
				vectorGeneros = new Vector();
				for(int j=0; j<ARREGLO_GENEROS.length; j++)
				{
					// A genre counts when the node's generos text contains ARREGLO_GENEROS[j] or
					// ARREGLO_GENEROS2[j], or equals ARREGLO_GENEROS[j] ignoring case. A text such
					// as ";a;b" can therefore match two constants.
					if(generos.indexOf(ARREGLO_GENEROS[j]) != -1 || generos.contains(ARREGLO_GENEROS2[j]) || generos.equalsIgnoreCase(ARREGLO_GENEROS[j]))
						vectorGeneros.add(ARREGLO_GENEROS[j]);
				}
			}
			else if(tipo1.equalsIgnoreCase("ratings"))
				valor1 = grupoRating(ratings);
			else if(tipo1.equalsIgnoreCase("earnings"))
			{
				// Unparsable earnings become -1, which passes the j = 0 test (-1 < 0) and selects
				// ARREGLO_GANANCIAS[0]. For example, earnings of 2.5 intervals fail the tests for
				// j = 0, 1 and 2 and select label 3. Amounts at or above the last bound match no
				// label.
				int valorGanancias = -1;
				try
				{
					valorGanancias = Integer.parseInt(ganancias);
				}
				catch(NumberFormatException nfe)
				{
					valorGanancias = -1;
				}
				for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
				{
					// The loop stops at the first j whose bound exceeds the amount, which gives
					// the lower bucket limit without a separate comparison.
					if(valorGanancias < j*INTERVALO_GANANCIAS)
					{
						valor1 = ARREGLO_GANANCIAS[j];
						break;
					}
				}
			}
			else if(tipo1.equalsIgnoreCase("premios"))
			{
				// A category counts when its enum name appears anywhere in the premios text, for
				// example inside the ;category|person entries that buscaPremioOscar builds.
				vectorPremios = new Vector();
				for(Oscar.Category categoria : Oscar.Category.values())
				{
					if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()) || premios.equalsIgnoreCase(categoria.name()))
						vectorPremios.add(categoria.name());
				}
			}
			else if(tipo1.equalsIgnoreCase("year"))
			{
				// The year must equal a YEARS entry exactly, ignoring case.
				for(int j=0; j<YEARS.length; j++)
				{
					if(year.equalsIgnoreCase(YEARS[j]))
					{
						valor1 = YEARS[j];
					}
				}			
			}
			nodito = null;
			// Level 2 by genre: one leaf per matching genre constant. With awards at level 1, the
			// leaf is repeated under every award of the node.
			if(tipo2.equalsIgnoreCase("generos"))
			{
				for(int j=0; j<ARREGLO_GENEROS.length; j++)
				{
					if(generos.indexOf(ARREGLO_GENEROS[j]) != -1 || generos.contains(ARREGLO_GENEROS2[j]) || generos.equalsIgnoreCase(ARREGLO_GENEROS[j]))
					{
						if(tipo1.equalsIgnoreCase("premios"))
						{
							for(int k=0; vectorPremios!=null && k<vectorPremios.size(); k++)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", (String)vectorPremios.get(k), "generos", ARREGLO_GENEROS[j]));
								if(nodito != null)
								{
									nodito.setString("tipo_nodo", tipo);
									nodito.setString("valor_nodo", valor);
									nodito.setString("generos", generos);
									nodito.setString("ratings", ratings);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", premios);
									nodito.setString("year", year);
									// The combined key genre&category identifies the exact (genre,
									// award) cell. podaArbolMovies splits it again to recover the
									// part it filters on.
									nodito.setString("unico", ARREGLO_GENEROS[j] + "&" + (String)vectorPremios.get(k));
									nodito.setString("budget", budget);
								}
							}
						}
						else
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "generos", ARREGLO_GENEROS[j]));
							if(nodito != null)
							{
								nodito.setString("tipo_nodo", tipo);
								nodito.setString("valor_nodo", valor);
								nodito.setString("generos", generos);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", premios);
								nodito.setString("year", year);
								nodito.setString("unico", unico);
								nodito.setString("budget", budget);
							}
						}
					}
				}
			}
			else if(tipo2.equalsIgnoreCase("ratings"))
			{
				// Level 2 by rating: grupoRating turns the node's rating text into a group name,
				// for example 7.8 into NOMBRES_QUERYS[7]. Multi-valued level-1 dimensions repeat
				// the leaf under each of their values and store that value in unico.
				if(tipo1.equalsIgnoreCase("generos"))
				{
					for(int j=0; vectorGeneros!=null && j<vectorGeneros.size(); j++)
					{
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", (String)vectorGeneros.get(j), "ratings", grupoRating(ratings)));
						if(nodito != null)
						{
							nodito.setString("tipo_nodo", tipo);
							nodito.setString("valor_nodo", valor);
							nodito.setString("generos", generos);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorGeneros.get(j));
							nodito.setString("budget", budget);
						}
					}
				}
				else if(tipo1.equalsIgnoreCase("premios"))
				{
					for(int j=0; vectorPremios!=null && j<vectorPremios.size(); j++)
					{
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", (String)vectorPremios.get(j), "ratings", grupoRating(ratings)));
						if(nodito != null)
						{
							nodito.setString("tipo_nodo", tipo);
							nodito.setString("valor_nodo", valor);
							nodito.setString("generos", generos);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorPremios.get(j));
							nodito.setString("budget", budget);
						}
					}
				}
				else
				{
					nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "ratings", grupoRating(ratings)));
					if(nodito != null)
					{
						nodito.setString("tipo_nodo", tipo);
						nodito.setString("valor_nodo", valor);
						nodito.setString("generos", generos);
						nodito.setString("ratings", ratings);
						nodito.setString("earnings", ganancias);
						nodito.setString("premios", premios);
						nodito.setString("year", year);
						nodito.setString("unico", unico);
						nodito.setString("budget", budget);
					}
				}
			}
			else if(tipo2.equalsIgnoreCase("earnings"))
			{
				// Level 2 by earnings: only the first label whose bound exceeds the amount is
				// used. Every inner path ends in break, so a node gets leaves in one earnings
				// group only, repeated across its genres or awards when level 1 is one of those.
				int valorGanancias = -1;
				try
				{
					valorGanancias = Integer.parseInt(ganancias);
				}
				catch(NumberFormatException nfe)
				{
					valorGanancias = -1;
				}
				for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
				{
					if(valorGanancias < j*INTERVALO_GANANCIAS)
					{
						if(tipo1.equalsIgnoreCase("generos"))
						{
							for(int contador=0; vectorGeneros!=null && contador<vectorGeneros.size(); contador++)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", (String)vectorGeneros.get(contador), "earnings", ARREGLO_GANANCIAS[j]));
								if(nodito != null)
								{
									nodito.setString("tipo_nodo", tipo);
									nodito.setString("valor_nodo", valor);
									nodito.setString("generos", generos);
									nodito.setString("ratings", ratings);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", premios);
									nodito.setString("year", year);
									nodito.setString("unico", (String)vectorGeneros.get(contador));
									nodito.setString("budget", budget);
								}
							}
							// This break leaves the bucket loop once the node has been placed
							// under each of its genres.
							break;
						}
						else if(tipo1.equalsIgnoreCase("premios"))
						{
							for(int contador=0; vectorPremios!=null && contador<vectorPremios.size(); contador++)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", (String)vectorPremios.get(contador), "earnings", ARREGLO_GANANCIAS[j]));
								if(nodito != null)
								{
									nodito.setString("tipo_nodo", tipo);
									nodito.setString("valor_nodo", valor);
									nodito.setString("generos", generos);
									nodito.setString("ratings", ratings);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", premios);
									nodito.setString("year", year);
									nodito.setString("unico", (String)vectorPremios.get(contador));
									nodito.setString("budget", budget);
								}
							}
							break;
						}
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "earnings", ARREGLO_GANANCIAS[j]));
						if(nodito != null)
						{
							nodito.setString("tipo_nodo", tipo);
							nodito.setString("valor_nodo", valor);
							nodito.setString("generos", generos);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", unico);
							nodito.setString("budget", budget);
						}
						break;
					}
				}
			}
			else if(tipo2.equalsIgnoreCase("premios"))
			{
				// Level 2 by award: one leaf per Oscar category named in the node's premios text.
				// With genres at level 1, each (genre, category) pair gets its own leaf.
				for(Oscar.Category categoria : Oscar.Category.values())
				{
					if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()) || premios.equalsIgnoreCase(categoria.name()))
					{
						if(tipo1.equalsIgnoreCase("generos"))
						{
							for(int j=0; vectorGeneros!=null && j<vectorGeneros.size(); j++)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", (String)vectorGeneros.get(j), "premios", categoria.name()));
								if(nodito != null)
								{
									nodito.setString("tipo_nodo", tipo);
									nodito.setString("valor_nodo", valor);
									nodito.setString("generos", generos);
									nodito.setString("ratings", ratings);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", premios);
									nodito.setString("year", year);
									// The key is built in genre&category order, matching the
									// genre-first keys built above.
									nodito.setString("unico", (String)vectorGeneros.get(j)+"&"+categoria.name());
									nodito.setString("budget", budget);
								}
							}
						}
						else
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "premios", categoria.name()));
							if(nodito != null)
							{
								nodito.setString("tipo_nodo", tipo);
								nodito.setString("valor_nodo", valor);
								nodito.setString("generos", generos);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", premios);
								nodito.setString("year", year);
								nodito.setString("unico", unico);
								nodito.setString("budget", budget);
							}
						}
					}
				}
			}
			else if(tipo2.equalsIgnoreCase("year"))
			{
				// Level 2 by year: the node's year column is passed unchanged as the level-2
				// value. Year groups carry only YEARS strings, so a year outside that table has no
				// group to go under.
				if(tipo1.equalsIgnoreCase("generos"))
				{
					for(int contador=0; vectorGeneros!=null && contador<vectorGeneros.size(); contador++)
					{
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", (String)vectorGeneros.get(contador), "year", year));
						if(nodito != null)
						{
							nodito.setString("tipo_nodo", tipo);
							nodito.setString("valor_nodo", valor);
							nodito.setString("generos", generos);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorGeneros.get(contador));
							nodito.setString("budget", budget);
						}
					}
				}
				else if(tipo1.equalsIgnoreCase("premios"))
				{
					for(int contador=0; vectorPremios!=null && contador<vectorPremios.size(); contador++)
					{
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", (String)vectorPremios.get(contador), "year", year));
						if(nodito != null)
						{
							nodito.setString("tipo_nodo", tipo);
							nodito.setString("valor_nodo", valor);
							nodito.setString("generos", generos);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorPremios.get(contador));
							nodito.setString("budget", budget);
						}
					}
				}
				else
				{
					nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "year", year));
					if(nodito != null)
					{
						nodito.setString("tipo_nodo", tipo);
						nodito.setString("valor_nodo", valor);
						nodito.setString("generos", generos);
						nodito.setString("ratings", ratings);
						nodito.setString("earnings", ganancias);
						nodito.setString("premios", premios);
						nodito.setString("year", year);
						nodito.setString("unico", unico);
						nodito.setString("budget", budget);
					}
				}
			}
		}
		// Pruning removes every group that received no leaf.
		return podaArbol(tree);
	}
	
	/**
	 * Construye el arbol de 2 niveles consultando el indice de Lucene
	 * por cada valor del primer nivel.
	 */
	public static Tree buildTreeMoviesLucene(String tipo1, String tipo2)
	{
		// Runs one Lucene query per level-1 value through Consulta.realizaConsulta, passing
		// indices as its second argument, and hangs the hits under that value's groups with
		// buildTreeIteradorHits. Level-1 membership therefore comes from the query, not from the
		// document fields. The queries are a phrase on generos or premios, the QUERYS entry for
		// ratings, the ARREGLO_QUERYS_GANANCIAS entry for earnings, and titulo:YEAR for years. A
		// null iterator skips that value.
		Tree tree = creaTree2niveles(tipo1, tipo2);
		String busqueda = "";
		if(tipo1.equalsIgnoreCase("generos"))
		{
			for(int i=0; i<ARREGLO_GENEROS.length; i++)
			{
				// Lucene field phrase syntax, generos:"<genre>". The quotes keep a multi-word
				// genre together as one phrase.
				busqueda = "generos:\""+ARREGLO_GENEROS[i]+"\"";
				Iterator peliculas = Consulta.realizaConsulta(busqueda, "indices");
				if(peliculas != null)
					tree = buildTreeIteradorHits(tree, peliculas, tipo1, ARREGLO_GENEROS[i], tipo2);
			}
		}
		else if(tipo1.equalsIgnoreCase("ratings"))
		{
			for(int i=0; i<QUERYS.length; i++)
			{
				// The query is QUERYS[i] while the group is named NOMBRES_QUERYS[i]; both arrays
				// are indexed together.
				busqueda = QUERYS[i];
				Iterator peliculas = Consulta.realizaConsulta(busqueda, "indices");
				if(peliculas != null)
					tree = buildTreeIteradorHits(tree, peliculas, tipo1, NOMBRES_QUERYS[i], tipo2);
			}
		}
		else if(tipo1.equalsIgnoreCase("earnings"))
		{
			for(int i=0; i<ARREGLO_QUERYS_GANANCIAS.length; i++)
			{
				// The query ARREGLO_QUERYS_GANANCIAS[i] is paired by index with the label
				// ARREGLO_GANANCIAS[i], so the label array must be at least as long.
				busqueda = ARREGLO_QUERYS_GANANCIAS[i];
				Iterator peliculas = Consulta.realizaConsulta(busqueda, "indices");
				if(peliculas != null)
					tree = buildTreeIteradorHits(tree, peliculas, tipo1, ARREGLO_GANANCIAS[i], tipo2);
			}
		}
		else if(tipo1.equalsIgnoreCase("premios"))
		{
			for(Oscar.Category categoria : Oscar.Category.values())
			{
				busqueda = "premios:\""+categoria.name()+"\"";
				Iterator peliculas = Consulta.realizaConsulta(busqueda, "indices");
				if(peliculas != null)
					tree = buildTreeIteradorHits(tree, peliculas, tipo1, categoria.name(), tipo2);
			}
		}
		else if(tipo1.equalsIgnoreCase("year"))
		{
			for(int i=0; i<YEARS.length; i++)
			{
				// Years are searched in the titulo field, in line with the other builders, which
				// take the year column from the title through Conexiones.getYear.
				busqueda = "titulo:"+YEARS[i];
				Iterator peliculas = Consulta.realizaConsulta(busqueda, "indices");
				if(peliculas != null)
					tree = buildTreeIteradorHits(tree, peliculas, tipo1, YEARS[i], tipo2);
			}
		}
		// buildTreeIteradorHits returns unpruned trees, so the single prune here runs after every
		// level-1 value has been filled.
		return podaArbol(tree);
	}
	
	/**
	 * Cuelga los resultados de una busqueda bajo el nodo de tipo1 con valor1.
	 */
	public static Tree buildTreeIteradorHits(Tree tree, Iterator resultados, String tipo1, String valor1, String tipo2)
	{
		// Consumes the iterator once, and each Lucene Hit becomes one or more leaves under the
		// group for (tipo1 = valor1, tipo2 value). Level 1 is fixed by the caller, and every leaf
		// stores valor1 in unico. The tree is returned unpruned so buildTreeMoviesLucene can call
		// this method once per level-1 value and prune at the end.
		Node nodito = null;
		while(resultados.hasNext())
		{
			// The try covers one hit at a time. Any exception while reading or attaching a hit,
			// such as a missing field reaching indexOf, is printed, and the loop goes on with the
			// next hit.
			try
			{
				Hit hit = (Hit)resultados.next();
				// Document.get returns the stored field value, or null when the document lacks
				// that field.
				Document documento = hit.getDocument();
				String pelicula = documento.get("titulo");
				String nodo_generos = documento.get("generos");
				String rating = documento.get("imdbRating");
				Float ratingF;
				String ganancias = documento.get("boxOfficeEarnings");
				String premios = documento.get("premios");
				// The year column is whatever Conexiones.getYear returns for the title. The year
				// branch below uses it unchanged as the group value.
				String year = Conexiones.getYear(documento.get("titulo"));
				String budget = documento.get("budget");
				if(tipo2.equalsIgnoreCase("generos"))
				{
					for(int j=0; j<ARREGLO_GENEROS.length; j++)
					{
						// A hit is placed under every genre constant, or its ARREGLO_GENEROS2
						// variant, that occurs in its generos field, so a multi-genre movie gets
						// several leaves.
						if((nodo_generos.indexOf(ARREGLO_GENEROS[j]) != -1) || (nodo_generos.indexOf(ARREGLO_GENEROS2[j]) != -1))
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "generos", ARREGLO_GENEROS[j]));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							// An award text of two characters or fewer is stored as no_value.
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", valor1);
							nodito.setString("budget", budget);
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("ratings"))
				{
					// An unparsable rating becomes NaN, and Float.NaN.intValue() is 0, so such
					// hits go to NOMBRES_QUERYS[0]. Otherwise the rating is truncated: 6.9 selects
					// index 6.
					try
					{
						ratingF = new Float(rating);
					}
					catch(NumberFormatException nfe)
					{
						ratingF = Float.NaN;
					}
					nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "ratings", NOMBRES_QUERYS[ratingF.intValue()]));
					nodito.setString("tipo_nodo", "pelicula");
					nodito.setString("valor_nodo", pelicula);
					nodito.setString("generos", nodo_generos);
					nodito.setString("ratings", rating);
					nodito.setString("earnings", ganancias);
					nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
					nodito.setString("year", year);
					nodito.setString("unico", valor1);
					nodito.setString("budget", budget);
				}
				else if(tipo2.equalsIgnoreCase("earnings"))
				{
					// Unparsable earnings become -1 and land in label 0. The break after the first
					// matching label keeps each hit in one earnings group.
					int valor = -1;
					try
					{
						valor = Integer.parseInt(ganancias);
					}
					catch(NumberFormatException nfe)
					{
						valor = -1;
					}
					for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
					{
						if(valor < j*INTERVALO_GANANCIAS)
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "earnings", ARREGLO_GANANCIAS[j]));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", valor1);
							nodito.setString("budget", budget);
							break;
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("premios"))
				{
					// One leaf per Oscar category whose name occurs in the premios field. A null
					// premios field throws inside the per-hit try, and the hit is skipped.
					for(Oscar.Category categoria : Oscar.Category.values())
					{
						if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()))
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "premios", categoria.name()));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", valor1);
							nodito.setString("budget", budget);
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("year"))
				{
					// The parent is looked up with the year string taken from the title.
					nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "year", year));
					nodito.setString("tipo_nodo", "pelicula");
					nodito.setString("valor_nodo", pelicula);
					nodito.setString("generos", nodo_generos);
					nodito.setString("ratings", rating);
					nodito.setString("earnings", ganancias);
					nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
					nodito.setString("year", year);
					nodito.setString("unico", valor1);
					nodito.setString("budget", budget);
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// Returned unpruned; the caller prunes.
		return tree;
	}
	
	/**
	 * Crea un arbol con 2 niveles de nodos, donde uno es de tipo1 y otro de tipo2
	 * y a partir de un resultado de busqueda es que se crean las hojas para los
	 * nodos padre, es decir el arbol queda completamente lleno.
	 * @param resultados Los resultados de la busqueda de donde se crearan las hojas
	 * @param tipo1 El tipo del nodo padre
	 * @param tipo2 El tipo del nodo hijo
	 * @return El arbol construido que conecta los resultados de la busqueda en su contexto jerarquico
	 */
	public static Tree buildTreeVectorHits(Vector resultados, String tipo1, String tipo2)
	{
		// Fills a fresh skeleton from a vector of Lucene hits in one pass. Each hit's level-1
		// value or values come from its own fields; the tipo2 branch then adds the leaves, and the
		// tree is pruned. Genres and awards can give several level-1 values per hit
		// (vectorGeneros, vectorPremios), each with its own leaf, while ratings, earnings and year
		// give one (valor1). A null or empty vector leaves no leaves, so pruning returns a tree
		// with only the root.
		Tree tree = creaTree2niveles(tipo1, tipo2);
		Node nodito = null;
		Float ratingF;
		Vector vectorGeneros = null;
		Vector vectorPremios = null;
		String valor1 = "";
		for(int contador=0; resultados!=null && contador<resultados.size(); contador++)
		{
			try
			{
				Hit hit = (Hit)resultados.get(contador);
				Document documento = hit.getDocument();
				String pelicula = documento.get("titulo");
				String nodo_generos = documento.get("generos");
				String rating = documento.get("imdbRating");
				String ganancias = documento.get("boxOfficeEarnings");
				String premios = documento.get("premios");
				String year = Conexiones.getYear(documento.get("titulo"));
				String budget = documento.get("budget");
				// Cleared for every hit so that a vector left over from the previous hit is not
				// reused. With any other tipo1 both stay null, and the multi-valued loops below
				// add nothing.
				vectorGeneros = null;
				vectorPremios = null;
				if(tipo1.equalsIgnoreCase("generos"))
				{
					vectorGeneros = new Vector();
					for(int j=0; j<ARREGLO_GENEROS.length; j++)
						if((nodo_generos.indexOf(ARREGLO_GENEROS[j]) != -1) || (nodo_generos.contains(ARREGLO_GENEROS2[j])))
							vectorGeneros.add(ARREGLO_GENEROS[j]);
				}
				else if(tipo1.equalsIgnoreCase("ratings"))
				{
					try
					{
						ratingF = new Float(rating);
					}
					catch(NumberFormatException nfe)
					{
						ratingF = Float.NaN;
					}
					// Truncated rating as the group index: 8.3 selects NOMBRES_QUERYS[8], and an
					// unparsable rating (NaN) selects index 0.
					valor1 = NOMBRES_QUERYS[ratingF.intValue()];
				}
				else if(tipo1.equalsIgnoreCase("earnings"))
				{
					int valor = -1;
					try
					{
						valor = Integer.parseInt(ganancias);
					}
					catch(NumberFormatException nfe)
					{
						valor = -1;
					}
					// First bucket whose bound exceeds the amount. Example: earnings equal to
					// INTERVALO_GANANCIAS fail j = 0 and 1 and take label 2.
					for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
					{
						if(valor < j*INTERVALO_GANANCIAS)
						{
							valor1 = ARREGLO_GANANCIAS[j];
							break;
						}
					}
				}
				else if(tipo1.equalsIgnoreCase("premios"))
				{
					vectorPremios = new Vector();
					for(Oscar.Category categoria : Oscar.Category.values())
					{
						// Only indexOf is used here, so a category must appear with the same case
						// as its enum name.
						if(premios.indexOf(categoria.name()) != -1)
							vectorPremios.add(categoria.name());
					}
				}
				else if(tipo1.equalsIgnoreCase("year"))
				{
					// With years at level 1, the group value is the year string derived from the
					// title.
					valor1 = year;
				}
				// Below, the tipo2 branches add the leaves. A multi-valued level 1 adds one leaf
				// per collected value; otherwise the leaf goes under valor1.
				if(tipo2.equalsIgnoreCase("generos"))
				{
					for(int j=0; j<ARREGLO_GENEROS.length; j++)
					{
						if((nodo_generos.indexOf(ARREGLO_GENEROS[j]) != -1) || nodo_generos.contains(ARREGLO_GENEROS2[j]))
						{
							// Awards at level 1 with genres at level 2: one leaf per (award,
							// genre) pair, keyed genre&category in unico.
							if(tipo1.equalsIgnoreCase("premios"))
							{
								for(int i=0; vectorPremios!=null && i<vectorPremios.size(); i++)
								{
									nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", (String)vectorPremios.get(i), "generos", ARREGLO_GENEROS[j]));
									nodito.setString("tipo_nodo", "pelicula");
									nodito.setString("valor_nodo", pelicula);
									nodito.setString("generos", nodo_generos);
									nodito.setString("ratings", rating);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", premios);
									nodito.setString("year", year);
									// The combined key names the exact cell, so podaArbolMovies
									// can later filter by either part.
									nodito.setString("unico", ARREGLO_GENEROS[j] + "&" + (String)vectorPremios.get(i));
									nodito.setString("budget", budget);
								}
							}
							else
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "generos", ARREGLO_GENEROS[j]));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula);
								nodito.setString("generos", nodo_generos);
								nodito.setString("ratings", rating);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
								nodito.setString("year", year);
								nodito.setString("unico", ARREGLO_GENEROS[j]);
								nodito.setString("budget", budget);
							}
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("ratings"))
				{
					// The rating is parsed again here because it is needed as the level-2 value
					// whatever the level-1 dimension.
					try
					{
						ratingF = new Float(rating);
					}
					catch(NumberFormatException nfe)
					{
						ratingF = Float.NaN;
					}
					if(tipo1.equalsIgnoreCase("generos"))
					{
						for(int i=0; vectorGeneros!=null && i<vectorGeneros.size(); i++)
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", (String)vectorGeneros.get(i), "ratings", NOMBRES_QUERYS[ratingF.intValue()]));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorGeneros.get(i));
							nodito.setString("budget", budget);
						}
					}
					else if(tipo1.equalsIgnoreCase("premios"))
					{
						for(int i=0; vectorPremios!=null && i<vectorPremios.size(); i++)
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, (String)vectorPremios.get(i), "ratings", NOMBRES_QUERYS[ratingF.intValue()]));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorPremios.get(i));
							nodito.setString("budget", budget);
						}
					}
					else
					{
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "ratings", NOMBRES_QUERYS[ratingF.intValue()]));
						nodito.setString("tipo_nodo", "pelicula");
						nodito.setString("valor_nodo", pelicula);
						nodito.setString("generos", nodo_generos);
						nodito.setString("ratings", rating);
						nodito.setString("earnings", ganancias);
						nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
						nodito.setString("year", year);
						// With a single-valued level 1 the leaf gets no_value in unico rather than
						// the group value.
						nodito.setString("unico", "no_value");
						nodito.setString("budget", budget);
					}
				}
				else if(tipo2.equalsIgnoreCase("earnings"))
				{
					int valor = -1;
					try
					{
						valor = Integer.parseInt(ganancias);
					}
					catch(NumberFormatException nfe)
					{
						valor = -1;
					}
					// The earnings label is chosen once per hit; each inner path breaks after
					// placing the hit, so only the first fitting bucket is used.
					for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
					{
						if(valor < j*INTERVALO_GANANCIAS)
						{
							if(tipo1.equalsIgnoreCase("generos"))
							{
								for(int i=0; vectorGeneros!=null && i<vectorGeneros.size(); i++)
								{
									nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, (String)vectorGeneros.get(i), "earnings", ARREGLO_GANANCIAS[j]));
									nodito.setString("tipo_nodo", "pelicula");
									nodito.setString("valor_nodo", pelicula);
									nodito.setString("generos", nodo_generos);
									nodito.setString("ratings", rating);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
									nodito.setString("year", year);
									nodito.setString("unico", (String)vectorGeneros.get(i));
									nodito.setString("budget", budget);
								}
								break;
							}
							else if(tipo1.equalsIgnoreCase("premios"))
							{
								for(int i=0; vectorPremios!=null && i<vectorPremios.size(); i++)
								{
									nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, (String)vectorPremios.get(i), "earnings", ARREGLO_GANANCIAS[j]));
									nodito.setString("tipo_nodo", "pelicula");
									nodito.setString("valor_nodo", pelicula);
									nodito.setString("generos", nodo_generos);
									nodito.setString("ratings", rating);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
									nodito.setString("year", year);
									nodito.setString("unico", (String)vectorPremios.get(i));
									nodito.setString("budget", budget);
								}
								break;
							}
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "earnings", ARREGLO_GANANCIAS[j]));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", "no_value");
							nodito.setString("budget", budget);
							break;
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("premios"))
				{
					// A hit gets one leaf per category named in its premios field, repeated under
					// every genre when genres form level 1.
					for(Oscar.Category categoria : Oscar.Category.values())
					{
						if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()))
						{
							if(tipo1.equalsIgnoreCase("generos"))
							{
								for(int i=0; vectorGeneros!=null && i<vectorGeneros.size(); i++)
								{
									nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", (String)vectorGeneros.get(i), "premios", categoria.name()));
									nodito.setString("tipo_nodo", "pelicula");
									nodito.setString("valor_nodo", pelicula);
									nodito.setString("generos", nodo_generos);
									nodito.setString("ratings", rating);
									nodito.setString("earnings", ganancias);
									nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
									nodito.setString("year", year);
									// Genre and category are joined into the genre&category key
									// for the cell.
									nodito.setString("unico", (String)vectorGeneros.get(i)+"&"+categoria.name());
									nodito.setString("budget", budget);
								}
							}
							else
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "premios", categoria.name()));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula);
								nodito.setString("generos", nodo_generos);
								nodito.setString("ratings", rating);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
								nodito.setString("year", year);
								nodito.setString("unico", "no_value");
								nodito.setString("budget", budget);
							}
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("year"))
				{
					// Year at level 2 uses the title-derived year string unchanged as the group
					// value.
					if(tipo1.equalsIgnoreCase("generos"))
					{
						for(int i=0; vectorGeneros!=null && i<vectorGeneros.size(); i++)
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", (String)vectorGeneros.get(i), "year", year));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorGeneros.get(i));
							nodito.setString("budget", budget);
						}
					}
					else if(tipo1.equalsIgnoreCase("premios"))
					{
						for(int i=0; vectorPremios!=null && i<vectorPremios.size(); i++)
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", (String)vectorPremios.get(i), "year", year));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula);
							nodito.setString("generos", nodo_generos);
							nodito.setString("ratings", rating);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
							nodito.setString("year", year);
							nodito.setString("unico", (String)vectorPremios.get(i));
							nodito.setString("budget", budget);
						}
					}
					else
					{
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, tipo1, valor1, "year", year));
						nodito.setString("tipo_nodo", "pelicula");
						nodito.setString("valor_nodo", pelicula);
						nodito.setString("generos", nodo_generos);
						nodito.setString("ratings", rating);
						nodito.setString("earnings", ganancias);
						nodito.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
						nodito.setString("year", year);
						nodito.setString("unico", "no_value");
						nodito.setString("budget", budget);
					}
				}
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
		}
		// Pruning leaves only the groups that received at least one hit.
		return podaArbol(tree);
	}
	
	/**
	 * Derivaciones de buildTreeVectorHits pero a partir de una 
	 * lista de peliculas.
	 */
	public static Tree buildTreeVectorMovies(AbstractList resultados, String tipo1, String tipo2)
	{
		// Same grouping as buildTreeVectorHits, but the input is a list of Movie objects. For each
		// movie, the method hands off to the agrupaX…VectorMovie method for tipo1, which adds the
		// leaves for tipo2, and the tree is pruned once at the end. Values come from the movie's
		// fields and not from index documents, and awards come from buscaPremioOscar. An unknown
		// tipo1 adds no leaves.
		Node nodito = null;
		Tree tree = creaTree2niveles(tipo1, tipo2);
		String tipo = "";
		String valor = "";
		String generos = "";
		String ratings = "";
		String ganancias = "";
		String premios = "";
		String year = "";
		String valor1 = "";
		Vector vectorGeneros = null;
		Vector vectorPremios = null;
		for(int contador=0; contador<resultados.size(); contador++)
		{
			Movie pelicula = (Movie)resultados.get(contador);
			tipo = "pelicula";
			valor = pelicula.title;
			generos = "";
			// Genre names are joined with a leading separator, so genres a and b give ";a;b".
			for(int i=0; i<pelicula.genres.size(); i++)
			{
				generos = generos+";"+pelicula.genres.get(i).getName();
			}
			ratings = String.valueOf(pelicula.imdbRating);
			ganancias = String.valueOf(pelicula.boxOfficeEarnings);
			// pelicula.prizes must be a Vector at run time, otherwise this cast throws
			// ClassCastException.
			premios = buscaPremioOscar((Vector)pelicula.prizes);
			year = String.valueOf(pelicula.year);
			if(tipo1.equalsIgnoreCase("ratings"))
				tree = agrupaXRatingsVectorMovie(tree, pelicula, tipo1, tipo2);
			else if(tipo1.equalsIgnoreCase("generos"))
				tree = agrupaXGenerosVectorMovie(tree, pelicula, tipo1, tipo2);
			else if(tipo1.equalsIgnoreCase("year"))
				tree = agrupaXYearVectorMovie(tree, pelicula, tipo1, tipo2);
			else if(tipo1.equalsIgnoreCase("premios"))
				tree = agrupaXPremiosVectorMovie(tree, pelicula, tipo1, tipo2);
			else if(tipo1.equalsIgnoreCase("earnings"))
				tree = agrupaXGananciasVectorMovie(tree, pelicula, tipo1, tipo2);
		}
		return podaArbol(tree);
	}
	
	/**
	 * Adds the leaves for one movie under its rating group and the tipo2 group or groups. The
	 * rating group index is the truncated imdbRating, so 8.3 selects NOMBRES_QUERYS[8]. Genres
	 * give one leaf per matching (constant, movie genre) pair and awards one per category in the
	 * award text. Earnings and year give at most one leaf and return straight after it.
	 */
	private static Tree agrupaXRatingsVectorMovie(Tree tree, Movie pelicula, String tipo1, String tipo2)
	{
		String tipo = "pelicula";
		String valor = pelicula.title;
		String generos = "";
		for(int i=0; i<pelicula.genres.size(); i++)
			generos = generos+";"+pelicula.genres.get(i).getName();
		String ratings = String.valueOf(pelicula.imdbRating);
		String ganancias = String.valueOf(pelicula.boxOfficeEarnings);
		String premios = buscaPremioOscar((Vector)pelicula.prizes);
		String year = String.valueOf(pelicula.year);
		String budget = String.valueOf(pelicula.budget);
		Node nodito = null;
		if(tipo2.equalsIgnoreCase("generos"))
		{
			for(int j=0; j<ARREGLO_GENEROS.length; j++)
			{
				for(int k=0; pelicula.genres!=null && k<pelicula.genres.size(); k++)
				{
					nodito = null;
					String genero = pelicula.genres.get(k).getName();
					// A movie genre matches constant j when it equals the constant ignoring case,
					// or contains it or ARREGLO_GENEROS2[j]. The parent is looked up by the
					// movie's own genre name, while the leaf's generos and unico columns store the
					// constant.
					if(genero.equalsIgnoreCase(ARREGLO_GENEROS[j]) || genero.contains(ARREGLO_GENEROS[j]) || genero.contains(ARREGLO_GENEROS2[j]))
					{
						if(pelicula.imdbRating == Float.NaN)
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[0], "generos", genero));
						else
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()], "generos", genero));
						if(nodito != null)
						{
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula.title);
							nodito.setString("generos", ARREGLO_GENEROS[j]);
							nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
							nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
							nodito.setString("premios", buscaPremioOscar((Vector)pelicula.prizes));
							nodito.setString("year", String.valueOf(pelicula.year));
							nodito.setString("unico", ARREGLO_GENEROS[j]);
							nodito.setString("budget", budget);
						}
					}
				}
			}
			return tree;
		}
		else if(tipo2.equalsIgnoreCase("earnings"))
		{
			for(int k=0; k<ARREGLO_GANANCIAS.length; k++)
			{
				// The method returns at the first bucket whose bound exceeds the earnings, so the
				// movie lands in one earnings group. Amounts at or above the last bound add
				// nothing.
				if(pelicula.boxOfficeEarnings < k*INTERVALO_GANANCIAS)
				{
					nodito = null;
					if(pelicula.imdbRating == Float.NaN)
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[0], "earnings", ARREGLO_GANANCIAS[k]));
					else
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()], "earnings", ARREGLO_GANANCIAS[k]));
					if(nodito != null)
					{
						nodito.setString("tipo_nodo", "pelicula");
						nodito.setString("valor_nodo", pelicula.title);
						nodito.setString("generos", generos);
						nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
						nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
						nodito.setString("premios", premios);
						nodito.setString("year", String.valueOf(pelicula.year));
						nodito.setString("unico", "no_value");
						nodito.setString("budget", budget);
					}
					return tree;
				}
			}
			return tree;
		}
		else if(tipo2.equalsIgnoreCase("premios"))
		{
			// One leaf per category named in the award text. The leaf's premios and unico columns
			// hold that category alone.
			for(Oscar.Category categoria : Oscar.Category.values())
			{
				if(premios.indexOf(categoria.name()) != -1)
				{
					if(pelicula.imdbRating == Float.NaN)
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[0], "premios", categoria.name()));
					else
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()], "premios", categoria.name()));
					if(nodito != null)
					{
						nodito.setString("tipo_nodo", "pelicula");
						nodito.setString("valor_nodo", pelicula.title);
						nodito.setString("generos", generos);
						nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
						nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
						nodito.setString("premios", categoria.name());
						nodito.setString("year", String.valueOf(pelicula.year));
						nodito.setString("unico", categoria.name());
						nodito.setString("budget", budget);
					}
				}
			}
			return tree;
		}
		else if(tipo2.equalsIgnoreCase("year"))
		{
			// The movie's year must equal a YEARS_INT entry. The parent is then looked up by
			// String.valueOf(year), and the method returns after that one leaf.
			for(int contador2=0; contador2<YEARS_INT.length; contador2++)
			{
				if(pelicula.year == YEARS_INT[contador2])
				{
					nodito = null;
					if(pelicula.imdbRating == Float.NaN)
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[0], "year", String.valueOf(pelicula.year)));
					else
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()], "year", String.valueOf(pelicula.year)));
					if(nodito != null)
					{
						nodito.setString("tipo_nodo", "pelicula");
						nodito.setString("valor_nodo", pelicula.title);
						nodito.setString("generos", generos);
						nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
						nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
						nodito.setString("premios", buscaPremioOscar((Vector)pelicula.prizes));
						nodito.setString("year", String.valueOf(pelicula.year));
						nodito.setString("unico", "no_value");
						nodito.setString("budget", budget);
					}
					return tree;
				}
			}
			return tree;
		}
		return tree;
	}
	
	/**
	 * The outer loop runs over the movie's genres and the inner one over the genre constants, so a
	 * movie gets leaves for every matching (movie genre, constant) pair. The level-1 parent is the
	 * group of constant ARREGLO_GENEROS[j], and its name also fills the leaf's generos and unico
	 * columns. For example, a movie with genres a and b that match two constants gets separate
	 * leaves under both genre groups.
	 */
	private static Tree agrupaXGenerosVectorMovie(Tree tree, Movie pelicula, String tipo1, String tipo2)
	{
		String tipo = "pelicula";
		String valor = pelicula.title;
		String generos = "";
		for(int i=0; i<pelicula.genres.size(); i++)
			generos = generos+";"+pelicula.genres.get(i).getName();
		String ratings = String.valueOf(pelicula.imdbRating);
		String ganancias = String.valueOf(pelicula.boxOfficeEarnings);
		String premios = buscaPremioOscar((Vector)pelicula.prizes);
		String year = String.valueOf(pelicula.year);
		String budget = String.valueOf(pelicula.budget);
		Node nodito = null;
		for(int i=0; pelicula.genres!=null && i<pelicula.genres.size(); i++)
		{
			String genero = pelicula.genres.get(i).getName();
			for(int j=0; j<ARREGLO_GENEROS.length; j++)
			{
				// Same three-way test as elsewhere: equality ignoring case, or containment of
				// either constant variant.
				if(genero.equalsIgnoreCase(ARREGLO_GENEROS[j]) || genero.contains(ARREGLO_GENEROS[j]) || genero.contains(ARREGLO_GENEROS2[j]))
				{
					if(tipo2.equalsIgnoreCase("ratings"))
					{
						if(pelicula.imdbRating == Float.NaN)
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[j], "ratings", NOMBRES_QUERYS[0]));
						else
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[j], "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()]));
						if(nodito != null)
						{
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula.title);
							nodito.setString("generos", ARREGLO_GENEROS[j]);
							nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
							nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
							nodito.setString("premios", premios);
							nodito.setString("year", String.valueOf(pelicula.year));
							nodito.setString("unico", ARREGLO_GENEROS[j]);
							nodito.setString("budget", budget);
						}
					}
					else if(tipo2.equalsIgnoreCase("earnings"))
					{
						// The break after the first fitting bucket keeps each (movie, genre) pair
						// in a single earnings group.
						for(int k=0; k<ARREGLO_GANANCIAS.length; k++)
						{
							if(pelicula.boxOfficeEarnings < k*INTERVALO_GANANCIAS)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[j], "earnings", ARREGLO_GANANCIAS[k]));
								if(nodito != null)
								{
									nodito.setString("tipo_nodo", "pelicula");
									nodito.setString("valor_nodo", pelicula.title);
									nodito.setString("generos", ARREGLO_GENEROS[j]);
									nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
									nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
									nodito.setString("premios", premios);
									nodito.setString("year", String.valueOf(pelicula.year));
									nodito.setString("unico", ARREGLO_GENEROS[j]);
									nodito.setString("budget", budget);
								}
								break;
							}
						}
					}
					else if(tipo2.equalsIgnoreCase("premios"))
					{
						// Each category found in the award text gives its own leaf under this
						// genre.
						for(Oscar.Category categoria : Oscar.Category.values())
						{
							if(premios.indexOf(categoria.name()) != -1)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[j], "premios", categoria.name()));
								if(nodito != null)
								{
									nodito.setString("tipo_nodo", "pelicula");
									nodito.setString("valor_nodo", pelicula.title);
									nodito.setString("generos", ARREGLO_GENEROS[j]);
									nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
									nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
									nodito.setString("premios", categoria.name());
									nodito.setString("year", String.valueOf(pelicula.year));
									// The genre&category key lets podaArbolMovies filter the leaf
									// by either part.
									nodito.setString("unico", ARREGLO_GENEROS[j]+"&"+categoria.name());
									nodito.setString("budget", budget);
								}
							}
						}
					}
					else if(tipo2.equalsIgnoreCase("year"))
					{
						// Year groups are found by YEARS[contador2], the string that pairs by
						// index with the matched YEARS_INT entry.
						for(int contador2=0; contador2<YEARS_INT.length; contador2++)
						{
							if(pelicula.year == YEARS_INT[contador2])
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[j], "year", YEARS[contador2]));
								if(nodito != null)
								{
									nodito.setString("tipo_nodo", "pelicula");
									nodito.setString("valor_nodo", pelicula.title);
									nodito.setString("generos", ARREGLO_GENEROS[j]);
									nodito.setString("ratings", String.valueOf(pelicula.imdbRating));
									nodito.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
									nodito.setString("premios", premios);
									nodito.setString("year", String.valueOf(pelicula.year));
									nodito.setString("unico", ARREGLO_GENEROS[j]);
									nodito.setString("budget", budget);
								}
							}
						}
					}
				}
			}
		}
		return tree;
	}
	
	/**
	 * Acts only when the movie's year equals a YEARS_INT entry, then adds leaves under the (year,
	 * tipo2 group) pair. The year group is looked up by String.valueOf(pelicula.year).
	 */
	private static Tree agrupaXYearVectorMovie(Tree tree, Movie pelicula, String tipo1, String tipo2)
	{
		String tipo = "pelicula";
		String valor = pelicula.title;
		String generos = "";
		for(int i=0; i<pelicula.genres.size(); i++)
			generos = generos+";"+pelicula.genres.get(i).getName();
		String ratings = String.valueOf(pelicula.imdbRating);
		String ganancias = String.valueOf(pelicula.boxOfficeEarnings);
		String premios = buscaPremioOscar((Vector)pelicula.prizes);
		String year = String.valueOf(pelicula.year);
		String budget = String.valueOf(pelicula.budget);
		Node nodito = null;
		if(tipo1.equalsIgnoreCase("year"))
		{
			for(int contador2=0; contador2<YEARS_INT.length; contador2++)
			{
				if(pelicula.year == YEARS_INT[contador2])
				{
					if(tipo2.equalsIgnoreCase("generos"))
					{
						for(int j=0; j<ARREGLO_GENEROS.length; j++)
						{
							// Genres are matched in the ";"-joined generos text against each
							// constant with its first character removed by substring(1). Matching
							// leaves carry the full constant in generos and unico.
							if((generos.indexOf(ARREGLO_GENEROS[j].substring(1)) != -1) || generos.contains(ARREGLO_GENEROS2[j].substring(1)))
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "year", year, "generos", ARREGLO_GENEROS[j]));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula.title);
								nodito.setString("generos", ARREGLO_GENEROS[j]);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", premios);
								nodito.setString("year", year);
								nodito.setString("unico", ARREGLO_GENEROS[j]);
								nodito.setString("budget", budget);
							}
						}
					}
					else if(tipo2.equalsIgnoreCase("ratings"))
					{
						// A single rating leaf: the truncated rating picks the NOMBRES_QUERYS
						// group.
						if(pelicula.imdbRating == Float.NaN)
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "year", year, "ratings", NOMBRES_QUERYS[0]));
						else
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "year", year, "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()]));
						nodito.setString("tipo_nodo", "pelicula");
						nodito.setString("valor_nodo", pelicula.title);
						nodito.setString("generos", generos);
						nodito.setString("ratings", ratings);
						nodito.setString("earnings", ganancias);
						nodito.setString("premios", premios);
						nodito.setString("year", year);
						nodito.setString("unico", "no_value");
						nodito.setString("budget", budget);
					}
					else if(tipo2.equalsIgnoreCase("premios"))
					{
						for(Oscar.Category categoria : Oscar.Category.values())
						{
							if(premios.indexOf(categoria.name()) != -1)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "year", year, "premios", categoria.name()));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula.title);
								nodito.setString("generos", generos);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", categoria.name());
								nodito.setString("year", year);
								nodito.setString("unico", categoria.name());
								nodito.setString("budget", budget);
							}
						}
					}
					else if(tipo2.equalsIgnoreCase("earnings"))
					{
						for(int k=0; k<ARREGLO_GANANCIAS.length; k++)
						{
							// The first bucket whose bound exceeds the earnings is used, and break
							// stops after that one leaf.
							if(pelicula.boxOfficeEarnings < k*INTERVALO_GANANCIAS)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "year", year, "earnings", ARREGLO_GANANCIAS[k]));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula.title);
								nodito.setString("generos", generos);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", premios);
								nodito.setString("year", year);
								nodito.setString("unico", "no_value");
								nodito.setString("budget", budget);
								break;
							}
						}
					}
				}
			}
			return tree;
		}
		return tree;
	}
	
	/**
	 * For each Oscar category whose name appears in the movie's award text, adds leaves under the
	 * (category, tipo2 group) pair, so a movie with two categories appears under both. Genre
	 * leaves use the key category&genre, the reverse of the genre-first keys built elsewhere.
	 * podaArbolMovies finds each part by substring, so either order works there.
	 */
	private static Tree agrupaXPremiosVectorMovie(Tree tree, Movie pelicula, String tipo1, String tipo2)
	{
		String tipo = "pelicula";
		String valor = pelicula.title;
		String generos = "";
		for(int i=0; i<pelicula.genres.size(); i++)
			generos = generos+";"+pelicula.genres.get(i).getName();
		String ratings = String.valueOf(pelicula.imdbRating);
		String ganancias = String.valueOf(pelicula.boxOfficeEarnings);
		String premios = buscaPremioOscar((Vector)pelicula.prizes);
		String year = String.valueOf(pelicula.year);
		String budget = String.valueOf(pelicula.budget);
		Node nodito = null;
		for(Oscar.Category categoria : Oscar.Category.values())
		{
			if(premios.indexOf(categoria.name()) != -1)
			{
				if(tipo2.equalsIgnoreCase("generos"))
				{
					for(int j=0; j<ARREGLO_GENEROS.length; j++)
					{
						// Genres are matched ignoring the first character of each constant, as in
						// agrupaXYearVectorMovie.
						if((generos.indexOf(ARREGLO_GENEROS[j].substring(1)) != -1) || generos.contains(ARREGLO_GENEROS2[j].substring(1)))
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "generos", ARREGLO_GENEROS[j]));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula.title);
							nodito.setString("generos", ARREGLO_GENEROS[j]);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", categoria.name()+"&"+ARREGLO_GENEROS[j]);
							nodito.setString("budget", budget);
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("earnings"))
				{
					// For each award category, only the first fitting earnings bucket receives a
					// leaf.
					for(int k=0; k<ARREGLO_GANANCIAS.length; k++)
					{
						if(pelicula.boxOfficeEarnings < k*INTERVALO_GANANCIAS)
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "earnings", ARREGLO_GANANCIAS[k]));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula.title);
							nodito.setString("generos", generos);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", categoria.name());
							nodito.setString("budget", budget);
							break;
						}
					}
				}
				else if(tipo2.equalsIgnoreCase("ratings"))
				{
					if(pelicula.imdbRating == Float.NaN)
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "ratings", NOMBRES_QUERYS[0]));
					else
						nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()]));
					nodito.setString("tipo_nodo", "pelicula");
					nodito.setString("valor_nodo", pelicula.title);
					nodito.setString("generos", generos);
					nodito.setString("ratings", ratings);
					nodito.setString("earnings", ganancias);
					nodito.setString("premios", premios);
					nodito.setString("year", year);
					nodito.setString("unico", categoria.name());
					nodito.setString("budget", budget);
				}
				else if(tipo2.equalsIgnoreCase("year"))
				{
					for(int contador2=0; contador2<YEARS_INT.length; contador2++)
					{
						if(pelicula.year == YEARS_INT[contador2])
						{
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "year", year));
							nodito.setString("tipo_nodo", "pelicula");
							nodito.setString("valor_nodo", pelicula.title);
							nodito.setString("generos", generos);
							nodito.setString("ratings", ratings);
							nodito.setString("earnings", ganancias);
							nodito.setString("premios", premios);
							nodito.setString("year", year);
							nodito.setString("unico", categoria.name());
							nodito.setString("budget", budget);
						}
					}
				}
			}
		}
		return tree;
	}
	
	/**
	 * Finds the first earnings bucket (boxOfficeEarnings < k*INTERVALO_GANANCIAS) and adds the
	 * leaves under the (bucket, tipo2 group) pair. Every tipo2 branch ends with break, so only
	 * that bucket is used. Example: earnings of exactly INTERVALO_GANANCIAS fail k = 0 and 1 and
	 * go to bucket 2.
	 */
	private static Tree agrupaXGananciasVectorMovie(Tree tree, Movie pelicula, String tipo1, String tipo2)
	{
		String tipo = "pelicula";
		String valor = pelicula.title;
		String generos = "";
		for(int i=0; i<pelicula.genres.size(); i++)
			generos = generos+";"+pelicula.genres.get(i).getName();
		String ratings = String.valueOf(pelicula.imdbRating);
		String ganancias = String.valueOf(pelicula.boxOfficeEarnings);
		String premios = buscaPremioOscar((Vector)pelicula.prizes);
		String year = String.valueOf(pelicula.year);
		String budget = String.valueOf(pelicula.budget);
		Node nodito = null;
		if(tipo1.equalsIgnoreCase("earnings"))
		{
			for(int k=0; k<ARREGLO_GANANCIAS.length; k++)
			{
				if(pelicula.boxOfficeEarnings < k*INTERVALO_GANANCIAS)
				{
					if(tipo2.equalsIgnoreCase("generos"))
					{
						for(int j=0; j<ARREGLO_GENEROS.length; j++)
						{
							if((generos.indexOf(ARREGLO_GENEROS[j].substring(1)) != -1) || generos.contains(ARREGLO_GENEROS2[j].substring(1)))
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[k], "generos", ARREGLO_GENEROS[j]));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula.title);
								nodito.setString("generos", ARREGLO_GENEROS[j]);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", premios);
								nodito.setString("year", year);
								nodito.setString("unico", ARREGLO_GENEROS[j]);
								nodito.setString("budget", budget);
							}
						}
						// This break ends the bucket loop once the genre leaves for the chosen
						// bucket are added.
						break;
					}
					else if(tipo2.equalsIgnoreCase("ratings"))
					{
						if(pelicula.imdbRating == Float.NaN)
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[k], "ratings", NOMBRES_QUERYS[0]));
						else
							nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[k], "ratings", NOMBRES_QUERYS[new Float(pelicula.imdbRating).intValue()]));
						nodito.setString("tipo_nodo", "pelicula");
						nodito.setString("valor_nodo", pelicula.title);
						nodito.setString("generos", generos);
						nodito.setString("ratings", ratings);
						nodito.setString("earnings", ganancias);
						nodito.setString("premios", premios);
						nodito.setString("year", year);
						nodito.setString("unico", "no_value");
						nodito.setString("budget", budget);
						break;
					}
					else if(tipo2.equalsIgnoreCase("premios"))
					{
						for(Oscar.Category categoria : Oscar.Category.values())
						{
							if(premios.indexOf(categoria.name()) != -1)
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[k], "premios", categoria.name()));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula.title);
								nodito.setString("generos", generos);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", categoria.name());
								nodito.setString("year", year);
								nodito.setString("unico", categoria.name());
								nodito.setString("budget", budget);
							}
						}
						break;
					}
					else if(tipo2.equalsIgnoreCase("year"))
					{
						for(int contador2=0; contador2<YEARS_INT.length; contador2++)
						{
							if(pelicula.year == YEARS_INT[contador2])
							{
								nodito = tree.addChild(CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[k], "year", year));
								nodito.setString("tipo_nodo", "pelicula");
								nodito.setString("valor_nodo", pelicula.title);
								nodito.setString("generos", generos);
								nodito.setString("ratings", ratings);
								nodito.setString("earnings", ganancias);
								nodito.setString("premios", premios);
								nodito.setString("year", year);
								nodito.setString("budget", budget);
							}
						}
					break;
					}
				}
			}
			return tree;
		}
		return tree;
	}
	
	/**
	 * Crea el arbol de generos a partir de otro especifico que se le pasa
	 * @param datos Los datos para las nuevas hojas
	 * @param tipo1 El tipo del nodo padre
	 * @param tipo2 El tipo del nodo hijo
	 * @return El arbol reconstruido en base a los datos
	 */
	public static Tree creaTreeGenerosSameData(Vector datos, String tipo1, String tipo2)
	{
		// Rebuilds, from existing leaf nodes, a tree whose level-2 groups are genres, copying all
		// nine columns of each node unchanged into a new leaf. Genres come from Genre.values() and
		// are matched by substring in the node's generos text. For each matching genre, tipo1
		// gives the level-1 value: the rating group, the first earnings bucket, every award
		// category named in premios, or the year column. There is no branch for tipo1 generos, so
		// that choice adds no leaves. The result is unpruned.
		String valor1 = "";
		Vector vectorGeneros = null;
		Vector vectorPremios = null;
		Tree tree = creaTree2niveles(tipo1, tipo2);
		Node raiz = tree.getRoot();
		for(int i=0; i<datos.size(); i++)
		{
			Node nodoPelicula = (Node)datos.get(i);
			Node nodo_genero = null;
			String generos = nodoPelicula.getString("generos");
			for(Genre genero : Genre.values())
			{
				// Genre names, not the ARREGLO_GENEROS constants, are used both for matching and
				// for the level-2 lookup.
				if(generos.indexOf(genero.getName()) != -1)
				{
					if(tipo1.equalsIgnoreCase("ratings"))
					{
						// grupoRating sends an unparsable rating to group 0 and otherwise
						// truncates it.
						valor1 = grupoRating(nodoPelicula.getString("ratings"));
						nodo_genero = CreaArbolesPersonas.buscaNodo(tree, "ratings", valor1, "generos", genero.getName());
						if(nodo_genero != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_genero);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
					else if(tipo1.equalsIgnoreCase("earnings"))
					{
						int valorGanancias = -1;
						try
						{
							valorGanancias = Integer.parseInt(nodoPelicula.getString("earnings"));
						}
						catch(NumberFormatException nfe)
						{
							valorGanancias = -1;
						}
						// Only the first bucket whose bound exceeds the earnings is looked up, and
						// break ends the search.
						for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
						{
							if(valorGanancias < j*INTERVALO_GANANCIAS)
							{
								valor1 = ARREGLO_GANANCIAS[j];
								nodo_genero = CreaArbolesPersonas.buscaNodo(tree, "earnings", valor1, "generos", genero.getName());
								if(nodo_genero != null)
								{
									Node nodo_pelicula = tree.addChild(nodo_genero);
									nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
									nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
									nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
									nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
									nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
									nodo_pelicula.setString("year", nodoPelicula.getString("year"));
									nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
									nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
									nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
								}
								break;
							}
						}
					}
					else if(tipo1.equalsIgnoreCase("premios"))
					{
						vectorPremios = new Vector();
						for(Oscar.Category categoria : Oscar.Category.values())
						{
							String premios = nodoPelicula.getString("premios");
							if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()) || premios.equalsIgnoreCase(categoria.name()))
							{
								nodo_genero = CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "generos", genero.getName());
								if(nodo_genero != null)
								{
									Node nodo_pelicula = tree.addChild(nodo_genero);
									nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
									nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
									nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
									nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
									nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
									nodo_pelicula.setString("year", nodoPelicula.getString("year"));
									nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
									nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
									nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
								}
							}
						}
					}
					else if(tipo1.equalsIgnoreCase("year"))
					{
						// The node's own year column is the level-1 value, used unchanged.
						valor1 = nodoPelicula.getString("year");			
						nodo_genero = CreaArbolesPersonas.buscaNodo(tree, "year", valor1, "generos", genero.getName());
						if(nodo_genero != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_genero);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
				}
			}
		}
		// Returned unpruned; zoomCategoria prunes it.
		return tree;
	}
	
	/**
	 * Crea el arbol de ratings a partir de otro especifico que se le pasa
	 * @param datos Los datos para las nuevas hojas
	 * @param tipo1 El tipo del nodo padre
	 * @param tipo2 El tipo del nodo hijo
	 * @return El arbol reconstruido en base a los datos
	 */
	public static Tree creaTreeRatingsSameData(Vector datos, String tipo1, String tipo2)
	{
		// Level-2 groups are ratings. Each node's rating group is computed once with grupoRating
		// (5.5 gives NOMBRES_QUERYS[5], unparsable text gives NOMBRES_QUERYS[0]), and the level-1
		// value comes from tipo1. Genres and awards repeat the copy under every matching value,
		// while earnings use the first bucket only. There is no branch for tipo1 ratings, so that
		// choice adds no leaves.
		String valor1 = "";
		Vector vectorGeneros = null;
		Vector vectorPremios = null;
		Tree tree = creaTree2niveles(tipo1, tipo2);
		Node raiz = tree.getRoot();
		for(int i=0; i<datos.size(); i++)
		{
			Node nodoPelicula = (Node)datos.get(i);
			Node nodo_rating = null;
			String rating = nodoPelicula.getString("ratings");
			valor1 = grupoRating(rating);
			if(tipo1.equalsIgnoreCase("generos"))
			{
				String generos = nodoPelicula.getString("generos");
				for(int j=0; j<ARREGLO_GENEROS.length; j++)
				{
					// The three-way genre test lets a ";"-joined genre text match several
					// constants, and each match gets its own copy.
					if((generos.indexOf(ARREGLO_GENEROS[j]) != -1) || (generos.equalsIgnoreCase(ARREGLO_GENEROS[j])) || (generos.contains(ARREGLO_GENEROS2[j])))
					{
						nodo_rating = CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[j], "ratings", valor1);
						if(nodo_rating != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_rating);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
				}
			}
			else if(tipo1.equalsIgnoreCase("earnings"))
			{
				int valorGanancias = -1;
				try
				{
					valorGanancias = Integer.parseInt(nodoPelicula.getString("earnings"));
				}
				catch(NumberFormatException nfe)
				{
					valorGanancias = -1;
				}
				for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
				{
					if(valorGanancias < j*INTERVALO_GANANCIAS)
					{
						nodo_rating = CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[j], "ratings", valor1);
						if(nodo_rating != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_rating);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
						break;
					}
				}
			}
			else if(tipo1.equalsIgnoreCase("premios"))
			{
				for(Oscar.Category categoria : Oscar.Category.values())
				{
					String premios = nodoPelicula.getString("premios");
					if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()) || premios.equalsIgnoreCase(categoria.name()))
					{
						nodo_rating = CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "ratings", valor1);
						if(nodo_rating != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_rating);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
				}
			}
			else if(tipo1.equalsIgnoreCase("year"))
			{		
				// The node's year column is the level-1 value, used unchanged.
				nodo_rating = CreaArbolesPersonas.buscaNodo(tree, "year", nodoPelicula.getString("year"), "ratings", valor1);
				if(nodo_rating != null)
				{
					Node nodo_pelicula = tree.addChild(nodo_rating);
					nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
					nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
					nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
					nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
					nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
					nodo_pelicula.setString("year", nodoPelicula.getString("year"));
					nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
					nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
					nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
				}
			}
		}
		// Returned unpruned; zoomCategoria prunes it.
		return tree;
	}
	
	/**
	 * Crea el arbol de anios a partir de otro especifico que se le pasa
	 * @param datos Los datos para las nuevas hojas
	 * @param tipo1 El tipo del nodo padre
	 * @param tipo2 El tipo del nodo hijo
	 * @return El arbol reconstruido en base a los datos
	 */
	public static Tree creaTreeYearSameData(Vector datos, String tipo1, String tipo2)
	{
		// Level 2 is the node's year column, used unchanged. The level-1 branches cover generos,
		// earnings, premios and ratings, so tipo1 year adds no leaves, and a year outside YEARS
		// has no group to go under.
		Tree tree = creaTree2niveles(tipo1, tipo2);
		Node raiz = tree.getRoot();
		for(int i=0; i<datos.size(); i++)
		{
			Node nodoPelicula = (Node)datos.get(i);
			Node nodo_year = null;
			String year = nodoPelicula.getString("year");
			if(tipo1.equalsIgnoreCase("generos"))
			{
				String generos = nodoPelicula.getString("generos");
				for(int k=0; k<ARREGLO_GENEROS.length; k++)
				{
					if((generos.indexOf(ARREGLO_GENEROS[k]) != -1) || (generos.equalsIgnoreCase(ARREGLO_GENEROS[k])) || (generos.contains(ARREGLO_GENEROS2[k])))
					{
						// One copy per genre constant found in the node's generos text.
						nodo_year = CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[k], "year", year);
						if(nodo_year != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_year);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
				}
			}
			else if(tipo1.equalsIgnoreCase("earnings"))
			{
				int valorGanancias = -1;
				try
				{
					valorGanancias = Integer.parseInt(nodoPelicula.getString("earnings"));
				}
				catch(NumberFormatException nfe)
				{
					valorGanancias = -1;
				}
				// The first bucket whose bound exceeds the earnings is used; -1 from unparsable
				// text lands in bucket 0.
				for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
				{
					if(valorGanancias < j*INTERVALO_GANANCIAS)
					{
						nodo_year = CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[j], "year", year);
						if(nodo_year != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_year);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
						break;
					}
				}
			}
			else if(tipo1.equalsIgnoreCase("premios"))
			{
				for(Oscar.Category categoria : Oscar.Category.values())
				{
					String premios = nodoPelicula.getString("premios");
					if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()) || premios.equalsIgnoreCase(categoria.name()))
					{
						nodo_year = CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "year", year);
						if(nodo_year != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_year);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
				}
			}
			else if(tipo1.equalsIgnoreCase("ratings"))
			{
				String rating = grupoRating(nodoPelicula.getString("ratings"));
				// The rating group comes from grupoRating, so unparsable ratings use group 0.
				nodo_year = CreaArbolesPersonas.buscaNodo(tree, "ratings", rating, "year", year);
				if(nodo_year != null)
				{
					Node nodo_pelicula = tree.addChild(nodo_year);
					nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
					nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
					nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
					nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
					nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
					nodo_pelicula.setString("year", nodoPelicula.getString("year"));
					nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
					nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
					nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
				}
			}
		}
		return tree;
	}
	
	/**
	 * Crea el arbol de premios a partir de otro especifico que se le pasa
	 * @param datos Los datos para las nuevas hojas
	 * @param tipo1 El tipo del nodo padre
	 * @param tipo2 El tipo del nodo hijo
	 * @return El arbol reconstruido en base a los datos
	 */
	public static Tree creaTreePremiosSameData(Vector datos, String tipo1, String tipo2)
	{
		// Level 2 is each Oscar category whose name appears in the node's premios text; only
		// indexOf is used, so case must match. For each such category the copy goes under its
		// level-1 group, so a node with two categories and two genres, grouped by genre then
		// award, gets four copies. tipo1 premios adds no leaves.
		Tree tree = creaTree2niveles(tipo1, tipo2);
		Node raiz = tree.getRoot();
		for(int i=0; i<datos.size(); i++)
		{
			Node nodoPelicula = (Node)datos.get(i);
			Node nodo_premio = null;
			String premios = nodoPelicula.getString("premios");
			for(Oscar.Category categoria : Oscar.Category.values())
			{
				if(premios.indexOf(categoria.name()) != -1)
				{
					if(tipo1.equalsIgnoreCase("generos"))
					{
						String generos = nodoPelicula.getString("generos");
						for(int k=0; k<ARREGLO_GENEROS.length; k++)
						{
							// Genre test as in the other rebuilders: containment of either
							// constant variant, or equality ignoring case.
							if((generos.indexOf(ARREGLO_GENEROS[k]) != -1) || (generos.equalsIgnoreCase(ARREGLO_GENEROS[k])) || (generos.contains(ARREGLO_GENEROS2[k])))
							{
								nodo_premio = CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[k], "premios", categoria.name());
								if(nodo_premio != null)
								{
									Node nodo_pelicula = tree.addChild(nodo_premio);
									nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
									nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
									nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
									nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
									nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
									nodo_pelicula.setString("year", nodoPelicula.getString("year"));
									nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
									nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
									nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));								
								}
							}
						}
					}
					else if(tipo1.equalsIgnoreCase("earnings"))
					{
						int valorGanancias = -1;
						try
						{
							valorGanancias = Integer.parseInt(nodoPelicula.getString("earnings"));
						}
						catch(NumberFormatException nfe)
						{
							valorGanancias = -1;
						}
						for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
						{
							// For each category, only the first fitting earnings bucket receives
							// the copy.
							if(valorGanancias < j*INTERVALO_GANANCIAS)
							{
								nodo_premio = CreaArbolesPersonas.buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[j], "premios", categoria.name());
								if(nodo_premio != null)
								{
									Node nodo_pelicula = tree.addChild(nodo_premio);
									nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
									nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
									nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
									nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
									nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
									nodo_pelicula.setString("year", nodoPelicula.getString("year"));
									nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
									nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
									nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
								}
								break;
							}
						}
					}
					else if(tipo1.equalsIgnoreCase("ratings"))
					{
						String rating = grupoRating(nodoPelicula.getString("ratings"));
						nodo_premio = CreaArbolesPersonas.buscaNodo(tree, "ratings", rating, "premios", categoria.name());
						if(nodo_premio != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_premio);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
					else if(tipo1.equalsIgnoreCase("year"))
					{
						nodo_premio = CreaArbolesPersonas.buscaNodo(tree, "year", nodoPelicula.getString("year"), "premios", categoria.name());
						if(nodo_premio != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_premio);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
				}
			}
		}
		return tree;
	}
	
	/**
	 * Crea el arbol de ganancias a partir de otro especifico que se le pasa
	 * @param datos Los datos para las nuevas hojas
	 * @param tipo1 El tipo del nodo padre
	 * @param tipo2 El tipo del nodo hijo
	 * @return El arbol reconstruido en base a los datos
	 */
	public static Tree creaTreeGananciaSameData(Vector datos, String tipo1, String tipo2)
	{
		// Level 2 is the node's earnings bucket: the first j with earnings <
		// j*INTERVALO_GANANCIAS, where unparsable text becomes -1 and so falls into bucket 0. For
		// the chosen bucket, the tipo1 branch places copies under the level-1 value or values, and
		// tipo1 earnings adds none.
		Tree tree = creaTree2niveles(tipo1, tipo2);
		Node raiz = tree.getRoot();
		for(int i=0; i<datos.size(); i++)
		{
			Node nodoPelicula = (Node)datos.get(i);
			Node nodo_ganancias = null;
			String ganancias = nodoPelicula.getString("earnings");
			// Parsed once per node, because every tipo1 branch below needs the same bucket.
			int valor = -1;
			try
			{
				valor = Integer.parseInt(ganancias);
			}
			catch(NumberFormatException nfe)
			{
				valor = -1;
			}
			for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
			{
				if(valor < j*INTERVALO_GANANCIAS)
				{
					if(tipo1.equalsIgnoreCase("generos"))
					{
						String generos = nodoPelicula.getString("generos");
						for(int k=0; k<ARREGLO_GENEROS.length; k++)
						{
							if((generos.indexOf(ARREGLO_GENEROS[k]) != -1) || (generos.equalsIgnoreCase(ARREGLO_GENEROS[k])) || (generos.contains(ARREGLO_GENEROS2[k])))
							{
								nodo_ganancias = CreaArbolesPersonas.buscaNodo(tree, "generos", ARREGLO_GENEROS[k], "earnings", ARREGLO_GANANCIAS[j]);
								if(nodo_ganancias != null)
								{
									Node nodo_pelicula = tree.addChild(nodo_ganancias);
									nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
									nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
									nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
									nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
									nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
									nodo_pelicula.setString("year", nodoPelicula.getString("year"));
									nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
									nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
									nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
								}
							}
						}
						// Leaves the bucket loop once the genre copies are placed.
						break;
					}
					else if(tipo1.equalsIgnoreCase("ratings"))
					{
						String rating = grupoRating(nodoPelicula.getString("ratings"));
						nodo_ganancias = CreaArbolesPersonas.buscaNodo(tree, "ratings", rating, "earnings", ARREGLO_GANANCIAS[j]);
						if(nodo_ganancias != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_ganancias);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
					else if(tipo1.equalsIgnoreCase("year"))
					{
						nodo_ganancias = CreaArbolesPersonas.buscaNodo(tree, "year", nodoPelicula.getString("year"), "earnings", ARREGLO_GANANCIAS[j]);
						if(nodo_ganancias != null)
						{
							Node nodo_pelicula = tree.addChild(nodo_ganancias);
							nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
							nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
							nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
							nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
							nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
							nodo_pelicula.setString("year", nodoPelicula.getString("year"));
							nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
							nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
							nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
						}
					}
					else if(tipo1.equalsIgnoreCase("premios"))
					{
						for(Oscar.Category categoria : Oscar.Category.values())
						{
							String premios = nodoPelicula.getString("premios");
							if(premios.indexOf(categoria.name()) != -1 || premios.contains(categoria.name()) || premios.equalsIgnoreCase(categoria.name()))
							{
								nodo_ganancias = CreaArbolesPersonas.buscaNodo(tree, "premios", categoria.name(), "earnings", ARREGLO_GANANCIAS[j]);
								if(nodo_ganancias != null)
								{
									Node nodo_pelicula = tree.addChild(nodo_ganancias);
									nodo_pelicula.setString("tipo_nodo", nodoPelicula.getString("tipo_nodo"));
									nodo_pelicula.setString("valor_nodo", nodoPelicula.getString("valor_nodo"));
									nodo_pelicula.setString("generos", nodoPelicula.getString("generos"));
									nodo_pelicula.setString("ratings", nodoPelicula.getString("ratings"));
									nodo_pelicula.setString("earnings", nodoPelicula.getString("earnings"));
									nodo_pelicula.setString("year", nodoPelicula.getString("year"));
									nodo_pelicula.setString("premios", nodoPelicula.getString("premios"));
									nodo_pelicula.setString("unico", nodoPelicula.getString("unico"));
									nodo_pelicula.setString("budget", nodoPelicula.getString("budget"));
								}
							}
						}
					}
					// Reached after any tipo1 branch, this break keeps each node in a single
					// earnings bucket.
					break;
				}
			}
		}
		return tree;
	}
	
	/**
	 * Searches only the root's direct children and returns the first one whose column named by
	 * tipoNodo equals valorNodo ignoring case, or null. tipoNodo must be generos, ratings,
	 * earnings, premios or year; any other name returns null. Callers in this file pass the result
	 * straight to tree.addChild, so the value has to match a group they created. Rating groups
	 * hold QUERYS text in their ratings column, which is why rating lookups here pass QUERYS
	 * values.
	 */
	private static Node buscaNodo(Tree tree, String tipoNodo, String valorNodo)
	{
		Node hijo = null;
		Node nodito = null;
		Iterator hijos = tree.children(tree.getRoot());
		while(hijos!=null && hijos.hasNext())
		{
			nodito = (Node)hijos.next();
			// Each test checks the node's own column for that dimension, so a group matches only
			// on the dimension it was created for.
			if(tipoNodo.equalsIgnoreCase("generos") && valorNodo.equalsIgnoreCase(nodito.getString("generos")))
			{
				hijo = nodito;
				break;
			}
			if(tipoNodo.equalsIgnoreCase("ratings") && valorNodo.equalsIgnoreCase(nodito.getString("ratings")))
			{
				hijo = nodito;
				break;
			}
			if(tipoNodo.equalsIgnoreCase("earnings") && valorNodo.equalsIgnoreCase(nodito.getString("earnings")))
			{
				hijo = nodito;
				break;
			}
			if(tipoNodo.equalsIgnoreCase("premios") && valorNodo.equalsIgnoreCase(nodito.getString("premios")))
			{
				hijo = nodito;
				break;
			}
			if(tipoNodo.equalsIgnoreCase("year") && valorNodo.equalsIgnoreCase(nodito.getString("year")))
			{
				hijo = nodito;
				break;
			}
		}
		return hijo;
	}
	
	/**
	 * Grupo de ratings de una pelicula: el rating NaN, vacio o que no es numero va al grupo 0
	 * @param rating El rating de la pelicula como texto
	 * @return El nombre del grupo en NOMBRES_QUERYS
	 */
	private static String grupoRating(String rating)
	{
		// The value is truncated toward zero, so 7.8 selects index 7.
		try
		{
			return NOMBRES_QUERYS[new Float(rating).intValue()];
		}
		catch(Exception e)
		{
			// The broad catch also sends null input (NullPointerException from Float) and an
			// integer part outside NOMBRES_QUERYS (ArrayIndexOutOfBoundsException) to group 0.
			return NOMBRES_QUERYS[0];
		}
	}
	
	/**
	 * Scans every list in the map, whose values must be Lists of Oscar. It collects the entries
	 * whose movie title equals pelicula ignoring case, as ";category" for best picture and
	 * ";category|person name" for the others. Keys are visited in TreeMap order, so the text
	 * follows key order. With no match the result is the empty string, unlike the Vector overload,
	 * which returns no_value.
	 */
	private static String buscaPremioOscar(String pelicula, TreeMap treeMap)
	{
		String cadena = "";
		Set set = treeMap.keySet();
		Iterator llaves = set.iterator();
		while(llaves.hasNext())
		{
			String llave = (String)llaves.next();
			List lista = (List)treeMap.get(llave);
			for(int i=0; i<lista.size(); i++)
			{
				Oscar oscar = (Oscar)lista.get(i);
				if(oscar != null && oscar.movie != null && pelicula.equalsIgnoreCase(oscar.movie.title))
				{
					if(oscar.category != null)
					{
						// Best picture has no person, so only its category is appended. The other
						// categories need oscar.person to be set.
						if(oscar.category.name().equalsIgnoreCase(Oscar.Category.bestpicture.name()))
							cadena = cadena+";"+oscar.category.name();
						else
							cadena = cadena+";"+oscar.category.name()+"|"+oscar.person.name;
					}
				}
			}
		}
		return cadena;
	}
	
	/**
	 * Builds the award text from a movie's prizes. A prize counts only when it was won (nominated
	 * false), its meeting is oscar ignoring case, and it has a person with a name; each one adds
	 * ";category|name". Two such prizes give ";c1|p1;c2|p2", none gives no_value, and a null
	 * vector is treated as empty.
	 */
	private static String buscaPremioOscar(Vector<Prize> premios)
	{
		String valor = "no_value";
		for(int i=0; premios!=null && i<premios.size(); i++)
		{
			Prize premio = premios.get(i);
			if(!premio.nominated && premio.person!=null && premio.person.name!=null && (premio.meeting.equalsIgnoreCase("oscar")))
			{
				// The marker is cleared only before the first append, so the result is either
				// no_value or a list of entries, never both. no_value is 8 characters long, so the
				// "length() > 2" checks used by callers pass it through unchanged.
				if(valor.equalsIgnoreCase("no_value"))
					valor = "";
				valor = valor+";"+premio.category+"|"+premio.person.name;
			}
		}
		return valor;
	}
	
	/**
	 * Adds one genre group per Genre constant under the given tree's root, then one leaf per
	 * (movie genre, first matching constant) pair. The tree must already have the columns written
	 * here, for example a tree from creaMoviesTreeMap. Neither groups nor leaves get unico or
	 * budget.
	 */
	public static Tree creaTreemapGenerosVector(Tree tree, ArrayList resultados)
	{
		Node raiz = tree.getRoot();
		Node nodo_genero = null;
		for(Genre genero : Genre.values())
		{
			nodo_genero = tree.addChild(raiz);
			nodo_genero.setString("tipo_nodo", "generos");
			nodo_genero.setString("valor_nodo", genero.getName());
			nodo_genero.setString("generos", genero.getName());
			nodo_genero.setString("ratings", "no_value");
			nodo_genero.setString("earnings", "no_value");
			nodo_genero.setString("premios", "no_value");
			nodo_genero.setString("year", "no_value");
		}
		for(int contadorResults=0; resultados!=null && contadorResults<resultados.size(); contadorResults++)
		{
			Movie pelicula = (Movie)resultados.get(contadorResults);
			for(int contadorGeneros=0; pelicula.genres!=null && contadorGeneros<pelicula.genres.size(); contadorGeneros++)
			{
				String genero = pelicula.genres.get(contadorGeneros).getName();
				for(int j=0; j<ARREGLO_GENEROS.length; j++)
				{	
					if(genero.equalsIgnoreCase(ARREGLO_GENEROS[j]) || genero.contains(ARREGLO_GENEROS[j]) || genero.contains(ARREGLO_GENEROS2[j]))
					{
						// The group is looked up by ARREGLO_GENEROS[j] against the generos column
						// of groups named from Genre, so that constant must equal some Genre name,
						// ignoring case, for a group to be found.
						nodo_genero = buscaNodo(tree, "generos", ARREGLO_GENEROS[j]);
						Node nodo_pelicula = tree.addChild(nodo_genero);
						nodo_pelicula.setString("tipo_nodo", "pelicula");
						nodo_pelicula.setString("valor_nodo", pelicula.title);
						nodo_pelicula.setString("generos", ARREGLO_GENEROS[j]);
						nodo_pelicula.setString("ratings", String.valueOf(pelicula.imdbRating));
						nodo_pelicula.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
						nodo_pelicula.setString("year", String.valueOf(pelicula.year));
						String premios = buscaPremioOscar((Vector)pelicula.prizes);
						nodo_pelicula.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
						// break sends each movie genre to the first constant it matches; a movie
						// with two genres still gets two leaves.
						break;
					}
				}
			}
		}
		return tree;
	}
	
	/**
	 * Rating groups store QUERYS[i] in their ratings column, which is the column buscaNodo
	 * compares. The movie's truncated rating therefore indexes QUERYS to find its group: 6.4
	 * selects QUERYS[6]. resultados must not be null.
	 */
	public static Tree creaTreemapRatingsVector(Tree tree, ArrayList resultados)
	{
		Node raiz = tree.getRoot();
		Node nodo_rating;
		for(int i=0; i<QUERYS.length; i++)
		{
			nodo_rating = tree.addChild(raiz);
			nodo_rating.setString("tipo_nodo", "ratings");
			nodo_rating.setString("valor_nodo", NOMBRES_QUERYS[i]);
			nodo_rating.setString("generos", "no_value");
			nodo_rating.setString("ratings", QUERYS[i]);
			nodo_rating.setString("earnings", "no_value");
			nodo_rating.setString("premios", "no_value");
			nodo_rating.setString("year", "no_value");
		}
		for(int i=0; i<resultados.size(); i++)
		{
			Movie pelicula = (Movie)resultados.get(i);
			if(pelicula.imdbRating == Float.NaN)
				nodo_rating = buscaNodo(tree, "ratings", QUERYS[0]);
			else
				nodo_rating = buscaNodo(tree, "ratings", QUERYS[new Float(pelicula.imdbRating).intValue()]);
			Node nodo_pelicula = tree.addChild(nodo_rating);
			nodo_pelicula.setString("tipo_nodo", "pelicula");
			nodo_pelicula.setString("valor_nodo", pelicula.title);
			List generos = pelicula.genres;
			String temporal = "";
			// Genres are joined as ";a;b". An empty list leaves "", whose length of 0 fails the
			// check below, and no_value is stored.
			for(int j=0; pelicula.genres!=null && j<generos.size(); j++)
				temporal = temporal+";"+((Genre)generos.get(j)).getName();
			nodo_pelicula.setString("generos", (temporal.length() > 1) ? temporal : "no_value");
			nodo_pelicula.setString("ratings", String.valueOf(pelicula.imdbRating));
			nodo_pelicula.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
			nodo_pelicula.setString("year", String.valueOf(pelicula.year));
			String premios = buscaPremioOscar((Vector)pelicula.prizes);
			nodo_pelicula.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
		}
		return tree;
	}
	
	/**
	 * Places each movie in the first earnings bucket whose bound exceeds its boxOfficeEarnings.
	 * For example, earnings of 2.5 intervals fail j = 0, 1 and 2 and go to label 3, while amounts
	 * at or above the last bound add no leaf.
	 */
	public static Tree creaTreemapGananciasVector(Tree tree, ArrayList resultados)
	{
		Node raiz = tree.getRoot();
		Node nodo_ganancias = null;
		for(int i=0; i<ARREGLO_GANANCIAS.length; i++)
		{
			nodo_ganancias = tree.addChild(raiz);
			nodo_ganancias.setString("tipo_nodo", "earnings");
			nodo_ganancias.setString("valor_nodo", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("generos", "no_value");
			nodo_ganancias.setString("ratings", "no_value");
			nodo_ganancias.setString("earnings", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("premios", "no_value");
			nodo_ganancias.setString("year", "no_value");
		}
		for(int i=0; i<resultados.size(); i++)
		{
			Movie pelicula = (Movie)resultados.get(i);
			int valor = pelicula.boxOfficeEarnings;
			for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
			{
				// The leaf's earnings column stores the raw amount and not the bucket label.
				if(valor < j*INTERVALO_GANANCIAS)
				{
					nodo_ganancias = buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[j]);
					Node nodo_pelicula = tree.addChild(nodo_ganancias);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula.title);
					List generos = pelicula.genres;
					String temporal = "";
					for(int k=0; pelicula.genres!=null && k<generos.size(); k++)
						temporal = temporal+";"+((Genre)generos.get(k)).getName();
					nodo_pelicula.setString("generos", (temporal.length() > 1) ? temporal : "no_value");
					nodo_pelicula.setString("ratings", String.valueOf(pelicula.imdbRating));				
					nodo_pelicula.setString("earnings", String.valueOf(valor));
					nodo_pelicula.setString("year", String.valueOf(pelicula.year));
					String premios = buscaPremioOscar((Vector)pelicula.prizes);
					nodo_pelicula.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
					break;
				}
			}
		}
		return tree;
	}
	
	/**
	 * Adds one group per Oscar category, then one leaf per category named in a movie's award text,
	 * so a movie with two categories appears twice.
	 */
	public static Tree creaTreemapPremiosVector(Tree tree, ArrayList resultados)
	{
		Node raiz = tree.getRoot();
		Node nodo_premio = null;
		for(Oscar.Category categoria : Oscar.Category.values())
		{
			Node nodo_categoria = tree.addChild(raiz);
			nodo_categoria.setString("tipo_nodo", "premios");
			nodo_categoria.setString("valor_nodo", categoria.name());
			nodo_categoria.setString("generos", "no_value");
			nodo_categoria.setString("ratings", "no_value");
			nodo_categoria.setString("earnings", "no_value");
			nodo_categoria.setString("premios", categoria.name());
			nodo_categoria.setString("year", "no_value");
		}
		for(int i=0; i<resultados.size(); i++)
		{
			Movie pelicula = (Movie)resultados.get(i);			
			String premios = buscaPremioOscar((Vector)pelicula.prizes);
			for(Oscar.Category categoria : Oscar.Category.values())
			{
				if(premios.indexOf(categoria.name()) != -1)
				{
					nodo_premio = buscaNodo(tree, "premios", categoria.name());
					Node nodo_pelicula = tree.addChild(nodo_premio);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula.title);
					List generos = pelicula.genres;
					String temporal = "";
					for(int k=0; pelicula.genres!=null && k<generos.size(); k++)
						temporal = temporal+";"+((Genre)generos.get(k)).getName();
					nodo_pelicula.setString("generos", (temporal != null && temporal.length() > 1) ? temporal : "no_value");
					nodo_pelicula.setString("ratings", String.valueOf(pelicula.imdbRating));
					nodo_pelicula.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
					nodo_pelicula.setString("year", String.valueOf(pelicula.year));
					// The leaf's premios column holds only this category, not the whole award
					// text.
					nodo_pelicula.setString("premios", categoria.name());
				}
			}
		}
		return tree;
	}
	
	/**
	 * A movie goes under YEARS[j] for the first j where YEARS_INT[j] equals its year. Years not in
	 * the table add no leaf, and YEARS_INT must be at least as long as YEARS.
	 */
	public static Tree creaTreemapYearsVector(Tree tree, ArrayList resultados)
	{
		Node raiz = tree.getRoot();
		for(int i=0; i<YEARS.length; i++)
		{
			Node nodo_year = tree.addChild(raiz);
			nodo_year.setString("tipo_nodo", "year");
			nodo_year.setString("valor_nodo", YEARS[i]);
			nodo_year.setString("generos", "no_value");
			nodo_year.setString("ratings", "no_value");
			nodo_year.setString("earnings", "no_value");
			nodo_year.setString("premios", "no_value");
			nodo_year.setString("year", YEARS[i]);
		}
		for(int i=0; i<resultados.size(); i++)
		{
			Movie pelicula = (Movie)resultados.get(i);
			for(int j=0; j<YEARS.length; j++)
			{
				if(pelicula.year == YEARS_INT[j])
				{
					Node nodo_year = buscaNodo(tree, "year", YEARS[j]);
					Node nodo_pelicula = tree.addChild(nodo_year);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula.title);
					List generos = pelicula.genres;
					String temporal = "";
					for(int k=0; pelicula.genres!=null && k<generos.size(); k++)
						temporal = temporal+";"+((Genre)generos.get(k)).getName();
					nodo_pelicula.setString("generos", (temporal.length() > 1) ? temporal : "no_value");
					nodo_pelicula.setString("ratings", String.valueOf(pelicula.imdbRating));
					nodo_pelicula.setString("earnings", String.valueOf(pelicula.boxOfficeEarnings));
					nodo_pelicula.setString("year", String.valueOf(pelicula.year));
					String premios = buscaPremioOscar((Vector)pelicula.prizes);
					nodo_pelicula.setString("premios", (premios != null && premios.length() > 2) ? premios : "no_value");
					break;
				}
			}
		}
		return tree;
	}
	
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en los diferentes generos y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @return El arbol con los primeras hojas de generos.
	 */
	public static Tree creaTreemapGeneros(Tree tree, String query_anterior)
	{
		// Runs one Lucene query per Genre constant and attaches the hits directly under that genre
		// group. Each leaf's generos column is the group's genre, not the document's full genre
		// field, and a document that matches several genre queries appears under each.
		Node raiz = tree.getRoot();
		for(Genre genero : Genre.values())
		{
			Node nodo_genero = tree.addChild(raiz);
			nodo_genero.setString("tipo_nodo", "generos");
			nodo_genero.setString("valor_nodo", genero.getName());
			nodo_genero.setString("generos", genero.getName());
			nodo_genero.setString("ratings", "no_value");
			nodo_genero.setString("earnings", "no_value");
			nodo_genero.setString("premios", "no_value");
			nodo_genero.setString("year", "no_value");
			String query = null;
			// query_anterior is appended right after the closing quote with no separator, so the
			// caller supplies any leading space or operator it needs.
			if(query_anterior != null)
				query = "generos:\""+genero.getName()+"\""+query_anterior;
			else
				query = "generos:\""+genero.getName()+"\"";
			// The second argument, indices, is passed as is. A null iterator leaves the group
			// without leaves.
			Iterator peliculas = Consulta.realizaConsulta(query, "indices");
			while(peliculas != null && peliculas.hasNext())
			{
				try
				{
					// Hit.getDocument can throw IOException, which is caught per hit so the
					// remaining hits are still added. Other exceptions end the call.
					Hit hit = (Hit)peliculas.next();
					Document documento = hit.getDocument();
					String pelicula = documento.get("titulo");
					Node nodo_pelicula = tree.addChild(nodo_genero);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula);
					nodo_pelicula.setString("generos", genero.getName());
					nodo_pelicula.setString("ratings", documento.get("imdbRating"));
					nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
					nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");
					nodo_pelicula.setString("year", Conexiones.getYear(pelicula));
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en las diferentes ratings y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @return El arbol con los primeras hojas de ratings.
	 */
	public static Tree creaTreemapRating(Tree tree, String query_anterior)
	{
		// Group i's query is QUERYS[i] itself, so the same text selects the movies and is stored
		// in the group's ratings column. query_anterior is appended with no separator.
		Node raiz = tree.getRoot();
		for(int i=0; i<QUERYS.length; i++)
		{
			Node nodo_rating = tree.addChild(raiz);
			nodo_rating.setString("tipo_nodo", "ratings");
			nodo_rating.setString("valor_nodo", NOMBRES_QUERYS[i]);
			nodo_rating.setString("generos", "no_value");
			nodo_rating.setString("ratings", QUERYS[i]);
			nodo_rating.setString("earnings", "no_value");
			nodo_rating.setString("premios", "no_value");
			nodo_rating.setString("year", "no_value");
			String query = QUERYS[i];
			if(query_anterior != null)
				query = query+query_anterior;
			Iterator peliculas = Consulta.realizaConsulta(query, "indices");
			while(peliculas != null && peliculas.hasNext())
			{
				try
				{
					Hit hit = (Hit)peliculas.next();
					Document documento = hit.getDocument();
					String pelicula = documento.get("titulo");
					Node nodo_pelicula = tree.addChild(nodo_rating);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula);
					nodo_pelicula.setString("generos", documento.get("generos"));
					nodo_pelicula.setString("ratings", documento.get("imdbRating"));
					nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
					nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");
					nodo_pelicula.setString("year", Conexiones.getYear(pelicula));
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en las diferentes categorias de premios y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @return El arbol con los primeras hojas de premios.
	 */
	public static Tree creaTreemapPremios(Tree tree, String query_anterior)
	{
		Node raiz = tree.getRoot();
		for(Oscar.Category categoria : Oscar.Category.values())
		{
			Node nodo_categoria = tree.addChild(raiz);
			nodo_categoria.setString("tipo_nodo", "premios");
			nodo_categoria.setString("valor_nodo", categoria.name());
			nodo_categoria.setString("generos", "no_value");
			nodo_categoria.setString("ratings", "no_value");
			nodo_categoria.setString("earnings", "no_value");
			nodo_categoria.setString("premios", categoria.name());
			nodo_categoria.setString("year", "no_value");
			String query = "premios:\""+categoria.name()+"\"";
			if(query_anterior != null)
				query = query+query_anterior;
			Iterator peliculas = Consulta.realizaConsulta(query, "indices");
			while(peliculas != null && peliculas.hasNext())
			{
				try
				{
					Hit hit = (Hit)peliculas.next();
					Document documento = hit.getDocument();
					String pelicula = documento.get("titulo");
					Node nodo_pelicula = tree.addChild(nodo_categoria);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula);
					nodo_pelicula.setString("generos", documento.get("generos"));
					nodo_pelicula.setString("ratings", documento.get("imdbRating"));
					nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
					// The leaf's premios column is the category the query searched for, not the
					// document's whole award text.
					nodo_pelicula.setString("premios", categoria.name());
					nodo_pelicula.setString("year", Conexiones.getYear(pelicula));
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en los diferentes anios y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @return El arbol con los primeras hojas de anios.
	 */
	public static Tree creaTreemapYears(Tree tree, String query_anterior)
	{
		// One group per YEARS entry, each filled with the hits of a title search for that year.
		Node raiz = tree.getRoot();
		for(int i=0; i<YEARS.length; i++)
		{
			Node nodo_year = tree.addChild(raiz);
			nodo_year.setString("tipo_nodo", "year");
			nodo_year.setString("valor_nodo", YEARS[i]);
			nodo_year.setString("generos", "no_value");
			nodo_year.setString("ratings", "no_value");
			nodo_year.setString("earnings", "no_value");
			nodo_year.setString("premios", "no_value");
			nodo_year.setString("year", YEARS[i]);
			// Unlike the genre, rating and award versions, a space is inserted before
			// query_anterior here, and a null query_anterior contributes an empty suffix.
			String query = "titulo:"+YEARS[i]+" "+((query_anterior!=null) ? query_anterior : "");
			Iterator peliculas = Consulta.realizaConsulta(query, "indices");
			while(peliculas != null && peliculas.hasNext())
			{
				try
				{
					Hit hit = (Hit)peliculas.next();
					Document documento = hit.getDocument();
					String pelicula = documento.get("titulo");
					Node nodo_pelicula = tree.addChild(nodo_year);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula);
					nodo_pelicula.setString("generos", documento.get("generos"));
					nodo_pelicula.setString("ratings", documento.get("imdbRating"));
					nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
					nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");
					nodo_pelicula.setString("year", Conexiones.getYear(pelicula));
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en los diferentes montos de ganancias y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @return El arbol con los primeras hojas de ganancias.
	 */
	public static Tree creaTreemapGanancias(Tree tree, String query_anterior)
	{
		// Each bucket's movies come from the query ARREGLO_QUERYS_GANANCIAS[i], paired by index
		// with the label ARREGLO_GANANCIAS[i]. The loop runs over the labels, so the query array
		// needs at least as many entries.
		Node raiz = tree.getRoot();
		for(int i=0; i<ARREGLO_GANANCIAS.length; i++)
		{
			Node nodo_ganancias = tree.addChild(raiz);
			nodo_ganancias.setString("tipo_nodo", "earnings");
			nodo_ganancias.setString("valor_nodo", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("generos", "no_value");
			nodo_ganancias.setString("ratings", "no_value");
			nodo_ganancias.setString("earnings", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("premios", "no_value");
			nodo_ganancias.setString("year", "no_value");
			Iterator peliculas = Consulta.realizaConsulta(ARREGLO_QUERYS_GANANCIAS[i], "indices");
			while(peliculas != null && peliculas.hasNext())
			{
				try
				{
					Hit hit = (Hit)peliculas.next();
					Document documento = hit.getDocument();
					String pelicula = documento.get("titulo");
					Node nodo_pelicula = tree.addChild(nodo_ganancias);
					nodo_pelicula.setString("tipo_nodo", "pelicula");
					nodo_pelicula.setString("valor_nodo", pelicula);
					nodo_pelicula.setString("generos", documento.get("generos"));
					nodo_pelicula.setString("ratings", documento.get("imdbRating"));
					nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
					nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");
					nodo_pelicula.setString("year", Conexiones.getYear(pelicula));
				}
				catch(IOException ex)
				{
					ex.printStackTrace();
				}
			}
		}
		return tree;
	}
	
	/**
	 * Elimina las peliculas repetidas de un vector de nodos, conservando
	 * un solo nodo por titulo.
	 */
	public static Vector eliminaDuplicados(Vector vector)
	{
		// Keeps the first node seen for each title (valor_nodo), considering only nodes whose
		// tipo_nodo is pelicula. Group nodes and nodes without those string columns are dropped.
		// Example: leaves titled A, B and A give two nodes. The result follows Hashtable's
		// iteration order, not the input order.
		Hashtable tabla = new Hashtable();
		for(int i=0; i<vector.size(); i++)
		{
			Node hijo = (Node)vector.get(i);
			// canGetString checks that the column exists and can be read as a String before
			// getString is called.
			if(hijo.canGetString("tipo_nodo") && hijo.canGetString("valor_nodo") && hijo.getString("tipo_nodo").equalsIgnoreCase("pelicula"))
			{
				if(!tabla.containsKey(hijo.getString("valor_nodo")) && !tabla.containsValue(hijo))
				{
					tabla.put(hijo.getString("valor_nodo"), hijo);
				}
			}
		}
		// A new Vector is built from the table's values, so the input vector is not changed.
		return new Vector(tabla.values());
	}
	
	/**
	 * Poda el arbol de peliculas solo uniendo aquellas que corresponden
	 * con los valores de los nodos en tipoNodo.
	 * @param vector Vector con los nodos del arbol principal, solo pelicula.
	 * @param tipoNodo El tipo de hoja en el que hay que buscar
	 * @param valorNodo El valor de las hojas de tipoNodo que se deben analizar
	 * @return Un vector con los nodos del arbol que tienen las caracteristicas de los padres requeridos
	 */
	public static Vector podaArbolMovies(Vector vector, String tipoNodo, String valorNodo)
	{
		// Filters leaf nodes by one column: a node is kept when its tipoNodo column equals
		// valorNodo ignoring case or contains it, and only the first node per title is kept.
		// Example: tipoNodo generos with valorNodo g keeps a node whose generos text is ";g;h".
		// The result follows Hashtable order.
		Hashtable resultados = new Hashtable();
		String tipo = "";
		String valor = "";
		// A combined key such as genre&category, as stored in unico above, is first reduced to the
		// part that belongs to tipoNodo.
		if(valorNodo.indexOf("&") != -1)
		{
			if(tipoNodo.equalsIgnoreCase("generos"))
			{
				for(int j=0; j<ARREGLO_GENEROS.length; j++)
				{
					// The loop does not stop at a match, so when several constants occur in the
					// key, the last matching one is kept. The category loop below works the same
					// way.
					if((valorNodo.indexOf(ARREGLO_GENEROS[j]) != -1) || (valorNodo.indexOf(ARREGLO_GENEROS2[j]) != -1) || (valorNodo.equalsIgnoreCase(ARREGLO_GENEROS[j])))
						valorNodo = ARREGLO_GENEROS[j];
				}
			}
			else if(tipoNodo.equalsIgnoreCase("premios"))
			{
				for(Oscar.Category categoria : Oscar.Category.values())
				{
					if(valorNodo.indexOf(categoria.name()) != -1)
						valorNodo = categoria.name();
				}
			}
		}
		for(int i=0; i<vector.size(); i++)
		{
			Node hijo = (Node)vector.get(i);
			if(hijo.canGetString(tipoNodo) && hijo.canGetString("valor_nodo"))
			{
				tipo = hijo.getString(tipoNodo);
				valor = hijo.getString("valor_nodo");
				// The contains test lets a multi-valued column, such as a ";"-joined genre list or
				// an award text, match a single value. The key check keeps one node per title.
				if((tipo.equalsIgnoreCase(valorNodo) || tipo.indexOf(valorNodo) != -1) && !resultados.containsKey(valor))
				{
					resultados.put(valor, hijo);
				}
			}
		}
		// A new Vector is returned; the input vector is not changed.
		return new Vector(resultados.values());
	}
	
	/**
	 * Obtiene los nodos con montos de ganancias correspondientes
	 */
	public static Vector podaArbolGanancias(Vector vector, String valorNodo)
	{
		// valorNodo is an earnings amount, turned into the index of the bucket it falls in. Nodes
		// are kept when their earnings lie in that bucket, from INTERVALO_GANANCIAS*(indice-1) up
		// to just below INTERVALO_GANANCIAS*indice. Example: 1.5 intervals gives indice 2 and
		// keeps earnings from one interval to just under two. An unparsable valorNodo, or one past
		// the last bound, leaves indice 0, which keeps only nodes whose earnings are unparsable.
		Hashtable resultados = new Hashtable();
		int valor = -1;
		int indice = 0;
		try
		{
			valor = Integer.parseInt(valorNodo);
		}
		catch(NumberFormatException nfe)
		{
			valor = -1;
		}
		// The first j whose bound exceeds the amount is the bucket index; -1 stops at j = 0.
		for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
		{
			if(valor < j*INTERVALO_GANANCIAS)
			{
				indice = j;
				break;
			}
		}
		for(int i=0; i<vector.size(); i++)
		{
			Node hijo = (Node)vector.get(i);
			try
			{
				valor = Integer.parseInt(hijo.getString("earnings"));
			}
			catch(NumberFormatException nfe)
			{
				valor = -1;
			}
			// Bucket 0 collects only nodes whose earnings did not parse (-1). Any other bucket
			// needs a parsed amount inside its half-open range, and one node per title is kept.
			if(valor == -1 && indice == 0)
			{
				if(!resultados.containsKey(hijo.getString("valor_nodo")))
					resultados.put(hijo.getString("valor_nodo"), hijo);
			}
			else if(valor != -1 && indice > 0 && valor >= INTERVALO_GANANCIAS*(indice-1) && valor < INTERVALO_GANANCIAS*indice)
				if(!resultados.containsKey(hijo.getString("valor_nodo")))
					resultados.put(hijo.getString("valor_nodo"), hijo);
		}
		return new Vector(resultados.values());
	}
	
	/**
	 * Obtiene los nodos con los ratings indicados
	 */
	public static Vector podaArbolesRatings(Vector vector, String valorNodo)
	{
		// Compares truncated integer ratings: a node is kept when the integer part of its rating
		// equals that of valorNodo. For example, 7.2 keeps 7.0 and 7.9 but not 8.0. Unparsable
		// text counts as 0 on either side, and one node per title is kept.
		Hashtable resultados = new Hashtable();
		int ratingNodo = 0;
		int rating = 0;
		try
		{
			ratingNodo = new Float(Float.parseFloat(valorNodo)).intValue();
		}
		catch(NumberFormatException nfe)
		{
			ratingNodo = 0;
		}
		for(int i=0; i<vector.size(); i++)
		{
			Node hijo = (Node)vector.get(i);
			try
			{
				rating = new Float(Float.parseFloat(hijo.getString("ratings"))).intValue();
			}
			catch(NumberFormatException nfe)
			{
				rating = 0;
			}
			// Equal integer parts put both ratings in the same bucket, which matches how the
			// rating groups are indexed.
			if(rating == ratingNodo)
				if(!resultados.containsKey(hijo.getString("valor_nodo")))
					resultados.put(hijo.getString("valor_nodo"), hijo);
		}
		return new Vector(resultados.values());
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en los diferentes generos y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @param resultados lista de documentos resultado de busqueda
	 * @return El arbol con los primeras hojas de generos.
	 */
	public static Tree updateTreemapGeneros(Tree tree, Vector resultados)
	{
		// Like creaTreemapGenerosVector, but it works from Lucene hits that were already fetched.
		// Every genre constant found in a document's generos field gives a leaf under that group;
		// the loop does not stop at the first match, so a document can appear under several
		// genres. IOException and NumberFormatException are caught per hit, while other
		// exceptions, such as a missing generos field reaching indexOf, end the whole call.
		Node raiz = tree.getRoot();
		Node nodo_genero = null;
		for(Genre genero : Genre.values())
		{
			nodo_genero = tree.addChild(raiz);
			nodo_genero.setString("tipo_nodo", "generos");
			nodo_genero.setString("valor_nodo", genero.getName());
			nodo_genero.setString("generos", genero.getName());
			nodo_genero.setString("ratings", "no_value");
			nodo_genero.setString("earnings", "no_value");
			nodo_genero.setString("premios", "no_value");
			nodo_genero.setString("year", "no_value");
		}
		for(int i=0; resultados!=null && i<resultados.size(); i++)
		{
			try
			{
				Hit hit = (Hit)resultados.get(i);
				Document documento = hit.getDocument();
				for(int j=0; j<ARREGLO_GENEROS.length; j++)
				{	
					String genero = documento.get("generos");
					// A genre counts when the field contains the constant or its ARREGLO_GENEROS2
					// variant. The group is then looked up by the constant.
					if(genero.indexOf(ARREGLO_GENEROS[j]) != -1 || genero.contains(ARREGLO_GENEROS2[j]))
					{
						nodo_genero = buscaNodo(tree, "generos", ARREGLO_GENEROS[j]);
						String pelicula = documento.get("titulo");
						Node nodo_pelicula = tree.addChild(nodo_genero);				
						nodo_pelicula.setString("tipo_nodo", "pelicula");				
						nodo_pelicula.setString("valor_nodo", pelicula);				
						// The leaf's generos column holds the matched constant, not the document's
						// full genre field.
						nodo_pelicula.setString("generos", ARREGLO_GENEROS[j]);				
						nodo_pelicula.setString("ratings", documento.get("imdbRating"));				
						nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));			
						nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");									
						nodo_pelicula.setString("year", Conexiones.getYear(pelicula));			
					}
				}
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en las diferentes ratings y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @param resultados lista de documentos resultado de busqueda
	 * @return El arbol con los primeras hojas de ratings.
	 */
	public static Tree updateTreemapRatings(Tree tree, Vector resultados)
	{
		// Adds one rating group per QUERYS entry and places each hit by its truncated imdbRating.
		// resultados must not be null here, unlike in the genre version.
		Node raiz = tree.getRoot();
		Float rating = null;
		for(int i=0; i<QUERYS.length; i++)
		{
			Node nodo_rating = tree.addChild(raiz);
			nodo_rating.setString("tipo_nodo", "ratings");
			nodo_rating.setString("valor_nodo", NOMBRES_QUERYS[i]);
			nodo_rating.setString("generos", "no_value");
			nodo_rating.setString("ratings", QUERYS[i]);
			nodo_rating.setString("earnings", "no_value");
			nodo_rating.setString("premios", "no_value");
			nodo_rating.setString("year", "no_value");
		}
		for(int i=0; i<resultados.size(); i++)
		{
			try
			{
				Hit hit = (Hit)resultados.get(i);
				Document documento = hit.getDocument();
				try
				{
					// An unparsable rating becomes NaN, whose intValue() is 0, so the hit goes to
					// QUERYS[0]; otherwise 7.4 selects QUERYS[7].
					rating = new Float(documento.get("imdbRating"));
				}
				catch(NumberFormatException nfe)
				{
					rating = Float.NaN;
				}
				// The group is found by QUERYS text because rating groups store that text in their
				// ratings column.
				Node nodo_rating = buscaNodo(tree, "ratings", QUERYS[rating.intValue()]);
				String pelicula = documento.get("titulo");
				Node nodo_pelicula = tree.addChild(nodo_rating);
				nodo_pelicula.setString("tipo_nodo", "pelicula");	
				nodo_pelicula.setString("valor_nodo", pelicula);	
				nodo_pelicula.setString("generos", documento.get("generos"));	
				nodo_pelicula.setString("ratings", documento.get("imdbRating"));	
				nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));	
				nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");
				nodo_pelicula.setString("year", Conexiones.getYear(pelicula));					
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en las diferentes categorias de premios y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @param resultados lista de documentos resultado de busqueda
	 * @return El arbol con los primeras hojas de premios.
	 */
	public static Tree updateTreemapPremios(Tree tree, Vector resultados)
	{
		// Adds one award group per Oscar category, then one leaf for every category whose name
		// appears in a hit's premios field. Hits without that field are skipped by the null test.
		Node raiz = tree.getRoot();
		Node nodo_premio = null;
		for(Oscar.Category categoria : Oscar.Category.values())
		{
			Node nodo_categoria = tree.addChild(raiz);
			nodo_categoria.setString("tipo_nodo", "premios");
			nodo_categoria.setString("valor_nodo", categoria.name());
			nodo_categoria.setString("generos", "no_value");
			nodo_categoria.setString("ratings", "no_value");
			nodo_categoria.setString("earnings", "no_value");
			nodo_categoria.setString("premios", categoria.name());
			nodo_categoria.setString("year", "no_value");
		}
		for(int i=0; i<resultados.size(); i++)
		{
			try
			{
				Hit hit = (Hit)resultados.get(i);
				Document documento = hit.getDocument();
				for(Oscar.Category categoria : Oscar.Category.values())
				{
					// The null test comes first, so the indexOf call only runs on an existing
					// field.
					if(documento.get("premios") != null && documento.get("premios").indexOf(categoria.name()) != -1)
					{
						nodo_premio = buscaNodo(tree, "premios", categoria.name());
						String pelicula = documento.get("titulo");
						Node nodo_pelicula = tree.addChild(nodo_premio);
						nodo_pelicula.setString("tipo_nodo", "pelicula");	
						nodo_pelicula.setString("valor_nodo", pelicula);	
						nodo_pelicula.setString("generos", documento.get("generos"));	
						nodo_pelicula.setString("ratings", documento.get("imdbRating"));	
						nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
						nodo_pelicula.setString("premios", categoria.name());	
						nodo_pelicula.setString("year", Conexiones.getYear(pelicula));					
					}
				}			
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en los diferentes anios y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @param resultados lista de documentos resultado de busqueda
	 * @return El arbol con los primeras hojas de anios.
	 */
	public static Tree updateTreemapYears(Tree tree, Vector resultados)
	{
		// The year comes from the title through Conexiones.getYear and must equal a YEARS string,
		// ignoring case. The leaf stores the matched YEARS value, so it agrees exactly with its
		// group.
		Node raiz = tree.getRoot();
		String year = "";
		for(int i=0; i<YEARS.length; i++)
		{
			Node nodo_year = tree.addChild(raiz);
			nodo_year.setString("tipo_nodo", "year");
			nodo_year.setString("valor_nodo", YEARS[i]);
			nodo_year.setString("generos", "no_value");
			nodo_year.setString("ratings", "no_value");
			nodo_year.setString("earnings", "no_value");
			nodo_year.setString("premios", "no_value");
			nodo_year.setString("year", YEARS[i]);
		}
		for(int i=0; i<resultados.size(); i++)
		{
			try
			{
				Hit hit = (Hit)resultados.get(i);
				Document documento = hit.getDocument();
				// year is reassigned for every hit, so nothing carries over between documents.
				year = Conexiones.getYear(documento.get("titulo"));
				for(int j=0; j<YEARS.length; j++)
				{	
					if(year.equalsIgnoreCase(YEARS[j]))
					{
						Node nodo_year = buscaNodo(tree, "year", YEARS[j]);
						String pelicula = documento.get("titulo");
						Node nodo_pelicula = tree.addChild(nodo_year);
						nodo_pelicula.setString("tipo_nodo", "pelicula");
						nodo_pelicula.setString("valor_nodo", pelicula);
						nodo_pelicula.setString("generos", documento.get("generos"));
						nodo_pelicula.setString("ratings", documento.get("imdbRating"));
						nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
						nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");								
						nodo_pelicula.setString("year", YEARS[j]);							
					}
				}
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		return tree;
	}
	
	/**
	 * Crea la primera capa del arbol para la partencion de los resultados
	 * en los diferentes ganancias y agruparlos con su respectivo nombre.
	 * @param tree El arbol a manipular
	 * @param resultados lista de documentos resultado de busqueda
	 * @return El arbol con los primeras hojas de ganancias.
	 */
	public static Tree updateTreemapGanancias(Tree tree, Vector resultados)
	{
		// Adds one group per earnings label, then places each hit in the first bucket whose bound
		// exceeds its boxOfficeEarnings. Unparsable amounts become -1 and go to bucket 0, and
		// amounts past the last bound add no leaf.
		Node raiz = tree.getRoot();
		Node nodo_ganancias = null;
		for(int i=0; i<ARREGLO_GANANCIAS.length; i++)
		{
			nodo_ganancias = tree.addChild(raiz);
			nodo_ganancias.setString("tipo_nodo", "earnings");
			nodo_ganancias.setString("valor_nodo", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("generos", "no_value");
			nodo_ganancias.setString("ratings", "no_value");
			nodo_ganancias.setString("earnings", ARREGLO_GANANCIAS[i]);
			nodo_ganancias.setString("premios", "no_value");
			nodo_ganancias.setString("year", "no_value");
		}
		for(int i=0; i<resultados.size(); i++)
		{
			try
			{
				Hit hit = (Hit)resultados.get(i);
				Document documento = hit.getDocument();
				int valor = -1;
				try
				{
					valor = Integer.parseInt(documento.get("boxOfficeEarnings"));
				}
				catch(NumberFormatException nfe)
				{
					valor = -1;
				}
				String pelicula = documento.get("titulo");
				for(int j=0; j<ARREGLO_GANANCIAS.length; j++)
				{
					// Example: earnings of 2.5 intervals fail j = 0, 1 and 2 and go to label 3;
					// the break stops at that one leaf.
					if(valor < j*INTERVALO_GANANCIAS)
					{
						nodo_ganancias = buscaNodo(tree, "earnings", ARREGLO_GANANCIAS[j]);
						Node nodo_pelicula = tree.addChild(nodo_ganancias);
						nodo_pelicula.setString("tipo_nodo", "pelicula");
						nodo_pelicula.setString("valor_nodo", pelicula);
						nodo_pelicula.setString("generos", documento.get("generos"));
						nodo_pelicula.setString("ratings", documento.get("imdbRating"));									
						nodo_pelicula.setString("premios", (documento.get("premios") != null && documento.get("premios").length() > 2) ? documento.get("premios") : "no_value");								
						nodo_pelicula.setString("year", Conexiones.getYear(pelicula));							
						// The leaf keeps the raw field text as its earnings, not the bucket label.
						nodo_pelicula.setString("earnings", documento.get("boxOfficeEarnings"));
						break;
					}
				}
			}
			catch(IOException ex)
			{
				ex.printStackTrace();
			}
			catch(NumberFormatException nfe)
			{
				nfe.printStackTrace();
			}
		}
		return tree;
	}
	
}
