package diagramas;

import data.DatosVar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.RenderingHints;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.font.TextLayout;
import java.awt.geom.AffineTransform;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Line2D;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;

import kernel.Sesion;
import kernel.VentanaPanel;
import kernel.gestores.GestorMenuConfiguracion;

import utils.LeastSquareError;
import utils.SeleccionPuntos;
import utils.Translator;

public class PanelAreaDiagramaPuntos extends Diagrama2D  {

	private static final long serialVersionUID = 1576470211398004471L;

	//Tamaño del panel del diagrama de puntos
	private int alto, ancho;
	

	//Capas
	private Sesion sesion;
	
	public PanelDiagramaPuntos panelDiagrama;
	
	//Valores mayor y menor de los ejes
	private double maxX, minX;
	private double maxY, minY;

	//Radios de los ejes
	private double ratioX, ratioY;
	
	private boolean configurando = false;
	
	// Indica los ejes que se deberán modificar cuando se añade una variable
	private int[] seleccionPuntos = {1,2,3,6,8,7,8};

	
	//Margenes del diagrama de puntos
	private final int margenDer = 25;
	private final int margenIzq = 25;		
	private final int margenSup = 25;
	private final int margenInf = 25;
	
	//Variables para manejar la selección de puntos
	private boolean seleccion = false;

	private Path2D.Double rectSeleccion = null;
	

	private SeleccionPuntos puntosSelec = null;
	private SeleccionPuntos puntosFilter = null;
	
	private double origenX;
	private double origenY;

	// configuración	
	
	//Definición de los colores
	private static final int colorRecuadro = 0;
	private static final int colorFondo = 1;
	private static final int colorEjes = 2;
	private static final int colorPuntosSelec = 3;
	private static final int colorEtiquetas = 4;
	private static final int colorCurva = 5;
	private static final int colorPuntos = 6;
	
	//Colores del Diagrama de puntos
	private Color[] paleta = {
		Color.RED, 					//colorRecuadro Rojo
		Color.BLACK, 				//colorFondo Negro
		new Color(250, 255, 175), 	//colorEjes Amarillo
		Color.RED, 					//colorPuntosSelec Rojo
		new Color(250, 255, 175), 	//colorEtiquetas Amarillo
		Color.BLUE,					//colorCurva
		Color.LIGHT_GRAY,			//colorPuntos
	};
	
	//Elementos de configuración
	private String[] textoLabel = {
			Translator.instance.configureLabels.getString("s38"),
			Translator.instance.configureLabels.getString("s19"), 
			Translator.instance.configureLabels.getString("s20"), 
			Translator.instance.configureLabels.getString("s39"),
			Translator.instance.configureLabels.getString("s13"),
			Translator.instance.configureLabels.getString("s40"),
			Translator.instance.configureLabels.getString("s41")
	};
	
	/**
	 * One colour swatch per palette entry, filled in when the configuration panel is built.
	 */
	private JTextField[] muestraColor = new JTextField[paleta.length];

	
	private VentanaPanel itemAñadir = null;
	private VentanaPanel itemEliminar = null;
	
	private LeastSquareError[] curvas = null;

	private boolean newArea = true;
	private int numberSelected = 0;
	private String hoverLabel = "";

	// ------------ Fin de configuración
	
	

	
	
	public PanelAreaDiagramaPuntos(Sesion sesion, PanelDiagramaPuntos panelDiagrama, double ancho, double alto) {
		super();
		
		this.sesion = sesion;
		this.panelDiagrama = panelDiagrama;

		
		
		// Establecemos el tamaño preferido del panel
		this.alto = (int)alto;
		this.ancho = (int)ancho;
		setPreferredSize(new Dimension(this.ancho,this.alto));
		setSize(this.ancho,this.alto);
		
		GestorSeleccion 	gestor = new GestorSeleccion();
		addMouseListener(gestor); 
		addMouseMotionListener(gestor);
		
		GestorKey gestork = new GestorKey();
		addKeyListener(gestork);

		
	}
	
