package diagramas;

import data.DatosVar;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.font.TextLayout;
import java.awt.geom.Line2D;
import java.awt.geom.Rectangle2D;
import java.beans.PropertyVetoException;

import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import kernel.Sesion;
import kernel.VentanaPanel;
import kernel.gestores.GestorMenuConfiguracion;

import utils.Translator;

/**
 * Histogram of the X-axis variable of the data layer. Palette slots: background 0, variable name
 * 1, limits 2, bars 3, axes 4. textoPaleta lists its labels in that same order.
 */
public class PanelHistograma extends Diagrama2D {
	private static final long serialVersionUID = -1017944883104147982L;
	// Nombre base de las ventanas
	private static String nombre = Translator.instance.menuLabels.getString("s6");
	private int alto;
	private int ancho;
	private Sesion sesion;
	// booleano que indica si la ventana de configurar el panel
	// esta abierta o no
	private boolean configurando = false;
	// Margenes de un histograma
	final int margenDer = 25;
	final int margenIzq = 25;
	final int margenSup = 35;
	final int margenInf = 25;
	// colores utilizados (posición en la paleta)
	private static final int colorFondo = 0;
	private static final int colorVar = 1;
	private static final int colorLimites = 2;
	private static final int colorBarras = 3;
	private static final int colorEjes = 4;
	// paleta de Colores
	private Color[] paleta = { Color.WHITE, Color.BLUE, Color.GRAY,
			Color.LIGHT_GRAY, Color.BLACK };
	private String[] textoPaleta = { Translator.instance.configureLabels.getString("s19"), Translator.instance.configureLabels.getString("s17"),
			Translator.instance.configureLabels.getString("s22"), Translator.instance.configureLabels.getString("s29"), Translator.instance.configureLabels.getString("s20") };
	// Elementos para la ventana de configuración de color
	private JTextField[] muestraColor = new JTextField[paleta.length];
	private VentanaPanel itemAñadir;
	private VentanaPanel itemEliminar;
	// valores máximo y mínimo de los datos de variable que forma el histograma
	private double maxVar;
	private double minVar;
	// parametros del histograma (TODO)
	private static final int numBarras = 0;
	// Descripcion (en String) de cada parametro
	private String[] textoParametros = { Translator.instance.configureLabels.getString("s30")+": " };
	// valores de cada parametro
	private Object[] parametros = { new Integer(numBarras) };

	public PanelHistograma(Sesion sesion, Dimension dim) {
		int num = sesion.getNumVentanaHistograma();
		String nombre = PanelHistograma.nombre + " " + num;
		while (sesion.existeNombre(nombre)) {
			nombre = PanelHistograma.nombre + " " + num;
			num++;
		}
		setName(nombre);
		this.sesion = sesion;
		setSesion(sesion);
		alto = (int) dim.getHeight();
		ancho = (int) dim.getWidth();
		// TODO siguiente linea por defecto?
		setPreferredSize(new Dimension(ancho, alto));
		setSize(ancho, alto);
	}

