package utils;

/** Clase abstracta para generar splines
 */
abstract class Spline {
    /**
     * Null until a subclass assigns the control points.
     */
    protected double[] controlPoints_ = null;
    protected int nParts_;
    abstract double[] generate();
};
