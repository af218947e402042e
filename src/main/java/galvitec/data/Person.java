/*
 * Models a film person with a name, sex, prizes and roles, and registers each new instance in
 * MovieDB's persons under its name. Adding a role records an Involvement here and also appends the
 * person to the matching list on the movie.
 */
package galvitec.data;

import java.io.Serializable;
import java.util.List;
import java.util.Vector;

public class Person implements Serializable{
	private static final long serialVersionUID = -1900435577974716198L;
	
	public enum Sex {male, female, unknown};
	public enum Role {actor,director,cinematographer,oscar,composer,producer,writer,editor,designer};
	
	public List<Prize> prizes = new Vector<Prize>();
	
	public String name;
	/**
	 * Skipped by serialization, so a deserialized Person has null here until it is set again.
	 */
	public transient List<Involvement> involvements = new Vector<Involvement>(); // transient, leer aparte
	public Sex sex;
	
	public Person(String name, Sex sex) {
		this.name = name;
		this.sex = sex;
		MovieDB.instance.persons.put(name, this);
	}
	
	public void addInvolvement(Role role, Movie movie) {
		involvements.add(new Involvement(role,movie));
		switch (role) {
		case actor: movie.actors.add(this); break;
		case director: movie.directors.add(this); break;
		case cinematographer: movie.cinematographers.add(this); break;
		case composer: movie.composers.add(this); break;
		case producer: movie.producers.add(this); break;
		case writer: movie.writers.add(this); break;
		case editor: movie.editors.add(this); break;
		case designer: movie.designers.add(this); break;
		// The oscar role has no movie list, so it is only recorded in involvements.
		default : break;
		}
	}
	public void removeInvolvement(Role role, Movie movie) {
		Involvement inv = new Involvement(role,movie);
		involvements.remove(inv);
		//somos buenos y no vamos a borrar la pelicula de la involucracion
	}
	
}
