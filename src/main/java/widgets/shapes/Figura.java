package widgets.shapes;

import java.awt.Shape;

/**
 * Interfaz que representa las operaciones utilizadas para las
 * figuras representativas del modelo para el vector de vectores que 
 * permitira mostrar el cuadro estad&iacute;stico  de Parallel Coordinates.
 */
public interface Figura {

	String getIdentificador();
	
	/**
	 * The radius and the angle in radians give a polar position, which FiguraActor and FiguraMovie
	 * convert to X and Y.
	 */
	double getRadio();
	
	double getAnguloTheta();
	
	float getCoordenadaX();
	
    float getCoordenadaY();
    
    /**
     * @return la forma que representa a la figura en sus coordenadas.
     */
    Shape getShape();
}
