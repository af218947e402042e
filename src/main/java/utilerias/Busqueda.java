/*
 * Downloads award pages over HTTP and attaches the winners and nominees it finds to a movie
 * database loaded from XML, then writes the enlarged database back out as XML. main loads MovieDB
 * first, then hands each year's page address to leerHTML. leerHTML keeps only the lines between a
 * start marker and a stop marker and passes that text to the parser for the chosen award. Each
 * parser walks the text line by line, tracking either the most recent category heading or a fixed
 * offset from it, and pulls a movie title and person names from winner and nominee lines through
 * buscaGanador. insertInDataBase turns those into Prize objects on movies and persons already in
 * MovieDB.instance, while buscaNombres collects titles and names into static Vectors that grow for
 * the whole run.
 */
package utilerias;

import galvitec.data.MovieDB;
import galvitec.data.Oscar.Category;
import galvitec.data.Prize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * All state is static: the marker strings are fixed, and the Vectors declared after them
 * accumulate entries across every page parsed in one run, so the class is driven through main and
 * its static methods rather than through instances.
 */
public class Busqueda
	{
	
	
	//las categorias de premios que buscamos
	private static final String OSCAR="oscar";
	/**
	 * These award keys are compared case-insensitively in leerHTML to choose a parser, and the
	 * same key is passed as the meeting value of every Prize the parsers create, so changing one
	 * changes both the dispatch and the stored data.
	 */
	private static final String GOLDEN_GLOBES="golden globes";
	private static final String BAFTA="bafta";
	private static final String CANNES="cannes";
	private static final String SUNDANCE="sundance";
	private static final String VENICE="venice";
	private static final String BERLIN="berlin";
	
	/**
	 * Both paths are relative to the working directory; main reads the input file before fetching
	 * any page and writes the output file only after every loop has finished.
	 */
	private static final String ARCHIVO_XML="data/extendedMoviesdb.xml";
	private static final String ARCHIVO_XML_SALIDA="data/movieDBandAwards.xml";
	
	//las tiras que queremos encontrar
	private static final String MAIN_TABLE="<!-- ### MAIN WHITE AREA ### -->";
	
	/**
	 * Each Oscar category has two heading variants because a page can label it with either
	 * wording; the parsers test both with contains, so the whole string, including the trailing
	 * bold and line-break tags, must appear in the page text exactly and with the same case.
	 */
	private static final String BEST_PICTURE="<a name=\"Oscar_Best_Picture\">Best Picture</a></b><BR>";
	private static final String BEST_PICTURE2="<a name=\"Oscar_Best_Motion_Picture_of_the_Year\">Best Motion Picture of the Year</a></b><BR>";
	
	private static final String LEADING_ACTOR="<a name=\"Oscar_Best_Actor_in_a_Leading_Role\">Best Actor in a Leading Role</a></b><BR>";
	private static final String LEADING_ACTOR2="<a name=\"Oscar_Best_Performance_by_an_Actor_in_a_Leading_Role\">Best Performance by an Actor in a Leading Role</a></b><BR>";
	
	private static final String LEADING_ACTRESS="<a name=\"Oscar_Best_Actress_in_a_Leading_Role\">Best Actress in a Leading Role</a></b><BR>";
	private static final String LEADING_ACTRESS2="<a name=\"Oscar_Best_Performance_by_an_Actress_in_a_Leading_Role\">Best Performance by an Actress in a Leading Role</a></b><BR>";
	
	private static final String SUPPORTING_ACTOR="<a name=\"Oscar_Best_Actor_in_a_Supporting_Role\">Best Actor in a Supporting Role</a></b><BR>";
	private static final String SUPPORTING_ACTOR2="<a name=\"Oscar_Best_Performance_by_an_Actor_in_a_Supporting_Role\">Best Performance by an Actor in a Supporting Role</a></b><BR>";
	
	private static final String SUPPORTING_ACTRESS="<a name=\"Oscar_Best_Actress_in_a_Supporting_Role\">Best Actress in a Supporting Role</a></b><BR>";
	private static final String SUPPORTING_ACTRESS2="<a name=\"Oscar_Best_Performance_by_an_Actress_in_a_Supporting_Role\">Best Performance by an Actress in a Supporting Role</a></b><BR>";
	
	private static final String DIRECTOR="<a name=\"Oscar_Best_Director\">Best Director</a></b><BR>";
	private static final String DIRECTOR2="<a name=\"Oscar_Best_Achievement_in_Directing\">Best Achievement in Directing</a></b><BR>";
	
	private static final String WRITER="<a name=\"Oscar_Best_Writing_Screenplay_Written_Directly_for_the_Screen\">Best Writing, Screenplay Written Directly for the Screen</a></b><BR>";
	/**
	 * WRITER_ and WRITER2_ are the alternate wordings of the original and adapted screenplay
	 * headings, paired with WRITER and WRITER2 in buscaDatosOscar and stored under originalwriting
	 * and adaptedwriting.
	 */
	private static final String WRITER_="<a name=\"Oscar_Best_Writing_Original_Screenplay\">Best Writing, Original Screenplay</a></b><BR>";
	private static final String WRITER2="<a name=\"Oscar_Best_Writing_Screenplay_Based_on_Material_Previously_Produced_or_Published\">Best Writing, Screenplay Based on Material Previously Produced or Published</a></b><BR>";
	private static final String WRITER2_="<a name=\"Oscar_Best_Writing_Adapted_Screenplay\">Best Writing, Adapted Screenplay</a></b><BR>";
	
	private static final String CINEMATOGRAPHY="<a name=\"Oscar_Best_Cinematography\">Best Cinematography</a></b><BR>";
	private static final String CINEMATOGRAPHY2="<a name=\"Oscar_Best_Achievement_in_Cinematography\">Best Achievement in Cinematography</a></b><BR>";
	
	private static final String DECORATION="<a name=\"Oscar_Best_Art_Direction-Set_Decoration\">Best Art Direction-Set Decoration</a></b><BR>";
	private static final String DECORATION2="<a name=\"Oscar_Best_Achievement_in_Art_Direction\">Best Achievement in Art Direction</a></b><BR>";
	
	private static final String COSTUME="<a name=\"Oscar_Best_Costume_Design\">Best Costume Design</a></b><BR>";
	private static final String COSTUME2="<a name=\"Oscar_Best_Achievement_in_Costume_Design\">Best Achievement in Costume Design</a></b><BR>"; 
	
	private static final String SOUND="<a name=\"Oscar_Best_Sound\">Best Sound</a></b><BR>";
	private static final String SOUND2="<a name=\"Oscar_Best_Achievement_in_Sound_Mixing\">Best Achievement in Sound Mixing</a></b><BR>";
	
	private static final String EDITING="<a name=\"Oscar_Best_Editing\">Best Editing</a></b><BR>";
	private static final String EDITING2="<a name=\"Oscar_Best_Achievement_in_Editing\">Best Achievement in Editing</a></b><BR>";
	
	
	
	/**
	 * Markers for the winner block and the nominee block of a category; WINNER further down holds
	 * the same text, so any line matching one of them matches the other.
	 */
	private static final String WINNER_AWARD_LABEL="<b class=\"awardlabel\">&nbsp;&nbsp;Winner:</b>";
	private static final String NOMINEES_AWARD_LABEL="<b class=\"awardlabel\">&nbsp;&nbsp;Other Nominees:</b>";
	
	//para obtener el string del muy importante nombre :)
	private static final String INICIO="/\">";
	/**
	 * buscaGanador takes the text between INICIO, the tail of an opening link tag, and this
	 * uppercase closing tag as the movie title; contains and indexOf are case-sensitive, so the
	 * title link must close with uppercase </A> while person links close with lowercase </a>.
	 */
	private static final String FINAL_MOVIE="</A>";
	private static final String FINAL_PERSON1="</a>";
	/**
	 * A lowercase closing tag followed by a semicolon means another person name follows on the
	 * same line; buscaGanador loops on this marker and joins the names with ';'.
	 */
	private static final String FINAL_PERSON2="</a>;";
	
	private static final String INICIO_TABLA="<TABLE BORDER=0><TR><TD></UL>";
	private static final String FIN_TABLA="</TABLE><BR>";
	
	//el honorary award de oscar y golden globes es igual, por suerte es el ultimo tag HTML de esos premios,
	//tambien el tag de premios para tv de golden globes
	private static final String HONORARY_AWARD="<A HREF=\"awards_summary#Honorary_Award\">Honorary Award</A>";
	
	
	/**
	 * One page address per year; main prints i+2000 as the year for index i, so the entries have
	 * to stay in ascending order starting at 2000 for the printed year to match the page read.
	 */
	private static final String[] arregloYearsOscar={
		
		"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2000",
		"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2001",
		"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2002",
		"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2003",
		"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2004",
		"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2005",
		"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2006",
	"http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2007",
	
		};
	
	
	/**
	 * Golden Globes pages, read by the second loop in main with the same index-to-year printout.
	 */
	private static final String[] arregloGoldenGlobes={
		
		"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2000",
		"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2001",
		"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2002",
		"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2003",
		"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2004",
		"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2005",
		"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2006",
	"http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2007",
	
	};
	
	private static final String DRAMA_PICTURE="<a name=\"Golden_Globe_Best_Motion_Picture_-_Drama\">Best Motion Picture - Drama</a></b><BR>";
	private static final String COMEDY_MUSICAL_PICTURE="<a name=\"Golden_Globe_Best_Motion_Picture_-_Comedy_Musical\">Best Motion Picture - Comedy/Musical</a></b><BR>";
	/**
	 * Comedy/musical headings come in two wordings and both are tested in buscaDatosGoldenGlobes;
	 * the drama headings are matched with a single wording.
	 */
	private static final String COMEDY_MUSICAL_PICTURE2="<a name=\"Golden_Globe_Best_Motion_Picture_-_Musical_or_Comedy\">Best Motion Picture - Musical or Comedy</a></b><BR>";
	
	private static final String LEADING_DRAMA_ACTOR="<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Motion_Picture_-_Drama\">Best Performance by an Actor in a Motion Picture - Drama</a></b><BR>";
	private static final String LEADING_COMEDY_MUSICAL_ACTOR="<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Motion_Picture_-_Comedy_Musical\">Best Performance by an Actor in a Motion Picture - Comedy/Musical</a></b><BR>";
	private static final String LEADING_COMEDY_MUSICAL_ACTOR2="<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Motion_Picture_-_Musical_or_Comedy\">Best Performance by an Actor in a Motion Picture - Musical or Comedy</a></b><BR>";
	
	private static final String LEADING_DRAMA_ACTRESS="<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Motion_Picture_-_Drama\">Best Performance by an Actress in a Motion Picture - Drama</a></b><BR>";
	private static final String LEADING_COMEDY_MUSICAL_ACTRESS="<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Motion_Picture_-_Comedy_Musical\">Best Performance by an Actress in a Motion Picture - Comedy/Musical</a></b><BR>";
	private static final String LEADING_COMEDY_MUSICAL_ACTRESS2="<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Motion_Picture_-_Musical_or_Comedy\">Best Performance by an Actress in a Motion Picture - Musical or Comedy</a></b><BR>";
	
	private static final String SUPPORTING_ACTOR_GOLDEN_GLOBES="<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Supporting_Role_in_a_Motion_Picture\">Best Performance by an Actor in a Supporting Role in a Motion Picture</a></b><BR>";
	private static final String SUPPORTING_ACTRESS_GOLDEN_GLOBES="<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Supporting_Role_in_a_Motion_Picture\">Best Performance by an Actress in a Supporting Role in a Motion Picture</a></b><BR>";
	
	private static final String DIRECTOR_GOLDEN_GLOBES="<a name=\"Golden_Globe_Best_Director_-_Motion_Picture\">Best Director - Motion Picture</a></b><BR>";
	
	private static final String SCREENPLAY_GOLDEN_GLOBES="<a name=\"Golden_Globe_Best_Screenplay_-_Motion_Picture\">Best Screenplay - Motion Picture</a></b><BR>";
	
	private static final String SONG_GOLDEN_GLOBES="<a name=\"Golden_Globe_Best_Original_Song_-_Motion_Picture\">Best Original Song - Motion Picture</a></b><BR>";
	private static final String SCORE_GOLDEN_GLOBES="<a name=\"Golden_Globe_Best_Original_Score_-_Motion_Picture\">Best Original Score - Motion Picture</a></b><BR>";
	
	private static final String FOREIGN_LANGUAGE_GOLDEN_GLOBES="<a name=\"Golden_Globe_Best_Foreign_Language_Film\">Best Foreign Language Film</a></b><BR>";
	
	
	/**
	 * leerHTML stops reading at the first line containing this TV heading, so only the
	 * motion-picture categories that come before it on a page reach the Golden Globes parser.
	 */
	private static final String PREMIOS_TV="<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_TV-Series_-_Drama\">Best Performance by an Actor in a TV-Series - Drama</a></b><BR>";
	
	
	private static final String[] arregloPremiosBafta={
		
		"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2000",
	"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2001",
	"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2002",
	"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2003",
	"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2004",
	"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2005",
	"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2006",
	"http://us.imdb.com/Sections/Awards/BAFTA_Awards/2007",
		};
	
	//tags de bafta
	private static final String FILM_NOT_ENGLISH_BAFTA="<a name=\"BAFTA_Film_Award_Best_Film_not_in_the_English_Language\">Best Film not in the English Language</a></b><BR>";
	/**
	 * BAFTA headings are tested in one else-if chain in buscaDatosBafta, so when a line contains
	 * more than one of them only the first tested heading takes effect.
	 */
	private static final String BEST_FILM_BAFTA="<a name=\"BAFTA_Film_Award_Best_Film\">Best Film</a></b><BR>";
	
	private static final String LEADING_ACTOR_BAFTA="<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actor_in_a_Leading_Role\">Best Performance by an Actor in a Leading Role</a></b><BR>";
	private static final String LEADING_ACTRESS_BAFTA="<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actress_in_a_Leading_Role\">Best Performance by an Actress in a Leading Role</a></b><BR>";
	
	private static final String SUPPORTING_ACTOR_BAFTA="<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actor_in_a_Supporting_Role\">Best Performance by an Actor in a Supporting Role</a></b><BR>";
	private static final String SUPPORTING_ACTRESS_BAFTA="<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actress_in_a_Supporting_Role\">Best Performance by an Actress in a Supporting Role</a></b><BR>";
	
	private static final String SCREENPLAY_ORIGINAL_BAFTA="<a name=\"BAFTA_Film_Award_Best_Screenplay_-_Original\">Best Screenplay - Original</a></b><BR>";
	private static final String SCREENPLAY_ADAPTED_BAFTA="<a name=\"BAFTA_Film_Award_Best_Screenplay_-_Adapted\">Best Screenplay - Adapted</a></b><BR>";
	
	private static final String CINEMATOGRAPHY_BAFTA="<a name=\"BAFTA_Film_Award_Best_Cinematography\">Best Cinematography</a></b><BR>";
	
	
	private static final String COSTUME_DESIGN_BAFTA="<a name=\"BAFTA_Film_Award_Best_Costume_Design\">Best Costume Design</a></b><BR>";
	
	private static final String SOUND_BAFTA="<a name=\"BAFTA_Film_Award_Best_Sound\">Best Sound</a></b><BR>";
	
	private static final String EDITING_BAFTA="<a name=\"BAFTA_Film_Award_Best_Editing\">Best Editing</a></b><BR>";
	
	private static final String VISUAL_EFFECTS_BAFTA="<a name=\"BAFTA_Film_Award_Best_Achievement_in_Special_Visual_Effects\">Best Achievement in Special Visual Effects</a></b><BR>";
	
	
/**
 * Cannes pages, read by the third loop in main; their winners are marked by labels rather than by
 * a fixed position after the heading, which is why buscaDatosCannes tracks heading state instead
 * of counting lines.
 */
private static final String[] arregloPremiosCannes={
	
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2000",
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2001",
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2002",
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2003",
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2004",
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2005",
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2006",
	"http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2007",
	};

//tags para el festival de cannes
private static final String WINNER="<b class=\"awardlabel\">&nbsp;&nbsp;Winner:</b>";
/**
 * The plural label appears on a category with several winners; the parsers accept either label
 * and, where they trim the line, cut it just after whichever label they chose.
 */
private static final String WINNERS="<b class=\"awardlabel\">&nbsp;&nbsp;Winners:</b>";
/**
 * In the Cannes parser this label is itself treated as a heading that switches to listing the
 * other competing films; in the Berlin and Venice parsers it marks a nominee line together with
 * list items.
 */
private static final String OTHER_IN_COMPETITION="<b class=\"awardlabel\">&nbsp;&nbsp;Other In-Competition Films:</b>";

/**
 * Any line containing a list-item tag is treated as a nominee line, but only while the current
 * heading is one whose state is kept after its winner line.
 */
private static final String INICIO_LISTA="<LI>";

/**
 * Cannes headings end with a closing H2 tag and are tested before the winner labels on each line,
 * so a heading line is never also read as a winner line.
 */
private static final String PALMA_ORO="<A NAME=\"Golden_Palm\"><A HREF=\"awards_summary#Golden_Palm\">Golden Palm</A></A></H2>";
private static final String GRAND_PRIZE_CANNES="<A NAME=\"Grand_Prize_of_the_Jury\"><A HREF=\"awards_summary#Grand_Prize_of_the_Jury\">Grand Prize of the Jury</A></A></H2>";
private static final String JURY_PRIZE_CANNES="<A NAME=\"Jury_Prize\"><A HREF=\"awards_summary#Jury_Prize\">Jury Prize</A></A></H2>";

private static final String ACTOR_CANNES="<A NAME=\"Best_Actor\"><A HREF=\"awards_summary#Best_Actor\">Best Actor</A></A></H2>";
private static final String ACTRESS_CANNES="<A NAME=\"Best_Actress\"><A HREF=\"awards_summary#Best_Actress\">Best Actress</A></A></H2>";

private static final String DIRECTOR_CANNES="<A NAME=\"Best_Director\"><A HREF=\"awards_summary#Best_Director\">Best Director</A></A></H2>";
private static final String SCREENPLAY_CANNES="<A NAME=\"Best_Screenplay\"><A HREF=\"awards_summary#Best_Screenplay\">Best Screenplay</A></A></H2>";


//tags para festival de sundance:
	private static final String[] arregloPremiosSundance={
		
		"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2000",
	"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2001",
	"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2002",
	"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2003",
	"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2004",
	"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2005",
	"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2006",
	"http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2007",
		};
	
	/**
	 * Documentary and dramatic headings of one Sundance prize show the same visible text and
	 * differ only in the anchor name, so the full marker including the anchor is needed to tell
	 * them apart.
	 */
	private static final String GRAND_JURY_PRIZE_DOCU_SUNDANCE="<a name=\"Grand_Jury_Prize_Documentary\">Documentary</a></b><BR>";
	private static final String GRAND_JURY_PRIZE_DRAMA_SUNDANCE="<a name=\"Grand_Jury_Prize_Dramatic\">Dramatic</a></b><BR>";
	
	private static final String SPECIAL_JURY_PRIZE_DOCU_SUNDANCE="<a name=\"Special_Jury_Prize_Documentary\">Documentary</a></b><BR>";
	private static final String SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE="<a name=\"Special_Jury_Prize_Dramatic\">Dramatic</a></b><BR>";
	
	private static final String DIRECTING_DOCU_SUNDANCE="<a name=\"Directing_Award_Documentary\">Documentary</a></b><BR>";
	private static final String DIRECTING_DRAMA_SUNDANCE="<a name=\"Directing_Award_Dramatic\">Dramatic</a></b><BR>";
	
	private static final String CINEMATOGRAPHY_DOCU_SUNDANCE="<a name=\"Cinematography_Award_Documentary\">Documentary</a></b><BR>";
	private static final String CINEMATOGRAPHY_DRAMA_SUNDANCE="<a name=\"Cinematography_Award_Dramatic\">Dramatic</a></b><BR>";
	
	private static final String OTHER_IN_COMPETITION_SUNDANCE="<b class=\"awardlabel\">&nbsp;&nbsp;Other In-Competition Films:</b>";
	
	
	//**************** tags para festival de venecia:**************************
	
private static final String[] arregloPremiosVenecia={
	
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2000",
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2001",
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2002",
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2003",
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2004",
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2005",
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2006",
	"http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2007",
	};
	/**
	 * GOLDEN_LION has no closing H2 tag, unlike most other Venice headings, so it matches a
	 * shorter span of its heading line.
	 */
	private static final String GOLDEN_LION="<A NAME=\"Golden_Lion\"><A HREF=\"awards_summary#Golden_Lion\">Golden Lion</A></A>";
	private static final String GRAND_SPECIAL_VENICE="<A NAME=\"Grand_Special_Jury_Prize\"><A HREF=\"awards_summary#Grand_Special_Jury_Prize\">Grand Special Jury Prize</A></A></H2>";
	private static final String SILVER_LION="<A NAME=\"Silver_Lion\"><A HREF=\"awards_summary#Silver_Lion\">Silver Lion</A></A></H2>";
	private static final String VOLPI_CUP="<A NAME=\"Volpi_Cup\"><A HREF=\"awards_summary#Volpi_Cup\">Volpi Cup</A></A></H2>";
	private static final String VOLPI_CUP_BEST_ACTOR="<a name=\"Volpi_Cup_Best_Actor\">Best Actor</a></b><BR>";
	private static final String VOLPI_CUP_BEST_ACTRESS="<a name=\"Volpi_Cup_Best_Actress\">Best Actress</a></b><BR>";
	/**
	 * MARCELO_MASTRO_VENICE and OCIC_HONORABLE_AWARD begin at the link rather than at the named
	 * anchor, so they match on the link part of the heading alone.
	 */
	private static final String MARCELO_MASTRO_VENICE="<A HREF=\"awards_summary#Marcello_Mastroianni_Award\">Marcello Mastroianni Award</A></A>";
	private static final String OCIC_AWARD="<A NAME=\"OCIC_Award\"><A HREF=\"awards_summary#OCIC_Award\">OCIC Award</A></A></H2>";
	private static final String OCIC_HONORABLE_AWARD="<A HREF=\"awards_summary#OCIC_Award_-_Honorable_Mention\">OCIC Award - Honorable Mention</A></A></H2>";
	private static final String NETPAC_AWARD="<A NAME=\"Netpac_Award\"><A HREF=\"awards_summary#Netpac_Award\">Netpac Award</A></A></H2>";
	
	
	//*********** FESTIVAL DE BERLIN********************
	private static final String[] arregloPremiosBerlin={
		
		"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2000",
	"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2001",
	"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2002",
	"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2003",
	"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2004",
	"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2005",
	"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2006",
	"http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2007",
		};
	
	
	/**
	 * GOLDEN_BERLIN_BEST_SHORT lacks the trailing bold and break tags that BEST_SHORT_BERLIN
	 * carries; the two differ in their anchor names, so each matches only its own heading.
	 */
	private static final String GOLDEN_BERLIN_BEAR="<A NAME=\"Golden_Berlin_Bear\"><A HREF=\"awards_summary#Golden_Berlin_Bear\">Golden Berlin Bear</A></A></H2>";
	private static final String GOLDEN_BERLIN_BEST_SHORT="<a name=\"Golden_Berlin_Bear_Best_Short_Film\">Best Short Film</a>";
	
	private static final String SILVER_BERLIN_BEAR="<A NAME=\"Silver_Berlin_Bear\"><A HREF=\"awards_summary#Silver_Berlin_Bear\">Silver Berlin Bear</A></A></H2>";
	private static final String BEST_ACTOR_BERLIN="<a name=\"Silver_Berlin_Bear_Best_Actor\">Best Actor</a></b><BR>";
	private static final String BEST_ACTRESS_BERLIN="<a name=\"Silver_Berlin_Bear_Best_Actress\">Best Actress</a></b><BR>";
	private static final String BEST_DIRECTOR_BERLIN="<a name=\"Silver_Berlin_Bear_Best_Director\">Best Director</a></b><BR>";
	private static final String BEST_SHORT_BERLIN="<a name=\"Silver_Berlin_Bear_Best_Short_Film\">Best Short Film</a></b><BR>";
	private static final String GRAND_PRIX_BERLIN="<a name=\"Silver_Berlin_Bear_Jury_Grand_Prix\">Jury Grand Prix</a></b><BR>";
	private static final String JURY_PRIZE_BERLIN="<a name=\"Silver_Berlin_Bear_Jury_Prize\">Jury Prize</a></b><BR>";
	
	/**
	 * Shared accumulators filled by buscaNombres: movie titles go to peliculas and split names go
	 * to actores or directores. They are static and are not cleared anywhere here, so entries from
	 * every parsed page and year pile up, repeated names included.
	 */
	private static Vector actores=new Vector();
	private static Vector directores=new Vector();
	private static Vector cinematografos=new Vector();
	private static Vector peliculas=new Vector();
	
	
	/**
	 * Runs a fixed sequence: load the XML database, parse the Oscar, Golden Globes, Cannes and
	 * Berlin pages for every listed year, then write the database out. Loading must come first
	 * because insertInDataBase only attaches prizes to movies and persons already present in
	 * MovieDB.instance.
	 */
	public static void main(String[] args)
		{
				
	// Fills MovieDB.instance, whose movies and persons maps are the lookup targets for every prize
	// created afterwards.
	MovieDB.readXMLFile(ARCHIVO_XML);
	// Prints how many movies the input file provided before any prize is added.
	System.out.println("cargadas "+MovieDB.instance.movies.size()+"  peliculas");
				
	System.out.println("Premios oscar: ");
	for(int i=0;i<arregloYearsOscar.length;i++)
	{
		// Year label derived from the array position: index 3 prints 2003.
		System.out.println("year: "+ (i+2000));
		leerHTML(arregloYearsOscar[i],OSCAR);
	}	
	
System.out.println("\n\nPremios Golden globes: ");
for(int i=0;i<arregloGoldenGlobes.length;i++)
{
	System.out.println("year: "+(i+2000));
leerHTML(arregloGoldenGlobes[i],GOLDEN_GLOBES);
}	
			
			System.out.println("Premios Cannes");
			for(int i=0;i<arregloPremiosCannes.length;i++){
				System.out.println("year: "+ (i+2000));
				leerHTML(arregloPremiosCannes[i],CANNES);
				}
				
				System.out.println("Premios de Berlin");
				for(int i=0;i<arregloPremiosBerlin.length;i++){
					System.out.println("year: "+(i+2000));
					leerHTML(arregloPremiosBerlin[i],BERLIN);
				}
	
//escribimos nuevamente en un archivo xml la lista de pelis (aumentada)
	MovieDB.writeXMLFile(ARCHIVO_XML_SALIDA,false);
			
		}
	
	
	/**
	 * Este metodo lee la pagina HTML de la url dada, luego llama a otro metodo para manejar los datos adecuadamente
	 */
	public static String leerHTML(String http,String premio)
	{
		// The collected text is both parsed and returned. When any exception is thrown, the parser
		// dispatch is skipped and the text gathered before the failure is returned, which is empty
		// if the connection itself failed.
		URL myURL;
		BufferedReader myBufferedReader = null;
		URLConnection myURLConnection;
		String nextLine = "";
		String tabla="";
		int contador_lineas=0;
		// eureka marks whether reading is currently inside the wanted region of the page.
		boolean eureka=false;
		
		try{
			myURL = new URL(http);
			myURLConnection = myURL.openConnection();             
			myURLConnection.setDoOutput(true);
			
			// The response is decoded with the platform default charset, since no charset is given
			// to InputStreamReader.
			myBufferedReader = new BufferedReader(new InputStreamReader(myURLConnection.getInputStream()));
			
			while( (nextLine = myBufferedReader.readLine()) != null ) {
				// The start test runs first, so the marker line itself is appended; the stop test
				// is an else-if and breaks before appending. Example: lines A, MAIN_TABLE, B,
				// HONORARY_AWARD, C give the MAIN_TABLE line and B. A line holding both markers
				// starts the region rather than ending it.
				if (nextLine.contains(MAIN_TABLE))
				{eureka=true;}
				else if (nextLine.contains(HONORARY_AWARD) || nextLine.contains(PREMIOS_TV))
				{eureka=false;break;}
				
				// Lines are re-joined with a newline so each parser can split them back with a
				// StringTokenizer on that character; empty lines disappear in that split because
				// StringTokenizer skips empty tokens.
				if(eureka)
				{tabla+=nextLine+"\n";}
			}
			// Dispatch compares case-insensitively; an award key not listed here runs no parser,
			// but the collected text is still returned.
			if(premio.equalsIgnoreCase(OSCAR))
				buscaDatosOscar(tabla);
			else if(premio.equalsIgnoreCase(GOLDEN_GLOBES))
				buscaDatosGoldenGlobes(tabla);
			else if (premio.equalsIgnoreCase(BAFTA))
				buscaDatosBafta(tabla);
			else if(premio.equalsIgnoreCase(CANNES))
				buscaDatosCannes(tabla);
			else if(premio.equalsIgnoreCase(SUNDANCE))
				buscaDatosSundance(tabla);
			else if (premio.equalsIgnoreCase(VENICE))
				buscaDatosVenecia(tabla);
			else if(premio.equalsIgnoreCase(BERLIN))
				buscaDatosBerlin(tabla);
			
		}
		catch(java.net.ConnectException conexion){conexion.printStackTrace();}
		catch( IOException e )
		{e.printStackTrace();}
		catch( Exception e )
		{e.printStackTrace();}
		finally	{
			// Closing is attempted whether or not reading succeeded; an exception from close is
			// ignored.
			try	{
				if ( myBufferedReader != null ){
					myBufferedReader.close();
				}
			}
			catch ( IOException e1 ){}}
			// Returned after the finally block, so the caller receives the text even when reading
			// ended in an exception.
			return tabla;
	}
	
	/**
	 * busca las diferentes categorias
	 */
	private static void buscaDatosBerlin(String html)
	{
		
		// valor_actual holds the last heading seen and decides how the next winner or list line is
		// recorded; once it is set to empty, winner lines are ignored until a new heading appears.
		String valor_actual="";
		String token,peli_actor="";
		StringTokenizer tokenizer;
		
		// Splits the region back into lines; each line is handled on its own, with valor_actual
		// the only thing carried between lines.
		tokenizer=new StringTokenizer(html,"\n");
		while (tokenizer.hasMoreTokens())
		{
			token=tokenizer.nextToken();
			// Heading tests come first in the chain, so a line that contains a heading is never
			// also treated as a winner or nominee line.
			if(token.contains(GOLDEN_BERLIN_BEAR))
				valor_actual=GOLDEN_BERLIN_BEAR;
			else if(token.contains(GOLDEN_BERLIN_BEST_SHORT))
				valor_actual=GOLDEN_BERLIN_BEST_SHORT;
			else if(token.contains(SILVER_BERLIN_BEAR))
				valor_actual=SILVER_BERLIN_BEAR;
			else if(token.contains(BEST_ACTOR_BERLIN))
				valor_actual=BEST_ACTOR_BERLIN;
			else if(token.contains(BEST_ACTRESS_BERLIN))
				valor_actual=BEST_ACTRESS_BERLIN;
			else if(token.contains(BEST_DIRECTOR_BERLIN))
				valor_actual=BEST_DIRECTOR_BERLIN;
			else if(token.contains(BEST_SHORT_BERLIN))
				valor_actual=BEST_SHORT_BERLIN;
			else if(token.contains(GRAND_PRIX_BERLIN))
				valor_actual=GRAND_PRIX_BERLIN;
			else if(token.contains(JURY_PRIZE_BERLIN))
				valor_actual=JURY_PRIZE_BERLIN;
			
			else if((token.contains(WINNER_AWARD_LABEL) || token.contains(WINNERS)) && token.contains(INICIO) && token.contains(FINAL_MOVIE))
			{//aqui buscamos las especificaciones de la nominacion:
				// Only lines with a winner label plus both a link tail and an uppercase closing
				// tag reach here, so buscaGanador can find a title. Golden Bear and golden
				// short-film state is kept after the winner so following list lines count as
				// nominees; the other categories clear the state so only their first winner line
				// is recorded.
				if(	valor_actual.equalsIgnoreCase(GOLDEN_BERLIN_BEAR))
				{
					peli_actor=buscaGanador(token);
					// The whole line is passed; insertInDataBase extracts the title and names
					// itself and records them with nominado false, which marks a winner.
					insertInDataBase(token,false,BERLIN,Category.bestpicture.name());
				}//peli
				else if(valor_actual.equalsIgnoreCase(GOLDEN_BERLIN_BEST_SHORT))
				{
					peli_actor=buscaGanador(token);
					// The golden short-film winner is filed under bestpicture, the same category
					// used for the Golden Bear.
					insertInDataBase(token,false,BERLIN,Category.bestpicture.name());
				}
				else if(valor_actual.equalsIgnoreCase(BEST_ACTOR_BERLIN))
				{
					peli_actor=buscaGanador(token);
					// Clearing valor_actual after the insert means a second winner line under the
					// same heading is not recorded again.
					insertInDataBase(token,false,BERLIN,Category.leadingactor.name());
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(BEST_ACTRESS_BERLIN))
				{
					peli_actor=buscaGanador(token);
					insertInDataBase(token,false,BERLIN,Category.leadingactress.name());
					System.out.println("Mejor actriz Festival de Berlin: "+peli_actor);
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(BEST_DIRECTOR_BERLIN))
				{
					peli_actor=buscaGanador(token);
					insertInDataBase(token,false,BERLIN,Category.directing.name());
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(BEST_SHORT_BERLIN))
				{
					peli_actor=buscaGanador(token);
					insertInDataBase(token,false,BERLIN,Category.bestpicture.name());
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(GRAND_PRIX_BERLIN))
				{
					peli_actor=buscaGanador(token);
					// Jury prizes are not turned into Prize objects; the title goes to peliculas
					// and the names to directores only.
					buscaNombres(peli_actor,"director");
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(JURY_PRIZE_BERLIN))
				{
					peli_actor=buscaGanador(token);
					buscaNombres(peli_actor,"director");
					valor_actual="";
					
				}
				
			}//if
			else	if((token.contains(OTHER_IN_COMPETITION) || token.contains(INICIO_LISTA)) && (valor_actual.equalsIgnoreCase(GOLDEN_BERLIN_BEAR)))
			{//resto de las pelis
			peli_actor=buscaGanador(token);
			// nominado true records the remaining competing films as nominees; a line with no
			// title link makes buscaGanador return a bare '|', which insertInDataBase skips
			// because its length is not over 2.
			insertInDataBase(token,true,BERLIN,Category.bestpicture.name());
				
			}
			else	if((token.contains(OTHER_IN_COMPETITION) || token.contains(INICIO_LISTA)) && (valor_actual.equalsIgnoreCase(GOLDEN_BERLIN_BEST_SHORT)))
			{//resto de las pelis
			peli_actor=buscaGanador(token);
			// Same nominee handling for the golden short-film heading, again under bestpicture.
			insertInDataBase(token,true,BERLIN,Category.bestpicture.name());
				
			}
		}//while
		
	}
	
	
	/**
	 * busca las categorias de los premios del festival de venecia
	 */
	private static void buscaDatosVenecia(String html)
	{
		
		// Same heading-state scheme as the Berlin parser: headings set valor_actual, winner lines
		// are recorded under it, and only the Golden Lion keeps its state so that following list
		// lines become other films.
		String valor_actual="";
		String token,peli_actor="";
		StringTokenizer tokenizer;
		
		tokenizer=new StringTokenizer(html,"\n");
		while (tokenizer.hasMoreTokens())
		{
			token=tokenizer.nextToken();
			// The first heading found in this order wins for the line, and a heading line is never
			// read as a winner line because these tests come before the label test.
			if(token.contains(GOLDEN_LION))
				valor_actual=GOLDEN_LION;
			else if(token.contains(GRAND_SPECIAL_VENICE))
				valor_actual=GRAND_SPECIAL_VENICE;
			else if(token.contains(SILVER_LION))
				valor_actual=SILVER_LION;
			else if(token.contains(VOLPI_CUP))
				valor_actual=VOLPI_CUP;
			else if(token.contains(MARCELO_MASTRO_VENICE))
				valor_actual=MARCELO_MASTRO_VENICE;
			else if(token.contains(OCIC_AWARD))
				valor_actual=OCIC_AWARD;
			else if(token.contains(OCIC_HONORABLE_AWARD))
				valor_actual=OCIC_HONORABLE_AWARD;
			else if(token.contains(NETPAC_AWARD))
				valor_actual=NETPAC_AWARD;
			
			else if((token.contains(WINNER_AWARD_LABEL) || token.contains(WINNERS)) && token.contains(INICIO) && token.contains(FINAL_MOVIE))
			{//aqui buscamos las especificaciones de la nominacion:
				if(	valor_actual.equalsIgnoreCase(GOLDEN_LION))
				{
					peli_actor=buscaGanador(token); //peli
					// Only the Golden Lion winner becomes a Prize; the other Venice awards go to
					// the shared vectors and the console only.
					insertInDataBase(token,false,VENICE,Category.bestpicture.name());
					System.out.println("Pelicula ganadora: "+peli_actor);
				}//peli
				else if(valor_actual.equalsIgnoreCase(GRAND_SPECIAL_VENICE))
				{      //actor
					peli_actor=buscaGanador(token);
					// buscaNombres is called with "actor" for every Venice award, so all names
					// found here go to actores whatever the prize.
					buscaNombres(peli_actor,"actor");
					System.out.println("Grand Special Prize: "+peli_actor);
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(SILVER_LION))
				{
					peli_actor=buscaGanador(token);
					buscaNombres(peli_actor,"actor");
					System.out.println("Silver Lion: "+peli_actor);
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(VOLPI_CUP))
				{
					peli_actor=buscaGanador(token);
					buscaNombres(peli_actor,"actor");
					System.out.println("Volpi Cup: "+peli_actor);
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(MARCELO_MASTRO_VENICE))
				{
					peli_actor=buscaGanador(token);
					buscaNombres(peli_actor,"actor");
					System.out.println("Marcelo Mastroianni Award: "+peli_actor);
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(OCIC_AWARD))
				{
					peli_actor=buscaGanador(token);
					buscaNombres(peli_actor,"actor");
					System.out.println("Ocic Award: "+peli_actor);
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(OCIC_HONORABLE_AWARD))
				{
					peli_actor=buscaGanador(token);
					buscaNombres(peli_actor,"actor");
					System.out.println("Ocic Honorable Award: "+peli_actor);
					valor_actual="";
				}
				else if(valor_actual.equalsIgnoreCase(NETPAC_AWARD))
				{
					peli_actor=buscaGanador(token);
					buscaNombres(peli_actor,"actor");
					System.out.println("Netpac Award: "+peli_actor);
					valor_actual="";
				}
				
			}//if
			else	if((token.contains(OTHER_IN_COMPETITION) || token.contains(INICIO_LISTA)) && (valor_actual.equalsIgnoreCase(GOLDEN_LION)))
			{//resto de las pelis
				// Other Golden Lion contenders: the title goes to peliculas and the names to
				// actores, without any Prize being created.
				peli_actor=buscaGanador(token);
				buscaNombres(peli_actor,"actor");
				System.out.println("\t\totra pelicula: "+peli_actor);
				
			}
		}//while
		
	}
	
	/**
	 * busca los diferentes datos de este festival: director,peli,actor, etc
	 */
	private static void buscaDatosSundance(String html)
	{
		
		// Same heading-state scheme, but winner lines are cut just after their label before
		// parsing, and the two Grand Jury headings keep their state so later list lines become
		// bestpicture nominees.
		String valor_actual="";
		String token,peli_actor="";
		StringTokenizer tokenizer;
		
		tokenizer=new StringTokenizer(html,"\n");
		while (tokenizer.hasMoreTokens())
		{
			token=tokenizer.nextToken();
			if(token.contains(GRAND_JURY_PRIZE_DOCU_SUNDANCE))
				valor_actual=GRAND_JURY_PRIZE_DOCU_SUNDANCE;
			else if(token.contains(GRAND_JURY_PRIZE_DRAMA_SUNDANCE))
				valor_actual=GRAND_JURY_PRIZE_DRAMA_SUNDANCE;
			else if(token.contains(SPECIAL_JURY_PRIZE_DOCU_SUNDANCE))
				valor_actual=SPECIAL_JURY_PRIZE_DOCU_SUNDANCE;
			else if(token.contains(SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE))
				valor_actual=SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE;
			else if(token.contains(DIRECTING_DOCU_SUNDANCE))
				valor_actual=DIRECTING_DOCU_SUNDANCE;
			else if(token.contains(DIRECTING_DRAMA_SUNDANCE))
				valor_actual=DIRECTING_DRAMA_SUNDANCE;
			else if(token.contains(CINEMATOGRAPHY_DOCU_SUNDANCE))
				valor_actual=CINEMATOGRAPHY_DOCU_SUNDANCE;
			else if(token.contains(CINEMATOGRAPHY_DRAMA_SUNDANCE))
				valor_actual=CINEMATOGRAPHY_DRAMA_SUNDANCE;
			
			else if((token.contains(WINNER_AWARD_LABEL) || token.contains(WINNERS)) && token.contains(INICIO) && token.contains(FINAL_MOVIE))
			{//aqui buscamos las especificaciones de la nominacion:
				// Chooses WINNER_AWARD_LABEL when it occurs past the first character of the line,
				// otherwise WINNERS; the initial value is overwritten in both cases.
				String aux=WINNER_AWARD_LABEL;
			if(token.indexOf(WINNER_AWARD_LABEL)>0)
				 aux=WINNER_AWARD_LABEL;
			else aux=WINNERS;
			
			// Keeps only the text after the chosen label, so buscaGanador looks for the title
			// after it. Example: for a line made of X, the label, then Y, token becomes Y.
			token=token.substring(token.indexOf(aux)+aux.length());
			if(valor_actual.equalsIgnoreCase(GRAND_JURY_PRIZE_DOCU_SUNDANCE))
			{      //actor
				peli_actor=buscaGanador(token);
				// buscaNombres returns the names part, so peli_actor ends up holding only the
				// names that are printed below, while the title has gone to peliculas.
				peli_actor=buscaNombres(peli_actor,"actor");
				System.out.println("Grand Jury Prize Documental: "+peli_actor);
			}
			else if(valor_actual.equalsIgnoreCase(GRAND_JURY_PRIZE_DRAMA_SUNDANCE))
			{      //actor
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				System.out.println("Grand Jury Prize Drama: "+peli_actor);
			}
			else if(valor_actual.equalsIgnoreCase(SPECIAL_JURY_PRIZE_DOCU_SUNDANCE))
			{
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				System.out.println("Special Jury Prize Documental: "+peli_actor);
				// Special Jury, Directing and Cinematography headings are cleared after one winner
				// line; the Grand Jury headings above are not, which is what lets the nominee
				// branches further down see their list lines.
				valor_actual="";
			}
			else if(valor_actual.equalsIgnoreCase(SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE))
			{
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				System.out.println("Special Jury Prize Drama: "+peli_actor);
				valor_actual="";
			}
			else if(valor_actual.equalsIgnoreCase(DIRECTING_DOCU_SUNDANCE))
			{
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				// Directing winners become Prize objects built from the trimmed line with nominado
				// false, under the directing category.
				insertInDataBase(token,false,SUNDANCE,Category.directing.name());
				System.out.println("Directing Documentary: "+peli_actor);
				valor_actual="";
			}
			else if(valor_actual.equalsIgnoreCase(DIRECTING_DRAMA_SUNDANCE))
			{
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				insertInDataBase(token,false,SUNDANCE,Category.directing.name());
				System.out.println("Directing Drama: "+peli_actor);
				valor_actual="";
			}
			else if(valor_actual.equalsIgnoreCase(CINEMATOGRAPHY_DOCU_SUNDANCE))
			{
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				// Cinematography winners are stored under the cinematography category for both the
				// documentary and the dramatic heading.
				insertInDataBase(token,false,SUNDANCE,Category.cinematography.name());
				System.out.println("Cinematography Documental: "+peli_actor);
				valor_actual="";
			}
			else if(valor_actual.equalsIgnoreCase(CINEMATOGRAPHY_DRAMA_SUNDANCE))
			{
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				insertInDataBase(token,false,SUNDANCE,Category.cinematography.name());
				System.out.println("Cinematography Drama: "+peli_actor);
				valor_actual="";
			}
			
				
			}//if
			else	if((token.contains(OTHER_IN_COMPETITION_SUNDANCE) || token.contains(INICIO_LISTA)) && (valor_actual.equalsIgnoreCase(GRAND_JURY_PRIZE_DOCU_SUNDANCE)))
			{//resto de las pelis
				// Grand Jury list lines: the names go to actores and each person found in the
				// database gets a bestpicture nomination for the title on that line.
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				insertInDataBase(token,true,SUNDANCE,Category.bestpicture.name());
				System.out.println("\t\totras peliculas nominadas (Documental): "+peli_actor);
				
			}
			else	if((token.contains(OTHER_IN_COMPETITION_SUNDANCE) || token.contains(INICIO_LISTA)) && (valor_actual.equalsIgnoreCase(GRAND_JURY_PRIZE_DRAMA_SUNDANCE)))
			{//resto de las pelis
				peli_actor=buscaGanador(token);
				peli_actor=buscaNombres(peli_actor,"actor");
				insertInDataBase(token,true,SUNDANCE,Category.bestpicture.name());
				System.out.println("\t\totras peliculas nominadas (drama): "+peli_actor);
			}
		}//while
		
		System.out.println();
	}
	
	//busca las nominaciones y las almacena en vectores respectivamente
	private static String buscaNombres(String peli_actor,String tipo)
	{
		//aqui buscamos si la peli tiene que guardarse o no:
		if(peli_actor.length()>2)
		{

			// Splits a title|names string at the first '|': the title goes to peliculas and the
			// names are split on ';' into actores or directores according to tipo, compared
			// case-insensitively; any other tipo stores only the title. Example: Film|A;B adds
			// Film, then A and B, and returns A;B. Input of 2 characters or fewer, such as the
			// bare '|' buscaGanador returns for a line without a title, is returned unchanged and
			// nothing is stored.
			peliculas.add(peli_actor.substring(0,peli_actor.indexOf("|")));
			peli_actor=peli_actor.substring(peli_actor.indexOf("|")+1);
			
			
			//la cadena puede tener uno o mas actores:
			if(peli_actor.contains(";"))
			{
				String token;
				// StringTokenizer drops empty pieces, so a trailing ';' adds no extra entry.
				StringTokenizer tokencito=new StringTokenizer(peli_actor,";",false);
				while(tokencito.hasMoreTokens())
				{
					token=tokencito.nextToken();
					if(tipo.equalsIgnoreCase("actor"))
						actores.add(token);
					else if (tipo.equalsIgnoreCase("director"))
						directores.add(token);
				}
			}else{
				// Without a ';' the whole names part is added as a single entry.
				if(tipo.equalsIgnoreCase("actor"))
					actores.add(peli_actor);
				else if (tipo.equalsIgnoreCase("director"))
					directores.add(peli_actor);
			}
			
		}
		
		// Returns the names part after the split, or the original argument when it was too short
		// to split.
		return peli_actor;
	}
	
	
	/**
	 * busca el texto con los datos de este festival
	 */
	private static void buscaDatosCannes(String html)
	{
		// Cannes pages are parsed by heading state too, but every winner line clears the state,
		// and the competition label acts as its own heading for the list of other films, which are
		// only printed.
		String valor_actual="";
		String token;
		StringTokenizer tokenizer;
		
		tokenizer=new StringTokenizer(html,"\n");
		while (tokenizer.hasMoreTokens())
		{
			token=tokenizer.nextToken();
			// OTHER_IN_COMPETITION is tested along with the headings, so the line holding it
			// switches the state and is not itself printed as a film.
			if(token.contains(PALMA_ORO))
				valor_actual=PALMA_ORO;
			else if(token.contains(ACTOR_CANNES))
				valor_actual=ACTOR_CANNES;
			else if(token.contains(ACTRESS_CANNES))
				valor_actual=ACTRESS_CANNES;
			else if(token.contains(DIRECTOR_CANNES))
				valor_actual=DIRECTOR_CANNES;
			else if(token.contains(SCREENPLAY_CANNES))
				valor_actual=SCREENPLAY_CANNES;
			else if(token.contains(GRAND_PRIZE_CANNES))
				valor_actual=GRAND_PRIZE_CANNES;
			else if(token.contains(JURY_PRIZE_CANNES))
				valor_actual=JURY_PRIZE_CANNES;
			else if(token.contains(OTHER_IN_COMPETITION))
				valor_actual=OTHER_IN_COMPETITION;
			
			else if(token.contains(INICIO_LISTA) && valor_actual.equalsIgnoreCase(OTHER_IN_COMPETITION))
			{System.out.println("otra pelicula: "+buscaGanador(token));}
			
			else if((token.contains(WINNER) || token.contains(WINNERS)) && token.contains(INICIO) && token.contains(FINAL_MOVIE))
			{//aqui buscamos las especificaciones de la nominacion:
				
				// Same label choice as in the Sundance parser; the line is cut after the chosen
				// label before any category is handled.
				String aux=WINNER;
			if(token.indexOf(WINNER)>0)aux=WINNER;else aux=WINNERS;
			token=token.substring(token.indexOf(aux)+aux.length());
			
			// Palme, screenplay, Grand Prize and Jury Prize winners are only printed; actor,
			// actress and director winners become Prize objects.
			if(valor_actual.equalsIgnoreCase(PALMA_ORO)){

			System.out.println("palma de oro: "+buscaGanador(token));
				}
				else if(valor_actual.equalsIgnoreCase(ACTOR_CANNES))
				{                                    //actor
					// Passes the trimmed line; insertInDataBase pairs the first linked title after
					// the label with the names that follow it.
					insertInDataBase(token,false,CANNES,Category.leadingactor.name());
				}
				else if(valor_actual.equalsIgnoreCase(ACTRESS_CANNES))
				{
					insertInDataBase(token,false,CANNES,Category.leadingactress.name());
				}
				else if(valor_actual.equalsIgnoreCase(DIRECTOR_CANNES))
				{
					insertInDataBase(token,false,CANNES,Category.directing.name());
				}
				else if(valor_actual.equalsIgnoreCase(SCREENPLAY_CANNES))
				{
					System.out.println("screenplay: "+buscaGanador(token));
				}
				else if(valor_actual.equalsIgnoreCase(GRAND_PRIZE_CANNES))
				{
					System.out.println("Grand Prize: "+buscaGanador(token));
				}
				else if(valor_actual.equalsIgnoreCase(JURY_PRIZE_CANNES))
				{
					System.out.println("Jury Prize: "+buscaGanador(token));
				}
				
				// Cleared after every winner line, including under a heading with no branch here,
				// so each heading yields at most one winner line.
				valor_actual="";
			}
			
	
		}//while
		
		System.out.println();
	}
	
	/**
	 * Reads Oscar pages by fixed offsets: after a heading line, up to eight following lines are
	 * taken and numbered 1 to 8; the second is the winner and the fourth to seventh are nominees,
	 * the rest are consumed without effect. Example: for heading then L1 to L8, L2 is stored with
	 * nominado false and L4, L5, L6 and L7 with nominado true.
	 */
	private static void buscaDatosOscar(String html)
	{
		// contador is shared by every block; its loop stops early when the tokenizer runs out, so
		// a heading near the end of the region records fewer entries.
		int contador=0;
		String movie="",name="";
		String token;
		StringTokenizer tokenizer;
		
		tokenizer=new StringTokenizer(html,"\n");
		while (tokenizer.hasMoreTokens())
		{
			token=tokenizer.nextToken();
			if (token.contains(BEST_PICTURE) || token.contains(BEST_PICTURE2)) //best picture
			{
				
				
				// Each loop both advances the shared tokenizer and keeps the offset below 9, so at
				// most eight lines after the heading are consumed and none of them is tested as a
				// heading by the outer while loop.
				for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
				{
					token=tokenizer.nextToken();
					switch (contador)
					{
					case 2:
						// The second line after the heading is recorded as the winner with
						// nominado false.
						insertInDataBase(token,false,OSCAR,Category.bestpicture.name());
						break;
						
						case 4:
						case 5:
						case 6:
						case 7:
							// The fourth to seventh lines are recorded as nominees with nominado
							// true; lines without a title link are skipped inside
							// insertInDataBase.
							insertInDataBase(token,true,OSCAR,Category.bestpicture.name());
							break;
							default:
								break;
							}
						}
						}
						
						//best actor in a leading role
			else if (token.contains(LEADING_ACTOR) || token.contains(LEADING_ACTOR2)) 
			{
				// Leading actor uses the same offsets; the first four headings form an else-if
				// chain, so only one of those blocks can start from a given heading line.
				for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
				{
					token=tokenizer.nextToken();
					switch (contador)
					{
					case 2:
						insertInDataBase(token,false,OSCAR,Category.leadingactor.name());
						break;
						case 4:
						case 5:
						case 6:
						case 7:
							insertInDataBase(token,true,OSCAR,Category.leadingactor.name());
							break;
							default:
								break;
							}
						}
						}
						
						//best actress in a leading role
			else if(token.contains(LEADING_ACTRESS) || token.contains(LEADING_ACTRESS2))
			{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
			case 2:
				insertInDataBase(token,false,OSCAR,Category.leadingactress.name());
				break;
				case 4:
				case 5:
				case 6:
				case 7:
					insertInDataBase(token,true,OSCAR,Category.leadingactress.name());
					break;
					default:
						break;
					}
				}
				
			}
						
						
						//best actor in a supporting role
			else if(token.contains(SUPPORTING_ACTOR) || token.contains(SUPPORTING_ACTOR2))
			{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
			case 2:
				insertInDataBase(token,false,OSCAR,Category.supportingactor.name());
				break;
				case 4:
				case 5:
				case 6:
				case 7:
					insertInDataBase(token,true,OSCAR,Category.supportingactor.name());
					break;
					default:
						break;
					}
				}
				
			}
						
			
			//best actress in a supporting role
			if(token.contains(SUPPORTING_ACTRESS) || token.contains(SUPPORTING_ACTRESS2))
			{	for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			// From supporting actress on, the headings are tested with separate if statements on
			// the current token, which after an earlier block has run is the last line that block
			// consumed rather than a fresh line from the outer loop.
			switch(contador)
			{
			case 2:
				insertInDataBase(token,false,OSCAR,Category.supportingactress.name());
				break;
				case 4:
				case 5:
				case 6:
				case 7:
					insertInDataBase(token,true,OSCAR,Category.supportingactress.name());
					break;
					default:
						break;
					}
				}
				
			}
						
			
			//best director
			if(token.contains(DIRECTOR) || token.contains(DIRECTOR2))
			{		for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
			case 2:
				// Director entries attach to the names found on each line, paired with the film
				// title that precedes them.
				insertInDataBase(token,false,OSCAR,Category.directing.name());
				break;
				case 4:
				case 5:
				case 6:
				case 7:
					insertInDataBase(token,true,OSCAR,Category.directing.name());
					break;
					default:
						break;
					}
				}
				
			}
						
			
			//best writing,screenplay written directly for the screen
			if(token.contains(WRITER) || token.contains(WRITER_))
			{			for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
			case 2:
				// Original screenplay headings in either wording map to originalwriting; the
				// adapted headings below map to adaptedwriting.
				insertInDataBase(token,false,OSCAR,Category.originalwriting.name());
				break;
				case 4:
				case 5:
				case 6:
				case 7:
					insertInDataBase(token,true,OSCAR,Category.originalwriting.name());
					break;
					default:
						break;
					}
				}
				
			}
						
			
			//best writing, adapted screenplay
			if(token.contains(WRITER2) || token.contains(WRITER2_))
			{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
			case 2:
				insertInDataBase(token,false,OSCAR,Category.adaptedwriting.name());
				break;
				case 4:
				case 5:
				case 6:
				case 7:
					insertInDataBase(token,true,OSCAR,Category.adaptedwriting.name());
					break;
					default:
						break;
					}
				}
				
			}
						
			
			//best cinematography
			if(token.contains(CINEMATOGRAPHY) || token.contains(CINEMATOGRAPHY2))
			{				for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
			case 2:
				// Cinematography follows the same winner and nominee offsets as the acting
				// categories.
				insertInDataBase(token,false,OSCAR,Category.cinematography.name());
				break;
				case 4:
				case 5:
				case 6:
				case 7:
					insertInDataBase(token,true,OSCAR,Category.cinematography.name());
					break;
					default:
						break;
					}
				}
				
			}
						
			
			//art direction/set decoration
			if(token.contains(DECORATION) || token.contains(DECORATION2))
			{				for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			// Art direction, costume and sound headings only consume their following lines, so
			// those lines are not scanned as headings and no prize is stored for them.
			switch(contador)
			{
				default:
					break;
				}
			}
				
			}
						
			
			//costume design
			if(token.contains(COSTUME) || token.contains(COSTUME2))
			{				for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
				default:
					break;
				}
			}
				
			}
						
			//sound
			if(token.contains(SOUND) || token.contains(SOUND2))
			{				for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
			
			
			default:
				break;
			}
				
			}
				
			}
						
			
			//editing
			if(token.contains(EDITING) || token.contains(EDITING2))
			{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
			{token=tokenizer.nextToken();
			switch(contador)
			{
				case 2:
					// Editing winners and nominees are stored under the editing category with the
					// same offsets.
					insertInDataBase(token,false,OSCAR,Category.editing.name());
					break;
					case 4:
					case 5:
					case 6:
					case 7:
						insertInDataBase(token,true,OSCAR,Category.editing.name());
						break;
						default:
							break;
						}
					}
					
				}
				
				
			}
			
	}
			/**
			 * Reads Golden Globes pages with the same fixed offsets as the Oscar parser: after a
			 * heading, the second following line is a winner and the fourth to seventh are
			 * nominees. All heading tests form one else-if chain. Drama and comedy/musical
			 * variants map onto the same category, so films from both headings are stored under
			 * bestpicture and performers under the matching acting category.
			 */
			private static void buscaDatosGoldenGlobes(String html)
			{
				int contador=0;
				String movie="",name="";
				String token;
				StringTokenizer tokenizer;
				
				tokenizer=new StringTokenizer(html,"\n");
				while (tokenizer.hasMoreTokens())
				{
					token=tokenizer.nextToken();
					//best motion picture, drama
					if(token.contains(DRAMA_PICTURE))
					{
						// Bounded read of up to eight lines, as in the Oscar parser.
						for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
						{
							token=tokenizer.nextToken();
							switch (contador)
							{
							case 2:
								insertInDataBase(token,false,GOLDEN_GLOBES,Category.bestpicture.name());
								break;
								case 4:
								case 5:
								case 6:
								case 7:
									insertInDataBase(token,true,GOLDEN_GLOBES,Category.bestpicture.name());
									break;
									default:break;
								}
							}
							
						}
						
						
						//best picutre, comedy/musical
					else if(token.contains(COMEDY_MUSICAL_PICTURE2) || token.contains(COMEDY_MUSICAL_PICTURE))
					{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
					{token=tokenizer.nextToken();
					switch(contador)
					{
					case 2:
						insertInDataBase(token,false,GOLDEN_GLOBES,Category.bestpicture.name());
						break;
						case 4:
						case 5:
						case 6:
						case 7:
							insertInDataBase(token,true,GOLDEN_GLOBES,Category.bestpicture.name());
							break;
							default:
								break;
							}
						}
					}
						
						
						//best actor in a motion picture, drama
					else if(token.contains(LEADING_DRAMA_ACTOR))
					{
						// Drama and comedy/musical actor headings both store into leadingactor, so
						// one year's page can give that category two winners.
						for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
						{
							token=tokenizer.nextToken();
							switch (contador)
							{
							case 2:
								insertInDataBase(token,false,GOLDEN_GLOBES,Category.leadingactor.name());
								break;
								case 4:
								case 5:
								case 6:
								case 7:
									insertInDataBase(token,true,GOLDEN_GLOBES,Category.leadingactor.name());
									break;
									default:
										break;
									}
								}
							}
						
						//best actor in a motion picture, comedy/musical
					else if(token.contains(LEADING_COMEDY_MUSICAL_ACTOR2) || token.contains(LEADING_COMEDY_MUSICAL_ACTOR))
					{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
					{token=tokenizer.nextToken();
					switch(contador)
					{
					case 2:
						insertInDataBase(token,false,GOLDEN_GLOBES,Category.leadingactor.name());
						break;
						case 4:
						case 5:
						case 6:
						case 7:
							insertInDataBase(token,true,GOLDEN_GLOBES,Category.leadingactor.name());
							break;
							default:
								break;
							}
						}
					}
						
						//best actress in a motion picture, drama
					else if(token.contains(LEADING_DRAMA_ACTRESS))
					{
						for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
						{
							token=tokenizer.nextToken();
							switch (contador)
							{
							case 2:
								insertInDataBase(token,false,GOLDEN_GLOBES,Category.leadingactress.name());
								break;
								case 4:
								case 5:
								case 6:
								case 7:
									insertInDataBase(token,true,GOLDEN_GLOBES,Category.leadingactress.name());
									break;
									default:
										break;
									}
								}
							}
						
						//best actress in a motion picture, comedy/musical
					else if(token.contains(LEADING_COMEDY_MUSICAL_ACTRESS2) || token.contains(LEADING_COMEDY_MUSICAL_ACTRESS))
					{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
					{token=tokenizer.nextToken();
					switch(contador)
					{
					case 2:
						insertInDataBase(token,false,GOLDEN_GLOBES,Category.leadingactress.name());
						break;
						case 4:
						case 5:
						case 6:
						case 7:
							insertInDataBase(token,true,GOLDEN_GLOBES,Category.leadingactress.name());
							break;
							default:
								break;
							}
						}
					}
						
						//best actor in a supporting role
					else if(token.contains(SUPPORTING_ACTOR_GOLDEN_GLOBES))
					{
						for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
						{
							token=tokenizer.nextToken();
							switch (contador)
							{
							case 2:
								insertInDataBase(token,false,GOLDEN_GLOBES,Category.supportingactor.name());
								break;
								case 4:
								case 5:
								case 6:
								case 7:
									insertInDataBase(token,true,GOLDEN_GLOBES,Category.supportingactor.name());
									break;
									default:
										break;
									}
								}
							}
						
						//best actress in a supporting role
					else if(token.contains(SUPPORTING_ACTRESS_GOLDEN_GLOBES))
					{for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
					{token=tokenizer.nextToken();
					switch(contador)
					{
					case 2:
						insertInDataBase(token,false,GOLDEN_GLOBES,Category.supportingactress.name());
						break;
						case 4:
						case 5:
						case 6:
						case 7:
							insertInDataBase(token,true,GOLDEN_GLOBES,Category.supportingactress.name());
							break;
							default:
								break;
							}
						}
					}
						
						//best director
					else if(token.contains(DIRECTOR_GOLDEN_GLOBES))
					{
						for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
						{
							token=tokenizer.nextToken();
							switch (contador)
							{
							case 2:
								// Director winners and nominees are stored under directing with
								// the usual offsets.
								insertInDataBase(token,false,GOLDEN_GLOBES,Category.directing.name());
								break;
								case 4:
								case 5:
								case 6:
								case 7:
									insertInDataBase(token,true,GOLDEN_GLOBES,Category.directing.name());
									break;
									default:
										break;
									}
								}
							}
						
						//best screenplay
					else	if(token.contains(SCREENPLAY_GOLDEN_GLOBES))
					{
						// Screenplay lines are consumed without being recorded, so they are not
						// scanned as headings.
						for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
						{
							token=tokenizer.nextToken();
							switch (contador)
							{
							default:
								break;
							}
						}
					}
		}
	}
				
				
