/*
 * Builds and fills prefuse graphs and trees that link films to their actors, directors,
 * cinematographers, genres and Oscar categories, and turns the text of a fetched web page listing
 * actor–film links into nodes and edges. Every node carries a kind in "tipo_nodo" and a name in
 * "valor_nodo", and the buscaNodo overloads find an existing node by a case-insensitive match on
 * those fields, so most builders reuse nodes instead of adding duplicates. While adding nodes, the
 * builders also register films and people in the DataRepository singleton, and agrupa later uses
 * that registry to decide what kind a bare name is. The page helpers read the lines after the
 * first four, the buscaResultados methods parse the status lines into the shared static
 * resultados, and the buscaActores methods then build nodes and edges from the link lines.
 */
package utilerias;

import galvitec.data.Genre;
import galvitec.data.Involvement;
import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Oscar;
import galvitec.data.Person;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.lucene.document.Document;
import org.apache.lucene.search.Hit;

import prefuse.Constants;
import prefuse.Visualization;
import prefuse.data.Graph;
import prefuse.data.Node;
import prefuse.data.Table;
import prefuse.data.Tree;
import prefuse.visual.AggregateItem;
import prefuse.visual.AggregateTable;
import prefuse.visual.NodeItem;
import prefuse.visual.VisualItem;

/**
 * Every member is static, so the class is a function library. Implementing Constantes gives agrupa
 * direct access to the OPCION_ bit flags that it tests against its mask.
 */
public final class Conexiones implements Constantes {
    
    /**
     * Marker text searched for on the second line of a fetched table. When it is present,
     * buscaResultados and buscaResultadosAvanzado report that there are no results.
     */
    private static final String ARTISTA_NO_ENCONTRADO = "The Oracle cannot find";    
    /**
     * Query address that ends with an empty second-name parameter, so a name must be appended
     * before the address can be fetched.
     */
    private static final String DIRECCION_URL = 
        "http://oracleofbacon.org/cgi-bin/oracle/movielinks?firstname=Bacon%2C+Kevin&game=1&secondname=";
    /**
     * Phrase that buscaResultados looks for on the third line of the table; the integer that
     * follows it, up to the next period, becomes resultados.
     */
    private static final String NUMBER_OF_BACON = "has a Bacon number of ";
    private static final String PRIMER_ACTOR = "primer_actor";
    private static final String SEGUNDO_ACTOR = "segundo_actor";
    private static final String NUMERO_BACON = "numero de bacon";
    /**
     * Prefix that buscaResultadosAvanzado looks for on the third line; the integer that follows it
     * is parsed up to the first period.
     */
    private static final String NUMERO = "number of ";
    /**
     * Text on the fourth line that makes buscaResultadosAvanzado report no connection and set
     * resultados back to -1.
     */
    private static final String NUMERO_INFINITO = "number of infinity.<p>";
    /**
     * Shared, mutable result of the last parse. buscaResultados resets it to 0 and
     * buscaResultadosAvanzado resets it to -1 before parsing, so its meaning depends on which
     * method ran last, and every call overwrites the previous value.
     */
    public static int resultados = -1;      
    public static final String VALOR_NULO = "null";
    
    
    
    /**
     * The node table gets the two string columns that every builder here reads and writes. The
     * true argument makes the graph directed, which matters because getEdge(a, b) then finds only
     * an edge from a to b.
     */
    public static Graph creaGraph( ) {        
        Table tabla = new Table( );
        tabla.addColumn( "tipo_nodo", String.class );
        tabla.addColumn( "valor_nodo", String.class );                    
        Graph graph = new Graph( tabla, true );
        
        return ( graph );
    }
    
    
    /**
     * Gives the tree the same two string columns as creaGraph, so buscaNodo and the tree builders
     * can use it. Tree edges run from parent to child.
     */
    public static Tree creaTree( ) {        
        Tree tree = new Tree( );
        tree.addColumn( "tipo_nodo", String.class );
        tree.addColumn( "valor_nodo", String.class );                    
        return( tree );
    }

    /**
     * Adds a float "Rating" column and an int "year" column to the usual two string columns;
     * getScatterTree fills both for each movie node.
     */
    public static Tree creaScatterTree( ) {        
        Tree tree = new Tree( );
        tree.addColumn( "tipo_nodo", String.class );
        tree.addColumn( "valor_nodo", String.class );            
        tree.addColumn( "Rating", float.class );
        tree.addColumn( "year", int.class );
        return( tree );
    }
    
