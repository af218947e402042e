/*
 * Holds the whole in-memory movie database as one process-wide singleton, reached through the
 * static instance field. Movies and persons are keyed by name, Oscars are grouped by movie title,
 * and a netflix map is keyed by integer. The static read and write methods load or save that
 * singleton. XML parsing is handed to MovieDBXMLParser, which refills the existing instance, while
 * Java deserialization replaces the instance outright. getResume folds a list of titles into a
 * Resume of totals and averages. Each I/O method prints exceptions instead of throwing them, so
 * callers get no failure signal.
 */
package galvitec.data;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSOutput;
import org.w3c.dom.ls.LSSerializer;

public class MovieDB implements Serializable {
	
	private static final long serialVersionUID = 1898266950890009392L;
	
	/**
	 * Shared singleton that readSerializedFile reassigns, so code should read it afresh rather
	 * than keep a reference across loads.
	 */
	static public MovieDB instance = new MovieDB();

	/**
	 * Keyed by title, so two movies with the same title keep only the last one put; the TreeMap
	 * keeps titles sorted, which also fixes the order of the XML output.
	 */
	public Map<String, Movie> movies = new TreeMap<String, Movie>();
	public Map<String, Person> persons = new TreeMap<String, Person>();
	/**
	 * Movie title to the Oscars for that movie, filled through addOscar.
	 */
	public Map<String, List<Oscar>> oscars = new TreeMap<String, List<Oscar>>();
	/**
	 * Returned by getOscarsFor for movies with no Oscars; one instance is shared by all such
	 * calls, so callers must not add to it.
	 */
	private List<Oscar> emptyOscarList = new Vector<Oscar>();
	public Vector<String> distribuidoras = new Vector<String>();
	public Map<Integer,Movie> netflix = new TreeMap<Integer,Movie>();
	/**
	 * Private, so other classes reach a MovieDB only through instance.
	 */
	private MovieDB() {
		
	}
	
