/*
 * Draws a histogram of every value across all variables of the session's data, with three
 * draggable vertical markers whose x positions map linearly onto the data range and set three
 * color thresholds. paintComponent always draws the background and axes; once data is loaded,
 * drawBarras computes minVar, maxVar and the bars, and drawEtiquetas and drawGradientes then rely
 * on those two values. drawGradientes pushes each marker's value to getCapaDatos on every paint.
 * GestorZonas selects a marker on press, moves it on drag and commits its value and color on
 * release, while GestorCursor switches to a resize cursor near a marker.
 */
package diagramas;

import data.DatosFile;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import kernel.Sesion;
import kernel.VentanaPanel;
import kernel.gestores.GestorMenuConfiguracion;

import utils.Translator;

public class PanelMapeoColor extends Diagrama2D {
	
	private static final long serialVersionUID = 5252980346941807543L;
	/**
	 * Base label for window names; the constructor appends a number and shadows this field with a
	 * local of the same name.
	 */
	private static String nombre = Translator.instance.menuLabels.getString("s7");
	private int alto;
	private int ancho;
	private Sesion sesion;
	private DatosFile datos;
	private boolean configurando = false;
	
	/**
	 * gradiente is passed to getVentana().actualizar whenever a marker is dragged or released.
	 */
	int todas[] = {1};
	int gradiente[] = {1};
	
	/**
	 * Pixel margins around the plot area, so the x axis spans ancho-50 pixels and the y axis
	 * alto-60.
	 */
	final int margenDer = 25;
	final int margenIzq = 25;
	final int margenSup = 35;
	final int margenInf = 25;
	
	//ID de colores usados
	private static final int colorFondo = 0;
	/**
	 * Indices into paleta and textoLabel, which both hold nine entries in this same order; the
	 * draw methods read slots up to 8.
	 */
	private static final int colorEtiquetaDatos = 1;
	private static final int colorEtiquetaLimites = 2;
	private static final int colorEtiquetaEje = 3;
	private static final int colorBarras = 4;
	private static final int colorEje1 = 5;
	private static final int colorEje2 = 6;
	private static final int colorEje3 = 7;
	private static final int colorEjes = 8;
	
	//Paleta de colores
	private Color[] paleta =	 {Color.WHITE, Color.BLUE, Color.GRAY, 
							Color.BLACK, Color.LIGHT_GRAY, Color.GREEN, 
							Color.BLACK, Color.RED, Color.BLACK};
	//Textos de la paleta
	private String[] textoLabel = {Translator.instance.configureLabels.getString("s19"),
									Translator.instance.configureLabels.getString("s33"),
									Translator.instance.configureLabels.getString("s34"),
									Translator.instance.configureLabels.getString("s35"),
									Translator.instance.configureLabels.getString("s29"),
									Translator.instance.configureLabels.getString("s20") +" 1",
									Translator.instance.configureLabels.getString("s20") + " 2",
									Translator.instance.configureLabels.getString("s20") + " 3",
									Translator.instance.configureLabels.getString("s20")};
	/**
	 * One color sample per palette slot, sized from the initial palette and handed to both
	 * GestorMenuConfiguracion and getPanelPaleta.
	 */
	private JTextField[] muestraColor = new JTextField[paleta.length];
	//Items del menú windows
	private VentanaPanel itemAñadir;
	private VentanaPanel itemEliminar;
	
	//Mínimo y máximo del parámetro seleccionado
	private double maxVar;
	private double minVar;
	
	//Ejes coloreados A, B, C
	private static final int EJE_A = 0;
	private static final int EJE_B = 1;
	private static final int EJE_C = 2;
	private static final int NOEJESELEC = -1;
	/**
	 * Each marker is a vertical segment from margenSup to alto-margenInf, and mouseDragged keeps A
	 * left of B and B left of C.
	 */
	private Line2D.Double[] eje = new Line2D.Double[3];
	/**
	 * Index of the marker being dragged, or NOEJESELEC; drawEtiquetas shows a value label only
	 * while this is set.
	 */
	private int ejeSelec = NOEJESELEC;
	
