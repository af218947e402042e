package utils;

/** Color RGBA con una lista fija de colores bien separados entre si */
public class CustomColor {
	/** colores bien distinguibles, en el orden en que se reparten */
	private static final int[][] buenosColores = {
		{ 228, 26, 28 }, { 55, 126, 184 }, { 77, 175, 74 }, { 152, 78, 163 },
		{ 255, 127, 0 }, { 166, 86, 40 }, { 247, 129, 191 }, { 0, 170, 170 },
		{ 200, 180, 0 }, { 102, 102, 102 } };

	private int r, g, b, a;

	/**
	 * Opaque black.
	 */
	public CustomColor() {
		this(0, 0, 0, 255);
	}

	public CustomColor(int r, int g, int b, int a) {
		this.r = r;
		this.g = g;
		this.b = b;
		this.a = a;
	}

	public int getR() {
		return r;
	}

	public int getG() {
		return g;
	}

	public int getB() {
		return b;
	}

	public int getA() {
		return a;
	}

	/** Devuelve el color n de la lista (cualquier entero, tambien negativo) */
	public CustomColor getGoodColor(int n) {
		// floorMod keeps the index in 0..9: n = -1 gives the last colour and n = 10 the first
		// again.
		int[] c = buenosColores[Math.floorMod(n, buenosColores.length)];
		return new CustomColor(c[0], c[1], c[2], 255);
	}
}
