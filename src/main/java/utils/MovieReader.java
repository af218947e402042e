/*
 * Builds and exports a movie database held in the shared MovieDB.instance singleton. Static
 * loaders read tab-separated text files, one movie per line, and match each column by position to
 * a Movie field or crew role. They link Person records through Involvement entries, then save the
 * whole database with MovieDB.writeXMLFile. Instance methods export an already loaded MovieDB as
 * text: role triplets, film and staff lists filtered by USA earnings, crew groups per film, and
 * groups of Oscars. Two instance methods instead read the 0/1 film-by-staff matrix named by
 * fileName. The loaders need the XML database read first, as main does, because every lookup goes
 * through the persons and movies maps.
 */
package utils;

import galvitec.data.Genre;
import galvitec.data.Involvement;
import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Oscar;
import galvitec.data.Person;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

public class MovieReader {

	/**
	 * Path of the tab-separated 0/1 matrix read by generateSparse(String) and
	 * generateClusters(String); the other methods ignore it.
	 */
	String fileName;
	
	public MovieReader (String fn){
		fileName = fn;
	}
	
	/**
	 * Writes one tab-separated line per crew link of every movie: the quoted map key, the quoted
	 * person name and a role letter (A for actors, D for directors, C for cinematographers). Any
	 * exception prints its trace and ends the JVM with status 1 before the writer is closed.
	 */
	public void generateSparse(MovieDB mdb, String outPath){
		
		
		BufferedWriter outSparse = null;
		try {
			outSparse = new BufferedWriter(new FileWriter(outPath));
			Map<String, Movie> pelis = mdb.movies;
			
			Set set = pelis.keySet();

			Iterator it = set.iterator();
			Map<String, Person> people = mdb.persons;
			while (it.hasNext()){
				// Movie map keys are written here, while the threshold overload writes m.title
				// instead.
				String cad = (String) it.next();
				Movie p = pelis.get(cad);
				set = people.keySet();
				
				for (int i=0;i<p.actors.size();i++){
					outSparse.write("\""+cad+"\"\t"+"\""+p.actors.get(i).name+"\"\t"+"A");
					outSparse.newLine();
				}
				for (int i=0;i<p.directors.size();i++){
					outSparse.write("\""+cad+"\"\t"+"\""+p.directors.get(i).name+"\"\t"+"D");
					outSparse.newLine();
				}
				for (int i=0;i<p.cinematographers.size();i++){
					outSparse.write("\""+cad+"\"\t"+"\""+p.cinematographers.get(i).name+"\"\t"+"C");
					outSparse.newLine();
				}
			}
			outSparse.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	
	}

 	/**
 	 * Loads the XML database into the singleton before calling recoverSex, because that method's
 	 * name lookups need persons filled.
 	 */
 	public static void main(String[] args){

		MovieDB mdb = MovieDB.instance;
		mdb.readXMLFile("data/nuevaDBFinal2Partes.xml");
		System.out.println("peliculas cargadas: "+MovieDB.instance.movies.size());
		
		
		recoverSex("data/sexos","data/extendedMoviesdb.xml");
 	}

 	/**
 	 * Reads lines of the form name;sex, sets Person.sex for names that are exact keys of the
 	 * persons map, then saves the whole database to outDB. Only the words male and female change
 	 * anything; other values and unknown names leave the data as is. A line with no ';' makes the
 	 * second nextToken throw, which the catch reports, skipping the remaining lines and the XML
 	 * write.
 	 */
 	public static void recoverSex(String fileName, String outDB){
 		try{
	 		BufferedReader in = new BufferedReader(new FileReader(fileName));
			String line = "";
			while ((line=in.readLine())!=null){
				StringTokenizer st = new StringTokenizer(line,";");
				String nombre = st.nextToken();
				String sexo = st.nextToken();
				
				System.out.println(line);
				
				// Names must match a persons key exactly; unlike the loaders, no partial match is
				// tried here.
				if (MovieDB.instance.persons.containsKey(nombre)){
					Person p = MovieDB.instance.persons.get(nombre);
					if (sexo.equals("male"))
						p.sex = Person.Sex.male;
					else if (sexo.equals("female"))
						p.sex=Person.Sex.female;
				}	
				
			}
			in.close();
			
			// Saved only once, after the whole file is read, so a single write covers every
			// update.
			MovieDB.writeXMLFile(outDB,false);
		}catch (Exception e){
			e.printStackTrace();
		}
 	}
 	
 	/**
 	 * Writes each person's name on its own line, in the iteration order of the persons map.
 	 */
 	public static void generateNameList(String fileName){
 		try{
	 		BufferedWriter in = new BufferedWriter(new FileWriter(fileName));
	 		Iterator it = MovieDB.instance.persons.values().iterator();
	 		
	 		while (it.hasNext()){
	 			Person p = (Person) it.next();
	 			in.write(p.name);
	 			in.newLine();
	 		}
	 		in.close();
 		}catch (Exception e){
			e.printStackTrace();
		}
 	}
 	
 	/**
 	 * Adds data from a tab-separated file to movies that already exist, then saves the database to
 	 * outDB. Columns by position: 0 title, 1 USA earnings, 2 world earnings, 3 budget, 4
 	 * distributors split on '/', 5 actors, 6 cinematographers, 7 composers, 8 directors, 9
 	 * producers, 10 writers, with the crew lists split on ';'. A title that is not a movies key
 	 * ends work on that line, so no movie is created here. Numeric fields are filled only while
 	 * they still hold -1, so earlier values win.
 	 */
 	public static void expandDataBase(String fileName, String outDB){
 		try{
	 		BufferedReader in = new BufferedReader(new FileReader(fileName));
			String line = "";
			// cont counts lines that changed at least one thing; it is reported at the end
			// together with the budget and world-earnings counts.
			int cont=0;
			int contBudget=0;
			int contEarningsWorld=0;
			boolean peliTocada = false;
			while ((line=in.readLine())!=null){
				// En caso de tener varios tabs seguidos debemos introducir N/As en medio
				while (line.contains("\t\t"))	
					line = line.replace("\t\t", "\tN/A\t");
				
				
				// StringTokenizer drops empty tokens, so the N/A fillers keep i aligned with the
				// column positions. One replace is not enough: "a\t\t\tb" becomes "a\tN/A\t\tb",
				// and a second pass gives "a\tN/A\tN/A\tb".
				StringTokenizer st = new StringTokenizer(line,"\t");
				StringTokenizer stpeople = null;
				Movie m = null;
				peliTocada = false;
				int i=0;
				// Setting st to null on an unknown title ends this loop early, skipping the rest
				// of the line.
				while (st!=null && st.hasMoreTokens()){
					String field = st.nextToken();
					
					// An N/A field still advances i, so the next field lands in its own column.
					if (field.equals("N/A")){
						i++;
						continue;
					}
					
					switch (i) {
					case 0: // titular, encontrar pelicula o ignorar
						m = MovieDB.instance.movies.get(field);
						if (m == null) st=null;
						break;
					case 1: // apunta ganancias en USA
						// -1 marks an unset value. new Integer throws NumberFormatException on
						// non-digits, and the outer catch then stops the whole run without the XML
						// write.
						if (m.boxOfficeEarnings == -1){
							peliTocada = true;
							m.boxOfficeEarnings=new Integer(field);
							
							System.out.println("Añadiendo ganancia USA a "+m.title+" de "+m.boxOfficeEarnings);
						}
						break;
					case 2: // apunta ganancias en el mundo
						if (m.boxOfficeEarningsWorld==-1){
							contEarningsWorld++;
							peliTocada=true;
							m.boxOfficeEarningsWorld = new Integer(field);
							
							System.out.println("Añadiendo ganancia Mundo a "+m.title+" de "+m.boxOfficeEarningsWorld);

						}
						break;
					case 3: // anadir presupuesto
						if (m.budget == -1){
							peliTocada=true;
							contBudget++;
							

							int b=-1;
							
							System.out.println("field vale "+ field);
							// A decimal budget is scaled down by the digits counted after the
							// point. numDec counts the digits that follow '.' until the end or the
							// first '0', then the point is removed and the integer is divided by
							// 10^numDec. For "12.5", numDec is 1 and "125"/10 gives 12; for
							// "1.25", numDec is 2 and 125/100 gives 1.
							if (field.contains("."))
							{
								int numDec=0;
								String temp = field;
								System.out.println(temp);
								while (temp.indexOf(".")+(numDec+1) < temp.length() && temp.charAt(temp.indexOf(".")+(numDec+1)) != '0')
								{
									System.out.println("El siguiente decimal es "+temp.charAt(temp.indexOf(".")+(numDec+1)));
									numDec++;
								}
								field = field.replace(".", "");
								if (numDec > 1)
									System.out.println("*** Número de decimales para este budget "+numDec);
								b = (Integer.valueOf(field)/(int)Math.pow(10, numDec));
							}else
								b = Integer.valueOf(field);
								
							m.budget=b;
							
							
							System.out.println("Añadiendo presupuesto a "+m.title+" de "+m.budget);
						}
						break;
					case 4: // mete en la lista de distribuidoras, si no esta y apunta las distribuidora para la pelicula
						// Each distributor goes into both the database-wide distribuidoras list
						// and the movie's list, without duplicates in either. Every token marks
						// the movie as changed, even one that was already present.
						StringTokenizer stdist = new StringTokenizer(field,"/");
						while (stdist.hasMoreTokens()){
							peliTocada = true;
							String dist = stdist.nextToken();
							if (!MovieDB.instance.distribuidoras.contains(dist))
							MovieDB.instance.distribuidoras.add(dist);
							if (!m.distributors.contains(dist))
							m.distributors.add(dist);
						}
						break;
					case 5: // genera los actores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
							// Cuts out the text from the first '(' to the first ')' and keeps what
							// is around it, so "Name (I)" becomes "Name " with the trailing space
							// kept, and that string must then match a persons key exactly.
							if (name.contains("(")){
								// quita todo lo que va entre parentesis
								name=name.substring(0, name.indexOf("("))+name.substring(name.indexOf(")")+1,name.length());
							}
							// Lookup order: an exact key in persons; if that is absent, the first
							// person whose name contains the cleaned name as a substring; if none,
							// a new Person with unknown sex. An exact match is linked only when
							// its involvements list does not already contain an equal Involvement,
							// while the fallback path links without that check.
							Person p = MovieDB.instance.persons.get(name);
							
							if (name.contains("Watanabe")) System.out.println("Nuestro amigo trabajó en "+m.title);
							Involvement inv = new Involvement(Person.Role.actor,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.actors.add(p);
							}
							else if (p==null){
								// Habria que buscar otras maneras de acceder a un actor
								peliTocada = true;
								Person posible = null;
								
								// Linear scan over all persons on each miss, so the map's
								// iteration order decides which of several partial matches wins.
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								// A newly made Person gets only this involvement and a place in
								// the movie's actor list here.
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								System.out.println("Añadiendo nuevo actor "+name);
								p.involvements.add(inv);
								m.actors.add(p);
							}
						}
						break;
					// Same lookup and linking steps as the actor column, using the cinematographer
					// role and list; the composer, director, producer and writer columns below
					// follow the same pattern.
					case 6: // genera los cinematografos
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
							if (name.contains("(")){
								// quita todo lo que va entre parentesis
								name=name.substring(0, name.indexOf("("))+name.substring(name.indexOf(")")+1,name.length());
							}
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.cinematographer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.cinematographers.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);

								System.out.println("Añadiendo nuevo cinematografo "+name);
								p.involvements.add(inv);
								m.cinematographers.add(p);
							}
						}
						break;
					case 7: // genera los compositores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
							if (name.contains("(")){
								// quita todo lo que va entre parentesis
								name=name.substring(0, name.indexOf("("))+name.substring(name.indexOf(")")+1,name.length());
							}
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.composer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.composers.add(p);
							}
							else if (p==null){
								peliTocada =true;
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								System.out.println("Añadiendo nuevo compositor "+name);
								
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);

								p.involvements.add(inv);
								m.composers.add(p);
							}
						}
						break;
					case 8: // genera los directores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
							if (name.contains("(")){
								// quita todo lo que va entre parentesis
								name=name.substring(0, name.indexOf("("))+name.substring(name.indexOf(")")+1,name.length());
							}
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.director,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.directors.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								System.out.println("Añadiendo nuevo director "+name);
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								p.involvements.add(inv);
								m.directors.add(p);
							}
						}
						break;
					case 9: // genera los productores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();

							if (name.contains("(")){
								// quita todo lo que va entre parentesis
								name=name.substring(0, name.indexOf("("))+name.substring(name.indexOf(")")+1,name.length());
							}
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.producer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.producers.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								System.out.println("Añadiendo nuevo productor "+name);
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								p.involvements.add(inv);
								m.producers.add(p);
							}
						}
						break;
					case 10: // genera los guionistas
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();

							if (name.contains("(")){
								// quita todo lo que va entre parentesis
								name=name.substring(0, name.indexOf("("))+name.substring(name.indexOf(")")+1,name.length());
							}
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.writer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.writers.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								System.out.println("Añadiendo nuevo guionista "+name);
								
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								
								p.involvements.add(inv);
								m.writers.add(p);
							}
						}
						break;
					}
					i++;
				}
				// A line counts once, however many of its fields changed the movie.
				if (peliTocada) cont++;
			}
			in.close();
			
			// Written even when no line matched, so outDB receives the current database whenever
			// reading finishes without an exception.
			MovieDB.writeXMLFile(outDB,false);
			System.out.println("Número de pelis tocadas "+cont+"\tpresupuestos en "+contBudget+"\tearnings world: "+contEarningsWorld);
		}catch (Exception e){
			e.printStackTrace();
		}
 	}
 		
 	
 	/**
 	 * Works like expandDataBase, but with a wider column layout, and it creates movies for unknown
 	 * titles. Columns: 0 title, 1 USA box office, 2 budget, 3 actors, 4 cinematographers, 5
 	 * composers, 6 directors, 7 distributors, 8 editors, 9 filming place, 10 genres, 11 keywords,
 	 * 12 opening, 13 companies, 14 designers, 15 producers, 16 ratings, 17 running time, 18
 	 * writers; later columns are ignored. Names pass through parseName, and every list column
 	 * splits on ';'. The role counters grow only when a person is reached through the fallback
 	 * path, not on an exact key match.
 	 */
 	public static void createDataBase(String fileName, String outDB){
 		try{
	 		BufferedReader in = new BufferedReader(new FileReader(fileName));
			String line = "";
			int cont=0;
			int contBudget=0;
			int contEarningsWorld=0;
			int contPro=0;
			int contAct=0;
			int contEdi=0;
			int contDes=0;
			int contWri=0;
			int contDir=0;
			int contCin=0;
			int contCom=0;
			
			int contPelis=0;
			
			int contBox=0;
			int contFilmedIn=0;
			int contRat=0;
			int contComp=0;
			int contTime=0;
			int contOpen=0;
			int contkeys=0;
			
			int contTotal=0;
			boolean peliTocada = false;
			while ((line=in.readLine())!=null){
				// En caso de tener varios tabs seguidos debemos introducir N/As en medio
				while (line.contains("\t\t"))	
					line = line.replace("\t\t", "\tN/A\t");
				
				
				StringTokenizer st = new StringTokenizer(line,"\t");
				StringTokenizer stpeople = null;
				Movie m = null;
				peliTocada = false;
				int i=0;

				while (st!=null && st.hasMoreTokens()){
					String field = st.nextToken();

					// Nan and Unknown mark missing values in this format; they advance the column
					// index without touching the movie.
					if (field.equals("Nan") || field.equals("Unknown")){
						i++;
						continue;
					}
					
					switch (i) {
					case 0: // titular, encontrar pelicula o crearla
						m = MovieDB.instance.movies.get(field);
						if (m == null) {

							System.out.println("---------------------------------------------");							
							System.out.println(contTotal+" Nueva peli: "+field);							
							
							// The year comes from the four characters after the last '(' in the
							// title, so "Title (1999)" gives 1999. With no '(', lastIndexOf
							// returns -1 and the first four characters of the title are parsed
							// instead.
							int pos=0;
							String temp = new String(field);
							pos = field.lastIndexOf("(");
							temp = temp.substring(pos+1);
							
							int y = Integer.valueOf(temp.substring(0,4));
							
							System.out.println("año: "+y);
							
							// The new Movie is held in m so the remaining columns of this line
							// fill it in.
							m = new Movie(field,y);
							
							contPelis++;
							
						}else
						{
							System.out.println("---------------------------------------------");

							System.out.println(contTotal+" La peli "+field+ " ya se encuentra en la base de datos");
						}
							
						// contTotal counts every title line seen, new or existing, and numbers the
						// log lines.
						contTotal++;
						
						break;
					case 1: // apunta ganancias en USA
						// The length limit allows at most nine digits, which stays below
						// Integer.MAX_VALUE (2147483647), so parsing cannot overflow; longer
						// values are skipped.
						if (m.boxOfficeEarnings == -1 && field.length() <10){
							peliTocada = true;
							m.boxOfficeEarnings=new Integer(field);
							contBox++;
						}
						break;
					case 2: // anadir presupuesto
						
						// Same nine-digit limit as the box-office column; the budget is set only
						// while it still holds -1.
						if (m.budget == -1 && field.length() <10){
							peliTocada=true;
							m.budget = new Integer(field);

							System.out.println("Poniendo budget "+m.budget);
							
							contBudget++;
						}
						break;
					
					case 3: // genera los actores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
								
							// parseName removes only the voice, uncredited and archive footage
							// notes and trims the result, whereas expandDataBase cuts out the
							// first parenthesized part.
							name = parseName(name);
							Person p = MovieDB.instance.persons.get(name);
							
							Involvement inv = new Involvement(Person.Role.actor,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.actors.add(p);
							}
							else if (p==null){
								// Habria que buscar otras maneras de acceder a un actor
								peliTocada = true;
								
								Person posible=null;
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								p.involvements.add(inv);
								m.actors.add(p);
								contAct++;
							}
						}
						break;
					case 4: // genera los cinematografos
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();

							name = parseName(name);

							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.cinematographer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.cinematographers.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								
								p.involvements.add(inv);
								m.cinematographers.add(p);
								contCin++;
							}
						}
						break;
					case 5: // genera los compositores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
								
							name = parseName(name);

							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.composer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.composers.add(p);
							}
							else if (p==null){
								peliTocada =true;
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);

								p.involvements.add(inv);
								m.composers.add(p);
								contCom++;
							}
						}
						break;
					case 6: // genera los directores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
								
							name = parseName(name);

							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.director,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.directors.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								
								p.involvements.add(inv);
								m.directors.add(p);
								contDir++;
							}
						}
						break;
					case 7: // mete en la lista de distribuidoras, si no esta y apunta las distribuidora para la pelicula
						// In this format distributors are separated by ';', not '/'.
						StringTokenizer stdist = new StringTokenizer(field,";");
						while (stdist.hasMoreTokens()){
							peliTocada = true;
							String dist = stdist.nextToken();
							if (!MovieDB.instance.distribuidoras.contains(dist))
							MovieDB.instance.distribuidoras.add(dist);
							if (!m.distributors.contains(dist))
							m.distributors.add(dist);
						}
						break;
				
					case 8: // genera los editores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
								
							name = parseName(name);

							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.editor,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.editors.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								p.involvements.add(inv);
								m.editors.add(p);
								contEdi++;
							}
						}
						break;
					case 9: // lugar de rodaje
						peliTocada=true;
						// Overwrites any earlier filming place, unlike the numeric columns, which
						// keep an already set value.
						m.filmedIn = field;
						contFilmedIn++;
						break;
					case 10: // Genres los espera a todos separados y con ;
						StringTokenizer stgenre = new StringTokenizer(field,";");
						while (stgenre.hasMoreTokens()){
							peliTocada = true;
							String genre = stgenre.nextToken();
							// Genre.lookup maps the text to a Genre; names it returns null for are
							// dropped, and a genre the movie already has is not added again.
							if (!m.genres.contains(Genre.lookup(genre)) && Genre.lookup(genre)!=null)
								m.genres.add(Genre.lookup(genre));
						}
						break;		
							
					case 11: // Keywords
						StringTokenizer stkey = new StringTokenizer(field,";");
						while (stkey.hasMoreTokens()){
							peliTocada = true;
							String key = stkey.nextToken();
							if (!m.keywords.contains(key))
								m.keywords.add(key);
							// contkeys counts every keyword token, including ones the movie
							// already had.
							contkeys++;
						}
						break;	
						
					case 12:
						System.out.println("Field: "+field);
						// With a ';', the text before it is the opening earnings. If the field
						// also holds ')', only the earnings are kept; otherwise the part after ';'
						// is the screen count, so "5000;120" gives 5000 and 120. Without a ';',
						// the whole field is the earnings. Opening values overwrite with no -1
						// check, and this column does not mark the movie as changed.
						if (field.contains(";")){ // Apertura y número de pantallas
							if (field.contains(")")){
								m.openingEarnings = Integer.valueOf(field.substring(0,field.indexOf(";")));
							}
								
							else{
								m.openingEarnings = Integer.valueOf(field.substring(0,field.indexOf(";")));
								m.openingScreens = Integer.valueOf(field.substring(field.indexOf(";")+1));
							}
						}
						else // caso con solo apertura
							m.openingEarnings = Integer.valueOf(field);
						contOpen++;
						break;
					case 13: // compañias
						StringTokenizer stcomp = new StringTokenizer(field,";");
						while (stcomp.hasMoreTokens()){
							peliTocada=true;
							String key=stcomp.nextToken();
							// Removes the co-production note; a space before it stays, so "X
							// (co-production)" is stored as "X ".
							key=key.replace("(co-production)", "");
							if (!m.companies.contains(key))
								m.companies.add(key);
							contComp++;
						}
						break;
					case 14: // genera los diseñadores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
							
							name = parseName(name);
							
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.designer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.designers.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								p.involvements.add(inv);
								m.designers.add(p);
								contDes++;
							}
						}
						break;
						
					case 15: // genera los productores
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();

							name = parseName(name);
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.producer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.producers.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								p.involvements.add(inv);
								m.producers.add(p);
								contPro++;
							}
						}
						break;
					
					case 16: // ratings: numero de votos;nota
						// Ratings arrive as votes;score and are read only while imdbNumRatings is
						// 0, so "1234;7.8" gives 1234 votes and a score of 7.8. This column does
						// not mark the movie as changed.
						if (m.imdbNumRatings==0){
							m.imdbNumRatings = Integer.valueOf(field.substring(0,field.indexOf(";")));
							m.imdbRating = Float.valueOf(field.substring(field.indexOf(";")+1));
							contRat++;
						}
						break;
					
					case 17: // running_time
						boolean decimal=false;
						// Fields equal to one of these four words are skipped without parsing.
						if (!field.equals("Czech") && !field.equals("Hong") && !field.equals("New") && !field.equals("South"))
						{
	
							// Con '/' se queda con lo de después, o con lo de antes si después no hay nada
							if (field.contains("/")){ 
								// After a '/', the later value is kept, or the earlier one when
								// nothing follows it: "100/95" gives "95", and "90/" gives "90".
								if (field.substring(field.indexOf("/")+1).length()>0)
									field = field.substring(field.indexOf("/")+1);
								else
									field = field.substring(0,field.indexOf("/"));
							}
							// Con varios valores separados por ';' se queda con lo de después
							if (field.contains(";")){
								field = field.substring(field.indexOf(";")+1);
							}
							// Apostrophes and commas become decimal points, then quotes and unit
							// words are removed. "mins" is removed before "min" and "m", so no
							// leftover letters remain. For example, 1'30" becomes "1.30" and then
							// 1.3.
							field = field.replace("'",".");
							field = field.replace(",",".");
							
							if (field.contains("."))
								decimal = true;
							field = field.replace("\"", "");
							
							field = field.replace("mins", "");
							field = field.replace("min","");
							field = field.replace("m","");
							field = field.replace("sec","");
							
							// Float.valueOf ignores surrounding spaces, so "90 mins" ends as 90.0.
							// Any other leftover text throws, which stops reading and skips the
							// XML write.
							m.runningTime=Float.valueOf(field);
							contTime++;
						}
						break;
						
					case 18: // genera los guionistas
						stpeople = new StringTokenizer(field,";");
						while (stpeople.hasMoreTokens()){
							String name=stpeople.nextToken();
								
							name = parseName(name);
							Person p = MovieDB.instance.persons.get(name);
							Involvement inv = new Involvement(Person.Role.writer,m);
							if (p!=null && !p.involvements.contains(inv)){
								peliTocada =true;
								p.involvements.add(inv);
								m.writers.add(p);
							}
							else if (p==null){
								// Debemos meterlo en la lista de personas con id= que peliculas en las que trabajó
								peliTocada =true;
								
								Person posible = null;
								
								for (Iterator itr = (MovieDB.instance.persons.values()).iterator(); itr.hasNext();) {
									posible = (Person) itr.next();
									if (posible.name.contains(name))
									{
										p=posible;
										break;
									}
								}
								if (p==null)
									p = new Person(name,Person.Sex.unknown);
								
								p.involvements.add(inv);
								m.writers.add(p);
								contWri++;
							}
						}
						break;
						
					default:
						break;
					
					}
					
					i++;
				}
				if (peliTocada) cont++;
			}
			in.close();
			
			MovieDB.writeXMLFile(outDB,false);

			// Sums only the fallback-path counters, so people matched by an exact key are not
			// included.
			int contPerson = contWri+contPro+contCom+contAct+contDir+contEdi+contCin+contDes;
			
			System.out.println("Número de pelis tocadas "+cont+"\tpresupuestos en "+contBudget+"\tearnings world: "+contEarningsWorld);
			System.out.println("Número de pelis añadidas "+contPelis);
			System.out.println("Número de pelis modificadas "+cont);
			System.out.println("Número de personas añadidas"+contPerson);
			System.out.println("Número de personas añadidas como actor inicialmente "+contAct );
			System.out.println("Número de personas añadidas como director inicialmente "+contDir);
			System.out.println("Número de personas añadidas como cinemat inicialmente "+contCin);
			System.out.println("Número de personas añadidas como composer inicialmente "+contCom);
			System.out.println("Número de personas añadidas como guionista inicialmente "+contWri);
			System.out.println("Número de personas añadidas como productor inicialmente "+contPro);
			System.out.println("Número de personas añadidas como editor inicialmente "+contEdi);
			System.out.println("Número de personas añadidas como diseñador inicialmente "+contDes);
			
			System.out.println("Box Office añadidos "+contBox);
			System.out.println("Openings añadidos "+contOpen);
			System.out.println("Keywords añadidos "+contkeys);
			System.out.println("Compañías añadidos "+contComp);
			System.out.println("Ratings añadidos "+contRat);
			System.out.println("Tempos añadidos "+contTime);
			System.out.println("Filmed in añadidos "+contFilmedIn);
			System.out.println("Budgets añadidos "+contBudget);

		}catch (Exception e){
			e.printStackTrace();
		}
 	}
 	
 	/**
 	 * Removes the notes (voice), (uncredited) and (archive footage) wherever they appear, then
 	 * trims, so " Name (voice) " gives "Name". Other parenthesized parts such as "(I)" stay.
 	 */
 	public static String parseName(String nameWithoutCommas) {
 		String n = new String(nameWithoutCommas);
 		String complete="";
 		
 		n = n.replace("(voice)", "");
 		n = n.replace("(uncredited)","");
 		n = n.replace("(archive footage)", "");
 		
 		complete=n;
 	
 		complete = complete.trim();
 		
 		return complete;
 	}	
	
 	/**
 	 * Rewrites a name into surname-first form. It drops (voice) and (uncredited), keeps the first
 	 * other parenthesized part as index, and moves the last word to the front, so "Ann Marie Roe
 	 * (II)" gives "Roe, Ann Marie (II)". A single word is returned alone, without its
 	 * parenthesized part.
 	 */
 	public static String nameWithCommas(String nameWithoutCommas) {
 		String n = new String(nameWithoutCommas);
 		String complete="";
 		String index = "";
 		String surname="";
 		String rest="";
 		
 		n = n.replace("(voice)", "");
 		n = n.replace("(uncredited)","");
 		
 		if (n.contains("(")) {
 			index = n.substring(n.indexOf("("),n.indexOf(")")+1);
 			n = n.substring(0,n.indexOf("("));
 			index=index.trim();
 			n=n.trim();
 			
 		}

 		
 		if (n.contains(" ")) { 			
 			surname=n.substring(n.lastIndexOf(" "));
 			n=n.substring(0, n.lastIndexOf(" "));
 			rest = n.trim();
 			surname=surname.trim();
 			
 			complete=surname+", "+rest+" "+index;
 		}else
 			complete = n;
 		

 		complete = complete.trim();
 			
 		return complete;			
 	}
 	
	/**
	 * Uses the same triplet format as the map-key overload, but only for movies whose USA earnings
	 * are strictly above incomings, and it names each movie by title. A movie still holding the -1
	 * unset marker passes only when incomings is below -1.
	 */
	public void generateSparse(MovieDB mdb, String outPath, int incomings){
		
		
		BufferedWriter outSparse = null;
		try {
			outSparse = new BufferedWriter(new FileWriter(outPath));
			
			for (Iterator itr = (mdb.movies.values()).iterator(); itr.hasNext();) {
				Movie m = (Movie) itr.next();
				if (m.boxOfficeEarnings > incomings){
					for (int i=0;i<m.actors.size();i++){
						outSparse.write("\""+m.title+"\"\t"+"\""+m.actors.get(i).name+"\"\t"+"A");
						outSparse.newLine();
					}
					for (int i=0;i<m.directors.size();i++){
						outSparse.write("\""+m.title+"\"\t"+"\""+m.directors.get(i).name+"\"\t"+"D");
						outSparse.newLine();
					}
					for (int i=0;i<m.cinematographers.size();i++){
						outSparse.write("\""+m.title+"\"\t"+"\""+m.cinematographers.get(i).name+"\"\t"+"C");
						outSparse.newLine();
					}
				}
			}
			
			outSparse.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	
	}
	
	/**
	 * Each value of mdb.oscars is a list of Oscar entries. Every list with two or more entries
	 * becomes one line of tab-separated quoted names: the person's name when the Oscar has one,
	 * otherwise the movie title. Single-entry lists are left out, and the tab goes before every
	 * entry except the first.
	 */
	public void generateClustersOscars(MovieDB mdb, String outPath){
		BufferedWriter outSparse = null;
		try {
			outSparse = new BufferedWriter(new FileWriter(outPath));
			for (Iterator itr = (mdb.oscars.values()).iterator(); itr.hasNext();) {
				 List<Oscar> o = (List<Oscar>) itr.next();
				 if (o.size() > 1){
					for (int i=0;i<o.size();i++){
						Oscar oi = o.get(i);
						System.out.println("i "+i+" "+oi.movie.title);
						if (oi.person != null){
							if (i!=0)
								outSparse.write("\t"+"\""+oi.person.name+"\"");
								
							else
								outSparse.write("\""+oi.person.name+"\"");
						}	
						else
							if (i!=0)
								outSparse.write("\t"+"\""+oi.movie.title+"\"");
							else
								outSparse.write("\""+oi.movie.title+"\"");
					}
					outSparse.newLine();
				}
			}
			outSparse.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Turns the 0/1 matrix in fileName into sparse coordinates under a "row column" header. The
	 * header row is passed over, and the first token of each later row is dropped as a label. Each
	 * 1 at zero-based film row f and column c is written as f+1 and c+1, tab-separated, so a first
	 * data row "label 0 1" writes 1 and 2. Values other than 1 write nothing, and non-integers end
	 * the JVM.
	 */
	public void generateSparse(String outPath){
		BufferedReader in = null;
		BufferedWriter outSparse = null;
		try {
			in = new BufferedReader(new FileReader(fileName));
			outSparse = new BufferedWriter(new FileWriter(outPath));
			StringTokenizer st = new StringTokenizer(in.readLine(),"\t");
			st.nextToken();
			int i=0;
			outSparse.write("row	column");
			outSparse.newLine();
			String cad = null;
			int numFilm =0;
			while ((cad = in.readLine())!=null){
				st = new StringTokenizer(cad,"\t");
				st.nextToken();
				i=0;
				int numStaff=0;
				while (st.hasMoreElements()){
					int works = new Integer(st.nextToken());
					if (works == 1){
						outSparse.write((numFilm+1)+"	"+(i+1));
						outSparse.newLine();
						numStaff++;
					}
					i++;
				}
				numFilm++;
			}
			in.close();
			outSparse.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	
	/**
	 * Writes the quoted titles of movies whose USA earnings are at least incomings, one per line.
	 * This test is inclusive, while the sparse and cluster exports require strictly greater. With
	 * ordered set, the matches are first collected and sorted from highest to lowest earnings;
	 * otherwise they follow the map's iteration order.
	 */
	public void generateFilms(MovieDB mdb,String outPath, int incomings, boolean ordered){
		BufferedWriter outFilms = null;
		try {
			if (!ordered){
				outFilms = new BufferedWriter(new FileWriter(outPath));
				
				Map<String, Movie> pelis = mdb.movies;
				
				Set set = pelis.keySet();
	
				Iterator it = set.iterator();
				while (it.hasNext()){
					String cad = (String) it.next();
					Movie p = pelis.get(cad);
					if (p.boxOfficeEarnings>=incomings){
						outFilms.write("\""+p.title+"\"");
						outFilms.newLine();
					}
				}
			}else{ // hay que ordenar la lista
				outFilms = new BufferedWriter(new FileWriter(outPath));
				
				Map<String, Movie> pelis = mdb.movies;
				
				Set set = pelis.keySet();
	
				Iterator it = set.iterator();
				ArrayList<Movie> m = new ArrayList<Movie>();
				while (it.hasNext()){
					String cad = (String) it.next();
					Movie p = pelis.get(cad);
					if (p.boxOfficeEarnings>=incomings){
						m.add(p);
					}
				}
				sort(m);
				for (int i=0;i<m.size();i++){
					outFilms.write("\""+m.get(i).title+"\"");
					outFilms.newLine();	
				}
			}
			
			outFilms.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}

	/**
	 * In-place bubble sort by descending boxOfficeEarnings. Each pass swaps neighbours that are
	 * out of order, and j shortens the scanned range because each pass settles the smallest
	 * remaining value at the end. Equal earnings are never swapped, so ties keep their order. The
	 * sort stops after a pass with no swap.
	 */
	public void sort (ArrayList<Movie> m){
		
		boolean exchanged;
		int j=0;
		do{
			exchanged = false;
			for (int i=1;i<m.size()-j;i++){
				Movie a = m.get(i); // en una posición más adelante
				Movie ant = m.get(i-1);
				if (a.boxOfficeEarnings > ant.boxOfficeEarnings){
					// The two adds and two removes swap the neighbours. With ant at i-1 and a at
					// i, add(i+1, ant) and then add(i-1, a) give a, ant, a, ant starting at i-1;
					// removing index i+1 and then index i leaves a, ant. Removing i first would
					// shift i+1 and delete the wrong entry.
					m.add(i+1, ant);
					m.add(i-1, a);
					m.remove(i+1);
					m.remove(i);
					exchanged = true;
				}
			}
			j++;
		}while (exchanged);
	}
	
	/**
	 * Writes the quoted name of each person who has at least one involvement in a movie earning
	 * strictly more than incomings. The break after the first such involvement keeps each person
	 * to one line.
	 */
	public void generateStaff(MovieDB mdb, String outPath, int incomings){
		BufferedWriter outStaff = null;
		try {
			outStaff = new BufferedWriter(new FileWriter(outPath));
			Map<String, Person> pelis = mdb.persons;
			
			Set set = pelis.keySet();

			Iterator it = set.iterator();
			
			while (it.hasNext()){
				String cad = (String) it.next();
				Person p = pelis.get(cad);
				for (int i=0;i<p.involvements.size();i++){
					Involvement inv = p.involvements.get(i);
					if (inv.getMovie().boxOfficeEarnings>incomings){
						outStaff.write("\""+p.name+"\"");
						outStaff.newLine();
						break;
					}
				}
			}
			outStaff.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Writes a "Films" header, then the number of movies with USA earnings strictly above
	 * incoming, then one line per such movie listing its actors, directors and cinematographers,
	 * each name followed by a tab. With ordered set, the lines go from highest to lowest earnings.
	 */
	public void generateClusters(MovieDB mdb,String outPath,int incoming, boolean ordered){
		BufferedWriter out = null;
		try {
			out = new BufferedWriter(new FileWriter(outPath));
			out.write("Films");
			out.newLine();
			if (ordered){
				Map<String, Movie> pelis = mdb.movies;
				
				Set set = pelis.keySet();
	
				Iterator it = set.iterator();

				Map<String, Person> people = mdb.persons;
				ArrayList<Movie> m = new ArrayList<Movie>();
				while (it.hasNext()){
					String cad = (String) it.next();
					Movie p = pelis.get(cad);
					set = people.keySet();
					if (p.boxOfficeEarnings > incoming)
						m.add(p);
				}
				
				sort(m);
				
				out.write(String.valueOf(m.size()));
				out.newLine();
				
				for (int j=0;j<m.size();j++){
					Movie p = m.get(j);
					
					for (int i=0;i<p.actors.size();i++){
						out.write(p.actors.get(i).name+"\t");
					}
					for (int i=0;i<p.directors.size();i++){
						out.write(p.directors.get(i).name+"\t");
					}
					for (int i=0;i<p.cinematographers.size();i++){
						out.write(p.cinematographers.get(i).name+"\t");
					}
					out.newLine();
				}
			}else{
				Map<String, Movie> pelis = mdb.movies;
				
				Set set = pelis.keySet();
	
				Iterator it = set.iterator();

				Map<String, Person> people = mdb.persons;
				int escritas = 0;
				// A first pass over the values counts the matches, so the count line can be
				// written before the movie lines; both passes use the same threshold so the count
				// agrees with the lines.
				for (Movie p : pelis.values())
					if (p.boxOfficeEarnings > incoming)
						escritas++;
				out.write(String.valueOf(escritas));
				out.newLine();
				
				while (it.hasNext()){
					String cad = (String) it.next();
					Movie p = pelis.get(cad);
					set = people.keySet();
					
					System.out.println("Incoming de "+p.title+" son "+p.boxOfficeEarnings);
					
					if (p.boxOfficeEarnings > incoming){
						for (int i=0;i<p.actors.size();i++){
							out.write(p.actors.get(i).name+"\t");
						}
						for (int i=0;i<p.directors.size();i++){
							out.write(p.directors.get(i).name+"\t");
						}
						for (int i=0;i<p.cinematographers.size();i++){
							out.write(p.cinematographers.get(i).name+"\t");
						}
						out.newLine();
					}
				}
				
			}
			
			
			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
	
	/**
	 * Reads the 0/1 matrix in fileName and takes the column names from the header row after its
	 * first token. For each data row, it writes the comma-joined names of the columns holding 1,
	 * under a "Films" header. For example, header "x A B C" and row "f 1 0 1" give "A,C".
	 */
	public void generateClusters(String outPath){
		BufferedReader in = null;
		BufferedWriter out = null;
		try {
			in = new BufferedReader(new FileReader(fileName));
			out = new BufferedWriter(new FileWriter(outPath));
			
			out.write("Films");
			out.newLine();
			
			StringTokenizer st = new StringTokenizer(in.readLine(),"\t");
			st.nextToken();
			ArrayList<String> actorNames = new ArrayList<String>();
			int i=0;
			while (st.hasMoreTokens()){
				String nm = st.nextToken();
				actorNames.add(nm);
			}
			
			String cad = null;

			int numFilm = 0;
			while ((cad = in.readLine())!=null){
				st = new StringTokenizer(cad,"\t");
				st.nextToken();
				String outCad = "";
				i=0;
				int numStaff=0;
				while (st.hasMoreElements()){
					int works = new Integer(st.nextToken());
					if (works == 1){
						if (outCad.equals(""))
							outCad = actorNames.get(i);
						else
							outCad += ","+actorNames.get(i);
						numStaff++;
					}
					i++;
				}
				// numStaff counts the 1s in the row, so a film with one or no staff member writes
				// no line.
				if (numStaff>1){
					out.write(outCad);
					out.newLine();
				}
				numFilm++;
			}
			in.close();

			out.close();
		} catch (Exception e) {
			e.printStackTrace();
			System.exit(1);
		}
	}
}