	@Override
	public void paintComponent(Graphics g){

		//Borrado del buffer
		if(backBuffer != null){
			backBuffer.flush();
			backBuffer = null;
		}

		if(gbBuffer != null){
			gbBuffer.dispose();
			gbBuffer = null;
		}

		//Creación del contexto de imagen
		if(backBuffer == null){
			backBuffer = createImage(getWidth(),getHeight());
			gbBuffer = (Graphics2D)backBuffer.getGraphics();
		}

		//Se especifican el antialiasing y la calidad de renderización
		RenderingHints qualityHints = new RenderingHints(null);
	    qualityHints.put(
	        RenderingHints.KEY_ANTIALIASING,
	        RenderingHints.VALUE_ANTIALIAS_OFF);
	    qualityHints.put(
	        RenderingHints.KEY_RENDERING,
	        RenderingHints.VALUE_RENDER_SPEED);	//<--Coloca VALUE_RENDER_QUALITY para mejor calidad
	    gbBuffer.setRenderingHints(qualityHints);

		Graphics2D g2 = (Graphics2D)g;

		
		//Si hay que redibujar el panel...
		if(repaintAll){
			//Actualizamos los valores del ancho y alto
			alto = this.getHeight(); 
			ancho = this.getWidth();
			
			//Dibujamos el fondo del panel
			drawFondo(gbBuffer);
			
			//Dibujamos los ejes del diagrama de puntos
			drawEjes(gbBuffer);
			
			if (sesion.datosCargados()) {
				
				//Dibujamos los puntos de la nube
				drawPuntos(gbBuffer);
				
				//dibuja las curvas
				drawCurva(gbBuffer);
				
				//Dibujamos las etiquetas del recuadro de selección y las de los ejes
				drawEtiquetas(gbBuffer);
			}
			
			//Restablecemos la variable de redibujado del panel
			repaintAll = false;
			

			if (img != null) {
				img.flush();
				img = null;
			}
			
			// The snapshot holds the full chart without the tracked tuple and the selection path.
			// The fast path below restores from it, so overlays drawn later never pile up between
			// full redraws.
			img = createImage(backBuffer.getSource());
				
			//Copiamos en pantalla el contenido de backBuffer
			g.drawImage(backBuffer,0,0,this);

			// Dibuja el o los puntos del seguimiento de tupla
			drawSeleccionTupla(g2);


			
			if(seleccion){
				g2.setPaint(panelDiagrama.colorSeleccion);
				if (rectSeleccion != null)
					g2.draw(rectSeleccion);
			}

		} else {
			
			// restore the graph
			gbBuffer.drawImage(img, 0, 0, this);

			drawSeleccionTupla(gbBuffer);
			
			g.drawImage(backBuffer, 0, 0, this);
			
			//Dibujamos el rectangulo de selección
			if(seleccion && rectSeleccion != null){
				g2.setPaint(panelDiagrama.colorSeleccion);
				g2.draw(rectSeleccion);
				g2.drawLine((int)origenX, (int)origenY, (int)rectSeleccion.getCurrentPoint().getX(), (int)rectSeleccion.getCurrentPoint().getY());
				g2.drawString(Integer.valueOf(numberSelected).toString(), (int)(rectSeleccion.getCurrentPoint().getX()+5), (int)(rectSeleccion.getCurrentPoint().getY()-5));
			}
		}

	}
		
	/**
	 * Dibuja el o los puntos que son seleccionados por el seguimiento de tupla
	 * @param g2
	 */
	private void drawSeleccionTupla(Graphics2D g2) {
		
		// -1 means no tuple is being tracked.
		int tupla = getCapaDatos().getTupla();
		if (tupla == -1)
			return;

		final int radio = 10;

		DatosVar ejeX = getCapaDatos().getEje(panelDiagrama.getEjeX()); 
		DatosVar ejeY = getCapaDatos().getEje(panelDiagrama.getEjeY());
		
		double x = (ejeX.datoAt(tupla) - minX)*ratioX+margenIzq;
		double y = alto-margenInf-(ejeY.datoAt(tupla) - minY)*ratioY;
		
		g2.setPaint(getCapaDatos().getColorTupla());
		
		// A circle 10 px across, centred on the tuple's point.
		g2.draw(new Ellipse2D.Double(x-radio/2, y -radio/2, radio, radio));

	}

	
	private void drawFondo(Graphics2D g2){
		g2.setPaint(paleta[colorFondo]);
		Rectangle2D.Double fondo = new Rectangle2D.Double(0,0,ancho,alto);
		g2.fill(fondo);
		g2.draw(fondo);
	}

