package utils;

/** Vector de dos dimensiones con componentes double */
public class Vector2D implements Vector {
	private double x;
	private double y;

	public Vector2D(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double getX() {
		return x;
	}

	public double getY() {
		return y;
	}

	public void setX(double x) {
		this.x = x;
	}

	public void setY(double y) {
		this.y = y;
	}

	/** Suma v a este vector (en el mismo vector) */
	public void add(Vector2D v) {
		// Changes this vector; v is only read.
		x += v.getX();
		y += v.getY();
	}

	public float magnitude() {
		// Computed in double, returned as float.
		return (float) Math.sqrt(x * x + y * y);
	}

	/** Devuelve un vector nuevo: este por el factor */
	public Vector multiply(float factor) {
		return new Vector2D(x * factor, y * factor);
	}

	/**
	 * In place; a divisor of 0 yields infinite or NaN components.
	 */
	public void divide(float divisor) {
		x /= divisor;
		y /= divisor;
	}

	/** Lo deja de longitud 1 (el vector cero se queda igual) */
	public void normalize() {
		float m = magnitude();
		if (m > 0)
			divide(m);
	}

	public void invert() {
		x = -x;
		y = -y;
	}
}