	public PanelMapeoColor(Sesion sesion, Dimension dim) {
		
		int num = sesion.getNumVentanaMapeo();
		String nombre = this.nombre + " " + num;	
		// Tries num, then num+1 and so on until the session has no window with that name; if "X 3"
		// exists the loop checks "X 3" once more, then "X 4".
		while(sesion.existeNombre(nombre)){
			nombre = this.nombre + " " + num;
			num++;
		}

		setName(nombre);
		this.sesion = sesion;
		setSesion( sesion);
		datos = sesion.getDatos();
		
		alto = (int) dim.getHeight();
		ancho = (int) dim.getWidth();
		
		setPreferredSize(new Dimension(ancho, alto));
        setSize(ancho, alto);
        
        // GestorZonas handles both press/release and drag, GestorCursor only motion; both read the
        // shared eje array.
        GestorZonas gestor = new GestorZonas();
        addMouseListener(gestor);
        addMouseMotionListener(gestor);
        
        GestorCursor gestor2 = new GestorCursor();
        addMouseMotionListener(gestor2);
        
        iniciarEjes();
	}

	public void paintComponent(Graphics g){
        
		Graphics2D g2 = (Graphics2D) g;
		
		//dibujar fondo
		drawFondo(g2);
	
		//Dibujar ejes x, y
		drawEjes(g2);
		
		// drawBarras must run before the other two because it is the only place minVar and maxVar
		// are computed.
		if (sesion.datosCargados()){
			//Dibujar barras
			drawBarras(g2);
			
			//Dibujar etiquetas
			drawEtiquetas(g2);
			
			//Dibujar ejes a, b, c
			drawGradientes(g2);
		}			
	}

	/**
	 * Inicia las posiciones de los ejes coloreados a partir del
	 * tamaño actual del panel
	 */
	private void iniciarEjes(){
		// Markers sit at the quarter points of the x axis; for ancho=425, intervalo is 375/4=93 by
		// integer division, giving x=118, 211 and 304.
		int intervalo = (ancho-margenIzq-margenDer)/4;
		eje[EJE_A] = new Line2D.Double(margenIzq+intervalo, margenSup, margenIzq+intervalo, alto-margenInf);
		eje[EJE_B] = new Line2D.Double(margenIzq+2*intervalo, margenSup, margenIzq+2*intervalo, alto-margenInf);
		eje[EJE_C] = new Line2D.Double(margenIzq+3*intervalo, margenSup, margenIzq+3*intervalo, alto-margenInf);
	}
	
	/**
	 * Actualiza las posiciones de los ejes al cambiar el tamaño del
	 * panel
	 */
	private void actualizarEjes(){
		// Reuses the existing Line2D objects, so any dragged positions are discarded and the
		// markers return to the quarter points.
		int intervalo = (ancho-margenIzq-margenDer)/4;
		eje[EJE_A].setLine(margenIzq+intervalo, margenSup, margenIzq+intervalo, alto-margenInf);
		eje[EJE_B].setLine(margenIzq+2*intervalo, margenSup, margenIzq+2*intervalo, alto-margenInf);
		eje[EJE_C].setLine(margenIzq+3*intervalo, margenSup, margenIzq+3*intervalo, alto-margenInf);
	}
	
	/**
	 * Dibuja el fondo del panel
	 * 
	 * @param g2 Objeto Graphics del panel
	 */
	private void drawFondo(Graphics2D g2){
		g2.setPaint(paleta[colorFondo]);
		Rectangle2D.Double fondo = new Rectangle2D.Double(0,0, ancho, alto);
		g2.fill(fondo);
		// Stroking after filling also outlines the rectangle in the same background color.
		g2.draw(fondo);
	}
	