	private void drawEjes(Graphics2D g2){
		g2.setPaint(paleta[colorEjes]);
		Line2D.Double ejeY = new Line2D.Double(margenIzq,margenSup,margenIzq,alto-margenInf);		
		g2.draw(ejeY);
		
		Line2D.Double ejeX = new Line2D.Double(margenIzq,alto-margenInf,ancho-margenDer,alto-margenInf);
		g2.draw(ejeX);
		
		
		g2.setPaint(paleta[colorEjes]);
		
		int maxLineas = 4;
		
		// Calcula el alto y ancho del gráfico
		double anchoGraph = ancho - margenIzq - margenDer;
		double altoGraph = alto - margenSup - margenInf;
		
		// Grid lines sit at the quarters of the plot area. With a plot 350 px wide they fall at x
		// = 112.5, 200, 287.5 and 375. The last one is the right edge.
		for (int i = 0; i < maxLineas; i++ ) {
			ejeY = new Line2D.Double(margenIzq+anchoGraph*((i+1.0)/maxLineas),margenSup,margenIzq+anchoGraph*((i+1.0)/maxLineas),alto-margenInf);
			g2.draw(ejeY);
			
			ejeX = new Line2D.Double(margenIzq,altoGraph*((i+1.0)/maxLineas)+margenSup,ancho-margenDer,altoGraph*((i+1.0)/maxLineas)+margenSup);
			g2.draw(ejeX);
		}
	}
	