    /**
     * Each element of vector must be a Lucene Hit whose document has a "nombre" field; names that
     * the MovieDB persons map does not contain are skipped. tipo_persona, compared
     * case-insensitively, must be "actores", "directores" or "cinematografos", and it picks the
     * node kind "actor", "director" or "cinematografo". The person is then linked to every film in
     * their involvements. A null or empty vector returns the graph unchanged.
     */
    public static Graph creaGrafoFiltroPersonas( Graph graph,  Vector vector, String tipo_persona){
        Node nodo_pelicula = null;        
        Node actor = null;  
        if ( vector != null && vector.size() > 0 ) {
            for ( int i = 0; i < vector.size(); i++ ) {
                try {
                    // Any exception while handling one hit, including a failed cast, is printed
                    // and the loop moves on to the next hit, so one bad element does not stop the
                    // others.
                    Hit hit = ( Hit )vector.get( i ); 
                    Document documento = hit.getDocument();
                    if( DataRepository.getDataRepository().getMovies().persons.containsKey( documento.get( "nombre" ) ) ) {
                        Person persona = DataRepository.getDataRepository().getMovies().persons.get( documento.get("nombre"));
                        if(tipo_persona.equalsIgnoreCase("actores")){
                            actor = buscaNodo( graph, persona.name , "valor_nodo", "actor", "tipo_nodo" );
                        }else if(tipo_persona.equalsIgnoreCase("directores")){
                            actor = buscaNodo( graph, persona.name , "valor_nodo", "director", "tipo_nodo" );
                        }else if(tipo_persona.equalsIgnoreCase("cinematografos")){
                            actor = buscaNodo( graph, persona.name , "valor_nodo", "cinematografo", "tipo_nodo" );
                        }
                        // A node is created only when no node with this name and kind exists. A
                        // person found by several hits therefore shares one node.
                        if( actor == null ) {
                            actor = graph.addNode();
                            if( actor.canSetString( "tipo_nodo" ) ) {
                                if(tipo_persona.equalsIgnoreCase("actores")){
                                    actor.setString( "tipo_nodo", "actor" );
                                }else if(tipo_persona.equalsIgnoreCase("directores")){    
                                    actor.setString( "tipo_nodo", "director" );                                    
                                }else if(tipo_persona.equalsIgnoreCase("cinematografos")){        
                                    actor.setString( "tipo_nodo", "cinematografo" );                                    
                                }                                
                            }
                            if( actor.canSetString( "valor_nodo" ) ) {
                                actor.setString( "valor_nodo", persona.name );
                            }
                        }
                        // The person is registered through agregaActor whatever tipo_persona says.
                        DataRepository.getDataRepository().agregaActor( persona.name, persona );                        
                        List lista = persona.involvements;
                        // A null or empty involvements list leaves the person node with no film
                        // edges.
                        if( lista != null && !lista.isEmpty() ) {
                            for (int indice = 0; indice < lista.size(); indice++) {
                            Involvement involvement = ( Involvement ) lista.get( indice );
                            Movie movie = involvement.getMovie();
                            // Films are deduplicated by title alone. Two involvements in the same
                            // title resolve to one film node.
                            nodo_pelicula = buscaNodo( graph, movie.title , "valor_nodo", "pelicula", "tipo_nodo" );
                                if( nodo_pelicula == null ) {
                                    nodo_pelicula = graph.addNode();                                                                        
                                    if( nodo_pelicula.canSetString( "tipo_nodo" ) ) {
                                        nodo_pelicula.setString( "tipo_nodo", "pelicula" );
                                    }
                                    if( nodo_pelicula.canSetString( "valor_nodo" ) ) {
                                        nodo_pelicula.setString( "valor_nodo", movie.title );
                                    }                                    
                                }
                                // The existing-edge check keeps repeated hits, or repeated
                                // involvements in one film, from adding parallel person-to-film
                                // edges. The direction, person to film, must match the one the
                                // other builders use for getEdge to find the edge.
                                if( graph.getEdge( actor, nodo_pelicula ) == null ) {
                                    graph.addEdge( actor, nodo_pelicula );                                    
                                } 
                                DataRepository.getDataRepository().agregaPelicula( movie.title, movie );
                            }  
                        }
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                } 
            }
            // Both return paths give back the same graph object, which is changed in place.
            return graph;
        }
        return graph;
    }
    

    
    /**
     * Each element of vector must be a Hit whose document has a "titulo" field and a "premios"
     * field. For each title known to MovieDB, the method adds the film's actors, cinematographers
     * and directors, then genre edges, then one award triangle per entry parsed from "premios".
     * Unknown titles are skipped. A null or empty vector returns the graph unchanged.
     */
    public static Graph creaGrafoFiltroMovies( Graph graph, Vector vector ) {
        Node categoria = null;
        Node pelicula = null;
        Node actor = null;
        
        Hashtable tablaPremios;
        if ( vector != null && vector.size() > 0 ) {
            System.out.println("resultados encontrados: "+vector.size()); 
            for ( int i = 0; i < vector.size(); i++ ) {
                try {
                    Hit hit = ( Hit )vector.get( i );
                    Document documento = hit.getDocument();
                    if( DataRepository.getDataRepository().getMovies().movies.containsKey( documento.get( "titulo" ) ) ) {
                        Movie movie = DataRepository.getDataRepository().getMovies().movies.get(documento.get("titulo"));
                        // The three helpers share the film node by title lookup, so their order
                        // changes only the order in which nodes are added, not the resulting
                        // structure.
                        graph = agregaActoresPelicula( graph, movie );                          
                        graph = agregaCinematografosPelicula( graph, movie );
                        graph = agregaDirectoresPelicula( graph, movie );                       
                        // agregaGenerosPeliculas scans every movie in the repository, not only
                        // this one. Its existing-edge check keeps repeated calls from duplicating
                        // genre edges.
                        graph = agregaGenerosPeliculas( graph );
                        
                        // quitaTokens turns the stored "premios" text into a table that maps award
                        // name to winner; Hashtable enumeration order is unspecified, so the
                        // awards are added in no fixed order.
                        tablaPremios = Consulta.quitaTokens(documento.get("premios"));
                        Enumeration llaves = tablaPremios.keys();
                        while( llaves.hasMoreElements() ) {
                            String premio = ( String )llaves.nextElement();
                            String ganador = ( String )tablaPremios.get( premio);
                            System.out.println("premio: "+premio+" es "+ganador); 
                            graph = agregaPremiosOscar( graph, premio, ganador, movie );
                        }
                                                
                        System.out.print("titulo: "+documento.get("titulo"));
                        System.out.println();                        
                    } 
                } catch ( IOException ex ) {
                    ex.printStackTrace();
                } catch ( NumberFormatException ex ) {
                    ex.printStackTrace();
                }
            }            
            return graph;
        }
        return graph;
    }
    
    /**
     * Finds or creates the category node named premio and the film node. For awards that go to a
     * person, it also finds or creates the winner's node, with a kind chosen by category. It then
     * adds the edges film→category, person→category and person→film. Best picture, any category
     * ending in "writing" and editing get no person node, so only the film→category edge is added
     * for them.
     */
    public static Graph agregaPremiosOscar( Graph graph, String premio, String ganador, Movie pelicula ) {
        Node categoria = null;
        Node pelicula2 = null;
        Node actor = null;  
        
        categoria = buscaNodo( graph, premio, "valor_nodo", 
                "categoria", "tipo_nodo" );
        if( categoria == null ) {                    
            categoria = graph.addNode();
            if( categoria.canSetString( "tipo_nodo" ) ) {
                categoria.setString( "tipo_nodo", "categoria" );            
            }
            if( categoria.canSetString( "valor_nodo" ) ) {
                categoria.setString( "valor_nodo", premio );
            }            
        }
        pelicula2 = buscaNodo( graph, pelicula.title, "valor_nodo", "pelicula", "tipo_nodo" );
        
        if( pelicula2 == null ) {
            pelicula2  = graph.addNode();
            if( pelicula2.canSetString( "tipo_nodo" ) ) {
                pelicula2.setString( "tipo_nodo", "pelicula" );
            }
            if( pelicula2.canSetString( "valor_nodo" ) ) {
                pelicula2.setString( "valor_nodo", pelicula.title );                            
            }            
        }
        
        // best picture, writing and editing awards have no person node
        if( !premio.equalsIgnoreCase( Oscar.Category.bestpicture.name() ) && !premio.endsWith( "writing" ) && !premio.equalsIgnoreCase( Oscar.Category.editing.name() ) )
        {
            // Category names are compared case-insensitively with the Oscar.Category constant
            // names: cinematography maps to a "cinematografo" node, directing to "director", and
            // the four acting categories to "actor".
            if( premio.equalsIgnoreCase( Oscar.Category.cinematography.name() ) ) {
                actor = buscaNodo( graph, ganador,"valor_nodo","cinematografo","tipo_nodo" );
            }else if( premio.equalsIgnoreCase( Oscar.Category.directing.name() ) ) {
                actor = buscaNodo( graph, ganador,"valor_nodo","director","tipo_nodo" );
            }else if( premio.equalsIgnoreCase( Oscar.Category.leadingactor.name() ) ||
                    premio.equalsIgnoreCase( Oscar.Category.leadingactress.name() ) ||
                    premio.equalsIgnoreCase( Oscar.Category.supportingactor.name() ) ||
                    premio.equalsIgnoreCase( Oscar.Category.supportingactress.name() ) ) {
                        actor = buscaNodo( graph, ganador, "valor_nodo", "actor", "tipo_nodo" );
            }
            
            // A new winner node takes its kind and name from the same category mapping that chose
            // the lookup kind, so a later call for the same winner and category finds this node.
            if( actor == null ) {
                actor = graph.addNode();
                if( actor.canSetString( "tipo_nodo" ) ) {
                    if( premio.equalsIgnoreCase( Oscar.Category.cinematography.name() ) ) {
                        actor.setString( "tipo_nodo", "cinematografo" );     
                        if( actor.canSetString( "valor_nodo" ) ) {
                            actor.setString( "valor_nodo", ganador );
                        }
                    }else if( premio.equalsIgnoreCase( Oscar.Category.directing.name() ) ) {
                        actor.setString( "tipo_nodo", "director" );
                        if( actor.canSetString( "valor_nodo" ) ) {
                            actor.setString( "valor_nodo", ganador );
                        }
                    }else if( premio.equalsIgnoreCase( Oscar.Category.leadingactor.name() ) ||
                            premio.equalsIgnoreCase( Oscar.Category.leadingactress.name() ) ||
                            premio.equalsIgnoreCase( Oscar.Category.supportingactor.name() ) ||
                            premio.equalsIgnoreCase( Oscar.Category.supportingactress.name() ) ) {
                                actor.setString( "tipo_nodo", "actor" );   
                                if( actor.canSetString( "valor_nodo" ) ) {
                                    actor.setString( "valor_nodo", ganador );
                                }
                            }
                }
            }            
        }
        // categoria and pelicula2 are always non-null here because each was either found or
        // created above. Only actor can be null, which happens for the categories with no person
        // node.
        if( pelicula2 != null && categoria != null ) {
            graph.addEdge( pelicula2, categoria );
        }
        if( actor != null && categoria != null ) {
            graph.addEdge( actor, categoria );
        }
        if( actor != null && pelicula2 != null ) {
            graph.addEdge( actor, pelicula2 );
        }
        
        return graph;
    }
    
    /**
     * Adds one node per movie from the iterator, with its title, rating and year, and registers
     * each movie in the repository. No edges are added. Elements must be Movie objects; anything
     * else fails the cast.
     */
    public static Tree getScatterTree(Tree tree, Iterator iterator){
        Movie pelicula = null;
        int count=0;        
            // At most 5000 movies are taken. With 6000 available, the last 1000 are neither added
            // nor registered, and the iterator is left partly consumed.
            while( iterator.hasNext() && count<5000 ) {
                count++;
                pelicula = (Movie)iterator.next();
                // Registration comes before node creation, so a movie is in the repository even if
                // a node setter later throws.
                DataRepository.getDataRepository().agregaPelicula( pelicula.title, pelicula );
                
                Node nodo = tree.addNode();
                if( nodo.canGetString( "tipo_nodo" ) ) {
                    nodo.setString( "tipo_nodo", "pelicula" );
                }
                if( nodo.canGetString( "valor_nodo" ) ) {
                    nodo.setString( "valor_nodo", pelicula.title );                                    
                }
                // The rating is stored through setFloat and the year through setInt, matching the
                // column types declared in creaScatterTree.
                if( nodo.canGetString( "Rating" ) ) {
                    nodo.setFloat( "Rating", pelicula.imdbRating );
                }
                if( nodo.canGetString( "year" ) ) {
                    nodo.setInt( "year", pelicula.year );                          
                }
                
            }
        return tree;
    }

    /**
     * Cuts a title at the first "(200", dropping the character before it as well. Example: "Title
     * (2004)" has "(200" at index 6, so substring(0, 5) gives "Title" without the trailing space.
     * Titles without that marker, including other decades, come back unchanged, and null gives "No
     * value".
     */
    public static String formateaPelicula(String name){
        String MovieName="No value";
        if(name!=null){
            if(name.indexOf("(200")!=-1){
                MovieName=name.substring(0,name.indexOf("(200")-1);
            }
            else
                MovieName=name;
        }
        return MovieName;
    }
    
    /**
     * Returns the four characters after the "(" of the first "(200". Example: "Title (2004)" has
     * the marker at index 6, so substring(7, 11) gives "2004". Without the marker, the result is
     * the empty string. name must be non-null, and at least four characters must follow the "(".
     */
    public static String getYear(String name){
        String year;
        if(name.indexOf("(200")!=-1 ){
            year=name.substring(name.indexOf("(200")+1,name.indexOf("(200")+5);
        }else
            year="";
        return(year);
    }

    /**
     * Case-insensitive match against every Oscar.Category constant name. The loop keeps going
     * after a match, but the result is the same.
     */
    private static boolean esCategoriaOscar( String cadena ){
        boolean eureka=false;
        for( Oscar.Category opcion : Oscar.Category.values()){
            if( cadena.equalsIgnoreCase( opcion.name() ) ){
                eureka=true;
            }
        }
        return(eureka);
    }
    
    /**
     * True when the repository already holds a film under this name. It only knows films that a
     * builder has registered through agregaPelicula.
     */
    private static boolean esPelicula( String cadena ){
        Movie pelicula;
        boolean eureka=false;
        pelicula=DataRepository.getDataRepository().getPelicula( cadena );
        if( pelicula !=null ){
            eureka=true;
        }
        return(eureka);
    }
    
    /**
     * True when the name was registered through agregaActor, which creaGrafoFiltroPersonas calls
     * for every person type.
     */
    private static boolean esActor( String cadena ){
        Person actor;
        boolean eureka=false;
        actor=DataRepository.getDataRepository().getActor( cadena );
        if( actor !=null ){
            eureka=true;
        }
        return(eureka);
    }
    
    /**
     * True when the name was registered through agregaDirector.
     */
    private static boolean esDirector( String cadena ){
        Person director;
        boolean eureka=false;
        director=DataRepository.getDataRepository().getDirector( cadena );
        if( director !=null ){
            eureka=true;
        }
        return(eureka);
    }
    
    /**
     * True when the name was registered through agregaCinematografo.
     */
    private static boolean esCinematografo( String cadena ){
        Person cinematografo;
        boolean eureka=false;
        cinematografo=DataRepository.getDataRepository().getCinematografo( cadena );
        if( cinematografo !=null ){
            eureka=true;
        }
        return(eureka);
    }
    
    /**
     * Adds one film to a tree under a shared "Movies" root. Below the film it adds group nodes
     * Actors, Directors, Cinematographers, Genres and Ratings, each with its members, and Ratings
     * holds imdbRating, imdbNumRatings and boxOfficeEarnings label nodes with one numeric value
     * child each. Group and label nodes have kind "raiz" and numeric values have kind
     * "valor_numerico". If the title is already in the tree, the method only ensures the root
     * exists.
     */
    public static Tree agregaPelicula( Tree tree, Movie pelicula ) {
        Node pelicula2 = null;
        Node actor = null;
        Node director = null;
        Node raiz = null;
        Node genero = null;
        Node cinematografo = null;
        Node valor = null;
        Node valor2 = null;
       
        
        // One "Movies" root is shared by every film: it is found by name and kind anywhere in the
        // tree and created only on the first call.
        raiz = buscaNodo( tree, "Movies","valor_nodo","raiz","tipo_nodo" );
        if( raiz == null ) {
            raiz = tree.addNode();
            if( raiz.canSetString( "tipo_nodo" ) ) {
                raiz.setString( "tipo_nodo", "raiz");
            }
            if( raiz.canSetString( "valor_nodo" ) ) {
                raiz.setString( "valor_nodo", "Movies");
            }
        }
        
        // Everything that follows runs only for a title not yet in the tree, so adding the same
        // film twice changes nothing after the first time.
        pelicula2 = buscaNodo( tree, pelicula.title, "valor_nodo", "pelicula", "tipo_nodo" );
        if( pelicula2 == null ) {
            pelicula2  = tree.addNode();
            if( pelicula2.canSetString( "tipo_nodo" ) ) {
                pelicula2.setString( "tipo_nodo", "pelicula" );
            }
            if( pelicula2.canSetString( "valor_nodo" ) ) {
                pelicula2.setString( "valor_nodo", pelicula.title );                            
            }
            DataRepository.getDataRepository().agregaPelicula( pelicula.title, pelicula );
            tree.addEdge( raiz, pelicula2 );
            // A group node is reused only if its parent is this film. pelicula2 was created just
            // above and has no children yet, so any "Actors" node found belongs to another film
            // and a new one is made. The same holds for every group and label node below, since
            // each parent is new when its children are looked up.
            raiz = buscaNodo( tree, "Actors","valor_nodo","raiz","tipo_nodo" );
            if( raiz == null || tree.getParent( raiz ) != pelicula2 ) {
                raiz = tree.addNode();
                if( raiz.canSetString( "tipo_nodo" ) ) {
                    raiz.setString( "tipo_nodo", "raiz");
                }
                if( raiz.canSetString( "valor_nodo" ) ) {
                    raiz.setString( "valor_nodo", "Actors");
                }
            }
            tree.addEdge( pelicula2, raiz );
            for( Iterator iterator = pelicula.actors.iterator(); iterator.hasNext(); ) {
                Person person = ( Person )iterator.next();
                // Actor nodes are created without a lookup, so each film's Actors group gets its
                // own copy of every actor.
                actor  = tree.addNode();
                actor.setString( "tipo_nodo", "actor" );
                actor.setString( "valor_nodo", person.name );
                // Each cast member is registered as an actor while the tree is built.
                DataRepository.getDataRepository().agregaActor( person.name, person );
                tree.addEdge( raiz, actor );                
            }
            raiz = buscaNodo( tree, "Directors","valor_nodo","raiz","tipo_nodo" );
            if( raiz == null || tree.getParent( raiz ) != pelicula2 ) {
                raiz = tree.addNode();
                if( raiz.canSetString( "tipo_nodo" ) ) {
                    raiz.setString( "tipo_nodo", "raiz");
                }
                if( raiz.canSetString( "valor_nodo" ) ) {
                    raiz.setString( "valor_nodo", "Directors");
                }
            }
            tree.addEdge( pelicula2, raiz );
            for( Iterator iterator = pelicula.directors.iterator(); iterator.hasNext(); ) {
                Person person = ( Person )iterator.next();                      
                director = buscaNodo( tree, person.name, "valor_nodo", "director", "tipo_nodo" );
                // A director node found elsewhere in the tree belongs to another group, so a fresh
                // node is made for this film's Directors group.
                if( director == null || tree.getParent( director ) != raiz ) {
                    director = tree.addNode();
                    if( director.canSetString( "tipo_nodo" ) ) {
                        director.setString( "tipo_nodo", "director" );
                    }
                    if( director.canSetString( "valor_nodo" ) ) {
                        director.setString( "valor_nodo", person.name );
                    }                                
                }
                tree.addEdge( raiz, director );
                DataRepository.getDataRepository().agregaDirector( person.name, person );
            }
           
            raiz = buscaNodo( tree, "Cinematographers","valor_nodo","raiz","tipo_nodo" );
            if( raiz == null || tree.getParent( raiz ) != pelicula2 ) {
                raiz = tree.addNode();
                if( raiz.canSetString( "tipo_nodo" ) ) {
                    raiz.setString( "tipo_nodo", "raiz");
                }
                if( raiz.canSetString( "valor_nodo" ) ) {
                    raiz.setString( "valor_nodo", "Cinematographers");
                }
            }
            tree.addEdge( pelicula2, raiz );
            for( Iterator iterator = pelicula.cinematographers.iterator(); iterator.hasNext(); ) {
                Person person = ( Person )iterator.next();                      
                // Cinematographers follow the same parent check as directors, so each film gets
                // its own nodes.
                cinematografo = buscaNodo( tree, person.name, "valor_nodo", "cinematografo", "tipo_nodo" );
                if( cinematografo == null || tree.getParent( cinematografo ) != raiz ) {
                    cinematografo = tree.addNode();
                    if( cinematografo.canSetString( "tipo_nodo" ) ) {
                        cinematografo.setString( "tipo_nodo", "cinematografo" );
                    }
                    if( cinematografo.canSetString( "valor_nodo" ) ) {
                        cinematografo.setString( "valor_nodo", person.name );
                    }
                }
                tree.addEdge( raiz, cinematografo );
            }
            
            raiz = buscaNodo( tree, "Genres","valor_nodo","raiz","tipo_nodo" );
            if( raiz == null || tree.getParent( raiz ) != pelicula2 ) {
                raiz = tree.addNode();
                if( raiz.canSetString( "tipo_nodo" ) ) {
                    raiz.setString( "tipo_nodo", "raiz");
                }
                if( raiz.canSetString( "valor_nodo" ) ) {
                    raiz.setString( "valor_nodo", "Genres");
                }
            }
            tree.addEdge( pelicula2, raiz );
            for( Iterator iterator = pelicula.genres.iterator(); iterator.hasNext(); ) {
                Genre genre = ( Genre )iterator.next();
                // Genre nodes are labelled with the enum constant name from name(), while the
                // graph builders label genre nodes with getName().
                genero  = buscaNodo( tree, genre.name(),"valor_nodo","genero","tipo_nodo" );
                if( genero == null || tree.getParent( genero ) != raiz ) {
                    genero = tree.addNode();
                    if( genero.canSetString( "tipo_nodo" ) ) {
                        genero.setString( "tipo_nodo", "genero" );
                    }
                    if( genero.canSetString( "valor_nodo" ) ) {
                        genero.setString( "valor_nodo", genre.name() );
                    }
                }
                tree.addEdge( raiz, genero );                    
            }
            raiz = buscaNodo( tree, "Ratings","valor_nodo","raiz","tipo_nodo" );
            if( raiz == null || tree.getParent( raiz ) != pelicula2 ) {
                raiz = tree.addNode();
                if( raiz.canSetString( "tipo_nodo" ) ) {
                    raiz.setString( "tipo_nodo", "raiz");
                }
                if( raiz.canSetString( "valor_nodo" ) ) {
                    raiz.setString( "valor_nodo", "Ratings");
                }
            }
            tree.addEdge( pelicula2, raiz );
            // The label node "imdbRating" has kind "raiz" like the group nodes, and its single
            // child holds the value as text.
            valor = buscaNodo(tree, "imdbRating", "valor_nodo", "raiz", "tipo_nodo");
            if(valor == null || tree.getParent(valor) != raiz){
                valor = tree.addNode();
                if(valor.canSetString("tipo_nodo")){
                    valor.setString("tipo_nodo","raiz");
                }
                if(valor.canSetString("valor_nodo")){
                    valor.setString("valor_nodo", "imdbRating");
                }
            }
            tree.addEdge(raiz, valor);
            // String.valueOf turns the number into the text stored in the value node; a rating of
            // 7.5 becomes "7.5". The lookup matches on that text and the "valor_numerico" kind.
            valor2 = buscaNodo(tree, String.valueOf(pelicula.imdbRating), "valor_nodo", "valor_numerico", "tipo_nodo");
            if(valor2 == null || tree.getParent(valor2) != valor){
                valor2 = tree.addNode();
                if(valor2.canSetString("tipo_nodo")){
                    valor2.setString("tipo_nodo","valor_numerico");
                }
                if(valor2.canSetString("valor_nodo")){
                    valor2.setString("valor_nodo", String.valueOf(pelicula.imdbRating));
                }
            }
            tree.addEdge(valor, valor2);
            valor = buscaNodo(tree, "imdbNumRatings", "valor_nodo", "raiz", "tipo_nodo");
            if(valor == null || tree.getParent(valor) != raiz){
                valor = tree.addNode();
                if(valor.canSetString("tipo_nodo")){
                    valor.setString("tipo_nodo","raiz");
                }
                if(valor.canSetString("valor_nodo")){
                    valor.setString("valor_nodo", "imdbNumRatings");
                }
            }
            tree.addEdge(raiz, valor);
            // The rating count gets the same label-and-value pair under Ratings, stored as its
            // String.valueOf text.
            valor2 = buscaNodo(tree, String.valueOf(pelicula.imdbNumRatings), "valor_nodo", "valor_numerico", "tipo_nodo");
            if(valor2 == null || tree.getParent(valor2) != valor){
                valor2 = tree.addNode();
                if(valor2.canSetString("tipo_nodo")){
                    valor2.setString("tipo_nodo","valor_numerico");
                }
                if(valor2.canSetString("valor_nodo")){
                    valor2.setString("valor_nodo", String.valueOf(pelicula.imdbNumRatings));
                }
            }
            tree.addEdge(valor, valor2);
            valor = buscaNodo(tree, "boxOfficeEarnings", "valor_nodo", "raiz", "tipo_nodo");
            if(valor == null || tree.getParent(valor) != raiz){
                valor = tree.addNode();
                if(valor.canSetString("tipo_nodo")){
                    valor.setString("tipo_nodo","raiz");
                }
                if(valor.canSetString("valor_nodo")){
                    valor.setString("valor_nodo", "boxOfficeEarnings");
                }
            }
            tree.addEdge(raiz, valor);
            // Box office earnings complete the Ratings group with the same label-and-value pair.
            valor2 = buscaNodo(tree, String.valueOf(pelicula.boxOfficeEarnings), "valor_nodo", "valor_numerico", "tipo_nodo");
            if(valor2 == null || tree.getParent(valor2) != valor){
                valor2 = tree.addNode();
                if(valor2.canSetString("tipo_nodo")){
                    valor2.setString("tipo_nodo","valor_numerico");
                }
                if(valor2.canSetString("valor_nodo")){
                    valor2.setString("valor_nodo", String.valueOf(pelicula.boxOfficeEarnings));
                }
            }
            tree.addEdge(valor, valor2);
        }
        return( tree );
    }
    
    /**
     * treeMap must map String keys to lists of Oscar objects. For each Oscar, the method finds or
     * creates the category node, the film node and, for roles other than oscar, the person node.
     * It then links whichever of them exist. When both a film and a person are present, it also
     * records a named group holding the three names, which agrupa later outlines. The category,
     * film and person nodes are each looked up before being created, so they are shared across
     * awards.
     */
    public static Graph agregaNodosPremiosOscar( Graph graph, TreeMap treeMap ) {
        Node categoria = null;
        Node pelicula = null;
        Node actor = null;
        

        Set set = treeMap.keySet();
        Iterator llaves = set.iterator();
        while( llaves.hasNext() ) {                            
            String llave = ( String )llaves.next();                            
            List lista = (List<Oscar>)treeMap.get( llave );
            
            for( int i = 0; i < lista.size(); i++ ) {
                Oscar oscar = ( Oscar )lista.get( i );                                
                // An Oscar without a category gets no category node and no group, but its film and
                // person can still be linked to each other.
                if( oscar.category != null ) {
                    categoria = buscaNodo( graph, oscar.category.name(), "valor_nodo", 
                                    "categoria", "tipo_nodo" );
                    if( categoria == null ) {                    
                        categoria = graph.addNode();
                        if( categoria.canSetString( "tipo_nodo" ) ) {
                            categoria.setString( "tipo_nodo", "categoria" );            
                        }
                        if( categoria.canSetString( "valor_nodo" ) ) {
                            categoria.setString( "valor_nodo", oscar.category.name() );
                        }            
                    }
                    if( oscar.movie != null && oscar.person != null ) {
                        // Group names join the key, the list position and the category name. For
                        // example, key "k", position 2 and category directing give
                        // "grupo_k_2_directing", which keeps names distinct for awards under the
                        // same key.
                        BeanGrupo beanGrupo = new BeanGrupo("grupo_"+llave+"_"+i+"_"+oscar.category.name());
                        // The group stores the category name, then the title, then the person
                        // name; agrupa later resolves each string back to a node by its kind.
                        beanGrupo.addElement(oscar.category.name());
                        beanGrupo.addElement(oscar.movie.title);
                        beanGrupo.addElement(oscar.person.name);
                        DataRepository.getDataRepository().addGroup(beanGrupo.getGroupName(),beanGrupo);                        
                    }
                } else {
                    // Resetting to null keeps a previous Oscar's category from being linked to
                    // this award's film or person.
                    categoria = null;
                }                                

                if( oscar.movie != null ) {
                    pelicula = buscaNodo( graph, oscar.movie.title, "valor_nodo", "pelicula", "tipo_nodo" );
                    if( pelicula == null ) {
                        pelicula = graph.addNode();
                        if( pelicula.canSetString( "tipo_nodo" ) ) {
                            pelicula.setString( "tipo_nodo", "pelicula" );
                        }
                        if( pelicula.canSetString( "valor_nodo" ) ) {
                            pelicula.setString( "valor_nodo", oscar.movie.title );                            
                        }            
                    }
                    // The film is registered on every pass, whether its node was found or created.
                    DataRepository.getDataRepository().agregaPelicula( oscar.movie.title, oscar.movie );
                } else {
                    pelicula = null;
                }

                // Winners whose role is oscar get no person node; the role name decides which kind
                // to look up.
                if( oscar.person != null && oscar.getRole() != null && !oscar.getRole().name().equalsIgnoreCase( Person.Role.oscar.name() )) {

                    if( oscar.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() ) ) {
                        actor = buscaNodo( graph, oscar.person.name, "valor_nodo", "cinematografo", "tipo_nodo" );
                    }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.director.name() ) ) {
                        actor = buscaNodo( graph, oscar.person.name, "valor_nodo", "director", "tipo_nodo" );
                    }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.actor.name() )) {
                        actor = buscaNodo( graph, oscar.person.name, "valor_nodo", "actor", "tipo_nodo" );
                    }                                    

