/*
 * Reads a movie database XML file with a SAX handler that works as a small state machine. A movie
 * element creates the current Movie and stores it in the database at once. Each child element
 * after it (genre, people, oscar, award, company, keyword) sets currentElement and its role or
 * category context, characters collects the element's text, and endElement turns that text into
 * data on the current movie. Persons are created on first mention and shared by name, and Oscars
 * and awards look up their person by that same name. main loads one file, writes it back out and
 * prints counts and timing.
 */
package galvitec.data;

import java.io.IOException;
import java.text.ParseException;
import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

public class MovieDBXMLParser extends DefaultHandler {

	private enum parseElement {
		none,
		genre,
		person,
		oscar,
		keyword,
		company,
		prize,
	}
	
	/**
	 * none means text is not being collected; startElement sets it for tracked child elements and
	 * every endElement resets it.
	 */
	private parseElement currentElement = parseElement.none;
	/**
	 * Movie that the following child elements attach to; a child before any movie element would
	 * find it null.
	 */
	private Movie currentMovie;
	private MovieDB movieDB;
	/**
	 * Cleared in every startElement and appended across several characters callbacks, since SAX
	 * may split one text node.
	 */
	private StringBuffer currentText = new StringBuffer();
	Person.Sex currentSex = Person.Sex.unknown;
	private Person.Role currentRole;
	private Oscar.Category currentCategory;
	private boolean currentNominated;
	private String currentFestival;
	private Person currentPerson;
	/**
	 * Clears movies, netflix, Oscars and persons first, so a read replaces the data rather than
	 * merging into it; distribuidoras is left as it is. A parse that fails part-way keeps whatever
	 * was added up to that point.
	 */
	public static void parseXMLMovieDB(MovieDB movieDB, String filename) {
		MovieDBXMLParser parser = new MovieDBXMLParser();
		movieDB.movies.clear();
		movieDB.netflix.clear();
		movieDB.oscars.clear();
		movieDB.persons.clear();
		parser.parseXMLFile(movieDB, filename);
	}
	
