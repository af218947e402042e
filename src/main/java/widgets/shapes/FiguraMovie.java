package widgets.shapes;

import java.awt.Shape;

import prefuse.render.ShapeRenderer;

/**
 * Clase que representa una figura para una Pelicula en particular. Esta figura permite visualizar 
 * a la Pelicula como un objeto que posee determinados rasgos que puedan identificar su ciclo de vida. 
 * En este caso la figura lo que simboliza es todos los actores que participaron con ella mas 
 * sus premios y su rating de Imdb.   
 */
public class FiguraMovie extends ShapeRenderer implements Figura {

	private static final ShapeRenderer FORMA=new ShapeRenderer(3);	
	private static final float SIZE_SHAPE=3;		
	private int num_actores=0;
	private int premios_oscar=0;
	private int ganancias=0;		
	private float imdbRating=Float.NaN;
	private int num_votos=0;	
	private String identificador="";

	public FiguraMovie(
			String id,
			int actores,
			int premios, 
			int ganancias, 
			float rating,
			int votos){
		this.identificador=id;			
		this.num_actores=actores;
		this.premios_oscar=premios;
		this.ganancias=ganancias;	
		this.imdbRating=rating;
		this.num_votos=votos;
	}
	
	public String getIdentificador() {
		return identificador;
	}
	
	public double getRadio() {
		double radio=0;
		// Revenue and votes do not affect position. For example, 3 Oscars and 25 actors give 325.
		radio=(this.premios_oscar*100)+this.num_actores;
		return radio;
	}

	public double getAnguloTheta() {
		/*
		 * theta = N * R / (2 * pi)
		 * N: numero de actores involucrados, R: rating de Imdb de la pelicula.
		 */
		double theta=0;
		// The angle is not wrapped to [0, 2π). For example, 20 actors with a rating of 7.0 give
		// 140/6.283 ≈ 22.28 rad.
		theta=this.num_actores*this.imdbRating/(2*Math.PI);
		return theta;
	}

	public float getCoordenadaX() {
		return (float)(getRadio()*Math.cos(getAnguloTheta()));
	}

	public float getCoordenadaY() {
		return (float)(getRadio()*Math.sin(getAnguloTheta()));
	}

	public Shape getShape() {
		return FORMA.hexagon(getCoordenadaX(),this.getCoordenadaY(),SIZE_SHAPE);
	}
}
