/*
 * Holds one award entry that links a person and a movie, with the event name, the category and
 * whether it was only a nomination; the string constants are event names for the meeting field.
 */
package galvitec.data;

import java.io.Serializable;

public class Prize implements Serializable {
	private static final long serialVersionUID = 1L;
		
	public Person person;
	public Movie movie;
	public boolean nominated;
	public static final String OSCAR = ("oscar");
	public static final String GOLDEN_GLOBES = ("golden globes");
	public static final String BAFTA = ("bafta");
	public static final String CANNES = ("cannes");
	public static final String SUNDANCE = ("sundance");
	public static final String VENICE = ("venice");
	public static final String BERLIN = ("berlin");
	
	public String meeting;
	public String category;
	
	public Prize(Person p, Movie m, boolean n, String meet, String cat){
		this.person = p;
		this.movie = m;
		this.nominated = n;
		this.meeting = meet;
		this.category = cat;		
	}
}
