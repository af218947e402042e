/*
 * Swing helpers that switch the look and feel or open content in a visible frame, plus leerHTML,
 * which downloads a web page and keeps only the line ranges bracketed by fixed HTML marker
 * strings. The look-and-feel setters print any failure and leave the current look and feel in
 * place. The shorter openInJFrame overloads fill in a white background and, in the shortest form,
 * use the content's class name as the title.
 */
package utilerias;

import java.awt.Color;
import java.awt.Container;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;

import javax.swing.JFrame;
import javax.swing.UIManager;

/** A few utilities that simplify using windows in Swing. */

public class WindowUtilities {
    
    /**
     * Markers for leerHTML: a line containing TITULO, TN1_TITLE, TITULO2 or TITULO_ACTOR starts
     * capturing, and a line containing RESUME_IMDB, FINAL or QUICK stops it.
     */
    public static final String TITULO = "<a href=\"/\">IMDb</a>";
    public static final String RESUME_IMDB = "<a href=\"/rg/name-lhs/resume-add/http://resume.imdb.com\">";
    public static final String TITULO_ACTOR = "<div id=\"tn15title\">";
    public static final String FINAL = "<img src=\"http://i.imdb.com/images/tn15/header_messageboards.gif\" width=\"170\" height=\"20\" alt=\"Message Boards\">";
    public static final String TITULO2 = "<div id=\"tn15crumbs\">";
    public static final String QUICK = "<span>Quicklinks</span></h6>";
    public static final String TN1_TITLE = "<div id=\"tn15title\">";
    
    /** Tell system to use native look and feel.
     *  Metal (Java) LAF is the default otherwise.
     */
    public static void setNativeLookAndFeel() {
        
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch(Exception e) {
            System.out.println("Error setting native LAF: " + e);
        }
        
    }
    
    public static void setJavaLookAndFeel() {
        
        try {
            UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName());
        } catch(Exception e) {
            System.out.println("Error setting Java LAF: " + e);
        }
        
    }
    
    public static void setMotifLookAndFeel() {
        
        try {
            // If this class cannot be loaded on the running JVM, the error is only printed.
            UIManager.setLookAndFeel("com.sun.java.swing.plaf.motif.MotifLookAndFeel");
        } catch(Exception e) {
            System.out.println("Error setting Motif LAF: " + e);
        }
        
    }
    
    public static JFrame openInJFrame(Container content,
            int width,
            int height,
            String title,
            Color bgColor) {
        JFrame frame = new JFrame(title);
        frame.setBackground(bgColor);
        content.setBackground(bgColor);
        frame.setSize(width, height);
        frame.setContentPane(content);
        // The frame is sized and given its content and listener before it becomes visible, so
        // callers receive a frame that is already on screen.
        frame.addWindowListener(new Browser.ExitListener());
        frame.setVisible(true);
        return(frame);
    }
    
    public static JFrame openInJFrame(Container content,
            int width, int height, String title) {
        return(openInJFrame(content, width, height, title, Color.white));
    }
    
    public static JFrame openInJFrame(Container content,
            int width,
            int height) {
        return(openInJFrame(content, width, height,
                content.getClass().getName(),
                Color.white));
    }
    
    /**
     * Returns the captured lines, each followed by a newline. The result is an empty string when
     * the URL is malformed, the connection fails or no start marker appears. Every exception is
     * only printed, so a read error part-way returns whatever was captured up to that point.
     */
    public static String leerHTML( String http ) {
        String tabla = "";
        String cadena = "";
        int contador_lineas = 0;
        boolean eureka = false;
        
        BufferedReader buffer = null;
        
        try {
            
            URL url = new URL(http);
            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);
            
            buffer = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            
            //Obtenemos los datos de la tabla
            while( ( cadena = buffer.readLine() ) != null ) {
                
                // The start check runs before the end check and before the append. A start-marker
                // line is therefore kept, an end-marker line is dropped, and a line holding both
                // counts as a start. Example: lines A, start, B, end, C give "start\nB\n".
                if( cadena.contains(TITULO)
                        || cadena.contains(TN1_TITLE)
                        || cadena.contains(TITULO2)
                        || cadena.contains(TITULO_ACTOR) ) {
                    
                    eureka = true;
                    
                } else if ( cadena.contains(RESUME_IMDB)
                        || cadena.contains(FINAL)
                        || cadena.contains(QUICK)) {
                    
                    eureka = false;
                    
                } //Fin if
                
                if ( eureka ) {
                    // Capturing can resume at a later start marker, so several sections may be
                    // joined in page order.
                    tabla += cadena + "\n";
                } //If
                
            } //While
            
        } catch (ConnectException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch(Exception ex) {
            ex.printStackTrace();
        } finally {
            
            try {
                // An error while closing is ignored, and the text read so far is still returned.
                if ( buffer != null ) {
                    buffer.close();
                } //If
            } catch (IOException ex) {
            } // Fin try . . . catch
        } //Fin Try . . . catch
        
        return tabla;
    } //Fin leerHTML
    
}
