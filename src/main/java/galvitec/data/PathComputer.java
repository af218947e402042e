/*
 * Turns the movie records of a MovieDB into two prefuse tables: a node table with one row per
 * distinct movie, year, genre or person in a role, and an edge table linking movies to years,
 * genres and crew. putMovie drives the work; for each chosen movie it asks searchNode whether a
 * node already exists, appends a row through addNodeMovie when it does not, then appends links
 * through addEdgeMovie. All state is static and shared, so the tables and lookup hashtables keep
 * growing across calls instead of being reset. The constructor must run before putMovie, since the
 * movie source is read from the static field it sets.
 */
package galvitec.data;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import prefuse.data.Graph;
import prefuse.data.Table;
import prefuse.data.expression.parser.ExpressionParser;

public class PathComputer {
    
	/**
	 * One hashtable per role maps a name to the row index of its node in nodeMovie, so a name met
	 * again within that role reuses its node. The same name under two roles, such as a director
	 * who also writes, gets two separate nodes.
	 */
	private static Hashtable nodeMovieH =new Hashtable();//query existence node
	private static Hashtable nodeGenerH =new Hashtable();
	private static Hashtable nodeYearH =new Hashtable();
	private static Hashtable nodeActorH =new Hashtable();
	private static Hashtable nodeCH =new Hashtable();
	private static Hashtable nodeDirectorH =new Hashtable();
	private static Hashtable nodeComposerH =new Hashtable();
	private static Hashtable nodeProducerH =new Hashtable();
	private static Hashtable nodeWriterH =new Hashtable();
	private static Hashtable nodeEditorH =new Hashtable();
	private static Hashtable nodeDesignerH =new Hashtable();
	/**
	 * Node table shared by all roles; a node's row index is also stored in its id column, and
	 * edges refer to nodes by that index.
	 */
	private static Table nodeMovie=new Table();
    /**
     * Edge table with one row per link, holding the source and target row indexes plus a copy of
     * each end's name and role, so rows can be filtered without joining back to nodeMovie.
     */
    private static Table edgeMovie=new Table();
    private static Table edgeMovieTree=new Table();
    private static Table nodeMovieTree=new Table();
    /**
     * Flags choosing which roles putMovie turns into nodes and edges; only some of them have
     * setters here.
     */
    private static boolean showDirector=true;
    private static boolean showYear=false;
    private static boolean showActor=true;
    private static boolean showC=true;
    private static boolean showGener=false;
    private static boolean showDirectorTree=true;
    private static boolean showYearTree=true;
    private static boolean showActorTree=true;
    private static boolean showCTree=true;
    private static boolean showGenerTree=true;
    private static boolean showComposer=true;
    private static boolean showProducer=true;
    private static boolean showWriter=true;
    private static boolean showEditor=true;
    private static boolean showDesigner=true;
    
    /**
     * Upper bound on how many movies putMovie visits in map order; putMovie treats 0 as every
     * movie.
     */
    private static int toShowMovie=9;
    /**
     * Titles to restrict putMovie to; matched titles are removed from this list as they are found.
     */
    private static List toElements = new ArrayList();
    
    private static String YEAR = "Year";
    private static String MOVIE = "Movie";
    private static String GENER = "Gener";
    private static String ACTOR = "Actor";
    private static String DIRECTOR = "Director";
    private static String CINEMATOGRAPHER = "Cinematographer";
    private static String COMPOSER = "composer";
    private static String PRODUCER = "producer";
    private static String WRITER = "writer";
    private static String EDITOR = "editor";
    private static String DESIGNER = "designer";
    private static String ID_NODE = "id";
    private static String ROLE_NODE = "role";
    private static String SCORE_NODE = "score";
    private static String NAME_NODE = "name";
    private static String SOURCE_EDGE = "source";
    private static String ROLE_EDGE = "role";
    private static String SCORE_EDGE = "score";
    private static String NAME_EDGE ="name";
    private static String TARGET_EDGE = "target";
    private static String ROLE_EDGET ="roleT";
    private static String SCORE_EDGET = "scoreT";
    private static String NAME_EDGET = "nameT";
    
