/*
 * Process-wide store for the loaded movie data and for the visualizations built from it. The
 * single instance, made by the static initializer, fronts static fields. These hold tables of
 * actors, movies, directors and cinematographers keyed by name, the distinct release years, named
 * groups, the graphs and tree to display, and cached display widgets. Each instance method is
 * synchronized on that instance. The tables, vectors and enumerations are handed out as the live
 * objects, not copies. Graphs and the tree should be set before calling the display getters that
 * build from them.
 */
package utilerias;

import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Person;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import prefuse.data.Graph;
import prefuse.data.Tree;

import widgets.DespliegaGraficoFuerzas;
import widgets.DespliegaRadial;
import widgets.GraficoFuerzas;
import widgets.TreeDisplay;

public final class DataRepository {
    
    private static DataRepository repositorio = null;
    private static Hashtable tablaActores = null;
    private static Hashtable tablaPeliculas = null;
    private static Hashtable tablaDirectores = null;
    private static Hashtable tablaCinematografos = null;
    private static Graph graph = null;
    private static DespliegaRadial radial = null;
    private static DespliegaGraficoFuerzas fuerzas = null;
    private static GraficoFuerzas fuerzas2 = null;
    private static TreeDisplay treeDisplay = null;
    private static Vector vectorYears = null;
    private static Hashtable tablaGrupos = null;
    private static Tree arbol = null;
    private static Graph radialGraph = null;
    private static MovieDB movies = null;
    
    /**
     * The constructor assigns the static tables, so creating an instance replaces them; it is
     * reached only from the static initializer and getDataRepository.
     */
    private DataRepository() {
        tablaActores = new Hashtable();
        tablaPeliculas = new Hashtable();
        tablaDirectores = new Hashtable();
        tablaCinematografos = new Hashtable();
        vectorYears = new Vector();
        tablaGrupos = new Hashtable();
    } //Fin DataRepository
    
    static {
        repositorio = new DataRepository();
    } //Fin static
    
    /**
     * The static initializer sets repositorio when the class loads, so every call returns that
     * same instance.
     */
    public static synchronized DataRepository getDataRepository() {
        if( repositorio == null ) {
            repositorio = new DataRepository();
        } //If
        
        return repositorio;
    } //Fin getDataRepository
    
    public synchronized void setMovies( MovieDB movies ) {
        // The database is kept in a static field, so every caller of getDataRepository sees the
        // same one.
        DataRepository.movies = movies;
    } //Fin setMovies
    
    public synchronized MovieDB getMovies() {
        return DataRepository.movies;
    } //Fin getMovies
    
    /**
     * The vector returned here is the same one returned by anios and filled by agregaPelicula.
     */
    public synchronized Vector getVectorYears() {
        return vectorYears;
    } //Fin getVectorYears
    
    public synchronized void addGroup( String name, BeanGrupo grupo ) {
        // A group added under an existing name replaces the earlier group.
        tablaGrupos.put( name , grupo );
    } //Fin addGroup
    
    public synchronized Hashtable getGrupos() {
        return tablaGrupos;
    } //Fin getGrupos
    
    public synchronized void setGraph( Graph g ) {
        graph = g;
    } //Fin setGraph
    
    public synchronized void setRadialGraph( Graph g ) {
        radialGraph = g;
    } //Fin setRadialGraph
    
    public synchronized void setTree( Tree tree ) {
        arbol = tree;
    } //Fin setTree
    
    public synchronized Tree getTree() {
        return arbol;
    } //Fin getTree
    
    public synchronized Graph getGraph() {
        return graph;
    } //Fin getGraph
    
    public synchronized Graph getRadialGraph() {
        return radialGraph;
    } //Fin getRadialGraph
    
    public synchronized DespliegaRadial getGraficoRadial() {
        // The radial display is rebuilt when none exists yet, or when the data its visualization
        // holds under "radial" is not the very object in radialGraph. After setRadialGraph, the
        // next call therefore builds a new DespliegaRadial; otherwise the cached one is returned.
        if( radial == null || radial.getVisualization().getSourceData( "radial" ) != radialGraph ) {
            radial = new DespliegaRadial( radialGraph, "valor_nodo" );
        } //If
        
        return radial;
    } //Fin getGraficoRadial
    
    public synchronized TreeDisplay getTreeDisplay() {
        // This uses the same identity test against arbol on the "tree" group, so a tree display
        // set through setTreeDisplay is kept only while it shows the current tree.
        if( treeDisplay == null || treeDisplay.getVisualization().getSourceData( "tree" ) != arbol ) {
            treeDisplay = new TreeDisplay( arbol );
        } //If
        
        return treeDisplay;
    } //Fin getTreeDisplay
    
