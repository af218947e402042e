package diagramas;

import data.DatosFile;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;

import javax.swing.JPanel;

import kernel.CapaDatos;
import kernel.Sesion;

/**
 * Columna de la matriz del diagrama de puntos: una celda por cada pareja de
 * variables (fila = variable X, columna = variable Y), coloreada con el valor
 * de la ordenacion de PanelTabla. Pulsar una celda hace de esa pareja los ejes
 * del diagrama.
 */
public class PanelMatriz extends JPanel {

	private static final long serialVersionUID = -3150844512775364020L;

	private Sesion sesion;
	private PanelDiagramaPuntos panelDiagrama;
	private CapaDatos capaDatos;

	// indices de la paleta
	private static final int colorFondo = 0;
	private static final int colorCelda = 1;
	private static final int colorEtiquetas = 2;
	private static final int colorVarSelec = 3;
	private static final int colorRectSelec = 4;

	private Color[] paleta = {
		Color.WHITE,		// colorFondo
		Color.LIGHT_GRAY,	// colorCelda (sin valor)
		Color.BLACK,		// colorEtiquetas
		Color.RED,			// colorVarSelec
		Color.RED,			// colorRectSelec
	};

	// color de cada pareja "X\tY" dado por PanelTabla.setValores
	private HashMap<String, Color> colores = new HashMap<String, Color>();

	// geometria de la rejilla: margen de las etiquetas y lado de la celda
	private int margenIzq, margenSup, lado;

	public PanelMatriz(Sesion sesion, PanelDiagramaPuntos panelDiagrama, double ancho, double alto) {
		this.sesion = sesion;
		this.panelDiagrama = panelDiagrama;
		setPreferredSize(new Dimension((int) ancho, (int) alto));
		setSize((int) ancho, (int) alto);
		addMouseListener(new MouseAdapter() {
			public void mousePressed(MouseEvent e) {
				seleccionar(e.getX(), e.getY());
			}
		});
	}

	private DatosFile getDatos() {
		return sesion.getDatos(panelDiagrama.isPersonas());
	}

	/** la celda (i, j) con i < j es la pareja X = variable i, Y = variable j */
	private void seleccionar(int px, int py) {
		if (getDatos() == null || lado == 0 || px < margenIzq || py < margenSup)
			return;
		// Rows hold variables 0..n-2 and columns hold variables 1..n-1, hence the +1. With margins
		// 50 and lado 20, a click at (95, 75) gives i = 1, j = 3.
		int i = (py - margenSup) / lado;
		int j = (px - margenIzq) / lado + 1;
		// Cells on or below the diagonal and clicks past the last column do nothing.
		if (i >= j || j >= getDatos().getNumVars())
			return;
		String x = getDatos().varAt(i).getNombre();
		String y = getDatos().varAt(j).getNombre();
		panelDiagrama.setEjes(x, y);
		// setCapaDatos must have been called before the first valid click.
		capaDatos.setEjes(x, y);
		panelDiagrama.getAreaDiagrama().actualizar();
		repaint();
	}

	@Override
	public void paintComponent(Graphics g) {
		Graphics2D g2 = (Graphics2D) g;
		g2.setPaint(paleta[colorFondo]);
		g2.fillRect(0, 0, getWidth(), getHeight());
		DatosFile datos = getDatos();
		// With fewer than two variables there is no pair to draw.
		if (datos == null || datos.getNumVars() < 2)
			return;
		int n = datos.getNumVars() - 1;
		int alto = g2.getFontMetrics().getHeight();
		// las etiquetas ocupan a lo sumo un tercio del panel
		margenIzq = margenSup = Math.min(getWidth(), getHeight()) / 3;
		// At least 1 pixel. With 300 by 240, margins of 80 and n = 4: min(216, 156) / 4 = 39.
		lado = Math.max(1, Math.min(getWidth() - margenIzq - 4, getHeight() - margenSup - 4) / n);
		String ejeX = panelDiagrama.getEjeX();
		String ejeY = panelDiagrama.getEjeY();
		for (int i = 0; i < n; i++) {
			for (int j = i + 1; j <= n; j++) {
				Color c = colores.get(datos.varAt(i).getNombre() + "\t" + datos.varAt(j).getNombre());
				g2.setPaint(c == null ? paleta[colorCelda] : c);
				g2.fillRect(margenIzq + (j - 1) * lado, margenSup + i * lado, lado, lado);
				g2.setPaint(paleta[colorFondo]);
				g2.drawRect(margenIzq + (j - 1) * lado, margenSup + i * lado, lado, lado);
			}
		}
		// nombres de las variables X a la izquierda de las filas
		g2.setClip(0, 0, margenIzq - 2, getHeight());
		for (int i = 0; i < n; i++) {
			String nombre = datos.varAt(i).getNombre();
			g2.setPaint(nombre.equals(ejeX) ? paleta[colorVarSelec] : paleta[colorEtiquetas]);
			g2.drawString(nombre, 2, margenSup + i * lado + (lado + alto) / 2 - 2);
		}
		// nombres de las variables Y, girados, encima de las columnas
		g2.setClip(0, 0, getWidth(), margenSup - 2);
		// After turning -90 degrees, drawing at (x, y) lands at screen (y, -x). The names run
		// upwards from 2 pixels above the grid.
		g2.rotate(-Math.PI / 2);
		for (int j = 1; j <= n; j++) {
			String nombre = datos.varAt(j).getNombre();
			g2.setPaint(nombre.equals(ejeY) ? paleta[colorVarSelec] : paleta[colorEtiquetas]);
			g2.drawString(nombre, -margenSup + 2, margenIzq + (j - 1) * lado + (lado + alto) / 2 - 2);
		}
		// The rotation is undone before the clip reset and the selection box, which use unrotated
		// coordinates.
		g2.rotate(Math.PI / 2);
		g2.setClip(null);
		// recuadro de la pareja seleccionada
		int i = datos.getVarPos(ejeX);
		int j = datos.getVarPos(ejeY);
		// getVarPos gives -1 for an unknown axis. Only pairs with X before Y have a cell, so other
		// pairs get no box.
		if (i >= 0 && i < j) {
			g2.setPaint(paleta[colorRectSelec]);
			g2.setStroke(new BasicStroke(3));
			g2.drawRect(margenIzq + (j - 1) * lado, margenSup + i * lado, lado, lado);
		}
	}

	/**
	 * Colores de las celdas (null = sin colores)
	 * @param colores color de cada pareja
	 * @param varX variable X de cada pareja
	 * @param varY variable Y de cada pareja
	 */
	public void setColores(Color[] colores, String[] varX, String[] varY) {
		this.colores.clear();
		// null clears every colour. varX and varY need at least colores.length entries.
		for (int k = 0; colores != null && k < colores.length; k++)
			this.colores.put(varX[k] + "\t" + varY[k], colores[k]);
		repaint();
	}

	public void setCapaDatos(CapaDatos capaDatos) {
		this.capaDatos = capaDatos;
	}

	public void setPaleta(Color c, int pos) {
		// pos is one of the index constants 0..4.
		paleta[pos] = c;
	}

	public static int getColorVarSelec() {
		return colorVarSelec;
	}

	public static int getColorRectSelec() {
		return colorRectSelec;
	}

	/** la rejilla se recalcula con el nuevo tamano al repintar */
	public void redimensionar() {
		repaint();
	}
}