	/**
	 * Dibuja las etiquetas: Nombre del campo escalar, máximo y mínimo
	 * 
	 * @param g2 Objeto Graphics del panel
	 */
	private void drawEtiquetas(Graphics2D g2){
		
		// Dibujar nombre de los datos
		g2.setPaint(paleta[colorEtiquetaDatos]);
		TextLayout texto = new TextLayout(datos.getName(), g2.getFont(), g2.getFontRenderContext());
		double altoTexto = texto.getBounds().getHeight();
		double anchoTexto = texto.getBounds().getWidth();
		// Centers the data name horizontally and places the baseline inside the bottom margin; for
		// alto=300 and a 10 pixel tall text the baseline is at 292.5.
		texto.draw(g2, (float)(ancho/2 - anchoTexto/2), (float)(alto-(margenInf - altoTexto)/2));

		// Dibujar el máximo
		g2.setPaint(paleta[colorEtiquetaLimites]);
		texto = new TextLayout(new Double(maxVar).toString(), g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		// The maximum is right-aligned to the end of the x axis, while the minimum below starts at
		// the left margin.
		texto.draw(g2, (float)(ancho-margenDer-anchoTexto), (float)(alto-(margenInf - altoTexto)/2));
		
		// Dibujar el mínimo
		texto = new TextLayout(new Double(minVar).toString(), g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		texto.draw(g2, margenIzq, (float)(alto-(margenInf - altoTexto)/2));
		
		/*Dibujar el valor del eje seleccionado*/
		if (ejeSelec != NOEJESELEC){
			Font oldFont = g2.getFont();
			g2.setPaint(paleta[colorEtiquetaEje]);
			g2.setFont(new Font("Arial", Font.BOLD, 8));
			// Inverse of the marker placement: with margins of 25, ancho=425, range 0 to 10 and
			// x=225, the value is 200/375*10 = 5.333.
			double pos = (eje[ejeSelec].getX1() - margenIzq) / (ancho - margenIzq - margenDer)*
							   (maxVar - minVar) + minVar;
			// Cuts to two decimals by truncating toward zero, so 5.333 becomes 5.33.
			pos = (int) (pos*100.0)/100.0;
			texto = new TextLayout(new Double(pos).toString(), g2.getFont(), g2.getFontRenderContext());
			altoTexto = texto.getBounds().getHeight();
			anchoTexto = texto.getBounds().getWidth();
			// Centers the label on the marker just below the x axis in a small bold font, and the
			// previous font is restored afterwards.
			texto.draw(g2, (float)(eje[ejeSelec].getX1()-anchoTexto/2), (float)(alto-margenInf+altoTexto));
			g2.setFont(oldFont);
		}
	}
	
	/**
	 * Dibuja las barras del histograma
	 * 
	 * @param g2 Objeto Graphics del panel
	 */
	private void drawBarras(Graphics2D g2){
		// The bar count is the rounded square root of the total number of values; 4 variables of
		// 25 elements give 100 values and 10 bars.
		int numBarras = (int)Math.round(Math.sqrt(datos.getNumVars()*datos.getNumElems()));
		int tamBarras[] = new int[ numBarras];
		int longEjeX = ancho - margenIzq - margenDer;
		int longEjeY = alto - margenSup - margenInf;
		double intervaloBarra = (double) longEjeX/numBarras;
		
		//Inicia los valores maximo y minimo
		maxVar = datos.varAt(0).datoAt(0);
		// Seeding min and max from the first value needs at least one variable with one element;
		// that seed is also why an else-if is enough below.
		minVar = datos.varAt(0).datoAt(0);
		//Establece maximo y mínimo reales
		for (int i = 0; i < datos.getNumVars(); i++){
			for (int j = 0; j<datos.getNumElems(); j++){
				if (datos.varAt(i).datoAt(j) < minVar)
					minVar = datos.varAt(i).datoAt(j);
				else if (datos.varAt(i).datoAt(j) > maxVar)
					maxVar = datos.varAt(i).datoAt(j);
			}
		}
		// Bin width; with min 0, max 10 and 10 bars it is 1.0, so 3.7 lands in bin 3.
		double rangoBarra = (maxVar - minVar)/numBarras;
		
		//Inicia el array de frecuencias
		for (int i = 0; i < numBarras; i++)
			tamBarras[i] = 0;
		
		//Contabiliza la frecuencia de valores en el rango de cada barra
		for (int i = 0; i < datos.getNumVars(); i++){
			for (int j = 0; j<datos.getNumElems(); j++){
				// A value equal to the maximum would compute index numBarras, one past the end, so
				// it is counted in the last bin instead.
				if (datos.varAt(i).datoAt(j) == maxVar)
					tamBarras[numBarras-1]++;
				else
					tamBarras[(int) ((datos.varAt(i).datoAt(j) - minVar)/rangoBarra)]++;
			}
		}
		
		//Busca el máximo valor frecuente
		int maxBarra = 0;
		// The tallest count scales all bars; multiplying before dividing keeps integer precision,
		// so a count of 12 with longEjeY=240 and maxBarra=20 gives 144 pixels.
		for (int i = 0; i < numBarras; i++){
			if (maxBarra < tamBarras[i])
				maxBarra = tamBarras[i];
		}
		
		//Altura de cada barra : regla de 3 (barras/alto eje y = valoresFreq/maximaAltura)
		//regla de tres -> (barra_i*longEjeY)/maxBarra
		for (int i = 0; i < numBarras; i++)
			tamBarras[i] = (tamBarras[i] * longEjeY)/maxBarra;
	
		System.out.println("Intervalo eje y va en " +longEjeY +"/"+maxBarra);
		//Dibujar las barras consecutivas
		for (int i = 0; i < numBarras; i++){
			g2.setPaint(paleta[colorBarras]);
			// Bars sit side by side from the left axis, each intervaloBarra wide, and grow upward
			// from the x axis.
			g2.fill(new Rectangle2D.Double(margenIzq+i*intervaloBarra, alto-margenInf-tamBarras[i], intervaloBarra, tamBarras[i]));
		}
	}
	
	/**
	 * Dibuja los ejes coloreados y el color correspondiente a cada campo
	 * 
	 * @param g2 Objeto Graphics del panel
	 */
	private void drawGradientes(Graphics2D g2){
		//Dibujar eje A
		g2.setPaint(paleta[colorEje1]);
		g2.draw(eje[EJE_A]);
		// The same x-to-value mapping as the label is applied on every paint, so the data layer
		// always receives the markers' current values.
		getCapaDatos().setEjeA((eje[EJE_A].getX1() - margenIzq) / (ancho - margenIzq - margenDer)*
				   (maxVar - minVar) + minVar);
		//Dibujar eje B
		g2.setPaint(paleta[colorEje2]);
		g2.draw(eje[EJE_B]);
		getCapaDatos().setEjeB((eje[EJE_B].getX1() - margenIzq) / (ancho - margenIzq - margenDer)*
				   (maxVar - minVar) + minVar);
		//Dibujar eje C
		g2.setPaint(paleta[colorEje3]);
		g2.draw(eje[EJE_C]);
		getCapaDatos().setEjeC((eje[EJE_C].getX1() - margenIzq) / (ancho - margenIzq - margenDer)*
				   (maxVar - minVar) + minVar);
		
		//Dibujar el color verde : Eje A
		Rectangle2D.Double zonaVerde = new Rectangle2D.Double(margenIzq, margenSup-10, eje[EJE_A].getX1()-margenIzq, 10);
		g2.setPaint(paleta[colorEje1]);
		g2.fill(zonaVerde);
		//Dibuja la zona verde - negra : entre Eje A y B
		Rectangle2D.Double zonaVerdeNegro = new Rectangle2D.Double(eje[EJE_A].getX1(), margenSup-10, eje[EJE_B].getX1()-eje[EJE_A].getX1(), 10);
		// Between A and B the color blends from the A color to the B color; the next zone does the
		// same from B to C.
		GradientPaint verdeNegro = new GradientPaint((int)eje[EJE_A].getX1(), margenSup-10, paleta[colorEje1], (int)eje[EJE_B].getX1(), margenSup-10, paleta[colorEje2]);
		g2.setPaint(verdeNegro);
		g2.fill(zonaVerdeNegro);
		//Dibuja la zona negra roja: entre eje B y C
		Rectangle2D.Double zonaNegroRojo = new Rectangle2D.Double( eje[EJE_B].getX1(), margenSup-10, eje[EJE_C].getX1()-eje[EJE_B].getX1(), 10);
		GradientPaint negroRojo = new GradientPaint((int)eje[EJE_B].getX1(), margenSup-10, paleta[colorEje2], (int)eje[EJE_C].getX1(), margenSup-10, paleta[colorEje3]);
		g2.setPaint(negroRojo);
		g2.fill(zonaNegroRojo);
		//Dibuja el color rojo: Eje C
		Rectangle2D.Double zonaRoja = new Rectangle2D.Double(eje[EJE_C].getX1(), margenSup-10,
				 ancho-margenIzq-eje[EJE_C].getX1(), 10);
		// The final solid strip runs from C to ancho-margenIzq, which equals the axis end because
		// both side margins are 25.
		g2.setPaint(paleta[colorEje3]);
		g2.fill(zonaRoja);
	}
	
	/**
	 * Dibuja los ejes X, Y
	 * 
	 * @param g2 Objeto Graphics del panel
	 */
	private void drawEjes(Graphics2D g2){
		g2.setPaint(paleta[colorEjes]);
		Line2D.Double ejeY = new Line2D.Double(margenIzq, margenSup, margenIzq, alto-margenInf);
		g2.draw(ejeY);
		Line2D.Double ejeX = new Line2D.Double(margenIzq, alto-margenInf, ancho-margenDer, alto-margenInf);
		g2.draw(ejeX);
		
	}
	
	public int getId() {
		return 5;
	}

	/**
	 * The replacement array must keep the nine-slot layout, since drawing indexes slots up to 8
	 * and muestraColor keeps its original length.
	 */
	public void setPaleta(Color[] paleta) {
		this.paleta = paleta;
	}

	public Color[] getPaleta() {
		return paleta;
	}
	
	public VentanaPanel getItemAñadir(){
		return itemAñadir;
	}
	
	public VentanaPanel getItemEliminar(){
		return itemEliminar;
	}
	/**
	 * setAlto and setAncho only store the size; redimensionar is what moves the markers and
	 * repaints.
	 */
	public void setAlto(int alto) {
		this.alto = alto;
	}

	public void setAncho(int ancho) {
		this.ancho = ancho;
	}
	
	public void actualizar(){
		datos = sesion.getDatos();
		this.repaint();
	}

	public void redimensionar() {
		actualizarEjes();
		this.repaint();
	}

	/**
	 * Unlike actualizar, this also resets the markers to the quarter points of the current size.
	 */
	public void actualizarDatos() {
		datos = sesion.getDatos();
		iniciarEjes();
		this.repaint();
	}

	public void configurar() {
		// The flag stops a second configuration window from opening until finConfig clears it.
		if (!configurando){
			configurando = true;
			JInternalFrame ventanaConfig = getVentanaConfig();
			GestorMenuConfiguracion gestor = new GestorMenuConfiguracion(this, ventanaConfig, paleta, muestraColor);
			JPanel panelColor = getPanelPaleta(paleta, textoLabel, muestraColor);
			JPanel panelAnclajes = getPanelAnclajes(sesion, gestor);
			JPanel panelParametros = getPanelParametros();
			JPanel panelBotones = getPanelBotones(gestor);
			
			initPanelConfig(panelColor, panelAnclajes, panelParametros, panelBotones);
			
			ventanaConfig.setLocation(getPosition());
			ventanaConfig.setTitle(Translator.instance.configureLabels.getString("s1") + " " + this.getName());
			sesion.getDesktop().add(ventanaConfig);
			
			try{
				// Selection can be vetoed; the exception is printed and the window is still packed
				// and shown.
				ventanaConfig.setSelected(true);
			}catch(PropertyVetoException ev){
				ev.printStackTrace();
			}
			
			ventanaConfig.pack();	
			ventanaConfig.setVisible(true);
		}
	}

	/**
	 * Pushes the marker colors to the data layer again because the palette may have changed while
	 * configuring.
	 */
	public void finConfig() {
		configurando = false;
		getCapaDatos().setColorEjeA(paleta[colorEje1]);
		getCapaDatos().setColorEjeB(paleta[colorEje2]);
		getCapaDatos().setColorEjeC(paleta[colorEje3]);
	}
	
	/*Clases auxiliares*/
	
	/**
	 * Gestor para mover las zonas coloreadas 
	 *
	 */
	private class GestorZonas implements MouseListener, MouseMotionListener{
		
		public void mouseClicked(MouseEvent e) {

		}

		/**
		 * A press within 2 pixels of a marker selects it, checking A first so that A wins where
		 * markers overlap; the repaint then shows or hides the value label.
		 */
		public void mousePressed(MouseEvent e) {
			if (sesion.datosCargados()){
				
				//Detecta que eje está seleccionado
				int zonaSelec = 2;
				if (eje[EJE_A].ptSegDist(e.getPoint()) < zonaSelec)
					ejeSelec = EJE_A;
				else if (eje[EJE_B].ptSegDist(e.getPoint()) < zonaSelec)
					ejeSelec = EJE_B;
				else if (eje[EJE_C].ptSegDist(e.getPoint()) < zonaSelec)
					ejeSelec = EJE_C;
				else 
					ejeSelec = NOEJESELEC;
			}
			
			repaint();
		}

		/**
		 * Only the selected marker's value and color are committed; the window is then refreshed
		 * and the selection cleared.
		 */
		public void mouseReleased(MouseEvent e) {
			if (sesion.datosCargados()){
				if (ejeSelec == EJE_A){
					getCapaDatos().setEjeA((eje[EJE_A].getX1() - margenIzq) / (ancho - margenIzq - margenDer)*
							   (maxVar - minVar) + minVar);
					getCapaDatos().setColorEjeA(paleta[colorEje1]);
				} else if (ejeSelec == EJE_B){
					getCapaDatos().setEjeB((eje[EJE_B].getX1() - margenIzq) / (ancho - margenIzq - margenDer)*
							   (maxVar - minVar) + minVar);
					getCapaDatos().setColorEjeB(paleta[colorEje2]);
				} else if (ejeSelec == EJE_C){
					getCapaDatos().setEjeC((eje[EJE_C].getX1() - margenIzq) / (ancho - margenIzq - margenDer)*
							   (maxVar - minVar) + minVar);
					getCapaDatos().setColorEjeC(paleta[colorEje3]);
				}
				getVentana().actualizar(gradiente);
				ejeSelec = NOEJESELEC;
			}
		}

		public void mouseEntered(MouseEvent e) {
			
		}

		public void mouseExited(MouseEvent e) {
			
		}

		/**
		 * Bounds are exclusive, so A stays inside (margenIzq, B), B inside (A, C) and C inside (B,
		 * ancho-margenDer); a move outside them leaves the marker where it was.
		 */
		public void mouseDragged(MouseEvent e) {
			if (sesion.datosCargados()){
				if (ejeSelec==EJE_A && e.getX() > margenIzq && e.getX() < eje[EJE_B].getX1()){
					eje[EJE_A].setLine(e.getX(), margenSup, e.getX(), alto-margenInf);
					
				} else if (ejeSelec==EJE_B && e.getX() < eje[EJE_C].getX1() && e.getX() > eje[EJE_A].getX1()){
					eje[EJE_B].setLine(e.getX(), margenSup, e.getX(), alto-margenInf);
					
				} else if (ejeSelec==EJE_C && e.getX() > eje[EJE_B].getX1() && e.getX() < ancho-margenDer){
					eje[EJE_C].setLine(e.getX(), margenSup, e.getX(), alto-margenInf);
					
				} 
			}
			// The window is refreshed on every drag event, even with no data loaded or no marker
			// selected.
			getVentana().actualizar(gradiente);
		}

		public void mouseMoved(MouseEvent e) {
			
		}
		
	}
	
	/**
	 * Gestor que cambia el cursor 
	 *
	 */
	private class GestorCursor implements MouseMotionListener{

		public void mouseDragged(MouseEvent e) {
			
		}

		/**
		 * Uses the same 2 pixel test as selection; with no data loaded the cursor is left
		 * unchanged.
		 */
		public void mouseMoved(MouseEvent e) {
			if (sesion.datosCargados()){
				
				//Detecta que eje está seleccionado
				int zonaSelec = 2;
				if (eje[EJE_A].ptSegDist(e.getPoint()) < zonaSelec || eje[EJE_B].ptSegDist(e.getPoint()) < zonaSelec ||
						eje[EJE_C].ptSegDist(e.getPoint()) < zonaSelec )
					setCursor(Cursor.getPredefinedCursor(Cursor.E_RESIZE_CURSOR));
				else 
					setCursor(Cursor.getPredefinedCursor(Cursor.DEFAULT_CURSOR));
			}
		}
		
	}
}