    public synchronized void setTreeDisplay( TreeDisplay treeDisplay ) {
        DataRepository.treeDisplay = treeDisplay;
    } //Fin setTreeDisplay
    
    public synchronized DespliegaGraficoFuerzas getGraficoFuerzas() {
        // The display is built once, from whatever graph holds at the first call; a later setGraph
        // does not rebuild it, unlike the radial and tree displays.
        if( fuerzas == null ) {
            fuerzas = new DespliegaGraficoFuerzas( graph );
        } //If
        
        return fuerzas;
    } //Fin getGraficoFuerzas
    
    public synchronized GraficoFuerzas getGraficoFuerzas2() {
        // This is cached separately from fuerzas and built once from the graph current at the
        // first call.
        if( fuerzas2 == null ) {
            fuerzas2 = new GraficoFuerzas( graph , true );
        } //If
        
        return fuerzas2;
    } //Fin getGraficoFuerzas2
    
    public synchronized void agregaCinematografo( String nombre, Person cinematografo ) {
        // For a name already present, the first person stays and the new one is dropped;
        // directors, movies and actors follow the same first-wins rule.
        if( !tablaCinematografos.containsKey( nombre ) ) {
            tablaCinematografos.put( nombre, cinematografo  );
        } //If
    } //Fin agregaCinematografo
    
    public synchronized Person getCinematografo( String nombre ) {
        return (Person) tablaCinematografos.get( nombre );
    } //Fin getCinematografo
    
    public synchronized Enumeration getCinematografos() {
        // Only the values are enumerated, in the Hashtable's own order, which does not follow
        // insertion.
        return tablaCinematografos.elements();
    } //Fin getCinematografos
    
    public synchronized boolean hayCinematografos() {
        return !tablaCinematografos.isEmpty();
    } //Fin hayCinematografos
    
    public synchronized int getTotalCinematografos() {
        return tablaCinematografos.size();
    } //Fin getTotalCinematografos
    
    public synchronized void agregaDirector( String nombre, Person director ) {
        if( !tablaDirectores.containsKey( nombre ) ) {
            tablaDirectores.put( nombre, director  );
        } //If
    } //Fin agregaDirector
    
    public synchronized Person getDirector( String nombre ) {
        return (Person) tablaDirectores.get( nombre );
    } //Fin getDirector
    
    public synchronized Enumeration getDirectores() {
        return tablaDirectores.elements();
    } //Fin getDirectores
    
    public synchronized boolean hayDirectores() {
        return !tablaDirectores.isEmpty();
    } //Fin hayDirectores
    
    public synchronized int getTotalDirectores() {
        return tablaDirectores.size();
    } //Fin getTotalDirectores
    
    public synchronized void agregaPelicula( String nombre, Movie pelicula ) {
        if( !tablaPeliculas.containsKey( nombre ) ) {
            tablaPeliculas.put( nombre, pelicula  );
        } //If
        
        // The year is recorded even when the movie name was already present, so a duplicate title
        // still adds its year.
        int anio = pelicula.year;
        // contains boxes anio to an Integer, so the comparison is by value. Years keep their
        // insertion order and each appears only once: movies from 1999, 2001 and 1999 leave [1999,
        // 2001].
        if( !vectorYears.contains( anio ) ) {
            vectorYears.addElement( new Integer(anio) );
        } //If
    } //Fin agregaPelicula
    
    public synchronized Vector anios() {
        return vectorYears;
    } //Fin anios
    
    public synchronized Enumeration getPeliculas() {
        return tablaPeliculas.elements();
    } //Fin getPeliculas
    
    public synchronized Movie getPelicula( String nombre ) {
        return (Movie) tablaPeliculas.get( nombre );
    } //Fin getPelicula
    
    public synchronized boolean hayPeliculas() {
        return !tablaPeliculas.isEmpty();
    } //Fin hayPeliculas
    
    public synchronized int getTotalPeliculas() {
        return tablaPeliculas.size();
    } //Fin getTotalPeliculas
    
    public synchronized void agregaActor( String clave, Person objeto ) {
        if( !tablaActores.containsKey( clave ) ) {
            tablaActores.put( clave, objeto  );
        } //If
    } //Fin agregaActor
    
    public synchronized Person getActor( String nombre ) {
        return (Person) tablaActores.get( nombre );
    } //Fin getActor
    
    public synchronized Enumeration getActores() {
        return tablaActores.elements();
    } //Fin getActores
    
    public synchronized boolean hayActores() {
        return !tablaActores.isEmpty();
    } //Fin hayActores
    
    public synchronized int getTotalActores() {
        return tablaActores.size();
    } //Fin getTotalActores
    
}  //Fin DataRepository