	private void parseXMLFile(MovieDB movieDB, String filename) {
		try {
			SAXParserFactory spf = SAXParserFactory.newInstance();
			// do not resolve external entities
			spf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser sp = spf.newSAXParser();
			// Set before parse because the callbacks write into this database.
			this.movieDB = movieDB;
			sp.parse(filename, this);
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	@Override
	public void startElement(String uri, String localName, String qName, Attributes atts) {
		// title and year are required, and a missing or non-numeric year throws from parseInt.
		// Optional attributes are applied only when getIndex finds them; numratings needs rating
		// beside it, and netflixNumRatings needs netflixRating and netflixStdDeviation.
		if (qName.equals("movie")) {
			String title = atts.getValue("title");
			int year = Integer.parseInt(atts.getValue("year"));
			currentMovie = new Movie(title, year);
			if (atts.getIndex("releasedate")>=0) {
				try {
					currentMovie.releaseDate = new GregorianCalendar();
					// An unparsable date sets releaseDate back to null instead of leaving a
					// calendar holding the current time.
					currentMovie.releaseDate.setTime(Movie.dateFormat.parse(atts.getValue("releasedate")));
				} catch (ParseException e) {
					currentMovie.releaseDate = null;
					e.printStackTrace();
				}
			}
			if (atts.getIndex("numratings")>=0) {
				currentMovie.imdbNumRatings = Integer.parseInt(atts.getValue("numratings"));
				currentMovie.imdbRating = Float.parseFloat(atts.getValue("rating"));
			}
			if (atts.getIndex("boxoffice")>=0) {
				currentMovie.boxOfficeEarnings = Integer.parseInt(atts.getValue("boxoffice"));
			}
			if (atts.getIndex("boxofficeWorld")>=0) {
				currentMovie.boxOfficeEarningsWorld = Integer.parseInt(atts.getValue("boxofficeWorld"));
			}
			if (atts.getIndex("budget")>=0) {
				currentMovie.budget = Integer.parseInt(atts.getValue("budget"));
			}
			if (atts.getIndex("openingEarnings")>=0) {
				currentMovie.openingEarnings = Integer.parseInt(atts.getValue("openingEarnings"));
			}
			if (atts.getIndex("openingScreens")>=0) {
				currentMovie.openingScreens = Integer.parseInt(atts.getValue("openingScreens"));
			}
			if (atts.getIndex("runningTime")>=0) {
				currentMovie.runningTime = Float.parseFloat(atts.getValue("runningTime"));
			}
			if (atts.getIndex("netflixNumRatings")>=0) {
				currentMovie.netflixNumRatings = Integer.parseInt(atts.getValue("netflixNumRatings"));
				currentMovie.netflixRating = Float.parseFloat(atts.getValue("netflixRating"));
				currentMovie.netflixStdDeviation = Float.parseFloat(atts.getValue("netflixStdDeviation"));
			}
			// Stored before its children are read; the children then change this same Movie
			// object.
			movieDB.movies.put(title, currentMovie);
		}
		else if (qName.equals("genre")) {
			currentElement = parseElement.genre;
		}
		else if (qName.equals("director")) {
			// Each person element records its sex and role here, and endElement uses them when it
			// files the name.
			currentSex = determineSex(atts);
			currentElement = parseElement.person;
			currentRole = Person.Role.director;
		} 
		else if (qName.equals("cinematographer")) {
			currentSex = determineSex(atts);
			currentElement = parseElement.person;
			currentRole = Person.Role.cinematographer;
		} 
		else if (qName.equals("actor")) {
			currentSex = determineSex(atts);
				currentElement = parseElement.person;
				currentRole = Person.Role.actor;
		}
		else if (qName.equals("oscar")) {
			// valueOf throws IllegalArgumentException if type does not name a Category constant
			// exactly.
			currentCategory = Oscar.Category.valueOf(atts.getValue("type"));
			currentElement = parseElement.oscar;	
		}
		else if (qName.equals("award")){
			currentCategory = Oscar.Category.valueOf(atts.getValue("category"));
			// nominated must be present, and only the exact string true counts as nominated.
			if(atts.getValue("nominated").equals("true")){
				currentNominated = true;
			}else{
				currentNominated = false;
			}
			currentFestival = atts.getValue("festival");
			currentElement = parseElement.prize;
		}
		else if (qName.equals("composer")) {
			currentSex = determineSex(atts);
				currentElement = parseElement.person;
				currentRole = Person.Role.composer;
		}
		else if (qName.equals("writer")) {
			currentSex = determineSex(atts);
				currentElement = parseElement.person;
				currentRole = Person.Role.writer;
		}
		else if (qName.equals("editor")) {
			currentSex = determineSex(atts);
				currentElement = parseElement.person;
				currentRole = Person.Role.editor;
		}
		else if (qName.equals("producer")) {
			currentSex = determineSex(atts);
			currentElement = parseElement.person;
			currentRole = Person.Role.producer;
		}
		else if (qName.equals("designer")) {
			currentSex = determineSex(atts);
			currentElement = parseElement.person;
			currentRole = Person.Role.designer;
		}
		else if (qName.equals("company")) {
			currentElement = parseElement.company;
		}
		else if (qName.equals("keyword")) {
			currentElement = parseElement.keyword;	
		}
		// Runs for every element, including movie and unrecognised ones.
		currentText.setLength(0);
	}
	
	/**
	 * A missing sex gives unknown, female gives female, and any other value, including a
	 * misspelling, gives male.
	 */
	private Person.Sex determineSex(Attributes atts) {
		String sexString = atts.getValue("sex");
		if (sexString == null) {
			return Person.Sex.unknown;
		}
		if (sexString.equals("female")) {
			return Person.Sex.female;
		}
		return Person.Sex.male;
	}

	@Override
	public void characters(char[] ch, int start, int length) {
		// Text outside tracked elements, such as whitespace between tags, is dropped.
		if (currentElement != parseElement.none) {
			currentText.append(ch, start, length);
		}
	}

	@Override  
	public void endElement(String uri, String localName, String qName) {
		// Every end tag resets currentElement to none, so only the tracked element's own text is
		// used, and the end tag of movie itself does nothing.
		String text = currentText.toString();
		switch (currentElement) {
			case genre: {
				// Genre.valueOf needs the text to match a constant exactly, whitespace included.
				Genre genre = Genre.valueOf(text); 
				currentMovie.genres.add(genre);
			} break;
			case person: {
				// Looked up by exact name, so the same name in several roles or movies reuses one
				// Person, and the sex from the first mention is kept.
				Person p = movieDB.persons.get(text);
				if (p == null) {
					p = new Person(text, currentSex);
					movieDB.persons.put(text, p);
				}
				p.addInvolvement(currentRole, currentMovie);
			} break;
			case oscar: {
				// The person must already be known from an earlier element; otherwise the Oscar is
				// stored with a null person.
				Person p = movieDB.persons.get(text);
				movieDB.addOscar(new Oscar(currentCategory, currentMovie, p));
			} break;
			case keyword: {
				currentMovie.keywords.add(text);
			} break;
			case company: {
				currentMovie.companies.add(text);
			} break;
			case prize: {
				Person per = movieDB.persons.get(text);
				// The category is passed as its constant name; per is null if the name was never
				// seen before.
				Prize prize = new Prize(per,currentMovie,currentNominated,currentFestival,currentCategory.name());
				currentMovie.prizes.add(prize);
			}
		}
		currentElement = parseElement.none;
	}
	
	@Override
	public void error(SAXParseException e) {
		e.printStackTrace();
	}
	
	@Override
	public void fatalError(SAXParseException e) {
		e.printStackTrace();
	}
    
	public static void main(String[] args) {
		Date startTime = new Date();
		System.err.println("Reading XML File ...");
		MovieDB.readXMLFile("moviedb.xml");
		MovieDB.writeXMLFile("moviedb2.xml", false);
		System.err.println(MovieDB.instance.movies.size() + " movies");
		System.err.println(MovieDB.instance.persons.size() + " people");
		System.err.println(MovieDB.instance.oscars.size() + " Oscars");
		System.err.println("Done.\n");
		Date endTime = new Date();
		// Milliseconds cut to an int; for example, 125000 ms prints as 2m 5s.
		int elapsed = (int)(endTime.getTime() - startTime.getTime());
		int minutes = elapsed/(60*1000);
		System.err.println("Time elapsed: " + minutes + "m " + ((elapsed - minutes*60*1000)/1000) + "s");
	}
	
}