	/**
	 * Background and axes are always drawn; bars and labels only when data is loaded. drawBarras
	 * must run before drawEtiquetas because it sets the maxVar and minVar that the labels print.
	 */
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		drawFondo(g2);
		drawEjes(g2);
		if (sesion.datosCargados()) {
			drawBarras(g2);
			drawEtiquetas(g2);
		}
	}

	/**
	 * Fills the whole panel, then strokes its outline in the same colour.
	 */
	private void drawFondo(Graphics2D g2) {
		g2.setPaint(paleta[colorFondo]);
		Rectangle2D.Double fondo = new Rectangle2D.Double(0, 0, ancho, alto);
		g2.fill(fondo);
		g2.draw(fondo);
	}

	// Dibuja el nombre de la variable y los valores maximo y minimo de
	// la variable
	private void drawEtiquetas(Graphics2D g2) {
		g2.setPaint(paleta[colorVar]);
		// etiqueta con texto del histograma
		TextLayout texto = new TextLayout(getCapaDatos().getEjeX().getNombre(), g2
				.getFont(), g2.getFontRenderContext());
		double altoTexto = texto.getBounds().getHeight();
		double anchoTexto = (texto.getBounds().getWidth());
		// The name is centred horizontally. All three labels share the baseline alto - (margenInf
		// - altoTexto) / 2, which centres the text in the bottom margin: with margenInf 25 and
		// text 11 px high, the baseline is 7 px above the bottom edge.
		texto.draw(g2, (float) (ancho / 2 - anchoTexto / 2),
				(float) (alto - (margenInf - altoTexto) / 2));
		g2.setPaint(paleta[colorLimites]);
		// valor maximo de la variable
		texto = new TextLayout(new Double(maxVar).toString(), g2.getFont(), g2
				.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = (texto.getBounds().getWidth());
		// The maximum is right-aligned to the end of the X axis; the minimum starts at margenIzq.
		texto.draw(g2, (float) (ancho - margenDer - anchoTexto),
				(float) (alto - (margenInf - altoTexto) / 2));
		// valor minimo de la variable
		texto = new TextLayout(new Double(minVar).toString(), g2.getFont(), g2
				.getFontRenderContext());
		altoTexto = texto.getBounds().getHeight();
		anchoTexto = (texto.getBounds().getWidth());
		texto.draw(g2, margenIzq,
				(float) (alto - (margenInf - altoTexto) / 2));
	}

	// Dibuja las barras del histograma del eje x
	private void drawBarras(Graphics2D g2) {
		// obtiene la variable a pintar en el eje x
		DatosVar datos = getCapaDatos().getEjeX();
		// obtiene el numero de barras a usar en el histograma
		// TODO Posible mejora aqui, solo si el numBarras esta a 0 busca el
		// numero de barras
		int numBarras = ((Integer) parametros[0]).intValue();
		// With 0 the count becomes round(sqrt(n)), so 50 values give 7 bars. The result is written
		// back into parametros, so later paints reuse it until recogerParametros stores 0 again.
		if (numBarras == 0) {
			// el numer de barras debe ser numero entero
			numBarras = (int) Math.round(Math.sqrt(datos.size()));
			parametros[0] = new Integer(numBarras);
		}
		// array con el tamaño de cada barra en pixeles
		int[] tamBarras = new int[numBarras];
		// longitudes de los ejes, x e y
		int longEjeX = ancho - margenDer - margenIzq;
		// With alto 300 this is 300 - 35 - 25 = 240 px.
		int longEjeY = alto - margenSup - margenInf;
		// el tamaño de cada barra en el eje de las X
		// el algoritmo divide lonEjeX en numBarras partes iguales
		double intervaloBarra = (double) longEjeX / numBarras;
		// obtiene en maxVar y minVar los valores
		// maximo y minimo de la variable TODO pasar a CapaDatos
		maxVar = datos.datoAt(0);
		// Both limits start at the first value, so a value below the minimum cannot also be above
		// the maximum, and else-if is enough.
		minVar = datos.datoAt(0);
		for (int i = 1; i < datos.size(); i++) {
			if (datos.datoAt(i) < minVar)
				minVar = datos.datoAt(i);
			else if (datos.datoAt(i) > maxVar)
				maxVar = datos.datoAt(i);
		}
		// el rango que abarca cada barra en los valores de la variable
		// (TODO Importante para la herramienta de seleccion de barras)
		double rangoBarra = (maxVar - minVar) / numBarras;
		// se ponen a 0 los tamaños de las barras antes del conteo
		for (int i = 0; i < numBarras; i++)
			tamBarras[i] = 0;
		// se cuenta el numero de datos que caen en cada barra
		for (int i = 0; i < datos.size(); i++) {
			// The maximum itself would give index numBarras (10 gives 5 above), one past the
			// array, so it is counted in the last bar.
			if (datos.datoAt(i) == maxVar)
				tamBarras[numBarras - 1]++;
			else
				tamBarras[(int) ((datos.datoAt(i) - minVar) / rangoBarra)]++;
		}
		// se obtiene la barra de mayor altura
		int maxBarra = 0;
		int iMaxBarra = 0;
		// On equal counts the first bar found is kept.
		for (int i = 0; i < numBarras; i++) {
			if (maxBarra < tamBarras[i]) {
				maxBarra = tamBarras[i];
				iMaxBarra = i;
			}
		}
		// se calculan los tamaños de las barras que representan cada variable
		for (int i = 0; i < numBarras; i++) {
			// hay que adaptar los tamaños de las barras en pixeles para que la
			// mayor ocupe el altura maxima del eje y, es decir lon.eje y/barra maxima
			tamBarras[i] = (tamBarras[i] * longEjeY) / maxBarra;
		}
		System.out.println("Intervalo eje y va en " + longEjeY+"/"+maxBarra);
		// se pintan las barras del histograma
		for (int i = 0; i < numBarras; i++) {
			g2.setPaint(paleta[colorBarras]);
			// Bars stand on the X axis at alto - margenInf and grow upwards. Each is
			// intervaloBarra wide, so together they span the axis exactly.
			g2.fill(new Rectangle2D.Double(margenIzq + i * (intervaloBarra), alto
					- margenInf - tamBarras[i], intervaloBarra, tamBarras[i]));
		}
	}

	// Dibuja los ejes x e y del histograma
	private void drawEjes(Graphics2D g2) {
		g2.setPaint(paleta[colorEjes]);
		// eje y
		Line2D.Double ejeY = new Line2D.Double(margenIzq, margenSup, margenIzq,
				alto - margenInf);
		g2.draw(ejeY);
		// eje x
		Line2D.Double ejeX = new Line2D.Double(margenIzq, alto - margenInf,
				ancho - margenDer, alto - margenInf);
		g2.draw(ejeX);
	}

	// Getters y Setters

	public int getId() {
		return 4;
	}

	public void setPaleta(Color[] paleta) {
		this.paleta = paleta;
	}

	public Color[] getPaleta() {
		return paleta;
	}

	public VentanaPanel getItemAñadir() {
		return itemAñadir;
	}

	public VentanaPanel getItemEliminar() {
		return itemEliminar;
	}

	/**
	 * Only stores the value; the paint methods read alto and ancho directly on the next repaint.
	 */
	public void setAlto(int alto) {
		this.alto = alto;
	}

	public void setAncho(int ancho) {
		this.ancho = ancho;
	}

	public void actualizar() {
		repaint();
	}

	public void redimensionar() {
		repaint();
	}

	public void actualizarDatos() {
		repaint();
	}

	/**
	 * The label is added first and the field second. recogerParametros reads the field back as
	 * component 1, so this order must be kept.
	 */
	private void crearPanelParametros() {
		JPanel panel = new JPanel();
		panel.setLayout(new GridBagLayout());
		GridBagConstraints constraints = new GridBagConstraints();
		constraints.gridx = 0;
		constraints.gridy = 0;
		constraints.weightx = 1.0;
		constraints.weighty = 1.0;
		constraints.anchor = GridBagConstraints.WEST;
		panel.add(new JLabel(textoParametros[0]), constraints);
		JTextField campoValor = new JTextField(3);
		Integer valor = (Integer) parametros[0];
		campoValor.setText(valor.toString());
		constraints.gridx = 1;
		constraints.weightx = 0.0;
		constraints.anchor = GridBagConstraints.WEST;
		panel.add(campoValor, constraints);
		setPanelParametros(panel);
	}

	public void recogerParametros() {
		JPanel panel = getPanelParametros();
		JTextField campoValor = (JTextField) panel.getComponent(1);
		// un numero de barras no numerico o negativo deja el anterior (0 = automatico)
		try {
			Integer valor = new Integer(campoValor.getText());
			if (valor.intValue() >= 0)
				parametros[0] = valor;
		} catch (NumberFormatException e) {
		}
	}

	public void configurar() {
		// configurando blocks a second configuration window until finConfig resets it.
		// crearPanelParametros must come before getPanelParametros because it stores the panel
		// that getPanelParametros returns.
		if (!configurando) {
			configurando = true;
			JInternalFrame ventanaConfig = this.getVentanaConfig();
			GestorMenuConfiguracion gestor = new GestorMenuConfiguracion(this,
					ventanaConfig, paleta, muestraColor);
			crearPanelParametros();
			JPanel panelColor = getPanelPaleta(paleta, textoPaleta, muestraColor);
			JPanel panelAnclajes = getPanelAnclajes(sesion, gestor);
			JPanel panelParametros = getPanelParametros();
			JPanel panelBotones = getPanelBotones(gestor);
			initPanelConfig(panelColor, panelAnclajes, panelParametros,
					panelBotones);
			ventanaConfig.setLocation(getPosition());
			ventanaConfig.setTitle(Translator.instance.configureLabels.getString("s1")+" "
					+ getName());
			sesion.getDesktop().add(ventanaConfig);
			// A vetoed selection is only printed; the window is still packed and shown.
			try {
				ventanaConfig.setSelected(true);
			} catch (PropertyVetoException e) {
				e.printStackTrace();
			}
			ventanaConfig.pack();
			ventanaConfig.setVisible(true);
		}
	}

	public void finConfig() {
		configurando = false;
	}

}
