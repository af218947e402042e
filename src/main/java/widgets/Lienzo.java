/*
 * An AWT canvas that reads a movie database from an XML file when built, and draws white x and y
 * axes through its center on each paint. After drawing the axes it moves the origin to the center,
 * turns the drawing three quarters of a turn, and walks the persons in MovieDB.instance. main
 * shows the canvas in a frame the size of the screen.
 */
package widgets;

import galvitec.data.MovieDB;
import galvitec.data.Person;

import java.awt.BorderLayout;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Toolkit;
import java.util.Iterator;

import javax.swing.JFrame;

public class Lienzo extends Canvas
{
	private static final int WIDTH = 750;
	private static final int HEIGHT = 700;
	private static final int WIDTH_LIENZO = 1000;
	private static final int HEIGHT_LIENZO = 1000;
	private static final int RADIO_MAXIMO = 375;
	
	private static final Color COLOR_FONDO = Color.LIGHT_GRAY;
	private static final Color COLOR_TEXTO = Color.WHITE;
	private static final Color COLOR_CONTORNO = Color.YELLOW;
	
	
	private static Dimension resolucion = null;
	
	static
	{
		resolucion = Toolkit.getDefaultToolkit().getScreenSize();
	}
	
	public Lienzo()
	{
		// This is only a starting size; the frame's layout resizes the canvas, and the axes follow
		// getSize().
		setSize(WIDTH_LIENZO,HEIGHT_LIENZO);
		this.setBackground(COLOR_FONDO);
		
		MovieDB.readXMLFile("data/moviedb.xml");
		
	}
	
	@Override
	public void paint(Graphics g)
	{
		Graphics2D g2 = (Graphics2D)g;
		
		dibujaPlanoCartesiano(g2);
		
		Iterator iterador= MovieDB.instance.persons.values().iterator();
				
		while(iterador.hasNext())
		{
			Person person  = (Person)iterador.next();
			
			
			
				
		}
		
	}
	
	private void dibujaPlanoCartesiano(Graphics2D g2)
	{
		// dibuja eje x y y
		
		int x1=5;
		int x2=this.getSize().width-5;
		// For a height of 1000 this gives 500, so the horizontal axis runs from x 5 to width minus
		// 5 at mid-height.
		int y1=(int)(this.getSize().height*.5);
		int y2=y1;
		
		g2.setColor(COLOR_TEXTO);
		g2.drawLine(x1,y1,x2,y2);
		
		 x1=(int)(this.getSize().width*.5);
		 y1=5;
		 x2=x1;
		 y2=this.getSize().height-5;
		
		
		g2.drawLine(x1,y1,x2,y2);
		
		// traslada el origen de coordenadas al centro del lienzo
		int x=(int)(this.getSize().width*.5);
		int y= (int)(this.getSize().height*.5);
		
		// The axes are drawn before this call because they use plain canvas coordinates.
		g2.translate(x,y);
		
		g2.rotate((3*(Math.PI))/2);
		
	}
	
	public void setPunto(Graphics2D g2, Point punto, Color color, int radio)
	{
	 
		g2.setColor(color);
		// punto is the top-left corner of the bounding square and radio is its side, so the dot is
		// not centered on punto.
		g2.fillOval(punto.x, punto.y, radio, radio);
		
	}

	
	
	public static void main(String[] args)
	{
        
		JFrame marcoExterno= new JFrame();
		Lienzo lienzo = new Lienzo();
				
		Container contenedor = marcoExterno.getContentPane();
		contenedor.setBackground(Color.WHITE);
		contenedor.add(lienzo, BorderLayout.CENTER);
				
		if(resolucion==null)
			resolucion = Toolkit.getDefaultToolkit().getScreenSize();
		
		marcoExterno.setSize(resolucion);
		marcoExterno.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		marcoExterno.setResizable(true);
		marcoExterno.setVisible(true);
		
					
	}

}