    /**
     * When true, putMovie prints each movie it processes.
     */
    private static boolean DocumentationValid=false;
	
	/**
	 * Movie source read by every static method, so the most recently constructed PathComputer
	 * decides which database is used.
	 */
	private static MovieDB instanciado;
	public PathComputer(MovieDB instance){
		instanciado=instance;
		
	}
	
	/**
	 * Loads the database from the XML file, builds the graph from the first 20 movies in map order
	 * and prints the resulting edge table.
	 */
	public static void main(String[] argv){
		
		MovieDB instance = MovieDB.instance;
		MovieDB.readXMLFile("data/nuevaDBTheronPremios.xml");
		new PathComputer(MovieDB.instance);
		List l = new ArrayList();
		l.add("Gigli (2003)");
		setToShowMovie(20);
		putMovie();
		System.out.println("edgeGraph: "+getEdgeMovie().toString());
		
		

      }
	/**
	 * Returns true at most once per title, because a match is removed from toElements; a second
	 * copy of the same key therefore counts as not wanted.
	 */
	private static boolean buscaMovie(String keyMovie){
    	boolean exist = false;
    	if(toElements.contains(keyMovie)) { exist=true; toElements.remove(keyMovie);}
        return exist;
   }
	/**
	 * Visits movie keys in the map's iteration order, up to toShowMovie of them, and adds nodes
	 * and edges for each one selected. A node is looked up before being created, so a person
	 * shared by several movies ends up as one node with several edges. Nodes stay in nodeMovie and
	 * edges in edgeMovie; a second call finds existing nodes through the hashtables but appends
	 * new edge rows.
	 */
	public static void putMovie(){
		int cont=0;
        boolean viewMovie = false;
        boolean modeList =false;
        System.out.println("\n bien leido y con un total de "+instanciado.movies.values().size()+" movies.\n");
        Set setMovie =  instanciado.movies.keySet();
        Iterator itMovie = setMovie.iterator();
        int totalMovie = instanciado.movies.values().size();
        // A limit of 0 is widened to the whole collection, e.g. 0 with 500 movies becomes 500.
        if(toShowMovie==0) setToShowMovie(totalMovie);
        // cont counts every key visited, selected or not, so the limit bounds keys examined rather
        // than movies added.
        while (itMovie.hasNext() && cont<toShowMovie ) {
        cont=cont+1;
        String keyMovie = (String) itMovie.next();
        // While titles remain in toElements, the limit is raised to the total so a listed title
        // late in the map is still reached, and only listed titles are kept. Once the list
        // empties, modeList stays true and every later key is skipped; with a list empty from the
        // start, every visited key is kept.
        if(!toElements.isEmpty()){modeList=true;
        								setToShowMovie(totalMovie); //if has particular form to show
        								viewMovie = buscaMovie(keyMovie); }
        else  if(modeList) viewMovie=false;//if has particular form to show 
        				else viewMovie=true; ///put entities node in the table
        if (viewMovie){
          if(DocumentationValid)System.out.println(viewMovie+" : "+keyMovie);
          int yearMovie =0;
          // A year of 0 means the record lacked one; the key's title suffix is used instead.
          yearMovie = instanciado.movies.get(keyMovie).year;
          // Takes the four characters before the closing parenthesis, e.g. "Gigli (2003)" has
          // length 12, so substring(7,11) gives "2003". Keys that do not end in a four digit year
          // in parentheses make this throw.
          if (yearMovie==0) yearMovie = Integer.valueOf(keyMovie.substring(keyMovie.length()-5,keyMovie.length()-1)).intValue();//si no lo encontro
          List generMovie = instanciado.movies.get(keyMovie).genres;
          List actorMovie = instanciado.movies.get(keyMovie).actors;
          List cMovie = instanciado.movies.get(keyMovie).cinematographers ;
          List directorMovie = instanciado.movies.get(keyMovie).directors ;
          List composerMovie = instanciado.movies.get(keyMovie).composers ;
          List producerMovie = instanciado.movies.get(keyMovie).producers ;
          List writerMovie = instanciado.movies.get(keyMovie).writers ;
          List editorMovie = instanciado.movies.get(keyMovie).editors ;
          List designerMovie = instanciado.movies.get(keyMovie).designers ;
          // The movie node is found or created before any edges, because every edge below uses
          // idMovie as one of its ends.
          int idMovie = searchNode(keyMovie,MOVIE);
          if (idMovie==-1) {idMovie = nodeMovie.addRow();addNodeMovie(idMovie,keyMovie,MOVIE);}
          // Year nodes are keyed by the year's decimal string; the lookup happens even when
          // showYear is off, leaving idYear at -1 if no such node exists.
          int idYear =searchNode(String.valueOf(yearMovie),YEAR);
          // Year links point from the year to the movie, while person links below point from the
          // movie to the person.
          if (showYear){
             if (idYear==-1){idYear = nodeMovie.addRow();addNodeMovie(idYear,String.valueOf(yearMovie),YEAR);}      
          	 addEdgeMovie(idYear,idMovie);
          		 }
             // Each genre is matched by its toString text and links into the movie.
             if (showGener)
             for(int y=0;y<generMovie.size();y++){int idGener=searchNode(generMovie.get(y).toString(),GENER);
                                                 if (idGener==-1){idGener=nodeMovie.addRow();addNodeMovie(idGener,generMovie.get(y).toString(),GENER);}
            	                                 if (showGener) addEdgeMovie(idYear,idGener);
                                                 addEdgeMovie(idGener,idMovie);}
             // People are matched by name only, so two distinct people with the same name under
             // one role share one node.
             if (showActor)
             for(int y=0;y<actorMovie.size();y++){Person actor=(Person)actorMovie.get(y);
             									 int idActor=searchNode(actor.name,ACTOR);
                                                 if (idActor==-1){idActor=nodeMovie.addRow();addNodeMovie(idActor,actor.name,ACTOR);}
                                                 addEdgeMovie(idMovie,idActor);}
             if (showC)
             for(int y=0;y<cMovie.size();y++){Person c=(Person)cMovie.get(y);
		                                         int idC=searchNode(c.name,CINEMATOGRAPHER);
		                                         if (idC==-1){idC=nodeMovie.addRow();addNodeMovie(idC,c.name,CINEMATOGRAPHER);}
		                                         addEdgeMovie(idMovie,idC);}
             if (showDirector)
             for(int y=0;y<directorMovie.size();y++){Person d=(Person)directorMovie.get(y);
		                                         int idDirector=searchNode(d.name,DIRECTOR);
		                                         if (idDirector==-1){idDirector=nodeMovie.addRow();addNodeMovie(idDirector,d.name,DIRECTOR);}
		                                         addEdgeMovie(idMovie,idDirector);
		                                      }
             if (showComposer)
            for(int y=0;y<composerMovie.size();y++){Person d=(Person)composerMovie.get(y);
		                                         int idComposer=searchNode(d.name,COMPOSER);
		                                         if (idComposer==-1){idComposer=nodeMovie.addRow();addNodeMovie(idComposer,d.name,COMPOSER);}
		                                          addEdgeMovie(idMovie,idComposer);
		                                           }
             if (showProducer)
            for(int y=0;y<producerMovie.size();y++){Person d=(Person)producerMovie.get(y);
			                                         int idProducer=searchNode(d.name,PRODUCER);
			                                         if (idProducer==-1){idProducer=nodeMovie.addRow();addNodeMovie(idProducer,d.name,PRODUCER);}
			                                         addEdgeMovie(idMovie,idProducer);
			                                      }
             if (showWriter)
            for(int y=0;y<writerMovie.size();y++){Person d=(Person)writerMovie.get(y);
		                                         int idWriter=searchNode(d.name,WRITER);
		                                         if (idWriter==-1){idWriter=nodeMovie.addRow();addNodeMovie(idWriter,d.name,WRITER);}
		                                         addEdgeMovie(idMovie,idWriter);
		                                      }
             if (showEditor)
            for(int y=0;y<editorMovie.size();y++){Person d=(Person)editorMovie.get(y);
					                                         int idEditor=searchNode(d.name,EDITOR);
					                                         if (idEditor==-1){idEditor=nodeMovie.addRow();addNodeMovie(idEditor,d.name,EDITOR);}
					                                         addEdgeMovie(idMovie,idEditor);
					                                      }
             if (showDesigner)
            for(int y=0;y<designerMovie.size();y++){Person d=(Person)designerMovie.get(y);
							                                         int idDesigner=searchNode(d.name,DESIGNER);
							                                         if (idDesigner==-1){idDesigner=nodeMovie.addRow();addNodeMovie(idDesigner,d.name,DESIGNER);}
							                                         addEdgeMovie(idMovie,idDesigner);
							                                      }
             int voteMovie = instanciado.movies.get(keyMovie).votes;
             float imdbRating = instanciado.movies.get(keyMovie).imdbRating;
        	} 	
        }	
        
        // The counts come from the lookup hashtables, so they cover all nodes built so far,
        // including ones from earlier calls.
        System.out.println("# de "+YEAR+": "+nodeYearH.keySet().size());
        System.out.println("# de "+GENER+": "+nodeGenerH.keySet().size());
        System.out.println("# de "+MOVIE+": "+nodeMovieH.keySet().size());
        System.out.println("# de "+DIRECTOR+": "+nodeDirectorH.keySet().size());
        System.out.println("# de "+CINEMATOGRAPHER +": "+nodeCH.keySet().size());
        System.out.println("# de "+ACTOR+": "+nodeActorH.keySet().size());
        System.out.println("# de "+COMPOSER+": "+nodeComposerH.keySet().size());
        System.out.println("# de "+PRODUCER+": "+nodeProducerH.keySet().size());
        System.out.println("# de "+WRITER+": "+nodeWriterH.keySet().size());
        System.out.println("# de "+EDITOR+": "+nodeEditorH.keySet().size());
        System.out.println("# de "+DESIGNER+": "+nodeDesignerH.keySet().size());
        
        // Assigns the same Table object, so later changes to nodeMovie also show through
        // nodeMovieTree.
        nodeMovieTree = nodeMovie;
   }
	
	
	/**
	 * Picks the hashtable for the role, compared without regard to case, and returns the stored
	 * row index for the name, or -1 when the name is absent. An unknown role prints an error and
	 * also returns -1, which callers read as not found and so create a node.
	 */
	private static int searchNode(String name,String role){
		int existNode=-1;
		if(YEAR.equalsIgnoreCase(role)){
		     if (nodeYearH.containsKey(name))
		       { existNode =(Integer) nodeYearH.get(name); }
		}else if(MOVIE.equalsIgnoreCase(role)){
		  if (nodeMovieH.containsKey(name))
		  { existNode =(Integer) nodeMovieH.get(name); }
		}else if(GENER.equalsIgnoreCase(role)){
		  if (nodeGenerH.containsKey(name))
		  { existNode =(Integer) nodeGenerH.get(name); }
		}else if(ACTOR.equalsIgnoreCase(role)){
		  if (nodeActorH.containsKey(name))
		  { existNode =(Integer) nodeActorH.get(name); }
		}else if(CINEMATOGRAPHER.equalsIgnoreCase(role)){
		  if (nodeCH.containsKey(name))
		  { existNode =(Integer) nodeCH.get(name); }
		}else if(DIRECTOR.equalsIgnoreCase(role)){
		  if (nodeDirectorH.containsKey(name))
		  { existNode =(Integer) nodeDirectorH.get(name); }
		}else if(COMPOSER.equalsIgnoreCase(role)){
		  if (nodeComposerH.containsKey(name))
		  { existNode =(Integer) nodeComposerH.get(name); }
		}else if(PRODUCER.equalsIgnoreCase(role)){
		  if (nodeProducerH.containsKey(name))
		  { existNode =(Integer) nodeProducerH.get(name); }
		}else if(WRITER.equalsIgnoreCase(role)){
		  if (nodeWriterH.containsKey(name))
		  { existNode =(Integer) nodeWriterH.get(name); }
		}else if(EDITOR.equalsIgnoreCase(role)){
		  if (nodeEditorH.containsKey(name))
		  { existNode =(Integer) nodeEditorH.get(name); }
		}else if(DESIGNER.equalsIgnoreCase(role)){
		  if (nodeDesignerH.containsKey(name))
		  { existNode =(Integer) nodeDesignerH.get(name); }
		}else { existNode=-1;System.out.println("ERR al intentar buscar un nodo en el hashtable temporal: "+role);}
		return existNode;
	}
	/**
	 * Records name to row index in the role's hashtable, replacing any earlier index for the same
	 * name; unknown roles are only reported.
	 */
	private static void addNode(String name,int indx,String role){
		if(MOVIE.equalsIgnoreCase(role))
           {nodeMovieH.put(name, Integer.valueOf(indx));}
		else if(YEAR.equalsIgnoreCase(role))
		   {nodeYearH.put(name, Integer.valueOf(indx));}
		else if(GENER.equalsIgnoreCase(role))
		   {nodeGenerH.put(name, Integer.valueOf(indx));}
		else if(CINEMATOGRAPHER.equalsIgnoreCase(role))
					   {nodeCH.put(name, Integer.valueOf(indx));}
		else if(ACTOR.equalsIgnoreCase(role))
			{nodeActorH.put(name, Integer.valueOf(indx));}
		else if(DIRECTOR.equalsIgnoreCase(role))
			              {nodeDirectorH.put(name, Integer.valueOf(indx));}
		else if(COMPOSER.equalsIgnoreCase(role))
            {nodeComposerH.put(name, Integer.valueOf(indx));}
		else if(PRODUCER.equalsIgnoreCase(role))
            {nodeProducerH.put(name, Integer.valueOf(indx));}
		else if(WRITER.equalsIgnoreCase(role))
            {nodeWriterH.put(name, Integer.valueOf(indx));}
		else if(EDITOR.equalsIgnoreCase(role))
            {nodeEditorH.put(name, Integer.valueOf(indx));}
		else if(DESIGNER.equalsIgnoreCase(role))
            {nodeDesignerH.put(name, Integer.valueOf(indx));}
		else System.out.println("ERR al intentar agregar un nodo en el hashtable temporal: "+role);
	}
	/**
	 * Adds the node to the lookup hashtable, then writes id, name and role into row indx. Each
	 * column is created on first use when canSet reports it missing, so an empty Table needs no
	 * schema beforehand. The row must already exist, which callers ensure by calling addRow first.
	 */
	private static void addNodeMovie(int indx, String name, String role){
		addNode(name, indx, role);
		{if (nodeMovie.canSetInt(ID_NODE)) 
			{nodeMovie.setInt(indx,ID_NODE,indx);}
		 else  
 	        { nodeMovie.addColumn(ID_NODE, int.class);  
 	          // The id column holds the row index itself, e.g. the third node added gets row 2 and
 	          // id 2.
 	          nodeMovie.setInt(indx,ID_NODE,indx);
 	         }  
 	   }
		 {if (nodeMovie.canSetString(NAME_NODE)) 
			  	{nodeMovie.setString(indx,NAME_NODE,name);}
			 else  
 	        { nodeMovie.addColumn(NAME_NODE, String.class);  
 	          nodeMovie.setString(indx,NAME_NODE,name);
 	         }  
 	    }
		 {if (nodeMovie.canSetString(ROLE_NODE)) 
			  	{nodeMovie.setString(indx,ROLE_NODE,role);}
			 else  
 	        { nodeMovie.addColumn(ROLE_NODE, String.class);  
 	          nodeMovie.setString(indx,ROLE_NODE,role);
 	         }  
 	    }
	}
	
