/*
 * Links a person's role to one movie, such as a role on a particular film, as a value usable in
 * hashed collections.
 */
package galvitec.data;

import java.io.Serializable;
import java.util.Objects;

public class Involvement implements Serializable {
    private static final long serialVersionUID = 7568901372901776415L;
    private Movie movie;
    private Person.Role role;

    public Movie getMovie() {
        return movie;
    }

    public Person.Role getRole() {
        return role;
    }
    public Involvement(Person.Role role, Movie movie) {
        this.role = role;
        this.movie = movie;
    }
    @Override
    public boolean equals(Object o) {
        Involvement inv = (Involvement)o;
        // Role and movie are compared by reference, so two separate Movie instances with identical
        // content do not match. hashCode combines the same two fields.
        if (inv.role == this.role && inv.movie == this.movie)
            return true;
        else
            return false;
    }
    @Override
    public int hashCode() {
        return Objects.hash(role, movie);
    }
};
