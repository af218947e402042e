/*
 * Static helpers built on Lucene. realizaConsulta runs one query against an index directory and
 * returns an iterator of Hit objects. realizaJoinConsultas chains two searches: each title found
 * by the first query is fed into a second query on another index, and all the matches are
 * gathered. convierteIteratorVector drains such an iterator into a Vector, and quitaTokens parses
 * a semicolon-separated list of key|value entries into a Hashtable. Search errors are printed or
 * shown in a dialog instead of thrown, and a null result signals that no search completed.
 */
package utilerias;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JOptionPane;

import org.apache.lucene.analysis.standard.StandardAnalyzer;
import org.apache.lucene.document.Document;
import org.apache.lucene.queryParser.ParseException;
import org.apache.lucene.queryParser.QueryParser;
import org.apache.lucene.search.Hit;
import org.apache.lucene.search.Hits;
import org.apache.lucene.search.IndexSearcher;
import org.apache.lucene.search.Query;

public abstract class Consulta implements Constantes {
    
    public static Iterator realizaConsulta( String consulta, String directorio ) {
        IndexSearcher indexSearcher = null;
        Query query = null;
        Hits hits = null;
        try {
            indexSearcher = new IndexSearcher(directorio);
            // The empty default field applies to every term written without a field: prefix, so
            // queries are expected to name their fields.
            query = QueryParser.parse( consulta , "" , new StandardAnalyzer() );
            hits = indexSearcher.search(query);
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (ParseException ex) {
            JOptionPane.showMessageDialog(null, "¡ERROR! " + (  ex.getMessage() != null ? ex.getMessage() : "" ), "¡ERROR! ", JOptionPane.ERROR_MESSAGE);
        }
        
        // After an IOException, or a parse error and its dialog, hits is still null and null is
        // returned, so callers must check for null before iterating.
        if( hits != null ) {
            return hits.iterator();
        } //If
        
        return null;
        
    } //Fin realizaConsulta
    
    public static Iterator realizaJoinConsultas( String consulta1, String directorio1,
                                                 String consulta2, String directorio2 ) {
        Vector resultados = new Vector();
        IndexSearcher indexSearcher = null;
        Query query = null;
        Hits hits = null;
        
        Iterator iter = realizaConsulta(consulta1, directorio1);
        
        // One pass runs per hit of the first query; if the first search failed, the null iterator
        // means the loop does not run.
        while (iter != null && iter.hasNext()) {
            try {
                
                Hit hitConsulta1 = (Hit) iter.next();
                Document documento = hitConsulta1.getDocument();
                
                String pelicula = documento.get("titulo");
                // Documents without a titulo field cannot be matched in the second index, so they
                // are skipped.
                if( pelicula == null ) {
                    continue;
                } //If
                //El titulo entero, como frase: sus espacios y parentesis no son sintaxis de la consulta
                String consulta = "(" + consulta2 + ") AND " + "peliculas" + ":\"" + pelicula.replace('"', ' ') + "\"";
                
                // A new searcher is opened for each title and closed in the finally block, so at
                // most one second-index searcher is open at a time.
                indexSearcher = new IndexSearcher(directorio2);
                query = QueryParser.parse( consulta , "" , new StandardAnalyzer() );
                hits = indexSearcher.search(query);
                //Se juntan los resultados de cada pelicula; cada Hit lee su documento antes de cerrar el buscador
                for (Iterator iterador = hits.iterator(); iterador.hasNext(); ) {
                    Hit hit = (Hit) iterador.next();
                    hit.getDocument();
                    resultados.add(hit);
                } //For
                
            } catch (IOException ex) {
                // An error for one title is reported and the loop continues with the next title,
                // so results from other titles are kept.
                ex.printStackTrace();
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
            } catch (ParseException ex) {
                ex.printStackTrace();
                JOptionPane.showMessageDialog(null, "¡ERROR! " + (  ex.getMessage() != null ? ex.getMessage() : "" ), "¡ERROR! ", JOptionPane.ERROR_MESSAGE);
            } finally {
                try {
                    if( indexSearcher != null ) {
                        indexSearcher.close();
                        indexSearcher = null;
                    } //If
                } catch (IOException ex) {
                } //Fin try . . . catch
            } //Fin try . . . finally
            
        } //While
        
        // hits holds the result of the last second search that completed. If none completed, null
        // is returned, even when the first query had hits. Otherwise the iterator covers every
        // gathered hit and may be empty.
        if( hits != null ) {
            return resultados.iterator();
        } //If
        
        return null;
        
    } //Fin realizaJoinConsultas

    /**
     * The iterator must not be null and must yield only Hit objects, so the null the two search
     * methods can return has to be checked first.
     */
    public static Vector convierteIteratorVector( Iterator iterator ) {
        Vector vector = new Vector();
        while (iterator.hasNext()) {
            Hit hit = (Hit) iterator.next();
            vector.add(hit);
        } //While
        return vector;
    } //Fin convierteIteratorVector
    
    /**
     * Example: ";a|b;c;;a|z" loses its leading semicolon, StringTokenizer skips the empty token
     * between ";;", and the later a|z overwrites a|b, giving {a=z, c=c}. Entries split at their
     * first bar, so "k|v|w" maps k to "v|w". Any input shorter than two characters, even a plain
     * "x", gives an empty table.
     */
    public static Hashtable quitaTokens( String cadena ) {
        Hashtable table = new Hashtable();
        StringTokenizer st = null;
        
        //La primera letra de cadena es un ";", así que es necesario quitarlo
        //Si hay menos de dos caracteres en la cadena, entonces no es necesario
        //hacer tokens con ella.
        if ( cadena == null || cadena.length() < 2 ) {
            //No hay nada que retornar.
            return table;
        } //If
        
        if( cadena.startsWith(";") || cadena.charAt(0) == ';' ) {
            st = new StringTokenizer( cadena.substring(1) , ";" );
        } else {
            st = new StringTokenizer( cadena , ";" );
        } //Fin if
        
        while( st.hasMoreTokens() ) {
            String token = st.nextToken();
            int indice = token.indexOf( "|" );
            if ( indice != -1 ) {
                table.put( token.substring(0, indice) , token.substring( indice + 1 ) );
            } else {
                table.put( token , token );
            } //Fin if
        } //While
        
        return table;
    } //Fin quitaTokens
    
} //Fin Consulta