	/**
	 * Dibuja los puntos del diagrama. Las funciones de filtrado y selección de puntos son aplicadas tambien.
	 * 
	 * @param g2 Contexto gráfico
	 */
	private void drawPuntos(Graphics2D g2){
		System.out.println("Tomando ejes para "+panelDiagrama.getEjeX()+" y "+panelDiagrama.getEjeY());
		
		DatosVar ejeX = getCapaDatos().getEje(panelDiagrama.getEjeX());
		DatosVar ejeY = getCapaDatos().getEje(panelDiagrama.getEjeY());
		maxX = minX = ejeX.datoAt(0);
		maxY = minY = ejeY.datoAt(0);
		for(int i = 1; i < ejeX.size(); i++){
			if(maxX < ejeX.datoAt(i)) {
				maxX = ejeX.datoAt(i);
			} else 
				if(minX > ejeX.datoAt(i)) {
					minX = ejeX.datoAt(i);
				}
			if(maxY < ejeY.datoAt(i)) {
				maxY = ejeY.datoAt(i);
			}
				else if(minY > ejeY.datoAt(i)) {
					minY = ejeY.datoAt(i);
				}
		}
		double escalaX = maxX-minX;
		double escalaY = maxY-minY;
		// un eje de valores iguales toma escala 1: sus puntos quedan en el margen
		ratioX = (ancho - margenIzq - margenDer)/(escalaX == 0 ? 1 : escalaX);
		ratioY = (alto - margenSup - margenInf)/(escalaY == 0 ? 1 : escalaY);
		for(int i = 0; i < ejeX.size(); i++){
			final int tamPunto = 4;
			
			double posX = (ejeX.datoAt(i) - minX)*ratioX+margenIzq;
			// Screen y grows downward, so the value is flipped. With alto 300, minY lands at
			// 300-25 = 275, on the X axis.
			double posY = alto-margenInf-(ejeY.datoAt(i) - minY)*ratioY;
			
			double puntoX = ejeX.datoAt(i);
			double puntoY = ejeY.datoAt(i);
			
			double posEjeVerde = getCapaDatos().getEjeA();
			double posEjeNegro = getCapaDatos().getEjeB();
			double posEjeRojo = getCapaDatos().getEjeC();
			
			// filtrado de pacientes 
			if(puntosFilter == null || puntosFilter.getElementX(i)) {
				
				// maneja tres casos, según el punto es más verde, negro o rojo, se le da un color u otro

				if (puntoX < posEjeVerde && puntoY < posEjeVerde - puntoX) {
					g2.setPaint(paleta[colorPuntos]);	
				} else
					if (puntoX < posEjeNegro && puntoY < posEjeNegro - puntoX) {
						
						// The gradient runs between the points (e/2, e/2) of the two bounding
						// lines x+y = e, which lie on the diagonal. Points between the lines are
						// shaded from one axis colour to the other.
						GradientPaint gradiente = new GradientPaint(
								 (int)((posEjeVerde/2 - minX)*ratioX)+margenIzq,
								 alto-margenInf-(int)((posEjeVerde/2 - minY)*ratioY),
								 getCapaDatos().getColorEjeA(),
								 (int)((posEjeNegro/2 - minX)*ratioX)+margenIzq, 
								 alto-margenInf-(int)((posEjeNegro/2 - minY)*ratioY),
								 getCapaDatos().getColorEjeB());
						
						g2.setPaint(gradiente);

					}  else 
						if (puntoX < posEjeRojo && puntoY < posEjeRojo - puntoX) {

							GradientPaint gradiente = new GradientPaint(
									 (int)((posEjeNegro/2 - minX)*ratioX)+margenIzq, 
									 alto-margenInf-(int)((posEjeNegro/2 - minY)*ratioY),
									 getCapaDatos().getColorEjeB(),
									 (int)((posEjeRojo/2 - minX)*ratioX)+margenIzq,
									 alto-margenInf-(int)((posEjeRojo/2 - minY)*ratioY),
									 getCapaDatos().getColorEjeC());
							
							g2.setPaint(gradiente);
	
						} else { 
							g2.setPaint(paleta[colorPuntos]);
						}
				g2.fill(new Rectangle2D.Double(posX-tamPunto/2,posY -tamPunto/2,tamPunto,tamPunto));
			}

		}
		
		// imprime los puntos de selección encima
		
		for(int i = 0; i < ejeX.size(); i++){
			final int tamPunto = 4;
			
			double posX = (ejeX.datoAt(i) - minX)*ratioX+margenIzq;
			double posY = alto-margenInf-(ejeY.datoAt(i) - minY)*ratioY;
			
			double puntoX = ejeX.datoAt(i);
			double puntoY = ejeY.datoAt(i);

			if(puntosFilter == null || puntosFilter.getElementX(i)) {
				
			// Colorea los puntos seleccionados
			if (puntosSelec != null && (puntosSelec.getElementX(i) || puntosSelec.getElementY(i))) {
			
				g2.setPaint(puntosSelec.getColorSelec(i));
				
				final int tamPuntoSelec = 6;
				g2.fill(new Rectangle2D.Double(posX-tamPuntoSelec/2,posY -tamPuntoSelec/2,tamPuntoSelec,tamPuntoSelec));
			}
			
			}

			
		}
	}
	
	/**
	 * Dibuja la curva ajustada para los ejes actuales, si hay curvas definidas.
	 * 
	 * @param g2 Contexto gráfico
	 */
	private void drawCurva(Graphics2D g2) {
		// When maxX equals minX, dx would be 0 and the loop below would never end. getCurva also
		// needs a non-null curvas, so the null test must come first.
		if (curvas == null || maxX == minX || getCurva(panelDiagrama.getEjeX(), panelDiagrama.getEjeY()) == -1)
			return;

		g2.setPaint(paleta[colorCurva]);
		
		double x1 = minX;
		double y1 = f(minX);
		
		// La curva se aproxima con 100 segmentos
		double dx = (maxX - minX) / 100;
		for (double x = minX; x < maxX; x += dx) {
			double x2 = x1 + dx;
			double y2 = f(x2);
			g2.drawLine((int)((x1 - minX)*ratioX+margenIzq), (int)(alto-((y1 - minY)*ratioY+margenInf)),
					(int)((x2 - minX)*ratioX+margenIzq), (int)(alto-((y2 - minY)*ratioY+margenInf)));
			x1 = x2;
			y1 = y2;
		}
	}
	