/**
 * Fixed-offset parser like the Oscar one, with every heading in a single else-if chain. Each
 * winner and nominee is printed; for picture, foreign-language film, acting, cinematography and
 * editing they are also stored as Prize objects, while screenplay, costume, sound and visual
 * effects are only printed. Foreign-language winners go under bestpicture alongside Best Film.
 */
private static void buscaDatosBafta(String html)
{
		int contador=0;
		String movie="",name="";
		String token;
		StringTokenizer tokenizer;
		
		tokenizer=new StringTokenizer(html,"\n");
		while (tokenizer.hasMoreTokens())
		{
			token=tokenizer.nextToken();
			//best film not in the english language
			if(token.contains(FILM_NOT_ENGLISH_BAFTA))
			{
				for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
				{
					token=tokenizer.nextToken();
					switch (contador)
					{
					case 2:
						// buscaGanador runs here for the printout and runs again inside
						// insertInDataBase on the same line.
						System.out.println("film not enlish: "+buscaGanador(token));
						insertInDataBase(token,false,BAFTA,Category.bestpicture.name());
						break;
						case 4:
						case 5:
						case 6:
						case 7:
							System.out.println("nominated: "+buscaGanador(token));
							insertInDataBase(token,true,BAFTA,Category.bestpicture.name());
							break;
							default:break;
						}
					}
					// A blank separator is printed after each category, even when the tokenizer
					// ran out before the nominee lines.
					System.out.println("\n");
				}
				
				//best picture
				else if (token.contains(BEST_FILM_BAFTA))
				{
					for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
					{
						token=tokenizer.nextToken();
						switch (contador)
						{
						case 2:
							// Best Film winner is printed and then stored under bestpicture with
							// nominado false.
							System.out.println("best film: "+buscaGanador(token));
							insertInDataBase(token,false,BAFTA,Category.bestpicture.name());
							break;
							case 4:
							case 5:
							case 6:
							case 7:
								System.out.println("nominated: "+buscaGanador(token));
								insertInDataBase(token,true,BAFTA,Category.bestpicture.name());
								break;
								default:break;
							}
						}
						System.out.println("\n");
					}
				
					//best actor in a leading role
					else	if(token.contains(LEADING_ACTOR_BAFTA))
					{
						for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
						{
							token=tokenizer.nextToken();
							switch (contador)
							{
							case 2:
								// Leading actor entries are printed and stored under leadingactor
								// with the standard winner and nominee offsets.
								System.out.println("leading actor: "+buscaGanador(token));
								insertInDataBase(token,false,BAFTA,Category.leadingactor.name());
								break;
								case 4:
								case 5:
								case 6:
								case 7:
									System.out.println("nominated: "+buscaGanador(token));
									insertInDataBase(token,true,BAFTA,Category.leadingactor.name());
									break;
									default:
										break;
									}
								}
								System.out.println("\n");
							}
						
							//best actress in a leading role
						else	if(token.contains(LEADING_ACTRESS_BAFTA))
						{
							for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
							{
								token=tokenizer.nextToken();
								switch (contador)
								{
								case 2:
									System.out.println("leading actress: "+buscaGanador(token));
									insertInDataBase(token,false,BAFTA,Category.leadingactress.name());
									break;
									case 4:
									case 5:
									case 6:
									case 7:
										System.out.println("nominated: "+buscaGanador(token));
										insertInDataBase(token,true,BAFTA,Category.leadingactress.name());
										break;
										default:
											break;
										}
									}
									System.out.println("\n");
							}
								
								//best actor in a supporting role
							else	if(token.contains(SUPPORTING_ACTOR_BAFTA))
							{
								for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
								{
									token=tokenizer.nextToken();
									switch (contador)
									{
									case 2:
										System.out.println("supporting actor: "+buscaGanador(token));
										insertInDataBase(token,false,BAFTA,Category.supportingactor.name());
										break;
										case 4:
										case 5:
										case 6:
										case 7:
											System.out.println("nominated: "+buscaGanador(token));
											insertInDataBase(token,true,BAFTA,Category.supportingactor.name());
											break;
											default:
												break;
											}
										}
										System.out.println("\n");
								}
									
									//best actress in a supporting role
								else	if(token.contains(SUPPORTING_ACTRESS_BAFTA))
								{
									for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
									{
										token=tokenizer.nextToken();
										switch (contador)
										{
										case 2:
											System.out.println("supporting actress: "+buscaGanador(token));
											insertInDataBase(token,false,BAFTA,Category.supportingactress.name());
											break;
											case 4:
											case 5:
											case 6:
											case 7:
												System.out.println("nominated: "+buscaGanador(token));
												insertInDataBase(token,true,BAFTA,Category.supportingactress.name());
												break;
												default:
													break;
												}
											}
											System.out.println("\n");
									}
										
										//best screenplay - original
									else	if(token.contains(SCREENPLAY_ORIGINAL_BAFTA))
									{
										for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
										{
											token=tokenizer.nextToken();
											switch (contador)
											{
											case 2:
												// Original screenplay results are only printed;
												// nothing is stored in MovieDB.
												System.out.println("screenplay original: "+buscaGanador(token));
												break;
												case 4:
												case 5:
												case 6:
												case 7:
													System.out.println("nominated: "+buscaGanador(token));
													break;
													default:
														break;
													}
												}
												System.out.println("\n");
										}
											
											//best screenplay - adapted
										else		if(token.contains(SCREENPLAY_ADAPTED_BAFTA))
										{
											for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
											{
												token=tokenizer.nextToken();
												switch (contador)
												{
												case 2:
													System.out.println("screenplay adapted: "+buscaGanador(token));
													break;
													case 4:
													case 5:
													case 6:
													case 7:
														System.out.println("nominated: "+buscaGanador(token));
														break;
														default:
															break;
														}
													}
													System.out.println("\n");
											}
												
												//best cinematography
											else	if(token.contains(CINEMATOGRAPHY_BAFTA))
											{
												for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
												{
													token=tokenizer.nextToken();
													switch (contador)
													{
													case 2:
														System.out.println("cinematography: "+buscaGanador(token));
														// Cinematography results are printed and stored
														// under the cinematography category.
														insertInDataBase(token,false,BAFTA,Category.cinematography.name());
														break;
														case 4:
														case 5:
														case 6:
														case 7:
															System.out.println("nominated: "+buscaGanador(token));
															insertInDataBase(token,true,BAFTA,Category.cinematography.name());
															break;
															default:
																break;
															}
														}
														System.out.println("\n");
												}
													
													//best costume
												else		if(token.contains(COSTUME_DESIGN_BAFTA))
												{
													for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
													{
														token=tokenizer.nextToken();
														switch (contador)
														{
														case 2:
															System.out.println("costume design: "+buscaGanador(token));
															break;
															case 4:
															case 5:
															case 6:
															case 7:
																System.out.println("nominated: "+buscaGanador(token));
																break;
																default:
																	break;
																}
															}
															System.out.println("\n");
													}
														
														//best sound
												else if(token.contains(SOUND_BAFTA))
														{
															for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
															{
																token=tokenizer.nextToken();
																switch (contador)
																{
																case 2:
																	System.out.println("sound: "+buscaGanador(token));
																	break;
																	case 4:
																	case 5:
																	case 6:
																	case 7:
																		System.out.println("nominated: "+buscaGanador(token));
																		break;
																		default:
																			break;
																		}
																	}
																	System.out.println("\n");
															}
																
																//best editing
													else if(token.contains(EDITING_BAFTA))
																{
																	for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
																	{
																		token=tokenizer.nextToken();
																		switch (contador)
																		{
																		case 2:
																			System.out.println("editing: "+buscaGanador(token));
																			// Editing results are printed and stored under the
																			// editing category.
																			insertInDataBase(token,false,BAFTA,Category.editing.name());
																			break;
																			case 4:
																			case 5:
																			case 6:
																			case 7:
																				System.out.println("nominated: "+buscaGanador(token));
																				insertInDataBase(token,true,BAFTA,Category.editing.name());
																				break;
																				default:
																					break;
																				}
																			}
																			System.out.println("\n");
																	}
																		
																		//best visual effects
																else if(token.contains(VISUAL_EFFECTS_BAFTA))
																		{
																			for (contador=1;(tokenizer.hasMoreTokens() && (contador<9));contador++)
																			{
																				token=tokenizer.nextToken();
																				switch (contador)
																				{
																				case 2:
																					// Visual effects results are only printed; nothing
																					// is stored in MovieDB.
																					System.out.println("visual effects: "+buscaGanador(token));
																					break;
																					case 4:
																					case 5:
																					case 6:
																					case 7:
																						System.out.println("nominated: "+buscaGanador(token));
																						break;
																						default:
																							break;
																						}
																					}
																					System.out.println("\n");
																			}
																}
				
																	
															
														}
		
		
	/**
	 * busca a los ganadores de cada departamento
	 */
		private static String buscaGanador(String token)
		{
			// Extracts title|names from one line. The title is the text after the first INICIO up
			// to the first uppercase </A>; names are read from the text after the next INICIO,
			// collecting each one that ends in '</a>;' and a final one ending in '</a>'. Example:
			// a title link Film followed by person links A and B gives Film|A;B; a line without
			// both title markers gives a bare '|'.
			String movie="",name="";
			if((token.contains(INICIO) && token.contains(FINAL_MOVIE))){
				
				// Drops everything up to and including the first link tail, so the title starts at
				// position 0.
				token=token.substring(token.indexOf(INICIO)+INICIO.length());
				movie=token.substring(0,token.indexOf(FINAL_MOVIE));
				// The title is still at the front, so this jumps to the tail of the next link, the
				// first person link.
				token=token.substring(token.indexOf(INICIO)+INICIO.length());
				
				if(token.contains(FINAL_PERSON2))
				{
					
				// Each pass takes one name up to '</a>;' and moves to the next link tail, so names
				// are joined with ';' in page order.
				while(token.contains(FINAL_PERSON2))
				{	name+=token.substring(0,token.indexOf(FINAL_PERSON2))+";";
				token=token.substring(token.indexOf(INICIO)+INICIO.length());
				}
				// The last name has no semicolon after it and is closed by a plain lowercase
				// closing tag.
				if(token.contains(FINAL_PERSON1))
				{
				name+=token.substring(0,token.indexOf(FINAL_PERSON1));			}
				}
				
				
				else	if(token.contains(FINAL_PERSON1))
				{
				// Single-person case: the name is everything before the first lowercase closing
				// tag; if neither closing form is present the names part stays empty.
				name=token.substring(0,token.indexOf(FINAL_PERSON1));
				}
			
			}
			// The '|' separator is always present, which is why callers split at its first
			// occurrence.
			return movie+"|"+name;
		}
		
		
	/**
	 * Este metodo se encarga de todo para busquedas genericas, insercion de premios en el modelo
	 */
			private static void insertInDataBase(String token,boolean nominado,String meeting,String cat)
			{
	// Builds one Prize per name on the line whose person and title are both keys in
	// MovieDB.instance with non-null values, and appends it to both the person's and the movie's
	// prizes. nominado false marks a winner and true a nominee, meeting records the award key and
	// cat the category name. Names or titles not already in the database produce no Prize and no
	// message.
	Vector<String> personas=new Vector<String>();
	String pelicula="";
	// Lines with no title yield a bare '|', fail the length check and leave personas empty, so the
	// loop below stores nothing.
	String peli_actor=buscaGanador(token);
	//aqui buscamos si la peli tiene que guardarse o no:
	if(peli_actor.length()>2)
	{

// The title is the part before the first '|' and must match a movies key exactly, including case
// and spacing.
pelicula=peli_actor.substring(0,peli_actor.indexOf("|"));
peli_actor=peli_actor.substring(peli_actor.indexOf("|")+1);


//la cadena puede tener uno o mas actores:
	if(peli_actor.contains(";"))
			{
			String token2;
		// Splitting on ';' undoes the joining done in buscaGanador; empty pieces are skipped by
		// StringTokenizer.
		StringTokenizer tokencito=new StringTokenizer(peli_actor,";",false);
		while(tokencito.hasMoreTokens())
		{
		   token2=tokencito.nextToken();
		   personas.add(token2);
		}
	}//if
			else{
		   personas.add(peli_actor);
		   }
			
		}//if
		
			
			
//buscamos al actor o actores guardados en el vector y los guardamos en el modelo
for(int i=0;i<personas.size();i++)
		{
	// Both keys must be present before a Prize is built, so a name or title spelled differently
	// from the loaded XML gets no prize.
	if(MovieDB.instance.movies.containsKey(pelicula) && MovieDB.instance.persons.containsKey(personas.get(i)))
{
		// The non-null check also covers keys that are present but mapped to null.
		if(MovieDB.instance.persons.get(personas.get(i))!=null && MovieDB.instance.movies.get(pelicula)!=null){
			// One Prize object is added to both lists, so the person's and the movie's records
			// refer to the same instance.
			Prize p=new Prize(MovieDB.instance.persons.get(personas.get(i)),MovieDB.instance.movies.get(pelicula),nominado,meeting,cat);
	 MovieDB.instance.persons.get(personas.get(i)).prizes.add(p);
	MovieDB.instance.movies.get(pelicula).prizes.add(p);
		}
			}//if

		}//for
		
	}//insertindatabase
}//class
