package kernel;

import java.awt.Color;

import utils.SeleccionPuntos;

import data.DatosFile;
import data.DatosVar;

/**
 * Estado compartido por todas las vistas de un conjunto de datos: ejes
 * actuales, seleccion y filtro de puntos, fila senalada y umbrales del mapeo
 * de color.
 */
public class CapaDatos {

	private DatosFile datos;
	// variables de los ejes X e Y
	private String nombreEjeX;
	private String nombreEjeY;
	// seleccion y filtro de puntos (null = ninguno)
	private SeleccionPuntos selecPuntos = null;
	private SeleccionPuntos filterPuntos = null;
	private Color colorSelec = Color.RED;
	// fila senalada (-1 = ninguna)
	private int tupla = -1;
	private Color colorTupla = Color.ORANGE;
	// umbrales del mapeo de color y sus colores
	private double ejeA, ejeB, ejeC;
	private Color colorEjeA = Color.GREEN;
	private Color colorEjeB = Color.BLACK;
	private Color colorEjeC = Color.RED;

	/**
	 * Crea la capa de un conjunto de datos; los ejes iniciales son las dos
	 * primeras columnas
	 * @param datos matriz de datos (null si no se cargo)
	 */
	public CapaDatos(DatosFile datos) {
		this.datos = datos;
		// With one column both axes take it, since min(1, 0) is 0. With no data or no columns the
		// axis names stay null.
		if (datos != null && datos.getNumVars() > 0)
			setEjes(datos.varAt(0).getNombre(),
					datos.varAt(Math.min(1, datos.getNumVars() - 1)).getNombre());
	}

	/** columna con ese nombre */
	public DatosVar getEje(String nombre) {
		// Needs loaded data and a column name; the layer keeps no columns of its own.
		return datos.varAt(datos.getVarPos(nombre));
	}

	public DatosVar getEjeX() {
		return getEje(nombreEjeX);
	}

	public String getNombreEjeX() {
		return nombreEjeX;
	}

	public String getNombreEjeY() {
		return nombreEjeY;
	}

	public void setEjes(String x, String y) {
		nombreEjeX = x;
		nombreEjeY = y;
	}

	public SeleccionPuntos getSelecPuntos() {
		return selecPuntos;
	}

	public void setSelecPuntos(SeleccionPuntos selecPuntos) {
		this.selecPuntos = selecPuntos;
	}

	public SeleccionPuntos getFilterPuntos() {
		return filterPuntos;
	}

	public Color getColorSelec() {
		return colorSelec;
	}

	public void setColorSelec(Color colorSelec) {
		this.colorSelec = colorSelec;
	}

	public int getTupla() {
		return tupla;
	}

	public void setTupla(int tupla) {
		this.tupla = tupla;
	}

	public Color getColorTupla() {
		return colorTupla;
	}

	public void setColorTupla(Color colorTupla) {
		this.colorTupla = colorTupla;
	}

	public double getEjeA() {
		return ejeA;
	}

	public void setEjeA(double ejeA) {
		this.ejeA = ejeA;
	}

	public double getEjeB() {
		return ejeB;
	}

	public void setEjeB(double ejeB) {
		this.ejeB = ejeB;
	}

	public double getEjeC() {
		return ejeC;
	}

	public void setEjeC(double ejeC) {
		this.ejeC = ejeC;
	}

	public Color getColorEjeA() {
		return colorEjeA;
	}

	public void setColorEjeA(Color colorEjeA) {
		this.colorEjeA = colorEjeA;
	}

	public Color getColorEjeB() {
		return colorEjeB;
	}

	public void setColorEjeB(Color colorEjeB) {
		this.colorEjeB = colorEjeB;
	}

	public Color getColorEjeC() {
		return colorEjeC;
	}

	public void setColorEjeC(Color colorEjeC) {
		this.colorEjeC = colorEjeC;
	}
}