	private void drawEtiquetas(Graphics2D g2){
		g2.setPaint(paleta[colorEtiquetas]);
		
		//Dibujamos el label para el eje x del diagrama
		TextLayout texto = new TextLayout(panelDiagrama.getEjeX(), g2.getFont(), g2.getFontRenderContext());
		double altoTexto = texto.getBounds().getHeight();
		double anchoTexto = texto.getBounds().getWidth();
		
		texto.draw(g2, (float)(ancho/2-anchoTexto/2.0), (float)(alto-(margenInf-altoTexto)/2.0));

		
		// Valor mínimo para el eje de las X
		String cad = sesion.getDatos(panelDiagrama.isPersonas()).format(minX, sesion.getDatos(panelDiagrama.isPersonas()).getVarPos(panelDiagrama.getEjeX()) );
		texto = new TextLayout(cad, g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		texto.draw(g2, margenIzq, (float)(alto-(margenInf-altoTexto)/2.0));

		// valor máximo para el eje de las X
		cad = sesion.getDatos(panelDiagrama.isPersonas()).format(maxX, sesion.getDatos(panelDiagrama.isPersonas()).getVarPos(panelDiagrama.getEjeX()) );
		texto = new TextLayout(cad, g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		texto.draw(g2, (float)(ancho-margenDer-anchoTexto/2.0), (float)(alto-(margenInf-altoTexto)/2.0));
		
		// imprime el número de individuos seleccionados
		texto = new TextLayout("selected: " + new Integer(numberSelected).toString(), g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		texto.draw(g2, (float)(ancho-margenDer-anchoTexto), 20f);

		
		//Dibujamos los labels para el eje y del diagrama

		AffineTransform old = g2.getTransform();
		// After this -90 degree rotation, drawing x is minus the screen y and drawing y is the
		// screen x. Text along the Y axis is therefore placed with negative x values, e.g.
		// -(alto/2 + w/2) centres the axis name vertically.
		g2.rotate(Math.toRadians(-90));
		
		texto = new TextLayout(panelDiagrama.getEjeY(), g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		texto.draw(g2, (float)-(alto/2+anchoTexto/2.0), (float)(margenSup-altoTexto/2.0));
		
		// Valor máximo
		 cad = sesion.getDatos(panelDiagrama.isPersonas()).format(maxY, sesion.getDatos(panelDiagrama.isPersonas()).getVarPos(panelDiagrama.getEjeY()) );
		texto = new TextLayout(cad, g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		texto.draw(g2, (float)-(margenSup+anchoTexto/2.0), (float)(margenSup-altoTexto/2.0));

		// Valor mínimo
		 cad = sesion.getDatos(panelDiagrama.isPersonas()).format(minY, sesion.getDatos(panelDiagrama.isPersonas()).getVarPos(panelDiagrama.getEjeY()) );
		texto = new TextLayout(cad, g2.getFont(), g2.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = texto.getBounds().getWidth();
		texto.draw(g2,  -(alto-margenSup), (float)(margenSup-altoTexto/2.0));

		// devuelve la vista gráfica a su valor anterior
		g2.setTransform(old);

	}
	
	@Override
	public void setName(String name){
		// Every name gets the " - Diagrama" suffix, including the one read back in the
		// configuration title.
		super.setName(name + " - Diagrama");
	}	

	
	@Override
	public void setPaleta(Color[] paleta){
		this.paleta = paleta;
	}

	@Override
	public Color[] getPaleta(){
		return paleta;
	}
	
	public void setCurvas(LeastSquareError[] curvas) {
		this.curvas = curvas;
		repaint();
	}

	/**
	 * Matches on both axis names, in the given order. Returns -1 when no curve fits the pair.
	 */
	private int getCurva(String nomX, String nomY) {
		for (int i = 0; i < curvas.length; i++) {
			if (nomX.equals(curvas[i].getNomX()) && nomY.equals(curvas[i].getNomY()))
				return i;
		}
		return -1;
	}
	
	/**
	 * This evaluates the polynomial of the curve that matches the current axes. The coefficients
	 * go in rising power, so [1, 2] at x = 3 gives 1 + 2*3 = 7. It is only called after drawCurva
	 * has checked that a match exists.
	 */
	private double f(double x) {
		double y;
		String nomX = panelDiagrama.getEjeX();
		String nomY = panelDiagrama.getEjeY();
		
		y = curvas[getCurva(nomX,nomY)].getPolinomio()[0];
		for (int i = 1; i < curvas[getCurva(nomX,nomY)].getPolinomio().length; i++) {
			y += curvas[getCurva(nomX,nomY)].getPolinomio()[i] * Math.pow(x, i);
		}
		return y;
	}

	public VentanaPanel getItemAñadir() {
		return itemAñadir;
	}

	public VentanaPanel getItemEliminar() {
		return itemEliminar;
	}

	
	@Override
	public void actualizar() {
		System.out.println("Actualizando " + getName());
		// The selection and the filter come from the data layer. The count ignores filtered-out
		// points.
		this.puntosSelec = getCapaDatos().getSelecPuntos();
		this.puntosFilter = getCapaDatos().getFilterPuntos();

		
		if (this.puntosSelec != null) {
			numberSelected = this.puntosSelec.getNumSelected(puntosFilter);
			this.paleta[colorPuntosSelec] = getCapaDatos().getColorSelec();
		} else
			numberSelected = 0;
		// Forces the full path, so the scale and the snapshot are rebuilt from the current data.
		repaintAll = true;
		repaint();
	}
	
	// ---------------------------  CLASES INTERNAS -----------------------------------------------------------------------
	
	


	/**
	 * Clase interna para implementar el gestor de eventos.
	 * 
	 *
	 */
	private class GestorSeleccion implements MouseListener, MouseMotionListener {
		public void mouseClicked(MouseEvent e){}

		public void mousePressed(MouseEvent e){
			// Si no hay datos para cargar... 
			if (!sesion.datosCargados())
				return;
			
			
			seleccion = true;
			
			origenX = e.getX();
			origenY = e.getY();
			
			rectSeleccion = new Path2D.Double();
			rectSeleccion.moveTo(origenX,origenY);
			
			
		}

		public void mouseReleased(MouseEvent e){
			if (!sesion.datosCargados())
				return;

			// Control or addition mode merges this stroke into the stored selection. Otherwise a
			// new, empty selection replaces it.
			if (e.isControlDown() || sesion.isAdditionMode()) {
				newArea = false;
			} else {
				newArea = true;
			}
			
			// indica si ha habido alguna selección
			boolean anySelected = false;
				
			//Obtenemos los ejes
			DatosVar ejeX = getCapaDatos().getEje(panelDiagrama.getEjeX());
			DatosVar ejeY = getCapaDatos().getEje(panelDiagrama.getEjeY());

			if (newArea || getCapaDatos().getSelecPuntos() == null) {
				puntosSelec = new SeleccionPuntos(ejeX.getNombre(), ejeY.getNombre(), ejeX.size());
			} else {
				puntosSelec = getCapaDatos().getSelecPuntos();
			}
			
	        
			//Ahora buscamos en cada uno de los siguientes puntos si forman parte de la selección actual
			for(int i = 0; i < ejeX.size(); i++){
				
				//Obtenemos las coordenadas en el frame de los datos
				double posX = (ejeX.datoAt(i) - minX)*ratioX+margenIzq;
				double posY = alto-margenInf-(ejeY.datoAt(i) - minY)*ratioY;
				
				// En modo adición, el punto deja de ser parte de la última selección
				if (sesion.isAdditionMode()) {
					puntosSelec.setLastSelec(false, i);
				}
				
				//Y en el caso de que se encuentre dentro de la figura (los puntos filtrados no se seleccionan)
				if((puntosFilter == null || puntosFilter.getElementX(i)) && rectSeleccion.contains(posX,posY)){
					
					anySelected = true;

					// indica que el punto i está seleccionado
					puntosSelec.setX(i,true);
					puntosSelec.setY(i,true);
					puntosSelec.setLastSelec(true, i);
					
					
					// Indica a partir de que tipo de grupo es seleccionado el punto
					puntosSelec.setColorSelec(panelDiagrama.colorSeleccion,i);
					
				}
			}
			
			// ha habido algún cambio, indica la selección a capadatos, actualiza paleta
			if (anySelected) {
				seleccion = false;
				getCapaDatos().setColorSelec(panelDiagrama.getColorDiagrama());
				
				getCapaDatos().setSelecPuntos(puntosSelec);
				// After a new selection, selected points take the frame colour.
				paleta[colorPuntosSelec] = paleta[colorRecuadro];
				getVentana().actualizar(seleccionPuntos);

			} else
				rectSeleccion = null;
			

			
			//Se especifica que hay que redibujar el panel
			repaintAll = true;
		}

		public void mouseEntered(MouseEvent e){}		

		public void mouseExited(MouseEvent e){}		


		public void mouseDragged(MouseEvent e){
			if (!sesion.datosCargados()) {
				repaint();
				return;
			}

			// The path is freehand. contains() treats it as closed by a straight line back to the
			// press point.
			rectSeleccion.lineTo(e.getX(),e.getY());
			
			// Sólo si se han cargado pacientes o variables, se seleccionan los puntos
			if (sesion.datosCargados()) {
				// This is only a preview count, with nothing stored yet. When merging, it starts
				// from the points already selected and adds those inside the path that are not yet
				// selected. Filtered-out points are never counted.
				numberSelected = 0;
				newArea = !(e.isControlDown() || sesion.isAdditionMode());
				if (!newArea && getCapaDatos().getSelecPuntos() != null) {
					numberSelected = getCapaDatos().getSelecPuntos().getNumSelected(puntosFilter);
				}
				
				//Obtenemos los ejes
				DatosVar ejeX = getCapaDatos().getEje(panelDiagrama.getEjeX());
				DatosVar ejeY = getCapaDatos().getEje(panelDiagrama.getEjeY());
			
				// Si se ha definido un área nueva, crea la selección. En caso contrario toma
				// la selección anterior para realizar la modificación
				
				if (newArea || getCapaDatos().getSelecPuntos() == null) {
					puntosSelec = new SeleccionPuntos(ejeX.getNombre(), ejeY.getNombre(),ejeX.size());
				} else {
					puntosSelec = getCapaDatos().getSelecPuntos();
				}
				
		        
				//Ahora buscamos en cada uno de los siguientes puntos si forman parte de la selección actual
				for(int i = 0; i < ejeX.size(); i++){
					
					if (puntosFilter != null && !puntosFilter.getElementX(i))
						continue;
					
					//Obtenemos las coordenadas en el frame de los datos
					double posX = (ejeX.datoAt(i) - minX)*ratioX+margenIzq;
					double posY = alto-margenInf-(ejeY.datoAt(i) - minY)*ratioY;
					

					//Y en el caso de que se encuentre dentro de la figura
					if(rectSeleccion.contains(posX,posY) && !puntosSelec.getElementX(i) && !puntosSelec.getElementY(i)) {
						numberSelected++;

					}
				}
			}
			//Se especifica que hay que redibujar el panel
			repaint();

		}

		public void mouseMoved(MouseEvent e) {
			if (!sesion.datosCargados())
				return;

			hoverLabel = "";
			

			DatosVar ejeX = getCapaDatos().getEje(panelDiagrama.getEjeX());
			DatosVar ejeY = getCapaDatos().getEje(panelDiagrama.getEjeY());

			int i = 0;
			// cuando se tiene el ratón sobre el punto, muestra información asociada
			for(i = 0; i < ejeX.size(); i++){
				if (puntosFilter == null || puntosFilter.getElementX(i)) {
					//Obtenemos las coordenadas en el frame de los datos
					double posX = (ejeX.datoAt(i) - minX)*ratioX+margenIzq;
					double posY = alto-margenInf-(ejeY.datoAt(i) - minY)*ratioY;
					
					Rectangle r = new Rectangle((int)posX, (int)posY, 4,4);

					if (r.contains(e.getPoint())) {
						if (hoverLabel.length() == 0) {
							hoverLabel = sesion.getDatos(panelDiagrama.isPersonas()).getIdentificador(i);
						} else {
							hoverLabel += "; " + sesion.getDatos(panelDiagrama.isPersonas()).getIdentificador(i);
						}
						
					}
				}
			}

			if (hoverLabel.length() > 0) {
				setToolTipText(hoverLabel);
				
			} else
				setToolTipText(null);
		}		
	}
	
	/**
	 * Gestiona el pulsado de las teclas: mientras hay una tecla pulsada la selección se añade a la anterior
	 *
	 */
	public class GestorKey implements KeyListener {

		@Override
		public void keyPressed(KeyEvent e) {
			switch(e.getKeyCode()){
			default:
				newArea = false;
			}
		}

		@Override
		public void keyReleased(KeyEvent e) {
			switch(e.getKeyCode()){
			default:
				newArea = true;
			}
		}

		@Override
		public void keyTyped(KeyEvent e) {			
		}
		
	}


	public void configurar() {
		// Only one configuration window at a time. finConfig clears the flag when it closes.
		if (configurando)
			return;
		
		configurando = true;
		
		
		// obtiene las coordenadas de la ventana de configuración con respecto a la ventana del diagrama
		Diagrama2D panelDiagrama = (Diagrama2D) this.getParent();
		Point origen = panelDiagrama.getPosition();
		Point relativo = this.getLocation();
		
		// establece la posición de la ventana de configuración basándose en los datos anteriores
		Point punto = new Point(origen.x + relativo.x, origen.y + relativo.y);
		setPosition(punto);
		
		//Obtención de la ventana de configuración
		JInternalFrame ventanaConfig = getVentanaConfig();

		//Crea el gestor de eventos
		GestorMenuConfiguracion gestor = new GestorMenuConfiguracion(this,ventanaConfig,paleta,muestraColor,colorRecuadro);

		//Elementos del panel de color
		JPanel panelColor = getPanelPaleta(paleta,textoLabel,muestraColor);

		//Elementos del panel de anclaje
		
		JPanel panelAnclajes = getPanelAnclajes(sesion,gestor);

		JPanel panelParametros = getPanelParametros();

		//Botón cerrar
		JPanel panelBotones = getPanelBotones(gestor);

		initPanelConfig(panelColor,panelAnclajes,panelParametros,panelBotones);

		//Modifica la posición de la ventana interna en función de la propia posición
		ventanaConfig.setLocation(getPosition()); 

		//Añade el panel a la ventana interna y prepara la ventana interna
		ventanaConfig.setTitle(Translator.instance.configureLabels.getString("s1") + " " + this.getName());
		
		sesion.getDesktop().add(ventanaConfig);
		try {
			ventanaConfig.setSelected(true);
		} catch (PropertyVetoException e) {
			e.printStackTrace();
		}
		ventanaConfig.pack();                          
		ventanaConfig.setVisible(true);
		repaintAll = true;		

	}

	public void finConfig() {
		this.configurando = false;
		repaintAll = true;
	}
	
	// ---------------------------  FIN  CLASES INTERNAS -----------------------------------------------------------------------

	public static int getColorPuntosSelec() {
		return colorPuntosSelec;
	}

	/**
	 * Devuelve la posición del color del fondo en la paleta.
	 * 
	 * @return	El índice del color del fondo.
	 */
	public static int getColorFondo(){
		return colorFondo;
	}
	
	public void setPaleta(Color c, int pos){
		paleta[pos] = c;
	}

	public static int getColorEtiquetas(){
		return colorEtiquetas;
	}
	
	public static int getColorRecuadro(){
		return colorRecuadro;
	}

	public SeleccionPuntos getPuntosSelec() {
		return puntosSelec;
	}

	public void setPuntosSelec(SeleccionPuntos puntosSelec) {
		this.puntosSelec = puntosSelec;
	}

	

}
