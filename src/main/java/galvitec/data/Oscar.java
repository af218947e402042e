/*
 * Records one Oscar as a category plus the movie and the person it went to, and getRole maps the
 * category to the person role it concerns.
 */
package galvitec.data;

import java.io.Serializable;

public class Oscar implements Serializable {
	private static final long serialVersionUID = 2436578018779433646L;
	
	public enum Category {
		leadingactor, 
		supportingactor, 
		leadingactress, 
		supportingactress, 
		// directing, cinematography, best picture, original writing, adapted writing, film editing
		directing,
		cinematography,
		bestpicture,
		originalwriting,
		adaptedwriting,
		editing
	}
	public Category category;
	public Movie movie;
	public Person person;

	public Oscar() {
	}
	
	public Oscar(Category category, Movie movie, Person person) {
		this.category = category;
		this.movie = movie;
		this.person = person;
	}
	
	/**
	 * The four acting categories map to actor, and directing and cinematography map to their own
	 * roles. Every other category maps to the role named oscar.
	 */
	public Person.Role getRole() {
		switch (category) {
			case leadingactor: return Person.Role.actor;
			case supportingactor: return Person.Role.actor;
			case leadingactress: return Person.Role.actor;
			case supportingactress: return Person.Role.actor;
			case directing: return Person.Role.director;
			case cinematography: return Person.Role.cinematographer;
			default: return Person.Role.oscar;
		}
	}
}