	/**
	 * Builds a DOM document with root element moviedb and hands it to each movie in title order
	 * through createDOMNode, passing ratedonly unchanged. It then pretty-prints the document to
	 * filename as UTF-8. On any failure the trace is printed and the file may be partial; the
	 * writer is closed in finally either way.
	 */
	static public void writeXMLFile(String filename, boolean ratedonly) {
		OutputStreamWriter outStream = null;
		try {
			DOMImplementationRegistry registry = DOMImplementationRegistry.newInstance();
			DOMImplementation domImpl = registry.getDOMImplementation("XML 3.0");
			Document doc = domImpl.createDocument(null, "moviedb", null);
			for (Movie movie : instance.movies.values()) {
				movie.createDOMNode(doc, ratedonly);
			}
			DOMImplementationLS domImplLS = (DOMImplementationLS)domImpl.getFeature("LS", "3.0");
			LSSerializer serializer = domImplLS.createLSSerializer();
			LSOutput out = domImplLS.createLSOutput();
			// The declared encoding and the writer's charset must agree, or the XML header would
			// name a different encoding than the bytes.
			out.setEncoding("utf-8"); 
			outStream = new OutputStreamWriter(new FileOutputStream(filename), Charset.forName("utf-8"));
			out.setCharacterStream(outStream);
			serializer.getDomConfig().setParameter("format-pretty-print", true);
		    serializer.write(doc, out);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (outStream != null)
				try { outStream.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Replaces the current instance's movies, persons, Oscars and netflix entries with what the
	 * file holds.
	 */
	static public void readXMLFile(String filename) {
		MovieDBXMLParser.parseXMLMovieDB(instance, filename);
	}
	/**
	 * On success the deserialized object replaces instance; on any failure the trace is printed
	 * and the previous instance stays. In both cases netflix is then reset to an empty map, so
	 * netflix entries never survive this load.
	 */
	static public void readSerializedFile(String filename){
		FileInputStream file = null;
		try {
			file = new FileInputStream(filename);
			ObjectInputStream in = new ObjectInputStream(file);
			instance = (MovieDB) in.readObject();
			in.close();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (file != null)
				try { file.close(); } catch (IOException e) { e.printStackTrace(); }
		}
		instance.netflix = new TreeMap<Integer,Movie>();
	}
	/**
	 * Serializes the whole object graph under instance, so every object reachable from it must be
	 * Serializable or writeObject fails and only the trace is printed.
	 */
	static public void writeSerializedFile(String filename){
		FileOutputStream file = null;
		try {
			file = new FileOutputStream(filename);
			ObjectOutputStream out= new ObjectOutputStream(file);
			out.writeObject(instance);
			out.close();
		} catch (IOException ex) {
			ex.printStackTrace();
		} finally {
			if (file != null)
				try { file.close(); } catch (IOException e) { e.printStackTrace(); }
		}
	}
	
	/**
	 * Groups by the movie's title and creates the list on first use, so oscar.movie must be
	 * non-null. Duplicates are not checked, so adding the same Oscar twice lists it twice.
	 */
	public void addOscar(Oscar oscar) {
		List<Oscar> oscarList = oscars.get(oscar.movie.title);
		if (oscarList == null) {
			oscarList = new Vector<Oscar>();
			oscars.put(oscar.movie.title, oscarList);
		}
		oscarList.add(oscar);
	}
	
	/**
	 * Never returns null: a title with no entry yields the shared empty list.
	 */
	public List<Oscar> getOscarsFor(Movie movie) {
		List<Oscar> oscarList = oscars.get(movie.title);
		if (oscarList != null) {
			return oscarList;
		}
		return emptyOscarList;
	}
	
	/**
	 * Averages each numeric field only over movies where it is positive, so a zero does not pull
	 * the mean down: budgets 100 and 0 give a total of 100 and an average of 100, not 50. Titles
	 * not in the map are skipped. Prizes are split by their nominated flag into nominations and
	 * wins. An average with no contributing movie stays at 0.
	 */
	public Resume getResume(ArrayList<String> titles){

		float aUSA = 0,aWorld = 0,mUSA = 0, mWorld = 0, nUSA = 0,nWorld = 0,bud=0,nbud=0,rat = 0;
		int nrat = 0 ,osc = 0 , nom = 0;
		int screens = 0, nscreens = 0;
		float opening = 0; 
		int nopening = 0; 
		Resume r = new Resume();
		// Reads movies from the static instance, not from this.
		if (instance != null){
			for (int i = 0; i < titles.size(); i++){
				Movie m = instance.movies.get(titles.get(i));
				if (m!=null){
					if (m.boxOfficeEarnings > 0){ 
						aUSA += m.boxOfficeEarnings;
						nUSA++;
					}
					if (m.boxOfficeEarningsWorld > 0){
						aWorld += m.boxOfficeEarningsWorld;
						nWorld++;
					}
					if (m.budget > 0){
						bud += m.budget;
						nbud++;
					}
					if (m.prizes.size() > 0){
						for (int j = 0; j < m.prizes.size(); j++){
							Prize pr = m.prizes.get(j);
							if (pr.nominated)
								nom++;
							else
								osc++;
						}
					}
					if (m.imdbRating > 0){
						rat +=m.imdbRating;
						nrat++;
					}
					if (m.openingScreens > 0){
						screens += m.openingScreens;
						nscreens++;
					}
					if (m.openingEarnings > 0){
						opening += m.openingEarnings;
						nopening++;
					}
				}
			}
			r.setAccumBudget(bud);
			r.setAccumEarningUSA(aUSA);
			r.setAccumEarningWorld(aWorld);
			r.setOscars(osc);
			if (nbud > 0)
				r.setAvgBudget(bud/nbud);
			if (nUSA > 0)
				r.setAvgEarningUSA(aUSA/nUSA);
			if (nWorld > 0)
				r.setAvgEarningWorld(aWorld/nWorld);
			if (nrat > 0)
				r.setAvgIMDbRating(rat/nrat);
			// awards and oscars both receive the same win count osc.
			r.setAwards(osc);
			r.setNominations(nom);
			r.setAccumWeekend(opening);
			if (nopening > 0)
				r.setAvgWeekend(opening/nopening);
			r.setAccumScreens(screens);
			// screens and nscreens are ints, so the average is truncated: 7 screens over 2 movies
			// gives 3.
			if(nscreens>0)
				r.setAvgScreens(screens/nscreens);
		}
		
		return r;
	}

	//Resume
	public class Resume{
		
		/**
		 * getResume fills these fields through the setters; any field it leaves unset, such as
		 * avgRuntime, reads as 0.
		 */
		private float accumEarningUSA;
		private float avgEarningUSA;
		private float accumEarningWorld;
		private float avgEarningWorld;
		private float accumScreens;
		private float avgScreens;
		private float avgRuntime;
		private float accumWeekend;
		private float avgWeekend;
		private float avgIMDbRating;
		private float accumBudget;
		private float avgBudget;
		private int oscars;
		private int nominations;
		private int awards;

		public Resume() {
			super();
			this.accumEarningUSA = 0; 
			this.avgEarningUSA = 0;
			this.avgIMDbRating = 0;
			this.oscars = 0;
			this.nominations = 0;
			this.awards = 0;
		}

		//Constructor
		public Resume(float aUSA, float mUSA, float aWorld, float mWorld, float rating, int oscar) {
			super();
			this.accumEarningUSA = aUSA;
			this.avgEarningUSA = mUSA;
			this.avgIMDbRating = rating;
			this.oscars = oscar;
			
		}
		
		
		public Resume(float aUSA, float mUSA, float rating, int oscar,float accumScreens, float avgScreens) {
			super();
			this.accumEarningUSA = aUSA;
			this.avgEarningUSA = mUSA;
			
			this.avgIMDbRating = rating;
			this.oscars = oscar;
			
		}
		
		public float getAccumBudget() {
			return accumBudget;
		}

		public void setAccumBudget(float accumBudget) {
			this.accumBudget = accumBudget;
		}

		public float getAccumEarningUSA() {
			return accumEarningUSA;
		}

		public void setAccumEarningUSA(float accumEarningUSA) {
			this.accumEarningUSA = accumEarningUSA;
		}

		public float getAccumEarningWorld() {
			return accumEarningWorld;
		}

		public void setAccumEarningWorld(float accumEarningWorld) {
			this.accumEarningWorld = accumEarningWorld;
		}

		public float getAvgBudget() {
			return avgBudget;
		}

		public void setAvgBudget(float avgBudget) {
			this.avgBudget = avgBudget;
		}

		public float getAvgEarningUSA() {
			return avgEarningUSA;
		}

		public void setAvgEarningUSA(float avgEarningUSA) {
			this.avgEarningUSA = avgEarningUSA;
		}

		public float getAvgEarningWorld() {
			return avgEarningWorld;
		}

		public void setAvgEarningWorld(float avgEarningWorld) {
			this.avgEarningWorld = avgEarningWorld;
		}

		public float getAvgIMDbRating() {
			return avgIMDbRating;
		}

		public void setAvgIMDbRating(float avgIMDbRating) {
			this.avgIMDbRating = avgIMDbRating;
		}

		public int getOscars() {
			return oscars;
		}

		public void setOscars(int oscars) {
			this.oscars = oscars;
		}

		public int getNominations() {
			return nominations;
		}

		public void setNominations(int nominations) {
			this.nominations = nominations;
		}

		public int getAwards() {
			return awards;
		}

		public void setAwards(int awards) {
			this.awards = awards;
		}
		
		
		public float getAccumWeekend() {
			return accumWeekend;
		}

		public void setAccumWeekend(float accumWeekend) {
			this.accumWeekend = accumWeekend;
		}

		public float getAvgWeekend() {
			return avgWeekend;
		}

		public void setAvgWeekend(float avgWeekend) {
			this.avgWeekend = avgWeekend;
		}

		public float getAccumScreens() {
			return accumScreens;
		}

		public void setAccumScreens(float accumScreens) {
			this.accumScreens = accumScreens;
		}

		public float getAvgScreens() {
			return avgScreens;
		}

		public void setAvgScreens(float avgScreens) {
			this.avgScreens = avgScreens;
		}
		
	}
}
