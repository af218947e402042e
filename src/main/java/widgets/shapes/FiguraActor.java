package widgets.shapes;

import galvitec.data.Person;

import java.awt.Point;
import java.awt.Shape;

import prefuse.render.ShapeRenderer;

import utilerias.CreaArbolesPersonas;

/**
 * Clase que representa una figura para un Actor. Esta figura permite visualizar 
 * al Actor/Productor/Director/Escritor como un objeto que posee determinados 
 * rasgos que puedan identificar su ciclo de vida. En este caso la figura lo que simboliza
 * son todos los papeles que ha desempe&ntilde;ado sobre todas las pel&iacute;culas y 
 * la calidad de &eacute;stas mediante los rankings que posee su IMDB.
 */
public class FiguraActor implements Figura{

	private static final ShapeRenderer FORMA=new ShapeRenderer(3);
	private static final float SIZE_SHAPE=3;
	private int numero_peliculas=0;
	private int premios_oscar=0;
	private int numero_actores_participado=0;
	private float promedio_ganancias_peliculas=0;
	
	private float promedio_imdbRatings=Float.NaN;
	private float promedio_num_votos=Float.NaN;
	private String identificador="";
	private double anguloTheta=Double.NaN;

	public FiguraActor(
			String id,
			int num_peliculas,
			int premios_oscar,
			int num_actores, 
			float promedio_ganancias,
			float promedio_ratings,
			float promedio_votos){
		this.identificador=id;
		this.numero_peliculas=num_peliculas;
		this.premios_oscar=premios_oscar;		
		this.numero_actores_participado=num_actores;
		this.promedio_ganancias_peliculas=promedio_ganancias;		
		this.promedio_imdbRatings=promedio_ratings;
		this.promedio_num_votos=promedio_votos;
	}
	
	public FiguraActor(Person actor){
		this.identificador=actor.name;
		this.numero_peliculas=actor.involvements.size();		
		// premios_oscar*100 is int arithmetic, and Integer.MIN_VALUE*100 wraps to 0. This leaves
		// the radius at rating*10 plus films, with the actor count still 0.
		this.premios_oscar=Integer.MIN_VALUE;
		this.promedio_imdbRatings=CreaArbolesPersonas.calculaRatingAverage(actor.involvements);
	}

	public String getIdentificador() {
		return identificador;
	}
	
	/**
	 * For example, 2 Oscars, rating 7.5, 30 actors and 12 films give 200+75+30+12 = 317. A NaN
	 * rating makes the radius, X and Y NaN.
	 */
	public double getRadio() {
		double radio=0;
		radio=this.premios_oscar*100+
			  this.promedio_imdbRatings*10+
			  this.numero_actores_participado+		
			  this.numero_peliculas;
		return radio;
	}

	/**
	 * The angle is drawn once and cached, so the figure keeps its position. Math.random() is in
	 * [0,1), so the angle lies in [0, 2π).
	 */
	public double getAnguloTheta() {
		if(Double.isNaN(anguloTheta))
		do
            anguloTheta=Math.random()*Math.PI*2;
        while( anguloTheta>Math.PI*2 || anguloTheta<0 );
		return anguloTheta;
	}

	public float getCoordenadaX() {
		return (float)(getRadio()*Math.cos(getAnguloTheta()));
	}

	public float getCoordenadaY() {
		return (float)(getRadio()*Math.sin(getAnguloTheta()));
	}

	public Shape getShape() {
		return FORMA.ellipse(getCoordenadaX(),this.getCoordenadaY(),SIZE_SHAPE,SIZE_SHAPE);
	}
	
	/**
	 * The int casts truncate toward zero.
	 */
	public Point getPunto(){
		return new Point((int)getCoordenadaX(),(int)getCoordenadaY());
	}
}
