/*
 * Two-dimensional vector contract: coordinate accessors, float magnitude, scaling, normalizing and
 * inverting; only multiply returns a Vector.
 */
package utils;

/** Interfaz para vectores
 */
public interface Vector {
    public double getX();
    public double getY();
    public void setX(double x);
    public void setY(double y);
    public float magnitude();
    public Vector multiply(float factor);
    public void divide(float divisor);
    public void normalize();
    public void invert();
}