	/**
	 * Appends one edge row and fills source, target and copies of both ends' name and role,
	 * creating each column the first time it is needed. Both s and t must be existing rows of
	 * nodeMovie, because their name and role are read from it.
	 */
	private static void addEdgeMovie(int s,int t){int indx = edgeMovie.addRow();
	{if (edgeMovie.canSetInt(SOURCE_EDGE)) 
		{edgeMovie.setInt(indx,SOURCE_EDGE,s);}
	 else  
      { edgeMovie.addColumn(SOURCE_EDGE, int.class);  
        edgeMovie.setInt(indx,SOURCE_EDGE,s);
       }  
 }
	 {if (edgeMovie.canSetString(NAME_EDGE)) 
		  	{edgeMovie.setString(indx,NAME_EDGE,nodeMovie.getString(s,NAME_NODE));}
		 else  
       { edgeMovie.addColumn(NAME_EDGE, String.class);  
         edgeMovie.setString(indx,NAME_EDGE,nodeMovie.getString(s,NAME_NODE));
        }  
   }
	 {if (edgeMovie.canSetString(ROLE_EDGE)) 
		  	{edgeMovie.setString(indx,ROLE_EDGE,nodeMovie.getString(s,ROLE_NODE));}
		 else  
      { edgeMovie.addColumn(ROLE_EDGE, String.class);  
        edgeMovie.setString(indx,ROLE_EDGE,nodeMovie.getString(s,ROLE_NODE));
       }  
  }
	//INFORMACION DEL NODO TARGET
	 {if (edgeMovie.canSetInt(TARGET_EDGE)) 
			{edgeMovie.setInt(indx,TARGET_EDGE,t);}
		 else  
      { edgeMovie.addColumn(TARGET_EDGE, int.class);  
        edgeMovie.setInt(indx,TARGET_EDGE,t);
       }  
 }
	 {if (edgeMovie.canSetString(NAME_EDGET)) 
		  	{edgeMovie.setString(indx,NAME_EDGET,nodeMovie.getString(t,NAME_NODE));}
		 else  
       { edgeMovie.addColumn(NAME_EDGET, String.class);  
         edgeMovie.setString(indx,NAME_EDGET,nodeMovie.getString(t,NAME_NODE));
        }  
   }
	 {if (edgeMovie.canSetString(ROLE_EDGET)) 
		  	{edgeMovie.setString(indx,ROLE_EDGET,nodeMovie.getString(t,ROLE_NODE));}
		 else  
     { edgeMovie.addColumn(ROLE_EDGET, String.class);  
       edgeMovie.setString(indx,ROLE_EDGET,nodeMovie.getString(t,ROLE_NODE));
      }  
 }
	}
	/**
	 * Writes each node's degree into the score column of the graph's node table, creating the
	 * column when it is missing. It walks nodeMovie's row count and uses the same index in
	 * movieGraph, so node row i of the graph must be row i of nodeMovie.
	 */
	private static void generaScore(Graph movieGraph){
		// el score de cada nodo es su grado en el grafo
		          int rowNodes = nodeMovie.getRowCount();
		          for(int y=0;y<rowNodes;y++){
		        	  int nodeDegree = movieGraph.getDegree(y);
		              if (movieGraph.getNodeTable().canSetInt(SCORE_NODE)) {movieGraph.getNodeTable().setInt(y,SCORE_NODE,nodeDegree);}  
		        	  else { movieGraph.addColumn(SCORE_NODE, int.class); movieGraph.getNodeTable().setInt(y,SCORE_NODE,nodeDegree); }
		          }
		 }
	//************** Set Y GET **************
	 public static void setShowDirector(boolean showDirector) {
	        PathComputer.showDirector = showDirector;
	    }
	 public static void setShowActor(boolean showActor) {
	        PathComputer.showActor = showActor;
	    }
	 public static void setShowC(boolean showC) {
	        PathComputer.showC = showC;
	    }
	 public static void setDocumentationValid(boolean DV) {
	        PathComputer.DocumentationValid = DV;
	    }
	 /**
	  * 0 makes the next putMovie visit every movie.
	  */
	 public static void setToShowMovie(int toShowMovie) {
	        PathComputer.toShowMovie = toShowMovie;
	    }
	 /**
	  * Returns the live table, so changes by the caller affect later edges added by putMovie.
	  */
	 public static Table getEdgeMovie() {
	        return edgeMovie;
	    }
	 public static Table getNodeMovie() {
	        return nodeMovie;
	    }
	 // arcos cuyo nodo origen tiene el rol de pelicula
	 public static Table getEdgeMovieTree() {
		    	// Builds a fresh selection on every call from the edges present at that moment.
		    	edgeMovieTree = new Table();
		    	edgeMovieTree = getNewEdge(MOVIE);
		    return edgeMovieTree;
		    }
	 /**
	  * For Movie, when at least one movie node exists, selects edges whose source role equals the
	  * role string passed in, which matches what addNodeMovie stored as MOVIE. The selection is a
	  * new table made by prefuse from the predicate, with no sort. With no movie nodes, or for
	  * roles whose branches do nothing, the empty table made at the start is returned.
	  */
	 private static Table getNewEdge(String role) {
		    	Table edge = new Table();
		    	String key="";
		    	
		    	int indx=0;
		    	if(YEAR.equalsIgnoreCase(role)){
					     // Each pass replaces edge, so only the selection made for the last key
					     // the enumeration yields is returned.
					     Enumeration itYear = nodeYearH.keys(); 
					     while(itYear.hasMoreElements()){key = (String) itYear.nextElement(); indx =((Integer) nodeYearH.get(key)).intValue();
					     edge = edgeMovie.select(ExpressionParser.predicate(NAME_EDGE + " ='" + indx+ "' "),null);
					     }
		    	}
		    	else if(MOVIE.equalsIgnoreCase(role)){
					     Enumeration itYear = nodeMovieH.keys(); 
					     if(itYear.hasMoreElements()){key = (String) itYear.nextElement(); indx =((Integer) nodeMovieH.get(key)).intValue();
					     // The predicate compares the whole string exactly, so only edges whose
					     // source role is exactly "Movie" match, i.e. movie to person links and
					     // not year or genre links.
					     edge = edgeMovie.select(ExpressionParser.predicate(ROLE_EDGE + " ='" + role + "' "),null);
					     }
		    	}
		    	else if(GENER.equalsIgnoreCase(role)){
		    		
		    	}
		    	else if(ACTOR.equalsIgnoreCase(role)){
		    		
		    	}
		    	else if(CINEMATOGRAPHER.equalsIgnoreCase(role)){
		    		
		    	}
		    	else if(DIRECTOR.equalsIgnoreCase(role)){
		    			
		    	}
		    	else { System.out.println("ERR al intentar buscar un nodo en el hashtable temporal: "+role);}
		    	
		    	return edge;
	}
	 /**
	  * Stores the caller's list itself, so putMovie removes matched titles from that same list.
	  */
	 public static void setElements(List e) {
	        toElements = e;
	    }
	 /**
	  * Each getter returns the live lookup hashtable mapping names to node rows for that role.
	  */
	 public static Hashtable getNodeActorH(){
		 return nodeActorH;
	 }
	 public static Hashtable getNodeCH(){
		 return nodeCH;
	 }
	 public static Hashtable getNodeDirectorH(){
		 return nodeDirectorH;
	 }
	 public static Hashtable getNodeComposerH(){
		 return nodeComposerH;
	 }
	 public static Hashtable getNodeProducerH(){
		 return nodeProducerH;
	 }
	 public static Hashtable getNodeWriterH(){
		 return nodeWriterH;
	 }
	 public static Hashtable getNodeEditorH(){
		 return nodeEditorH;
	 }
	 public static Hashtable getNodeDesignerH(){
		 return nodeDesignerH;
	 }
}
