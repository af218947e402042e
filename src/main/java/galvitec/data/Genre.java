/*
 * Models movie genres as constants that each carry a display label, such as scifi with "Sci-Fi". A
 * lazily built sorted map turns a label back into its constant. DOM output writes the constant's
 * identifier instead of its label.
 */
package galvitec.data;

import java.io.Serializable;
import java.util.Map;
import java.util.TreeMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public enum Genre implements Serializable {
    action("Action"),
    adventure("Adventure"),
    adult("Adult"),
    animation("Animation"),
    biography("Biography"),
    comedy("Comedy"),
    crime("Crime"),
    documentary("Documentary"),
    drama("Drama"),
    fantasy("Fantasy"),
    family("Family"),
    filmnoir("Film-Noir"),
    history("History"),
    horror("Horror"),
    music("Music"),
    musical("Musical"),
    mystery("Mystery"),
    romance("Romance"),
    scifi("Sci-Fi"),
    shortfilm("Short"),
    sport("Sport"),
    thriller("Thriller"),
    war("War"),
    western("Western");

    String name;

    private static Map<String,Genre> lookup;

    Genre (String longname) {
	this.name = longname;
    }

    public String getName() {
	return name;
    }

    /**
     * Keys are the display labels, matched exactly and case-sensitively: "Sci-Fi" gives scifi,
     * while "scifi" or an unknown label gives null.
     */
    public static Genre lookup(String name) {
	if (lookup == null) {
	    lookup = new TreeMap<String,Genre>();
	    for (Genre g:values()) {
		lookup.put(g.name,g);
	    }
	}
	return lookup.get(name);
    }

    public void addDOMNode(Document doc, Element el) {
	Element gel = doc.createElement("genre");
	// toString gives the constant identifier rather than the label, so filmnoir is written as
	// "filmnoir", not "Film-Noir".
	gel.appendChild(doc.createTextNode(this.toString()));
	el.appendChild(gel);
    }
};