                    if( actor == null ) {
                        actor = graph.addNode();
                        if( actor.canSetString( "tipo_nodo" ) ) {
                            if( oscar.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() ) ) {
                                actor.setString( "tipo_nodo", "cinematografo" );
                                // A person is registered in the repository only when a new node is
                                // created for them.
                                DataRepository.getDataRepository().agregaCinematografo( oscar.person.name, oscar.person );
                                if( actor.canSetString( "valor_nodo" ) ) {
                                    actor.setString( "valor_nodo", oscar.person.name );
                                }
                            }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.director.name() )) {
                                actor.setString( "tipo_nodo", "director" );
                                DataRepository.getDataRepository().agregaDirector( oscar.person.name, oscar.person );
                                if( actor.canSetString( "valor_nodo" ) ) {
                                    actor.setString( "valor_nodo", oscar.person.name );
                                }                                    
                            }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.actor.name() )) {       
                                actor.setString( "tipo_nodo", "actor" );      
                                DataRepository.getDataRepository().agregaActor( oscar.person.name, oscar.person );
                                if( actor.canSetString( "valor_nodo" ) ) {
                                    actor.setString( "valor_nodo", oscar.person.name );
                                }
                            }
                        }
                    }
                } else {
                    actor = null;
                }

                // The three edges form the same film, category and person triangle as
                // agregaPremiosOscar, limited to the nodes that exist for this award.
                if( pelicula != null && categoria != null ) {
                    graph.addEdge( pelicula, categoria );
                }
                if( actor != null && categoria != null ) {
                    graph.addEdge( actor, categoria );
                }
                if( actor != null && pelicula != null ) {
                    graph.addEdge( actor, pelicula );
                }
                
            }
        }
        return graph;
    }
    
    /**
     * Adds an empty "grupos" graph with an ellipse shape and turns off interaction for
     * "graph.edges". It then adds an "aggregates" table. When the mask includes the Oscar flag, it
     * builds one aggregate per group stored in the repository, holding the visual nodes for that
     * group's names. The other flags only print a label. The visualization must already hold a
     * group named "graph" for the node lookups to find anything.
     */
    public static void agrupa( Visualization visualizador, Graph grafo, int mascara, TreeMap oscars ){        
        NodeItem nodeItem =  null;
        visualizador.addGraph( "grupos", new Graph() );
        visualizador.setInteractive( "graph.edges", null, false);            
        visualizador.setValue( "grupos", null, VisualItem.SHAPE, new Integer( Constants.SHAPE_ELLIPSE ) );
        
        AggregateTable aggregateTable = visualizador.addAggregates("aggregates");
        aggregateTable.addColumn("nombre_grupos", String.class);
        // The test is true only when every bit of the flag is set in mascara. For example, mask 5
        // with a flag of 4 gives 5 & 4 = 4, so the test is true, while a flag of 2 gives 0 and the
        // test is false.
        if (  ( mascara & OPCION_PREMIOS_OSCAR ) == OPCION_PREMIOS_OSCAR )
        {
            Hashtable grupos = DataRepository.getDataRepository().getGrupos();
            Enumeration enumeracion = grupos.keys();
            while( enumeracion.hasMoreElements() ) {
                String nombre_grupo = ( String )enumeracion.nextElement();
                BeanGrupo beanGrupo = ( BeanGrupo )grupos.get( nombre_grupo );
                Vector elementosGrupo = beanGrupo.getElementos();

                // Each group gets one aggregate item, named after the group, even if none of its
                // names match a node.
                AggregateItem aggregateItem = (AggregateItem)aggregateTable.addItem();
                nodeItem = null;
                aggregateItem.setString( "nombre_grupos", nombre_grupo );

                for( int j=0; j<elementosGrupo.size(); j++ ){
                    String valor = ( String )elementosGrupo.get( j );
                    // The tests run in order: category, then film, actor, director,
                    // cinematographer. A name registered under several kinds is looked up as the
                    // first kind that matches.
                    if( esCategoriaOscar(valor) ){
                        System.out.println("categoria oscar: "+valor);
                        // This lookup scans the visual items of "graph.nodes". Those items are
                        // node items, which is what the cast to NodeItem relies on.
                        nodeItem = ( NodeItem )buscaNodo(visualizador, 
                                valor,  
                                "valor_nodo",                                                                      
                                "categoria",
                                "tipo_nodo");
                    }else if( esPelicula(valor) ){
                        System.out.println("es una pelicula   "+valor);
                        nodeItem = ( NodeItem )buscaNodo(visualizador, 
                                valor,  
                                "valor_nodo",                                                                      
                                "pelicula",
                                "tipo_nodo");
                    }else if( esActor(valor) ){
                        System.out.println("es un actor   "+valor);
                        nodeItem = ( NodeItem )buscaNodo(visualizador, 
                                valor,  
                                "valor_nodo",                                                                      
                                "actor",
                                "tipo_nodo");  
                    }else if( esDirector(valor) ){
                        System.out.println("es un director   "+valor);
                        nodeItem = ( NodeItem )buscaNodo(visualizador, 
                                valor,  
                                "valor_nodo",                                                                      
                                "director",
                                "tipo_nodo");  
                    }else if( esCinematografo(valor) ){
                        System.out.println("es un cinematografo   "+valor);
                        nodeItem = ( NodeItem )buscaNodo(visualizador, 
                                valor,  
                                "valor_nodo",                                                                      
                                "cinematografo",
                                "tipo_nodo");                              
                    }else{
                        System.out.println("es bestpicture   "+valor);
                    }
                    // A null item means no visual node matched both the name and the kind, so
                    // nothing is added for that name.
                    if( nodeItem != null )
                        aggregateItem.addItem( nodeItem );
                    else
                        System.out.println("el item es nulo");
                }                     
            }                
        }
        if (  ( mascara & OPCION_ACTOR ) == OPCION_ACTOR )
        {
           System.out.println("actor");
        }
        
        if (  ( mascara & OPCION_DIRECTOR ) == OPCION_DIRECTOR )
        {
           System.out.println("director");
        }
        
        if (  ( mascara & OPCION_CINEMATOGRAFO ) == OPCION_CINEMATOGRAFO )
        {
           System.out.println("cinematografo");
        }
        
        if (  ( mascara & OPCION_PELICULA ) == OPCION_PELICULA )
        {
           System.out.println("pelicula");
        }
        
        if (  ( mascara & OPCION_GENERO ) == OPCION_GENERO )
        {
           System.out.println("genero");
        }
        
        if (  ( mascara & OPCION_CATEGORIA ) == OPCION_CATEGORIA )
        {
           System.out.println("categoria");
        }
        // Repainting makes the new aggregates appear.
        visualizador.repaint();            
    }
    
    /**
     * First ensures a category node exists for every Oscar.Category constant, even categories with
     * no award. It then walks every Oscar list in MovieDB.instance.oscars and adds film→category
     * and person→film edges. Unlike agregaNodosPremiosOscar, it adds no person→category edge, and
     * it checks for existing edges, so running it twice adds nothing new.
     */
    public static Graph agregaNodosCategoriasOscar( Graph graph ) {
        Node categoria = null;
        Node pelicula = null;
        Node actor = null;  
        
        for( Oscar.Category categorias : Oscar.Category.values() ){            
            categoria = buscaNodo( graph, categorias.name(), "valor_nodo", 
                            "categoria", "tipo_nodo" );
            if( categoria == null ) {                    
                categoria = graph.addNode();
                if( categoria.canSetString( "tipo_nodo" ) ) {
                    categoria.setString( "tipo_nodo", "categoria" );            
                }
                if( categoria.canSetString( "valor_nodo" ) ) {
                    categoria.setString( "valor_nodo", categorias.name() );
                }            
            }
        }

        
        for( Iterator iterador = MovieDB.instance.oscars.values().iterator(); iterador.hasNext(); ) {
            // Each map value is a list of Oscars, and null entries inside a list are skipped.
            List lista = (List<Oscar>)iterador.next();
            for( Iterator iterator = lista.iterator(); iterator.hasNext(); ) {
                Oscar oscar = ( Oscar )iterator.next();
                if( oscar != null ) {                    
                    if( oscar.movie != null ) {
                        pelicula = buscaNodo( graph, oscar.movie.title, "valor_nodo", "pelicula", "tipo_nodo" );
                        if( pelicula == null ) {
                            pelicula = graph.addNode();
                            if( pelicula.canSetString( "tipo_nodo" ) ) {
                                pelicula.setString( "tipo_nodo", "pelicula" );
                            }
                            if( pelicula.canSetString( "valor_nodo" ) ) {
                                pelicula.setString( "valor_nodo", oscar.movie.title );                            
                            }            
                        }

                        // The category is read without a null check, so an Oscar that has a film
                        // is expected to have a category; a null category would throw.
                        categoria = buscaNodo( graph, oscar.category.name(), "valor_nodo",                                 
                                "categoria", "tipo_nodo" );
                        
                        if( categoria == null ) {
                            categoria = graph.addNode();
                            if( categoria.canSetString( "tipo_nodo" ) ) {
                                categoria.setString( "tipo_nodo", "categoria" );            
                            }
                            if( categoria.canSetString( "valor_nodo" ) ) {
                                categoria.setString( "valor_nodo", oscar.category.name() );
                            }            
                        }
                        
                        // getEdge finds only a film→category edge, the direction added here, so
                        // the check matches what is created.
                        if( categoria != null &&
                                pelicula != null &&
                                graph.getEdge( pelicula, categoria ) == null ) {
                            graph.addEdge( pelicula, categoria );
                        }
                        DataRepository.getDataRepository().agregaPelicula( oscar.movie.title, oscar.movie );
                    } else {
                        // Resetting keeps a previous award's film from being linked to this
                        // award's person.
                        pelicula = null;
                    }
                    
                    // Only roles other than oscar create a person node, and the role decides the
                    // node kind.
                    if( oscar.person != null && oscar.getRole() != null && !oscar.getRole().name().equalsIgnoreCase( Person.Role.oscar.name() ) )
                    { 
                        if( oscar.getRole().name().equalsIgnoreCase( Person.Role.actor.name() )) {
                            actor = buscaNodo( graph, oscar.person.name, "valor_nodo", "actor", "tipo_nodo" );
                        }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.director.name() )) {
                            actor = buscaNodo( graph, oscar.person.name, "valor_nodo", "director", "tipo_nodo" );
                        }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() ) ) {
                            actor = buscaNodo( graph, oscar.person.name, "valor_nodo", "cinematografo", "tipo_nodo" );
                        }
                        if( actor == null ) {
                            actor = graph.addNode();
                            if( actor.canSetString( "tipo_nodo" ) ) {
                                if( oscar.getRole().name().equalsIgnoreCase( Person.Role.actor.name() ) ) {
                                    actor.setString( "tipo_nodo", "actor" );     
                                    DataRepository.getDataRepository().agregaActor( oscar.person.name, oscar.person );
                                    if( actor.canSetString( "valor_nodo" ) ) {
                                        actor.setString( "valor_nodo", oscar.person.name );
                                    }
                                }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() ) ) {
                                    actor.setString( "tipo_nodo", "cinematografo" );
                                    DataRepository.getDataRepository().agregaCinematografo( oscar.person.name, oscar.person );
                                    if( actor.canSetString( "valor_nodo" ) ) {
                                        actor.setString( "valor_nodo", oscar.person.name );
                                    }                                
                                }else if( oscar.getRole().name().equalsIgnoreCase( Person.Role.director.name() ) ) {
                                    actor.setString( "tipo_nodo", "director" );
                                    DataRepository.getDataRepository().agregaDirector( oscar.person.name, oscar.person );
                                    if( actor.canSetString( "valor_nodo" ) ) {
                                        actor.setString( "valor_nodo", oscar.person.name );
                                    }                                
                                }
                            }
                        }
                        
                        // Person→film edges are added once, even when a person has several awards
                        // for one film.
                        if( actor != null &&
                                pelicula != null &&
                                graph.getEdge( actor, pelicula ) == null ) {
                            graph.addEdge( actor, pelicula );
                        }
                    }                    
                }                
            }
        }
        return graph;
    }
    /**
     * Gathers every actor of every film the driver is involved in, once each, and then adds to the
     * graph the films each of them shares with the target. The result links the target to films of
     * anyone who worked with the driver. Both people must be non-null with non-null, non-empty
     * involvements; otherwise the graph is returned unchanged.
     */
    public static Graph comparaActoresProfundidad1( Person driver, Person target, Graph graph){
        Stack pila = new Stack();
        if( driver!= null && driver.involvements.size() > 0 &&  
                target != null && target.involvements.size() > 0 ) {
            Iterator iteradorActores;

            // collect every co-actor of the driver, then link each one with the target
            for( Iterator iteradorPeliculas = driver.involvements.iterator(); iteradorPeliculas.hasNext(); ) {
                Involvement involvement = ( Involvement ) iteradorPeliculas.next();
                Movie movie = involvement.getMovie();
                iteradorActores = movie.actors.iterator();
                while( iteradorActores.hasNext() ) {
                    Person intermedio = ( Person ) iteradorActores.next();
                    // Stack.contains uses equals and scans the whole stack, so the time to
                    // deduplicate grows with the square of the number of co-actors.
                    if( !pila.contains(intermedio) )
                    {
                        pila.push(intermedio);                    
                    }
                }
            }
            // Co-actors are popped in the reverse of their push order. That affects only the order
            // in which nodes are added, not the edges.
            while(!pila.empty()){
                graph = comparaActores((Person)pila.pop(),target, graph);
            }
        }
        return (graph);
    }
    /**
     * Compares every involvement of the driver with every involvement of the target, matching film
     * titles case-insensitively. For each shared title, it finds or creates the film node and one
     * node per person, with a kind taken from that person's role in the film, then adds each
     * person→film edge once. Example: the driver acts in "A" and directs "B", and the target acts
     * in "B"; the result is a "B" node, a director node for the driver and an actor node for the
     * target.
     */
    public static Graph comparaActores( Person driver, Person target, Graph graph){
        Node nodo_pelicula = null;
        Node person = null;
        Node roleNode = null;

        if( driver!= null && driver.involvements.size() > 0 &&  
                target != null && target.involvements.size() > 0 ) {
            Involvement involvement2;

            for( Iterator iteradorPeliculas = driver.involvements.iterator(); iteradorPeliculas.hasNext(); ) {
                Involvement involvement = ( Involvement ) iteradorPeliculas.next();                
                for( Iterator iteradorPeliculas2 = target.involvements.iterator(); iteradorPeliculas2.hasNext(); ) {
                    involvement2 = ( Involvement ) iteradorPeliculas2.next();                    
                    // Every pair of involvements is compared, so the work is the product of the
                    // two list sizes. A film listed twice for one person is matched twice, but the
                    // existing-edge checks keep the edges single.
                    if( involvement.getMovie().title.equalsIgnoreCase(involvement2.getMovie().title ) ){
                        nodo_pelicula = buscaNodo(graph, involvement.getMovie().title, "valor_nodo", "pelicula", "tipo_nodo");
                        if( nodo_pelicula == null ) {
                            nodo_pelicula = graph.addNode();
                            if( nodo_pelicula.canSetString( "tipo_nodo" ) ) {nodo_pelicula.setString( "tipo_nodo", "pelicula" );}
                            if( nodo_pelicula.canSetString( "valor_nodo" ) ) {nodo_pelicula.setString( "valor_nodo", involvement.getMovie().title );}                                    
                        }
                        // The shared film is registered in the repository on every match.
                        DataRepository.getDataRepository().agregaPelicula( involvement.getMovie().title, involvement.getMovie() );                            
                                                                    
                        // The driver's role in this film picks the lookup kind, so one person can
                        // have separate actor and director nodes.
                        if( involvement.getRole().name().equalsIgnoreCase( Person.Role.actor.name() )) {
                            roleNode = buscaNodo( graph, driver.name, "valor_nodo", "actor", "tipo_nodo" );
                        }else if( involvement.getRole().name().equalsIgnoreCase( Person.Role.director.name() )) {
                            roleNode = buscaNodo( graph, driver.name, "valor_nodo", "director", "tipo_nodo" );
                        }else if( involvement.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() )) {
                            roleNode = buscaNodo( graph, driver.name, "valor_nodo", "cinematografo", "tipo_nodo" );
                        }
                        
                        if( roleNode == null ) {
                            roleNode = graph.addNode();
                            if( roleNode.canSetString( "tipo_nodo" ) ) {
                                if( involvement.getRole().name().equalsIgnoreCase( Person.Role.actor.name() )) {
                                    roleNode.setString( "tipo_nodo", "actor" );     
                                    // A person is registered under a role only when their node is
                                    // first created.
                                    DataRepository.getDataRepository().agregaActor( driver.name, driver );
                                }else if( involvement.getRole().name().equalsIgnoreCase( Person.Role.director.name() )) {
                                    roleNode.setString( "tipo_nodo", "director" );
                                    DataRepository.getDataRepository().agregaDirector( driver.name, driver );
                                }else if( involvement.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() )) {
                                    roleNode.setString( "tipo_nodo", "cinematografo" );
                                    DataRepository.getDataRepository().agregaCinematografo( driver.name, driver );
                                }
                            }
                            if( roleNode.canSetString( "valor_nodo" ) ) {roleNode.setString( "valor_nodo", driver.name );}
                        }
                                                
                        // The target's kind comes from its own involvement in the same film, which
                        // may differ from the driver's role.
                        if( involvement2.getRole().name().equalsIgnoreCase( Person.Role.actor.name() )) {
                            person = buscaNodo( graph, target.name, "valor_nodo", "actor", "tipo_nodo" );
                        }else if( involvement2.getRole().name().equalsIgnoreCase( Person.Role.director.name() )) {
                            person = buscaNodo( graph, target.name, "valor_nodo", "director", "tipo_nodo" );
                        }else if( involvement2.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() )) {
                            person = buscaNodo( graph, target.name, "valor_nodo", "cinematografo", "tipo_nodo" );
                        }

                        if( person == null ) {
                            person = graph.addNode();
                            if( person.canSetString( "tipo_nodo" ) ) {
                                if( involvement2.getRole().name().equalsIgnoreCase( Person.Role.actor.name() )) {
                                    person.setString( "tipo_nodo", "actor" );     
                                    DataRepository.getDataRepository().agregaActor( target.name, target );
                                }else if( involvement2.getRole().name().equalsIgnoreCase( Person.Role.director.name() )) {    
                                    person.setString( "tipo_nodo", "director" );                                    
                                    DataRepository.getDataRepository().agregaDirector( target.name, target );
                                }else if( involvement2.getRole().name().equalsIgnoreCase( Person.Role.cinematographer.name() )) {        
                                    person.setString( "tipo_nodo", "cinematografo" );                                    
                                    DataRepository.getDataRepository().agregaCinematografo( target.name, target );
                                }
                            }
                            if( person.canSetString( "valor_nodo" ) ) {person.setString( "valor_nodo", target.name );}
                        }

                        // Both edges point from person to film; the getEdge checks use that
                        // direction to skip edges already present.
                        if( graph.getEdge( roleNode, nodo_pelicula ) == null ) {graph.addEdge( roleNode, nodo_pelicula );}

                        if( graph.getEdge( person, nodo_pelicula ) == null ) {graph.addEdge( person, nodo_pelicula );}
                    }
                }
            }        
        }
        return( graph );
    }

    /**
     * Creates a genre node for every Genre constant, labelled with getName(). It then links every
     * repository film that already has a node in this graph to its genres. Films registered in the
     * repository but absent from the graph are skipped, and existing edges are not duplicated.
     */
    public static Graph agregaNodosGeneros( Graph graph ) {
        Node genero = null;
        Node pelicula = null;
        
        for( Genre generos : Genre.values() ){
            genero = buscaNodo( graph, generos.getName(), "valor_nodo", "genero", "tipo_nodo" );
            if( genero == null ) {                    
                genero = graph.addNode();
                if( genero.canSetString( "tipo_nodo" ) ) {
                    genero.setString( "tipo_nodo", "genero" );            
                }
                if( genero.canSetString( "valor_nodo" ) ) {
                    genero.setString( "valor_nodo", generos.getName() );
                }            
            }
        }
        for (final Enumeration e = DataRepository.getDataRepository().getPeliculas(); e.hasMoreElements();)
        {
            Movie movie = ( Movie )e.nextElement();
            pelicula = buscaNodo( graph, movie.title, "valor_nodo", "pelicula", "tipo_nodo");

            if( pelicula != null ) {
                List generos = movie.genres;
                for( int i = 0; i < generos.size(); i++ ) {
                    // Every Genre constant got a node above, so this case-insensitive lookup finds
                    // one for each genre of the film.
                    genero  = buscaNodo( graph, ((Genre)generos.get(i)).getName(),"valor_nodo","genero","tipo_nodo" );

                    if( graph.getEdge( pelicula, genero ) == null ) {
                        graph.addEdge( pelicula, genero );
                    }
                }
            }
        }
        return graph;
    }  
    /**
     * Same linking as agregaNodosGeneros, but a genre node is created only when some film in the
     * graph needs it, so the graph holds no genres without films.
     */
    public static Graph agregaGenerosPeliculas( Graph graph ) {
        Node genero = null;
        Node pelicula = null;
        
        for (final Enumeration e = DataRepository.getDataRepository().getPeliculas(); e.hasMoreElements();)
        {
            Movie movie = ( Movie )e.nextElement();
            // The repository may hold films added by other builders for other graphs, and only
            // those with a node here are linked.
            pelicula = buscaNodo( graph, movie.title, "valor_nodo", "pelicula", "tipo_nodo" );

            if( pelicula != null ) {
                List generos = movie.genres;
                for( int i = 0; i < generos.size(); i++ ) {
                    genero  = buscaNodo( graph, ((Genre)generos.get(i)).getName(),"valor_nodo","genero","tipo_nodo" );
                    
                    if( genero == null ) {
                        genero = graph.addNode();
                        if( genero.canSetString( "tipo_nodo" ) ) {
                            genero.setString( "tipo_nodo", "genero" );            
                        }
                        if( genero.canSetString( "valor_nodo" ) ) {
                            genero.setString( "valor_nodo", ((Genre)generos.get(i)).getName() );
                        }            
                    }                    
                    if( graph.getEdge( pelicula, genero ) == null ) {
                        graph.addEdge( pelicula, genero );
                    }
                }

            }
        }
        return graph;
    }    
    /**
     * Finds or creates the actor's node, links it to each film in the actor's involvements, and
     * then adds each film's full cast, directors and cinematographers. The graph therefore grows
     * to everyone who shares a film with the actor. agregaActoresPelicula looks up the actor by
     * name and kind, so it reuses the node made here instead of adding a second one.
     */
    public static Graph agregaPeliculasActor( Graph graph, Person actor ) {
       Node nodo_actor = null;
       Node nodo_pelicula = null;
        
        nodo_actor = buscaNodo( graph, actor.name, "valor_nodo", 
                                            "actor", "tipo_nodo" );
        if( nodo_actor == null ) {
            nodo_actor = graph.addNode();
            if( nodo_actor.canSetString( "tipo_nodo" ) ) {
                nodo_actor.setString( "tipo_nodo", "actor" );            
            }
            if( nodo_actor.canSetString( "valor_nodo" ) ) {
                nodo_actor.setString( "valor_nodo", actor.name );
            }            
        }
        // The actor is registered before the films are walked.
        DataRepository.getDataRepository().agregaActor( actor.name, actor );        
        List lista = actor.involvements;
        // A null or empty involvements list leaves only the actor's node.
        if( lista != null && !lista.isEmpty() ) {
            for (int i = 0; i < lista.size(); i++) {
                Involvement involvement = ( Involvement ) lista.get( i );
                Movie movie = involvement.getMovie();
                nodo_pelicula = buscaNodo( graph, movie.title , "valor_nodo", "pelicula", "tipo_nodo" );
                if( nodo_pelicula == null ) {
                    nodo_pelicula = graph.addNode();                                                                        
                    if( nodo_pelicula.canSetString( "tipo_nodo" ) ) {
                        nodo_pelicula.setString( "tipo_nodo", "pelicula" );
                    }
                    if( nodo_pelicula.canSetString( "valor_nodo" ) ) {
                        nodo_pelicula.setString( "valor_nodo", movie.title );                                    
                    }
                    System.out.println("agregada la pelicula: "+movie.title);
                }
                if( graph.getEdge( nodo_actor, nodo_pelicula ) == null ) {
                    graph.addEdge( nodo_actor, nodo_pelicula );                                    
                } 
                // Each film is registered before its people are added; the helpers register it
                // again, which is harmless.
                DataRepository.getDataRepository().agregaPelicula( movie.title, movie );
                graph = agregaActoresPelicula( graph, movie );
                graph = agregaDirectoresPelicula( graph, movie );
                graph = agregaCinematografosPelicula( graph, movie );
            }  
        }
        return graph;
    }
    
    /**
     * Same expansion as agregaPeliculasActor, but starting from a "director" node.
     * agregaDirectoresPelicula then reuses that node for the director of each film.
     */
    public static Graph agregaPeliculasDirector( Graph graph, Person director ) {        
        Node nodo_director = null;
        Node nodo_pelicula = null;
        
        nodo_director = buscaNodo( graph, director.name, "valor_nodo", 
                                            "director", "tipo_nodo" );
        if( nodo_director == null ) {
            nodo_director = graph.addNode();
            if( nodo_director.canSetString( "tipo_nodo" ) ) {
                nodo_director.setString( "tipo_nodo", "director" );            
            }
            if( nodo_director.canSetString( "valor_nodo" ) ) {
                nodo_director.setString( "valor_nodo", director.name );
            }            
        }
        DataRepository.getDataRepository().agregaDirector( director.name, director );
        
        List lista = director.involvements;
        if( lista != null && !lista.isEmpty() ) {
            for (int i = 0; i < lista.size(); i++) {
                Involvement involvement = ( Involvement ) lista.get( i );
                Movie movie = involvement.getMovie();
                nodo_pelicula = buscaNodo( graph, movie.title , "valor_nodo", "pelicula", "tipo_nodo" );
                if( nodo_pelicula == null ) {
                    nodo_pelicula = graph.addNode();                                                                        
                    if( nodo_pelicula.canSetString( "tipo_nodo" ) ) {
                        nodo_pelicula.setString( "tipo_nodo", "pelicula" );
                    }
                    if( nodo_pelicula.canSetString( "valor_nodo" ) ) {
                        nodo_pelicula.setString( "valor_nodo", movie.title );                                    
                    }
                }
                if( graph.getEdge( nodo_director, nodo_pelicula ) == null ) {
                    graph.addEdge( nodo_director, nodo_pelicula );                                    
                } 
                DataRepository.getDataRepository().agregaPelicula( movie.title, movie );
                graph = agregaActoresPelicula( graph, movie );
                graph = agregaDirectoresPelicula( graph, movie );
                graph = agregaCinematografosPelicula( graph, movie );
            }  
        }
        return graph;
    }
    /**
     * Finds or creates the film node and, for each cinematographer, finds or creates a
     * "cinematografo" node and adds one cinematographer→film edge. The film and each person are
     * registered in the repository. A null or empty cinematographer list leaves just the film
     * node.
     */
    public static Graph agregaCinematografosPelicula( Graph graph, Movie pelicula ) {
        Node cinematografo = null;
        Node nodo_pelicula = null;
        nodo_pelicula = buscaNodo( graph, pelicula.title, "valor_nodo", 
                                            "pelicula", "tipo_nodo" );
        if( nodo_pelicula == null ) {
            nodo_pelicula = graph.addNode();        
            if( nodo_pelicula.canSetString( "tipo_nodo" ) ) {
                nodo_pelicula.setString( "tipo_nodo", "pelicula" );            
            }
            if( nodo_pelicula.canSetString( "valor_nodo" ) ) {
                nodo_pelicula.setString( "valor_nodo", pelicula.title );
            }            
        }
        DataRepository.getDataRepository().agregaPelicula( pelicula.title, pelicula );
        List lista = pelicula.cinematographers;
        if( lista != null && !lista.isEmpty() ) {
            for (int i = 0; i < lista.size(); i++) {
                    Person persona = ( Person ) lista.get( i );                 
                    cinematografo = buscaNodo( graph, persona.name, "valor_nodo", 
                                                        "cinematografo", "tipo_nodo" );
                    if( cinematografo == null ) {
                        cinematografo = graph.addNode();
                        if( cinematografo.canSetString( "tipo_nodo" ) ) {
                            cinematografo.setString( "tipo_nodo", "cinematografo" );            
                        }
                        if( cinematografo.canSetString( "valor_nodo" ) ) {
                            cinematografo.setString( "valor_nodo", persona.name );

                        }            
                    }                    
                    // The edge runs from person to film, the direction every builder here uses, so
                    // getEdge finds edges added by the other builders as well.
                    if( graph.getEdge( cinematografo, nodo_pelicula ) == null ) {
                        graph.addEdge( cinematografo, nodo_pelicula ); 
                    }
                    DataRepository.getDataRepository().agregaCinematografo( persona.name, persona );
                }   
            }
        return graph;
    }
    /**
     * Same pattern as agregaCinematografosPelicula, for the film's directors, with "director"
     * nodes and director→film edges.
     */
    public static Graph agregaDirectoresPelicula( Graph graph, Movie pelicula ) {
        Node director = null;
        Node nodo_pelicula = null;
        nodo_pelicula = buscaNodo( graph, pelicula.title, "valor_nodo", 
                                            "pelicula", "tipo_nodo" );
        if( nodo_pelicula == null ) {
            nodo_pelicula = graph.addNode();        
            if( nodo_pelicula.canSetString( "tipo_nodo" ) ) {
                nodo_pelicula.setString( "tipo_nodo", "pelicula" );            
            }
            if( nodo_pelicula.canSetString( "valor_nodo" ) ) {
                nodo_pelicula.setString( "valor_nodo", pelicula.title );
            }            
        }
        DataRepository.getDataRepository().agregaPelicula( pelicula.title, pelicula );
        List lista = pelicula.directors;
        if( lista != null && !lista.isEmpty() ) {
            for (int i = 0; i < lista.size(); i++) {
                    Person persona = ( Person ) lista.get( i );                 
                    director = buscaNodo( graph, persona.name, "valor_nodo", 
                                                        "director", "tipo_nodo" );
                    if( director == null ) {
                        director = graph.addNode();
                        if( director.canSetString( "tipo_nodo" ) ) {
                            director.setString( "tipo_nodo", "director" );            
                        }
                        if( director.canSetString( "valor_nodo" ) ) {
                            director.setString( "valor_nodo", persona.name );
                        }            
                    }                    
                    if( graph.getEdge( director, nodo_pelicula ) == null ) {
                        graph.addEdge( director, nodo_pelicula );                                    
                    } 
                    DataRepository.getDataRepository().agregaDirector( persona.name, persona );
                }   
            }
        return graph;
    }    
    /**
     * Same pattern for the film's cast, with "actor" nodes and actor→film edges. It prints the
     * kind and title of any film node it has to create.
     */
    public static Graph agregaActoresPelicula( Graph graph, Movie pelicula ) {
        Node actor = null;
        Node nodo_pelicula = null;
        nodo_pelicula = buscaNodo( graph, pelicula.title, "valor_nodo", 
                                            "pelicula", "tipo_nodo" );
        if( nodo_pelicula == null ) {
            nodo_pelicula = graph.addNode();        
            if( nodo_pelicula.canSetString( "tipo_nodo" ) ) {
                nodo_pelicula.setString( "tipo_nodo", "pelicula" );            
            }
            if( nodo_pelicula.canSetString( "valor_nodo" ) ) {
                nodo_pelicula.setString( "valor_nodo", pelicula.title );
            }        
            System.out.println("---->"+nodo_pelicula.getString("tipo_nodo")+" --> "+nodo_pelicula.getString("valor_nodo"));
        }
        DataRepository.getDataRepository().agregaPelicula( pelicula.title, pelicula );
        List lista = pelicula.actors;
        if( lista != null && !lista.isEmpty() ) {
            for (int i = 0; i < lista.size(); i++) {
                    Person persona = ( Person ) lista.get( i );                 
                    actor = buscaNodo( graph, persona.name, "valor_nodo", 
                                                        "actor", "tipo_nodo" );
                    if( actor == null ) {
                        actor = graph.addNode();
                        if( actor.canSetString( "tipo_nodo" ) ) {
                            actor.setString( "tipo_nodo", "actor" );            
                        }
                        if( actor.canSetString( "valor_nodo" ) ) {
                            actor.setString( "valor_nodo", persona.name );

                        }            
                    }                    
                    if( graph.getEdge( actor, nodo_pelicula ) == null ) {
                        graph.addEdge( actor, nodo_pelicula );                                    
                    } 
                    DataRepository.getDataRepository().agregaActor( persona.name, persona );
                }   
            }
        return graph;
    }    
    /**
     * Scans node rows from 0 up to getNodeCount and returns the first node whose two string fields
     * match, ignoring case, or null. Each call is linear in the graph size, so builders that call
     * it for every person or film cost time that grows with the square of the number of nodes. A
     * null value never matches, because equalsIgnoreCase(null) is false.
     */
    public static Node buscaNodo( Graph graph, String valor1, String campo1, String valor2, String campo2 ) {
        Node nodo = null;
        Node nodo_temporal = null;
        for( int i = 0; i < graph.getNodeCount(); i++ ) {
            nodo_temporal = graph.getNode( i );
            // canGetString guards against a missing column, so a graph without these fields yields
            // null instead of an error.
            if( nodo_temporal.canGetString( campo1 ) && nodo_temporal.getString( campo1 ).equalsIgnoreCase( valor1 ) &&
                    nodo_temporal.canGetString( campo2 ) && nodo_temporal.getString( campo2 ).equalsIgnoreCase( valor2 ) ) {
                nodo = nodo_temporal;
                break;
            }
        }
        return( nodo );
    }
    /**
     * Matches on one field only, so with "valor_nodo" a film and a person that share a name cannot
     * be told apart; the lower-indexed node wins.
     */
    public static Node buscaNodo( Graph graph, String valor, String campo ) {
        Node nodo = null;
        Node nodo_temporal = null;
        for( int i = 0; i < graph.getNodeCount(); i++ ) {
            nodo_temporal = graph.getNode( i );
            if( nodo_temporal.canGetString( campo ) && nodo_temporal.getString( campo ).equalsIgnoreCase( valor ) ) {
                nodo = nodo_temporal;
                break;
            }
        }
        return( nodo );
    }



    /**
     * Scans the visual items of the "graph.nodes" group, not a data graph, and returns the first
     * whose field matches, ignoring case, or null.
     */
    public static Node buscaNodo( Visualization visualization, String valor, String campo ) {
        Iterator tuplas;
        Node nodo = null;
        Node nodo_temporal = null;
        tuplas = visualization.items( "graph.nodes" ); 
        while( tuplas.hasNext() ){
            nodo_temporal = (Node)tuplas.next();
            if( nodo_temporal.canGetString(campo) && nodo_temporal.getString( campo ).equalsIgnoreCase( valor ) ) {
                nodo = nodo_temporal;
                break;
            }            
        }
        
        return( nodo );
    }    

    /**
     * Two-field version of the visualization scan; agrupa uses it with a name and a kind to get
     * the item to add to an aggregate.
     */
    public static Node buscaNodo( Visualization visualization, String valor, String campo, String valor2, String campo2) {
        Iterator tuplas;
        Node nodo = null;
        Node nodo_temporal = null;
        tuplas = visualization.items( "graph.nodes" ); 
        while( tuplas.hasNext() ){
            nodo_temporal = (Node)tuplas.next();
            if (nodo_temporal.canGetString(campo) && nodo_temporal.getString(campo).equalsIgnoreCase(valor) && nodo_temporal.canGetString(campo2) && nodo_temporal.getString(campo2).equalsIgnoreCase(valor2)){
                nodo = nodo_temporal;
                break;
            }            
        }
        
        return( nodo );
    }    
    
    
    
    // skips the first four lines of the page and keeps the rest up to the end of the results table
    public static String leerHTMLBacon( String http ) {
        String tabla = "";
        String cadena = "";
        int contador_lineas = 0;
        DataInputStream flujo_entrada = null;
        boolean eureka = false;
        try {            
            // An invalid address throws MalformedURLException, which the last catch shows as a
            // dialog, and the empty text is returned.
            URL pagina = new URL( http); 
            URLConnection conexion = pagina.openConnection();
            conexion.setDoOutput( true );
            flujo_entrada = new DataInputStream( conexion.getInputStream() ); 
            
            // DataInputStream.readLine turns each byte into one character, so multi-byte text in
            // the page comes through as several separate characters.
            while ((( cadena = flujo_entrada.readLine() ) != null ) ) {
                if ( ++contador_lineas > 4 ) {
                    // The flag is set on the first kept line and checked at once, so every line
                    // after the fourth is appended until the break.
                    if ( !eureka ){
                        eureka = true;
                    }
                    if ( eureka ) {
                        tabla = tabla + cadena + "\n";
                    }                        
                    // The line that closes the table is appended before the loop stops. If it
                    // never appears, the rest of the page is kept.
                    if ( cadena.startsWith( "</td></tr></table>" ) || cadena.indexOf( "</td></tr></table>" ) != -1 ) {
                        eureka = false;
                        break;
                    }
                }
                
            }            
        } catch( ConnectException ex ) {
            // ConnectException is a subclass of IOException, so it must be caught first to get its
            // own message. After any dialog, the text read so far is still returned.
            JOptionPane.showMessageDialog( null, "No se estableci\u00f3 la conexi\u00f3n", "\u00a1ERROR!",  JOptionPane.ERROR_MESSAGE );
        } catch( IOException ex ) {
            JOptionPane.showMessageDialog( null, "hay un error en los flujos", "\u00a1ERROR!", JOptionPane.ERROR_MESSAGE );            
        } catch( Exception ex ) {
            JOptionPane.showMessageDialog( null, ex.getMessage() != null ? ex.getMessage() : "ha ocurrido un error", "\u00a1ERROR!", JOptionPane.ERROR_MESSAGE );            
        } finally {
            // The stream is closed in finally so that a failure partway through still releases it;
            // an error on close is ignored.
            try {
                if ( flujo_entrada != null ) {
                    flujo_entrada.close();
                }
            } catch( IOException ex ) {
            }
        }
        return ( tabla );
    }    

    
    /**
     * Reads the table line by line. A line starting with "<a href=" sets the first actor, a line
     * starting with " was in" sets the film, and any other line containing "with" sets the second
     * actor and triggers adding the link. Each link gives two edges, first actor→film and second
     * actor→film. Names are the text between the first ">" and "</a>"; for example, <a
     * href="p">Ann</a> has ">" at 11 and "</a>" at 15, giving "Ann".
     */
    public static Graph buscaActoresAvanzado( String tabla, Graph graph) { 
        String linea_leida = "";
        // StringTokenizer skips empty tokens, so blank lines in the table are never seen.
        StringTokenizer objetoStringTokenizer = new StringTokenizer( tabla, "\n" );
        String actor1 = "";
        String pelicula = "";
        String actor2 = "";
        Node nodo_actor1 = null;
        Node nodo_actor2 = null;
        Node nodo_pelicula = null;
        while ( objetoStringTokenizer.hasMoreTokens() ){
            linea_leida = objetoStringTokenizer.nextToken();
            if ( linea_leida.startsWith( "<a href=" ) ) {
                actor1 = linea_leida.substring( linea_leida.indexOf( ">" ) + 1, linea_leida.indexOf( "</a>" ) );
            } else {
                if ( linea_leida.startsWith( " was in") ) {
                    pelicula = linea_leida.substring( linea_leida.indexOf( ">" ) + 1, linea_leida.indexOf( "</a>" ) );
                } else {
                    // "with" may appear anywhere in the line, so this test runs only after both
                    // prefix tests have failed; the link uses the actor and film from the most
                    // recent earlier lines.
                    if ( linea_leida.indexOf( "with") != -1 ) {
                        actor2 = linea_leida.substring( linea_leida.indexOf( ">" ) + 1, linea_leida.indexOf( "</a>" ) );
                        // existeNodo matches on name alone, while the lookup that follows also
                        // requires the actor kind.
                        if ( existeNodo( graph, actor1, "valor_nodo") ) {
                            nodo_actor1 = buscaNodo(graph, actor1, "valor_nodo", "actor", "tipo_nodo");
                        } else {
                            nodo_actor1 = graph.addNode();
                            if( nodo_actor1.canSetString( "tipo_nodo" ) ) {
                                nodo_actor1.setString( "tipo_nodo", "actor" );    
                            }
                            if ( nodo_actor1.canSetString( "valor_nodo" ) ){
                                nodo_actor1.setString( "valor_nodo", actor1 );
                            }
                        }
                        if ( existeNodo( graph, pelicula, "valor_nodo") ){
                            nodo_pelicula = buscaNodo( graph, pelicula, "valor_nodo", "pelicula", "tipo_nodo" );
                        } else {
                            nodo_pelicula = graph.addNode();
                            if ( nodo_pelicula.canSetString( "tipo_nodo" ) ) {
                                nodo_pelicula.setString( "tipo_nodo", "pelicula" );    
                            } 
                            if ( nodo_pelicula.canSetString( "valor_nodo" ) ) {
                                nodo_pelicula.setString( "valor_nodo", pelicula );
                            }
                        }
                        if ( existeNodo( graph, actor2, "valor_nodo" ) ) {
                            nodo_actor2 = buscaNodo( graph, actor2, "valor_nodo", "actor", "tipo_nodo");
                        } else {
                            nodo_actor2 = graph.addNode();
                            if ( nodo_actor2.canSetString( "tipo_nodo" ) ) {
                                nodo_actor2.setString( "tipo_nodo", "actor" );    
                            }
                            if ( nodo_actor2.canSetString( "valor_nodo" ) ){
                                nodo_actor2.setString( "valor_nodo", actor2 );
                            }                                    
                        }
                        // Edges are added for every link line without an existing-edge check, so a
                        // link that repeats in the table adds another pair of edges.
                        graph.addEdge(nodo_actor1, nodo_pelicula);
                        graph.addEdge(nodo_actor2, nodo_pelicula);
                    } 
                }
            }

        }

        return(graph);
    }
    
    
    /**
     * Reports whether the table holds a connection and stores the number found in resultados,
     * which starts at -1 and keeps that value when parsing fails. The second line containing the
     * not-found marker, or the fourth line containing the infinity text, makes the result false.
     * An empty table returns true and leaves resultados at -1.
     */
    public static boolean buscaResultadosAvanzado( String tabla ) {
        int contador_lineas = 0;
        String linea_leida = "";
        StringTokenizer objetoStringTokenizer = new StringTokenizer( tabla, "\n" );                
        boolean hay_resultados = true;
        resultados = -1;        
        while (objetoStringTokenizer.hasMoreTokens() ) {
            contador_lineas++;
            linea_leida = objetoStringTokenizer.nextToken();
            // Line numbers count non-empty tokens, because StringTokenizer drops blank lines.
            switch ( contador_lineas ) {
                case 2 : {      
                    if ( linea_leida.startsWith( ARTISTA_NO_ENCONTRADO ) ||
                            linea_leida.indexOf( ARTISTA_NO_ENCONTRADO) != -1 ) {
                        hay_resultados = false;
                    }
                    break;
                }
                case 3: {
                    if ( linea_leida.endsWith( "<p>" ) || 
                            linea_leida.indexOf( "<p>" ) != -1 ) {
                        try{
                            String subcadena;
                            // Example: third line "... number of 3.<p>" gives the substring
                            // "number of 3.<p>", and the text from index 10 up to the period at 11
                            // is "3". If "number of " is missing, substring(-1) throws and the
                            // catch leaves resultados at -1.
                            subcadena = linea_leida.substring( linea_leida.indexOf( NUMERO ) );
                            resultados = Integer.parseInt( subcadena.substring( NUMERO.length(), subcadena.indexOf(".") ) );
                        } catch ( NumberFormatException nfe ) {
                            
                        } catch ( IndexOutOfBoundsException nfe ) {
                        }
                    }
                    break;
                }
                case 4 : {
                    // A connection reported as infinity also resets resultados, undoing any value
                    // parsed from the third line.
                    if( linea_leida.indexOf( NUMERO_INFINITO ) != -1)
                    {
                        hay_resultados=false;
                        resultados = -1;
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return ( hay_resultados );
    }
    
    /**
     * Fetches a page like leerHTMLBacon, keeping the lines after the fourth, but stops after the
     * first line containing "<hr>" instead of at the end of the table. On any error it shows a
     * dialog and returns what was read so far.
     */
    public static String leerHTMLAvanzado( String http ) {
        String tabla = "";
        String cadena = "";
        int contador_lineas = 0;
        DataInputStream flujo_entrada = null;
        boolean eureka = false;
        try{
            URL pagina = new URL( http);
            URLConnection conexion = pagina.openConnection();
            // Errors from opening the connection or the stream go to the same dialogs, in the same
            // order, as in leerHTMLBacon.
            conexion.setDoOutput( true );
            flujo_entrada = new DataInputStream( conexion.getInputStream() );
            while ((( cadena = flujo_entrada.readLine() ) != null ) ) {
                if ( ++contador_lineas > 4 ) {
                    if ( !eureka ) {
                        eureka = true;
                    }
                    if ( eureka ) {
                        tabla = tabla + cadena + "\n";
                    }                        
                    // The "<hr>" line itself is kept before the loop stops.
                    if ( cadena.startsWith("<hr>") || cadena.indexOf("<hr>") != -1 ) {
                        eureka = false;
                        break;
                    }
                }
            }            
        } catch ( ConnectException ex ) {
            JOptionPane.showMessageDialog( null, "No se estableci\u00f3 la conexi\u00f3n", "\u00a1ERROR!", JOptionPane.ERROR_MESSAGE );
        } catch ( IOException ex ) {
            JOptionPane.showMessageDialog( null, "hay un error en los flujos", "\u00a1ERROR!", JOptionPane.ERROR_MESSAGE );
        } catch ( Exception ex ) {
            JOptionPane.showMessageDialog( null, ex.getMessage() != null ? ex.getMessage() : "ha ocurrido un error", "\u00a1ERROR!", JOptionPane.ERROR_MESSAGE );
        } finally {
            try {
                if ( flujo_entrada != null ) {
                    flujo_entrada.close();
                }
            } catch( IOException ex ) {
            }
        }
        return ( tabla );
    }    
    
    /**
     * Only when buscaResultados reports results does the method read the table and change the
     * graph. It collects the distinct first actors, films and second actors in the order first
     * seen, and treats the entries at the same position in the three lists as one link. It first
     * adds any missing nodes by name, then adds first actor→film and second actor→film edges for
     * each link.
     */
    public static Graph buscaActores( String tabla, Graph graph) { 
        String linea_leida = "";
        StringTokenizer objetoStringTokenizer = new StringTokenizer( tabla, "\n" );
        Vector vectorPeliculas=null;
        Vector vector_actor1=null;
        Vector vector_actor2=null;
        Visualization vis = new Visualization();
        Iterator tuplas = null;
        Node nodo_actor1 = null;
        Node nodo_pelicula = null;
        Node nodo_actor2 = null;
        Node nodo_temporal = null;
        // buscaResultados also overwrites resultados with the parsed number, so the shared value
        // reflects this table afterwards.
        if ( buscaResultados( tabla ) ) { 
            vectorPeliculas = new Vector();
            vector_actor1 = new Vector();
            vector_actor2 = new Vector();
            String actor1="";
            String pelicula="";
            String actor2="";
            while ( objetoStringTokenizer.hasMoreTokens() ) {
                linea_leida = objetoStringTokenizer.nextToken();
                if ( linea_leida.startsWith( "<a href=" ) ) {
                    actor1=linea_leida.substring( linea_leida.indexOf( ">" ) + 1, linea_leida.indexOf( "</a>" ) );
                    // Duplicates are dropped with Vector.contains, which compares strings exactly,
                    // although node lookups elsewhere ignore case.
                    if ( !vector_actor1.contains( actor1 ) ){
                        vector_actor1.add( actor1 );
                    }
                } else {
                    if ( linea_leida.startsWith( " was in") ) {
                        pelicula=linea_leida.substring( linea_leida.indexOf( ">" ) + 1, linea_leida.indexOf( "</a>" ) );
                        if ( !vectorPeliculas.contains(pelicula) ) {
                            vectorPeliculas.add( pelicula );
                        }
                    } else {
                        if( linea_leida.startsWith( " with") ) {
                            actor2=linea_leida.substring( linea_leida.indexOf( ">" ) + 1, linea_leida.indexOf( "</a>" ) );
                            if ( !vector_actor2.contains( actor2 ) ) {
                                vector_actor2.add( actor2 );
                            }
                        }
                    }
                }
            }
            for (int i = 0; i < vectorPeliculas.size(); i++) {
                actor1=(String) vector_actor1.elementAt(i);
                pelicula=(String) vectorPeliculas.elementAt(i);
                actor2=(String) vector_actor2.elementAt(i);
                // existeNodo ignores kind, so a name already present under any kind is not added
                // again.
                if (! existeNodo(graph, actor1, "valor_nodo")) {
                    nodo_temporal = graph.addNode();
                    if (nodo_temporal.canSetString("tipo_nodo")) {
                        nodo_temporal.setString("tipo_nodo", "actor");
                    }
                    if (nodo_temporal.canSetString("valor_nodo")) {
                        nodo_temporal.setString("valor_nodo", actor1);
                    } 
                }
                if (! existeNodo(graph, pelicula, "valor_nodo")) {
                    nodo_temporal = graph.addNode();
                    if (nodo_temporal.canSetString("tipo_nodo")) {
                        nodo_temporal.setString("tipo_nodo", "pelicula");
                    }
                    if (nodo_temporal.canSetString("valor_nodo")) {
                        nodo_temporal.setString("valor_nodo", pelicula);
                    } 
                }
                if (! existeNodo(graph, actor2, "valor_nodo")) {
                    nodo_temporal = graph.addNode();
                    if (nodo_temporal.canSetString("tipo_nodo")) {
                        nodo_temporal.setString("tipo_nodo", "actor");
                    }
                    if (nodo_temporal.canSetString("valor_nodo")) {
                        nodo_temporal.setString("valor_nodo", actor2);
                    } 
                }
            }

            // The second pass scans every node for each link. Because the tests are chained with
            // else, a node that matches the first actor is not also tested as the film or second
            // actor. With no break, the last matching node wins.
            for (int i = 0; i < vectorPeliculas.size(); i++) {
                tuplas = graph.nodes();
                actor1=(String) vector_actor1.elementAt(i);
                pelicula=(String) vectorPeliculas.elementAt(i);
                actor2=(String) vector_actor2.elementAt(i);
                while ( tuplas.hasNext() ) {
                    nodo_temporal = (Node) tuplas.next(); 
                    if ( nodo_temporal.canGetString( "valor_nodo" ) && nodo_temporal.getString( "valor_nodo" ).equalsIgnoreCase( actor1 ) ) {   
                        nodo_actor1 = nodo_temporal;
                    } else { 
                        if ( nodo_temporal.canGetString( "valor_nodo" ) && nodo_temporal.getString( "valor_nodo" ).equalsIgnoreCase( pelicula ) ) {
                            nodo_pelicula = nodo_temporal;
                        } else { 
                            if ( nodo_temporal.canGetString( "valor_nodo" ) && nodo_temporal.getString( "valor_nodo" ).equalsIgnoreCase( actor2 ) ) {
                                nodo_actor2 = nodo_temporal;
                            }
                        }
                    }
                }
                // Edges are added without an existing-edge check, so a link repeated across calls
                // adds parallel edges.
                graph.addEdge( nodo_actor1, nodo_pelicula );
                graph.addEdge( nodo_actor2, nodo_pelicula );
            }  
        }
        return ( graph );
    }        
    
    /**
     * Builds a new graph from the table, or returns null when buscaResultados reports no results.
     * Each link adds a row for its first actor and its film. Example: the chain A–F1–B, B–F2–C
     * gives first actors [A, B], films [F1, F2] and second actors [B, C], so the rows are A, F1,
     * B, F2, C. The second pass then adds A→F1, B→F1, B→F2 and C→F2.
     */
    public static Graph buscaActores(String tabla) { 
        String linea_leida = "";
        StringTokenizer objetoStringTokenizer = new StringTokenizer( tabla, "\n" );
        Vector vectorPeliculas=null;
        Vector vector_actor1=null;
        Vector vector_actor2=null;
        Visualization vis = new Visualization();
        Graph graph = null;
        Table table = new Table();
        Iterator tuplas = null;
        Node nodo_actor1 = null;
        Node nodo_pelicula = null;
        Node nodo_actor2 = null;
        Node nodo_temporal = null;
        int renglon = 0;
        if ( buscaResultados( tabla ) ) { 
            vectorPeliculas = new Vector();
            vector_actor1 = new Vector();
            vector_actor2 = new Vector();
            String actor1="";
            String pelicula="";
            String actor2="";
            while ( objetoStringTokenizer.hasMoreTokens() ) {
                linea_leida = objetoStringTokenizer.nextToken();
                if( linea_leida.startsWith( "<a href=") ){
                    actor1=linea_leida.substring(linea_leida.indexOf( ">" ) + 1, linea_leida.indexOf( "</a>" ) );
                    if( !vector_actor1.contains(actor1) ){
                        vector_actor1.add(actor1);
                    }
                } else{
                    if(linea_leida.startsWith(" was in")){
                        pelicula=linea_leida.substring(linea_leida.indexOf(">") + 1, linea_leida.indexOf("</a>"));
                        if ( !vectorPeliculas.contains( pelicula ) ) {
                            vectorPeliculas.add( pelicula );
                        }
                    } else if( linea_leida.startsWith( " with" ) ) {
                        actor2=linea_leida.substring(linea_leida.indexOf(">") + 1, linea_leida.indexOf("</a>"));
                        if( !vector_actor2.contains(actor2) ){
                            vector_actor2.add(actor2);
                        }
                    }
                }
            }

            
            // The columns are added only after the table has been parsed, so only this branch
            // creates node fields; graph stays null otherwise.
            table.addColumn("tipo_nodo", String.class );
            table.addColumn("valor_nodo", String.class );
            // each link adds its first actor and its movie; the last link also adds the final actor
            for( int i = 0; i < vectorPeliculas.size(); i++ ) {
                actor1=(String) vector_actor1.elementAt(i);
                pelicula=(String) vectorPeliculas.elementAt(i);
                actor2=(String) vector_actor2.elementAt(i);
                renglon = table.addRow();
                table.setString(renglon,"tipo_nodo", "actor");
                table.setString(renglon,"valor_nodo", actor1);
                renglon = table.addRow();
                table.setString(renglon,"tipo_nodo", "pelicula");
                table.setString(renglon,"valor_nodo", pelicula);
                if ( i == vectorPeliculas.size() - 1 ) {
                    renglon = table.addRow();
                    table.setString(renglon,"tipo_nodo", "actor");
                    table.setString(renglon,"valor_nodo", actor2);
                }

            }
            // Building the graph on the filled table makes each row a node, in row order, so the
            // nodes exist before the edge pass looks them up.
            graph = new Graph( table, true );
            
            // The search works as in the two-argument version: a node matching the first actor is
            // not also tested for the other names, and the last match in row order is used.
            for (int i = 0; i < vectorPeliculas.size(); i++) {
            
                tuplas = graph.nodes();
                actor1=(String) vector_actor1.elementAt(i);
                pelicula=(String) vectorPeliculas.elementAt(i);
                actor2=(String) vector_actor2.elementAt(i);
                    while (tuplas.hasNext()) {
                    nodo_temporal = (Node) tuplas.next(); 
                    if ( nodo_temporal.canGetString( "valor_nodo" ) && nodo_temporal.getString( "valor_nodo" ).equalsIgnoreCase(actor1) ) {
                        nodo_actor1 = nodo_temporal;
                    } else {
                        if ( nodo_temporal.canGetString( "valor_nodo" ) && nodo_temporal.getString( "valor_nodo" ).equalsIgnoreCase(pelicula) )     {
                            nodo_pelicula = nodo_temporal;
                        } else {
                            if ( nodo_temporal.canGetString( "valor_nodo" ) && nodo_temporal.getString( "valor_nodo" ).equalsIgnoreCase(actor2) ) {
                                nodo_actor2 = nodo_temporal;
                            }
                        }
                    }
                }
                graph.addEdge(nodo_actor1, nodo_pelicula);
                graph.addEdge(nodo_actor2, nodo_pelicula);
            }  
        }
        return( graph );
    } 


    /**
     * Runs only when buscaResultados reports no results, as for a name that was not found. It then
     * collects the text of each "<li>" line between the first quote-then-">" pair and "</a>". For
     * example, <li><a href="q">Ann B</a> yields "Ann B". Returns null when results exist or when
     * no "<li>" line is present, never an empty Vector.
     */
    public static Vector buscaNombres(String tabla) { 
        Vector vectorResultados = null;
        String linea_leida = "";
        StringTokenizer objetoStringTokenizer = new StringTokenizer( tabla, "\n" );
        if ( !buscaResultados( tabla ) ) { 
            while ( objetoStringTokenizer.hasMoreTokens() ) {
                linea_leida = objetoStringTokenizer.nextToken();                            
                if( linea_leida.startsWith( "<li>" ) ) {
                    if( vectorResultados == null ){
                        vectorResultados = new Vector();
                    }
                    vectorResultados.addElement( linea_leida.substring( linea_leida.indexOf( "\">" ) + 2, linea_leida.indexOf( "</a>" ) ) );
                }
            } 
        }
        return ( vectorResultados );
    }                   
    

    // line 2 reports a missing artist, line 3 carries the Bacon number
    public static boolean buscaResultados( String tabla ) {
        int contador_lineas = 0;
        String linea_leida = "";
        StringTokenizer objetoStringTokenizer = new StringTokenizer( tabla, "\n" );
        boolean hay_resultados = true;
        // Starting at 0 means a table without a parsable number leaves resultados at 0, unlike the
        // -1 used by buscaResultadosAvanzado.
        resultados = 0;        
        while (objetoStringTokenizer.hasMoreTokens() ) {
            contador_lineas++;
            linea_leida = objetoStringTokenizer.nextToken();
            switch ( contador_lineas ) {
                case 2 : {      
                    if ( linea_leida.startsWith( ARTISTA_NO_ENCONTRADO ) ||linea_leida.indexOf( ARTISTA_NO_ENCONTRADO ) != -1 ) {
                        hay_resultados = false;       
                    }
                    break;
                }
                case 3: {
                    if ( linea_leida.startsWith( NUMBER_OF_BACON ) || linea_leida.indexOf( NUMBER_OF_BACON ) != -1 ) {
                        try{
                            // Example: third line "X has a Bacon number of 2." puts the number
                            // right after the 22-character phrase and before the next period after
                            // it, so resultados becomes 2. Text there that is not a number resets
                            // it to 0.
                            resultados = Integer.parseInt( linea_leida.substring( linea_leida.indexOf( NUMBER_OF_BACON ) + NUMBER_OF_BACON.length() , linea_leida.indexOf( ".", linea_leida.indexOf( NUMBER_OF_BACON ) ) ) );
                        } catch( NumberFormatException ex )
                        {
                            resultados = 0;
                        }
                    }
                    break;
                }
                default: {
                    break;
                }
            }
        }
        return ( hay_resultados );
    }    

    /**
     * True when any node holds valor in the given field, ignoring case and kind. It uses the same
     * row scan as the one-field buscaNodo, so each call costs time in proportion to the node
     * count.
     */
    public static boolean existeNodo(Graph graph, String valor, String campo) {
        boolean eureka = false;
        Node nodo_temporal = null;
        for (int i = 0; i < graph.getNodeCount(); i++) {
            nodo_temporal = graph.getNode( i );
            if ( nodo_temporal.canGetString( campo ) && nodo_temporal.getString( campo ).equalsIgnoreCase( valor ) ) {
                eureka = true;
                break;
            }
        }
        return eureka;
    }
}
