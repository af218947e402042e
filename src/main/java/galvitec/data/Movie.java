package galvitec.data;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class Movie implements Serializable {
    private static final long serialVersionUID = 1194773327236403922L;

    /**
     * Renders release dates like "5 Mar 1999"; month abbreviations follow the default locale.
     */
    public static final SimpleDateFormat dateFormat = 
        new SimpleDateFormat("d MMM yyyy");

    public String title;

    public List<Person> actors = new Vector<Person>();
    /**
     * NaN and -1 below mark values that were never set; createDOMNode uses the rating counts and
     * the -1 marks to decide which attributes to write.
     */
    public float imdbRating = Float.NaN;
    public int imdbNumRatings;
    public float netflixRating = Float.NaN;
    public int netflixNumRatings;
    public float netflixStdDeviation = Float.NaN;
    public int votes; 
    public int boxOfficeEarnings = -1;
    public int boxOfficeEarningsWorld = -1;
    public int budget = -1;
    public String filmedIn;
    public List<Person> directors = new Vector<Person>();
    public List<Person> cinematographers = new Vector<Person>();
    public List<Prize> prizes = new Vector<Prize>();
    public Vector<String> distributors = new Vector<String>();
    public List<Person> composers = new Vector<Person>();
    public List<Person> producers = new Vector<Person>();
    public List<Person> writers = new Vector<Person>();
    public List<Person> editors = new Vector<Person>();
    public List<Person> designers = new Vector<Person>();
    public List<String> keywords = new Vector<String>();
    public List<String> companies = new Vector<String>();
    public int openingEarnings;
    public int openingScreens;
    public float runningTime;
    public List<Genre> genres = new Vector<Genre>();
    public Calendar releaseDate;

    public int year;

    /**
     * Transient, so it reads back as false after deserialization.
     */
    public transient boolean isUSMovie = false;

    /**
     * The new instance is kept only through the registration done in the constructor.
     */
    public static void addMovie(String title, int year) {
        new Movie(title,year);
    }

    public Movie(String title, int year) {
        this.title = title;
        this.year = year;
        // Registers the movie in the shared database under its title, so constructing one is
        // enough to store it.
        MovieDB.instance.movies.put(title, this);
    }

    public void setRating(int numRatings, float rating) {
        imdbNumRatings = numRatings;
        imdbRating = rating;
    }

    public void setBoxOfficeEarnings(int val) {
        boxOfficeEarnings = val;   
    }

    /**
     * Appends a movie element under the document's root element, so doc must already have one.
     * With ratedonly set, movies without IMDb ratings produce nothing.
     */
    public void createDOMNode(Document doc, boolean ratedonly) {
        if (ratedonly && imdbNumRatings == 0)
            return;
        Element el = doc.createElement("movie");
        doc.getDocumentElement().appendChild(el);
        el.setAttribute("title",title);
        el.setAttribute("year",Integer.toString(year));
        if (releaseDate != null) {
            String releaseString = this.dateFormat.format(releaseDate.getTime());
            el.setAttribute("releasedate", releaseString);
        }
        // Rating is written only together with a positive count, so the NaN default never appears.
        if (imdbNumRatings > 0) {
            el.setAttribute("numratings",Integer.toString(imdbNumRatings));
            el.setAttribute("rating",Float.toString(imdbRating));
        }
        if (boxOfficeEarnings >= 0) {
            el.setAttribute("boxoffice",Integer.toString(boxOfficeEarnings));
        }
        if (boxOfficeEarningsWorld >= 0) {
            el.setAttribute("boxofficeWorld",Integer.toString(boxOfficeEarningsWorld));
        }
        if (openingEarnings >= 0) {
            el.setAttribute("openingEarnings",Integer.toString(openingEarnings));
        }
        if (openingScreens >= 0) {
            el.setAttribute("openingScreens",Integer.toString(openingScreens));
        }
        if (runningTime >= 0) {
            el.setAttribute("runningTime", Float.toString(runningTime));
        }
        if (budget >= 0) {
            el.setAttribute("budget",Integer.toString(budget));
        }
        if (netflixNumRatings > 0) {
            el.setAttribute("netflixNumRatings", Integer.toString(netflixNumRatings));
            el.setAttribute("netflixRating", Float.toString(netflixRating));
            el.setAttribute("netflixStdDeviation", Float.toString(netflixStdDeviation));
        }
        // Null genre entries are reported and skipped rather than written.
        for(Genre g: genres){
        	if (g == null) { 
        		System.out.println("Un genero que no existe");
        		continue;
        	}
            g.addDOMNode(doc, el);
        }
        // Child elements come in a fixed order: genres, each role group, oscars, companies,
        // awards, keywords.
        addRoles(doc, el, directors, Person.Role.director);
        addRoles(doc, el, cinematographers, Person.Role.cinematographer);
        addRoles(doc, el, actors, Person.Role.actor);
        addRoles(doc, el, composers, Person.Role.composer);
        addRoles(doc, el, writers, Person.Role.writer);
        addRoles(doc, el, editors, Person.Role.editor);
        addRoles(doc, el, producers, Person.Role.producer);
        addRoles(doc, el, designers, Person.Role.designer);
        for (Oscar oscar:MovieDB.instance.getOscarsFor(this)) {
            Element oel = doc.createElement("oscar");
            el.appendChild(oel);
            oel.setAttribute("type", oscar.category.toString());
            if (oscar.person != null)
                oel.appendChild(doc.createTextNode(oscar.person.name));
        }
        for (int i = 0; i < companies.size(); i++) {
            Element oel = doc.createElement("company");
            String c = companies.get(i);
            el.appendChild(oel); 
            oel.appendChild(doc.createTextNode(c));
        }
        for (int i = 0; i < prizes.size(); i++) {
            Element oel = doc.createElement("award");
            Prize c = prizes.get(i);
            // Awards without a person are left out entirely; the created element is never
            // attached.
            if (c.person != null) {
                el.appendChild(oel); 
                oel.setAttribute("festival",c.meeting);
                oel.setAttribute("category",c.category);
                if (c.nominated)
                    oel.setAttribute("nominated","true");
                else
                    oel.setAttribute("nominated","false");
                oel.appendChild(doc.createTextNode(c.person.name));
            }
        }
        for (int i = 0; i < keywords.size(); i++) {
            Element oel2 = doc.createElement("keyword");
            String c = keywords.get(i);
            el.appendChild(oel2); 
            oel2.appendChild(doc.createTextNode(c));
        }
    }

    /**
     * Writes one element per person, named after the role, e.g. "director", with the person's name
     * as text.
     */
    private void addRoles(Document doc, 
                          Element el, 
                          List<Person> persons,
                          Person.Role role) 
    {
        for (Person p:persons) {
            Element pel = doc.createElement(role.toString());
            // The sex attribute is omitted when unknown.
            if (p.sex != Person.Sex.unknown) {
                pel.setAttribute("sex",p.sex.toString());
            }
            pel.appendChild(doc.createTextNode(p.name));
            el.appendChild(pel);
        }
    }
};
