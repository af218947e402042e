/*
 * Downloads award results page by page and turns them into prize records or lists of names.
 * leerHTML fetches one page and keeps only the lines between a start marker and a stop marker. It
 * then passes that block to the parser chosen by the award key. Each parser walks the block line
 * by line, spots category headings by exact HTML snippets, and calls buscaGanador to cut a
 * "film|name;name" string from a result line. The Oscar parser stores Prize objects in MovieDB
 * through insertInDataBase, the Berlin, Venice and Sundance parsers append to shared static
 * vectors, and the others only print.
 */
package utils;

import galvitec.data.MovieDB;
import galvitec.data.Oscar;
import galvitec.data.Prize;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.ConnectException;
import java.net.URL;
import java.net.URLConnection;
import java.util.StringTokenizer;

/**
 * All state is static. The constants are the exact HTML fragments the parsers search for, and the
 * vectors collect names across every page parsed in one run. Matching uses String.contains and
 * indexOf, which are case-sensitive, so each fragment must match the page character for character,
 * including the case of tags such as </A> versus </a>.
 */
public class Busca {

    /**
     * Award keys that leerHTML compares with equalsIgnoreCase to pick a parser, so "Oscar" and
     * "OSCAR" select the same one. OSCAR is also passed on as the meeting value of every Prize the
     * Oscar parser creates.
     */
    private static final String OSCAR = "oscar";
    private static final String GOLDEN_GLOBES = "golden globes";
    private static final String BAFTA = "bafta";
    private static final String CANNES = "cannes";
    private static final String SUNDANCE = "sundance";
    private static final String VENICE = "venice";
    private static final String BERLIN = "berlin";
    /**
     * Start marker. leerHTML begins collecting at the line that contains it, and that line is
     * itself part of the block.
     */
    private static final String MAIN_TABLE = "<!-- ### MAIN WHITE AREA ### -->";
    /**
     * Oscar category headings come in pairs, two wordings of the same category. The parser accepts
     * a line that contains either one and then reads the lines after it at fixed positions.
     */
    private static final String BEST_PICTURE = "<a name=\"Oscar_Best_Picture\">Best Picture</a></b><BR>";
    private static final String BEST_PICTURE2 = "<a name=\"Oscar_Best_Motion_Picture_of_the_Year\">Best Motion Picture of the Year</a></b><BR>";
    private static final String LEADING_ACTOR = "<a name=\"Oscar_Best_Actor_in_a_Leading_Role\">Best Actor in a Leading Role</a></b><BR>";
    private static final String LEADING_ACTOR2 = "<a name=\"Oscar_Best_Performance_by_an_Actor_in_a_Leading_Role\">Best Performance by an Actor in a Leading Role</a></b><BR>";
    private static final String LEADING_ACTRESS = "<a name=\"Oscar_Best_Actress_in_a_Leading_Role\">Best Actress in a Leading Role</a></b><BR>";
    private static final String LEADING_ACTRESS2 = "<a name=\"Oscar_Best_Performance_by_an_Actress_in_a_Leading_Role\">Best Performance by an Actress in a Leading Role</a></b><BR>";
    private static final String SUPPORTING_ACTOR = "<a name=\"Oscar_Best_Actor_in_a_Supporting_Role\">Best Actor in a Supporting Role</a></b><BR>";
    private static final String SUPPORTING_ACTOR2 = "<a name=\"Oscar_Best_Performance_by_an_Actor_in_a_Supporting_Role\">Best Performance by an Actor in a Supporting Role</a></b><BR>";
    private static final String SUPPORTING_ACTRESS = "<a name=\"Oscar_Best_Actress_in_a_Supporting_Role\">Best Actress in a Supporting Role</a></b><BR>";
    private static final String SUPPORTING_ACTRESS2 = "<a name=\"Oscar_Best_Performance_by_an_Actress_in_a_Supporting_Role\">Best Performance by an Actress in a Supporting Role</a></b><BR>";
    private static final String DIRECTOR = "<a name=\"Oscar_Best_Director\">Best Director</a></b><BR>";
    private static final String DIRECTOR2 = "<a name=\"Oscar_Best_Achievement_in_Directing\">Best Achievement in Directing</a></b><BR>";
    /**
     * WRITER and WRITER_ both lead to the originalwriting category, while WRITER2 and WRITER2_
     * lead to adaptedwriting.
     */
    private static final String WRITER = "<a name=\"Oscar_Best_Writing_Screenplay_Written_Directly_for_the_Screen\">Best Writing, Screenplay Written Directly for the Screen</a></b><BR>";
    private static final String WRITER_ = "<a name=\"Oscar_Best_Writing_Original_Screenplay\">Best Writing, Original Screenplay</a></b><BR>";
    private static final String WRITER2 = "<a name=\"Oscar_Best_Writing_Screenplay_Based_on_Material_Previously_Produced_or_Published\">Best Writing, Screenplay Based on Material Previously Produced or Published</a></b><BR>";
    private static final String WRITER2_ = "<a name=\"Oscar_Best_Writing_Adapted_Screenplay\">Best Writing, Adapted Screenplay</a></b><BR>";
    private static final String CINEMATOGRAPHY = "<a name=\"Oscar_Best_Cinematography\">Best Cinematography</a></b><BR>";
    private static final String CINEMATOGRAPHY2 = "<a name=\"Oscar_Best_Achievement_in_Cinematography\">Best Achievement in Cinematography</a></b><BR>";
    private static final String DECORATION = "<a name=\"Oscar_Best_Art_Direction-Set_Decoration\">Best Art Direction-Set Decoration</a></b><BR>";
    private static final String DECORATION2 = "<a name=\"Oscar_Best_Achievement_in_Art_Direction\">Best Achievement in Art Direction</a></b><BR>";
    private static final String COSTUME = "<a name=\"Oscar_Best_Costume_Design\">Best Costume Design</a></b><BR>";
    private static final String COSTUME2 = "<a name=\"Oscar_Best_Achievement_in_Costume_Design\">Best Achievement in Costume Design</a></b><BR>";
    private static final String SOUND = "<a name=\"Oscar_Best_Sound\">Best Sound</a></b><BR>";
    private static final String SOUND2 = "<a name=\"Oscar_Best_Achievement_in_Sound_Mixing\">Best Achievement in Sound Mixing</a></b><BR>";
    private static final String EDITING = "<a name=\"Oscar_Best_Editing\">Best Editing</a></b><BR>";
    private static final String EDITING2 = "<a name=\"Oscar_Best_Achievement_in_Editing\">Best Achievement in Editing</a></b><BR>";
    /**
     * Label on a line that carries a single winner. The Berlin, Venice, Sundance and Cannes
     * parsers need it, or the plural WINNERS, together with a film link before they treat a line
     * as a winner line.
     */
    private static final String WINNER_AWARD_LABEL = "<b class=\"awardlabel\">&nbsp;&nbsp;Winner:</b>";
    private static final String NOMINEES_AWARD_LABEL = "<b class=\"awardlabel\">&nbsp;&nbsp;Other Nominees:</b>";
    /**
     * Characters that end an href value and open the link text: slash, quote, greater-than.
     * buscaGanador treats whatever follows this sequence as a title or a name, so film and person
     * links on a result line are found only if their href ends with a slash.
     */
    private static final String INICIO = "/\">";
    /**
     * Closing tag of the film link, in upper case. Matching is case-sensitive, so it never matches
     * the lower-case </a> of person links, and that is how the title is told apart from the names
     * after it.
     */
    private static final String FINAL_MOVIE = "</A>";
    /**
     * Closing tag of the last, or only, person link on a line.
     */
    private static final String FINAL_PERSON1 = "</a>";
    /**
     * Closing tag followed by a semicolon, which means another person link comes after this one.
     * buscaGanador keeps collecting names while it is present.
     */
    private static final String FINAL_PERSON2 = "</a>;";
    private static final String INICIO_TABLA = "<TABLE BORDER=0><TR><TD></UL>";
    private static final String FIN_TABLA = "</TABLE><BR>";
    /**
     * Stop marker. When a line contains it, or PREMIOS_TV, leerHTML stops reading, and that line
     * is left out of the block.
     */
    private static final String HONORARY_AWARD = "<A HREF=\"awards_summary#Honorary_Award\">Honorary Award</A>";
    /**
     * Yearly Oscar pages in ascending order. main labels index i as year i + 2000, so index 3
     * prints as 2003, and the order must stay aligned with that arithmetic.
     */
    private static final String[] arregloYearsOscar = {
        //premios oscar
        "http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2000",
        "http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2001",
        "http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2002",
        "http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2003",
        "http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2004",
        "http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2005",
        "http://www.imdb.com/Sections/Awards/Academy_Awards_USA/2006"};
    /**
     * Yearly Golden Globes pages in the same order as the Oscar array; pass each one to leerHTML
     * with the GOLDEN_GLOBES key.
     */
    private static final String[] arregloGoldenGlobes = {//premios golden globes
        "http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2000",
        "http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2001",
        "http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2002",
        "http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2003",
        "http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2004",
        "http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2005",
        "http://us.imdb.com/Sections/Awards/Golden_Globes_USA/2006"};
    /**
     * Golden Globes category headings. The comedy/musical picture, actor and actress categories
     * each have two wordings, and buscaDatosGoldenGlobes accepts either one.
     */
    private static final String DRAMA_PICTURE = "<a name=\"Golden_Globe_Best_Motion_Picture_-_Drama\">Best Motion Picture - Drama</a></b><BR>";
    private static final String COMEDY_MUSICAL_PICTURE = "<a name=\"Golden_Globe_Best_Motion_Picture_-_Comedy_Musical\">Best Motion Picture - Comedy/Musical</a></b><BR>";
    private static final String COMEDY_MUSICAL_PICTURE2 = "<a name=\"Golden_Globe_Best_Motion_Picture_-_Musical_or_Comedy\">Best Motion Picture - Musical or Comedy</a></b><BR>";
    private static final String LEADING_DRAMA_ACTOR = "<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Motion_Picture_-_Drama\">Best Performance by an Actor in a Motion Picture - Drama</a></b><BR>";
    private static final String LEADING_COMEDY_MUSICAL_ACTOR = "<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Motion_Picture_-_Comedy_Musical\">Best Performance by an Actor in a Motion Picture - Comedy/Musical</a></b><BR>";
    private static final String LEADING_COMEDY_MUSICAL_ACTOR2 = "<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Motion_Picture_-_Musical_or_Comedy\">Best Performance by an Actor in a Motion Picture - Musical or Comedy</a></b><BR>";
    private static final String LEADING_DRAMA_ACTRESS = "<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Motion_Picture_-_Drama\">Best Performance by an Actress in a Motion Picture - Drama</a></b><BR>";
    private static final String LEADING_COMEDY_MUSICAL_ACTRESS = "<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Motion_Picture_-_Comedy_Musical\">Best Performance by an Actress in a Motion Picture - Comedy/Musical</a></b><BR>";
    private static final String LEADING_COMEDY_MUSICAL_ACTRESS2 = "<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Motion_Picture_-_Musical_or_Comedy\">Best Performance by an Actress in a Motion Picture - Musical or Comedy</a></b><BR>";
    private static final String SUPPORTING_ACTOR_GOLDEN_GLOBES = "<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_Supporting_Role_in_a_Motion_Picture\">Best Performance by an Actor in a Supporting Role in a Motion Picture</a></b><BR>";
    private static final String SUPPORTING_ACTRESS_GOLDEN_GLOBES = "<a name=\"Golden_Globe_Best_Performance_by_an_Actress_in_a_Supporting_Role_in_a_Motion_Picture\">Best Performance by an Actress in a Supporting Role in a Motion Picture</a></b><BR>";
    private static final String DIRECTOR_GOLDEN_GLOBES = "<a name=\"Golden_Globe_Best_Director_-_Motion_Picture\">Best Director - Motion Picture</a></b><BR>";
    private static final String SCREENPLAY_GOLDEN_GLOBES = "<a name=\"Golden_Globe_Best_Screenplay_-_Motion_Picture\">Best Screenplay - Motion Picture</a></b><BR>";
    private static final String SONG_GOLDEN_GLOBES = "<a name=\"Golden_Globe_Best_Original_Song_-_Motion_Picture\">Best Original Song - Motion Picture</a></b><BR>";
    private static final String SCORE_GOLDEN_GLOBES = "<a name=\"Golden_Globe_Best_Original_Score_-_Motion_Picture\">Best Original Score - Motion Picture</a></b><BR>";
    private static final String FOREIGN_LANGUAGE_GOLDEN_GLOBES = "<a name=\"Golden_Globe_Best_Foreign_Language_Film\">Best Foreign Language Film</a></b><BR>";
    /**
     * Although it sits with the Golden Globes headings, leerHTML uses this only as a second stop
     * marker. Reading ends at the first TV-series actor heading, so no line from there on reaches
     * any parser.
     */
    private static final String PREMIOS_TV = "<a name=\"Golden_Globe_Best_Performance_by_an_Actor_in_a_TV-Series_-_Drama\">Best Performance by an Actor in a TV-Series - Drama</a></b><BR>";
    /**
     * Yearly BAFTA pages, parsed with the BAFTA key.
     */
    private static final String[] arregloPremiosBafta = {
        "http://us.imdb.com/Sections/Awards/BAFTA_Awards/2000",
        "http://us.imdb.com/Sections/Awards/BAFTA_Awards/2001",
        "http://us.imdb.com/Sections/Awards/BAFTA_Awards/2002",
        "http://us.imdb.com/Sections/Awards/BAFTA_Awards/2003",
        "http://us.imdb.com/Sections/Awards/BAFTA_Awards/2004",
        "http://us.imdb.com/Sections/Awards/BAFTA_Awards/2005",
        "http://us.imdb.com/Sections/Awards/BAFTA_Awards/2006"};
    /**
     * BAFTA headings. The closing quote right after Best_Film in the BEST_FILM_BAFTA anchor keeps
     * it from matching the longer anchor of the not-in-English heading.
     */
    private static final String FILM_NOT_ENGLISH_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Film_not_in_the_English_Language\">Best Film not in the English Language</a></b><BR>";
    private static final String BEST_FILM_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Film\">Best Film</a></b><BR>";
    private static final String LEADING_ACTOR_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actor_in_a_Leading_Role\">Best Performance by an Actor in a Leading Role</a></b><BR>";
    private static final String LEADING_ACTRESS_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actress_in_a_Leading_Role\">Best Performance by an Actress in a Leading Role</a></b><BR>";
    private static final String SUPPORTING_ACTOR_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actor_in_a_Supporting_Role\">Best Performance by an Actor in a Supporting Role</a></b><BR>";
    private static final String SUPPORTING_ACTRESS_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Performance_by_an_Actress_in_a_Supporting_Role\">Best Performance by an Actress in a Supporting Role</a></b><BR>";
    private static final String SCREENPLAY_ORIGINAL_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Screenplay_-_Original\">Best Screenplay - Original</a></b><BR>";
    private static final String SCREENPLAY_ADAPTED_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Screenplay_-_Adapted\">Best Screenplay - Adapted</a></b><BR>";
    private static final String CINEMATOGRAPHY_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Cinematography\">Best Cinematography</a></b><BR>";
    private static final String COSTUME_DESIGN_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Costume_Design\">Best Costume Design</a></b><BR>";
    private static final String SOUND_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Sound\">Best Sound</a></b><BR>";
    private static final String EDITING_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Editing\">Best Editing</a></b><BR>";
    private static final String VISUAL_EFFECTS_BAFTA = "<a name=\"BAFTA_Film_Award_Best_Achievement_in_Special_Visual_Effects\">Best Achievement in Special Visual Effects</a></b><BR>";
    /**
     * Yearly Cannes pages, parsed with the CANNES key.
     */
    private static final String[] arregloPremiosCannes = {
        "http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2000",
        "http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2001",
        "http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2002",
        "http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2003",
        "http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2004",
        "http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2005",
        "http://us.imdb.com/Sections/Awards/Cannes_Film_Festival/2006"};
    /**
     * WINNER has the same text as WINNER_AWARD_LABEL. WINNERS is the plural; because "Winner:" has
     * a colon where the plural has an "s", neither string contains the other, and the parsers test
     * both.
     */
    private static final String WINNER = "<b class=\"awardlabel\">&nbsp;&nbsp;Winner:</b>";
    private static final String WINNERS = "<b class=\"awardlabel\">&nbsp;&nbsp;Winners:</b>";
    /**
     * Cannes heading for the other competing films. While it is the current state, each following
     * <LI> line is printed as another film.
     */
    private static final String OTHER_IN_COMPETITION = "<b class=\"awardlabel\">&nbsp;&nbsp;Other In-Competition Films:</b>";
    /**
     * List item opener in upper case. A lower-case <li> on the page would not match.
     */
    private static final String INICIO_LISTA = "<LI>";
    /**
     * Cannes headings. They include the closing </H2>, so the whole heading fragment must sit on
     * one line of the page.
     */
    private static final String PALMA_ORO = "<A NAME=\"Golden_Palm\"><A HREF=\"awards_summary#Golden_Palm\">Golden Palm</A></A></H2>";
    private static final String GRAND_PRIZE_CANNES = "<A NAME=\"Grand_Prize_of_the_Jury\"><A HREF=\"awards_summary#Grand_Prize_of_the_Jury\">Grand Prize of the Jury</A></A></H2>";
    private static final String JURY_PRIZE_CANNES = "<A NAME=\"Jury_Prize\"><A HREF=\"awards_summary#Jury_Prize\">Jury Prize</A></A></H2>";
    private static final String ACTOR_CANNES = "<A NAME=\"Best_Actor\"><A HREF=\"awards_summary#Best_Actor\">Best Actor</A></A></H2>";
    private static final String ACTRESS_CANNES = "<A NAME=\"Best_Actress\"><A HREF=\"awards_summary#Best_Actress\">Best Actress</A></A></H2>";
    private static final String DIRECTOR_CANNES = "<A NAME=\"Best_Director\"><A HREF=\"awards_summary#Best_Director\">Best Director</A></A></H2>";
    private static final String SCREENPLAY_CANNES = "<A NAME=\"Best_Screenplay\"><A HREF=\"awards_summary#Best_Screenplay\">Best Screenplay</A></A></H2>";
    /**
     * Yearly Sundance pages, parsed with the SUNDANCE key.
     */
    private static final String[] arregloPremiosSundance = {
        "http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2000",
        "http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2001",
        "http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2002",
        "http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2003",
        "http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2004",
        "http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2005",
        "http://us.imdb.com/Sections/Awards/Sundance_Film_Festival/2006"};
    /**
     * Sundance headings. Several prizes show only the visible text Documentary or Dramatic, so the
     * anchor name inside each string is what tells the Grand Jury, Special Jury, Directing and
     * Cinematography headings apart.
     */
    private static final String GRAND_JURY_PRIZE_DOCU_SUNDANCE = "<a name=\"Grand_Jury_Prize_Documentary\">Documentary</a></b><BR>";
    private static final String GRAND_JURY_PRIZE_DRAMA_SUNDANCE = "<a name=\"Grand_Jury_Prize_Dramatic\">Dramatic</a></b><BR>";
    private static final String SPECIAL_JURY_PRIZE_DOCU_SUNDANCE = "<a name=\"Special_Jury_Prize_Documentary\">Documentary</a></b><BR>";
    private static final String SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE = "<a name=\"Special_Jury_Prize_Dramatic\">Dramatic</a></b><BR>";
    private static final String DIRECTING_DOCU_SUNDANCE = "<a name=\"Directing_Award_Documentary\">Documentary</a></b><BR>";
    private static final String DIRECTING_DRAMA_SUNDANCE = "<a name=\"Directing_Award_Dramatic\">Dramatic</a></b><BR>";
    private static final String CINEMATOGRAPHY_DOCU_SUNDANCE = "<a name=\"Cinematography_Award_Documentary\">Documentary</a></b><BR>";
    private static final String CINEMATOGRAPHY_DRAMA_SUNDANCE = "<a name=\"Cinematography_Award_Dramatic\">Dramatic</a></b><BR>";
    /**
     * Same text as OTHER_IN_COMPETITION. The Berlin, Venice and Sundance parsers use this copy to
     * spot lines that list further competing films.
     */
    private static final String OTHER_IN_COMPETITION_SUNDANCE = "<b class=\"awardlabel\">&nbsp;&nbsp;Other In-Competition Films:</b>";
    /**
     * Yearly Venice pages, parsed with the VENICE key.
     */
    private static final String[] arregloPremiosVenecia = {
        "http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2000",
        "http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2001",
        "http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2002",
        "http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2003",
        "http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2004",
        "http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2005",
        "http://us.imdb.com/Sections/Awards/Venice_Film_Festival/2006"};
    /**
     * Venice headings. GOLDEN_LION has no closing </H2>, and the Mastroianni and OCIC
     * honourable-mention strings begin at the inner link rather than the NAME anchor, so each of
     * them matches a shorter piece of its heading.
     */
    private static final String GOLDEN_LION = "<A NAME=\"Golden_Lion\"><A HREF=\"awards_summary#Golden_Lion\">Golden Lion</A></A>";
    private static final String GRAND_SPECIAL_VENICE = "<A NAME=\"Grand_Special_Jury_Prize\"><A HREF=\"awards_summary#Grand_Special_Jury_Prize\">Grand Special Jury Prize</A></A></H2>";
    private static final String SILVER_LION = "<A NAME=\"Silver_Lion\"><A HREF=\"awards_summary#Silver_Lion\">Silver Lion</A></A></H2>";
    private static final String VOLPI_CUP = "<A NAME=\"Volpi_Cup\"><A HREF=\"awards_summary#Volpi_Cup\">Volpi Cup</A></A></H2>";
    private static final String VOLPI_CUP_BEST_ACTOR = "<a name=\"Volpi_Cup_Best_Actor\">Best Actor</a></b><BR>";
    private static final String VOLPI_CUP_BEST_ACTRESS = "<a name=\"Volpi_Cup_Best_Actress\">Best Actress</a></b><BR>";
    private static final String MARCELO_MASTRO_VENICE = "<A HREF=\"awards_summary#Marcello_Mastroianni_Award\">Marcello Mastroianni Award</A></A>";
    private static final String OCIC_AWARD = "<A NAME=\"OCIC_Award\"><A HREF=\"awards_summary#OCIC_Award\">OCIC Award</A></A></H2>";
    private static final String OCIC_HONORABLE_AWARD = "<A HREF=\"awards_summary#OCIC_Award_-_Honorable_Mention\">OCIC Award - Honorable Mention</A></A></H2>";
    private static final String NETPAC_AWARD = "<A NAME=\"Netpac_Award\"><A HREF=\"awards_summary#Netpac_Award\">Netpac Award</A></A></H2>";
    /**
     * Yearly Berlin pages, parsed with the BERLIN key.
     */
    private static final String[] arregloPremiosBerlin = {
        "http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2000",
        "http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2001",
        "http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2002",
        "http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2003",
        "http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2004",
        "http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2005",
        "http://us.imdb.com/Sections/Awards/Berlin_International_Film_Festival/2006"};
    /**
     * Berlin headings. GOLDEN_BERLIN_BEST_SHORT ends at </a> without the </b><BR> tail, and its
     * anchor name differs from BEST_SHORT_BERLIN, so the two short-film headings set different
     * states.
     */
    private static final String GOLDEN_BERLIN_BEAR = "<A NAME=\"Golden_Berlin_Bear\"><A HREF=\"awards_summary#Golden_Berlin_Bear\">Golden Berlin Bear</A></A></H2>";
    private static final String GOLDEN_BERLIN_BEST_SHORT = "<a name=\"Golden_Berlin_Bear_Best_Short_Film\">Best Short Film</a>";
    private static final String SILVER_BERLIN_BEAR = "<A NAME=\"Silver_Berlin_Bear\"><A HREF=\"awards_summary#Silver_Berlin_Bear\">Silver Berlin Bear</A></A></H2>";
    private static final String BEST_ACTOR_BERLIN = "<a name=\"Silver_Berlin_Bear_Best_Actor\">Best Actor</a></b><BR>";
    private static final String BEST_ACTRESS_BERLIN = "<a name=\"Silver_Berlin_Bear_Best_Actress\">Best Actress</a></b><BR>";
    private static final String BEST_DIRECTOR_BERLIN = "<a name=\"Silver_Berlin_Bear_Best_Director\">Best Director</a></b><BR>";
    private static final String BEST_SHORT_BERLIN = "<a name=\"Silver_Berlin_Bear_Best_Short_Film\">Best Short Film</a></b><BR>";
    private static final String GRAND_PRIX_BERLIN = "<a name=\"Silver_Berlin_Bear_Jury_Grand_Prix\">Jury Grand Prix</a></b><BR>";
    private static final String JURY_PRIZE_BERLIN = "<a name=\"Silver_Berlin_Bear_Jury_Prize\">Jury Prize</a></b><BR>";
    /**
     * Shared accumulators filled by the Berlin, Venice and Sundance parsers. They are static,
     * never cleared and accept duplicates, so a name appears once for every result line it is
     * found on, across every page parsed in the run.
     */
    private static java.util.Vector actores = new java.util.Vector();
    /**
     * Names that the parsers file as directors: Golden Bear and Golden Lion winners, Berlin best
     * director and Silver Bear short, the Venice Grand Special Jury Prize and every Sundance name.
     */
    private static java.util.Vector directores = new java.util.Vector();
    private static java.util.Vector cinematografos = new java.util.Vector();
    /**
     * Film titles, one entry for each result line that produced a film|names string longer than
     * two characters, in the order the lines were read.
     */
    private static java.util.Vector peliculas = new java.util.Vector();

    /**
     * Loads the movie database, parses every yearly Oscar page into it, prints the shared vectors
     * and writes the database out. The load must come first because insertInDataBase attaches
     * prizes only to films and people already present in MovieDB.instance.
     */
    public static void main(String[] args) {
        MovieDB.readXMLFile("data/nuevaDBTheronTodas.xml");
        System.out.println("Premios oscar: ");
        // Pages are fetched one after another. If one year fails, leerHTML prints the error and
        // returns, and the loop moves on to the next year.
        for (int i = 0; i < Busca.arregloYearsOscar.length; i++) {
            // The year is only a label derived from the index, so index 0 prints 2000 and index 6
            // prints 2006.
            System.out.println("year: " + (i + 2000));
            Busca.leerHTML(Busca.arregloYearsOscar[i], Busca.OSCAR);
        }
        // Only the Berlin, Venice and Sundance parsers add to these vectors. The Oscar pages
        // parsed above write into MovieDB instead, so these counts reflect only what those other
        // parsers stored earlier in the run.
        System.out.println("total de actores: " + Busca.actores.size() + "  directores: " + Busca.directores.size() + " peliculas: " + Busca.peliculas.size());

        // Each vector is printed in insertion order, duplicates included.
        for (int i = 0; i < actores.size(); i++) {
            System.out.println("Actor: " + actores.get(i));
        }
        for (int i = 0; i < directores.size(); i++) {
            System.out.println("Director: " + directores.get(i));
        }
        for (int i = 0; i < peliculas.size(); i++) {
            System.out.println("Pelicula: " + peliculas.get(i));
        }
        // Writes out the database with the prizes the Oscar pass attached to its persons and
        // movies.
        MovieDB.writeXMLFile("NuevaBDTheronPremios", false);
    }

    /**
     * Fetches the page at http and keeps the lines from the MAIN_TABLE line up to, but not
     * including, the first HONORARY_AWARD or PREMIOS_TV line. It runs the parser for premio on
     * them and returns the kept text. If the start marker never appears, the text is empty and the
     * parser sees nothing. An unknown premio skips parsing but still returns the text. Any
     * exception, from the network or from a parser, is printed and swallowed, and the text
     * gathered so far is returned.
     */
    public static String leerHTML(String http, String premio) {
        String tabla = "";
        String cadena = "";
        int contador_lineas = 0;
        // Turns true on the start-marker line and stays true, so every later line is kept until a
        // stop marker breaks the loop.
        boolean eureka = false;
        BufferedReader buffer = null;
        try {
            URL url = new URL(http);
            URLConnection connection = url.openConnection();
            connection.setDoOutput(true);

            // InputStreamReader is built without a charset here, so the bytes are decoded with the
            // platform default charset.
            buffer = new BufferedReader(new InputStreamReader(connection.getInputStream()));
            while ((cadena = buffer.readLine()) != null) {
                //Aqui se coge la tabla de contenidos
                if (cadena.contains(Busca.MAIN_TABLE)) {
                    // The marker is checked before the append below, so the marker line is part of
                    // the block.
                    eureka = true;
                } else if (cadena.contains(Busca.HONORARY_AWARD) || cadena.contains(Busca.PREMIOS_TV)) {
                    // break runs before the append, so the stop line is left out. Because of the
                    // else, a line holding both the start and a stop marker counts only as a
                    // start.
                    eureka = false;
                    break;
                }

                if (eureka) {
                    // readLine strips the line terminator, so a "\n" is added back; every parser
                    // later splits the block on it.
                    tabla += cadena + "\n";
                }
            }

            // Dispatch ignores case. A key outside the seven award constants matches no branch,
            // and nothing is parsed.
            if (premio.equalsIgnoreCase(Busca.OSCAR)) {
                buscaDatosOscar(tabla);
            } else if (premio.equalsIgnoreCase(Busca.GOLDEN_GLOBES)) {
                buscaDatosGoldenGlobes(tabla);
            } else if (premio.equalsIgnoreCase(Busca.BAFTA)) {
                buscaDatosBafta(tabla);
            } else if (premio.equalsIgnoreCase(Busca.CANNES)) {
                buscaDatosCannes(tabla);
            } else if (premio.equalsIgnoreCase(Busca.SUNDANCE)) {
                buscaDatosSundance(tabla);
            } else if (premio.equalsIgnoreCase(Busca.VENICE)) {
                buscaDatosVenecia(tabla);
            } else if (premio.equalsIgnoreCase(Busca.BERLIN)) {
                buscaDatosBerlin(tabla);
            }

        } catch (ConnectException ex) {
            // ConnectException and IOException are handled like any other exception: the trace is
            // printed and the method goes on to return what it has.
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            // close runs whether reading succeeded or not, and a failure while closing is ignored.
            try {
                if (buffer != null) {
                    buffer.close();
                }
            } catch (IOException e) {
            }
        }
        // The raw block is returned even though the parsers have already consumed it; it is empty
        // when the start marker was never seen.
        return tabla;
    }

    /**
     * Walks the Berlin block line by line, keeping the last category heading seen in valor_actual.
     * A winner line needs a winner label plus a film link; buscaGanador parses it, the film goes
     * to peliculas, and the names go to directores or actores depending on the category. Both
     * Golden Bear states survive their winner line, so later <LI> or other-in-competition lines
     * count as more entries. Every other category clears the state, so stray list items are
     * ignored.
     */
    private static void buscaDatosBerlin(String html) {
        // Current category. While it is empty, winner and list lines are skipped.
        String valor_actual = "";
        String peli_actor = "";
        // StringTokenizer treats consecutive newlines as one separator, so blank lines never
        // become tokens.
        StringTokenizer tokenizer = new StringTokenizer(html, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            //buscar el tipo de reconocimiento
            if (token.contains(Busca.GOLDEN_BERLIN_BEAR)) {
                valor_actual = Busca.GOLDEN_BERLIN_BEAR;
            } else if (token.contains(Busca.GOLDEN_BERLIN_BEST_SHORT)) {
                valor_actual = Busca.GOLDEN_BERLIN_BEST_SHORT;
            } else if (token.contains(Busca.SILVER_BERLIN_BEAR)) {
                valor_actual = Busca.SILVER_BERLIN_BEAR;
            } else if (token.contains(Busca.BEST_ACTOR_BERLIN)) {
                valor_actual = Busca.BEST_ACTOR_BERLIN;
            } else if (token.contains(Busca.BEST_ACTRESS_BERLIN)) {
                valor_actual = Busca.BEST_ACTRESS_BERLIN;
            } else if (token.contains(Busca.BEST_DIRECTOR_BERLIN)) {
                valor_actual = Busca.BEST_DIRECTOR_BERLIN;
            } else if (token.contains(Busca.BEST_SHORT_BERLIN)) {
                valor_actual = Busca.BEST_SHORT_BERLIN;
            } else if (token.contains(Busca.GRAND_PRIX_BERLIN)) {
                valor_actual = Busca.GRAND_PRIX_BERLIN;
            } else if (token.contains(Busca.JURY_PRIZE_BERLIN)) {
                valor_actual = Busca.JURY_PRIZE_BERLIN;
            } else if ((token.contains(Busca.WINNER_AWARD_LABEL) || token.contains(Busca.WINNERS)) && (token.contains(Busca.INICIO) && token.contains(Busca.FINAL_MOVIE))) {
                //aqui se llega cuando el tag indica que viene el ganador
                if (valor_actual.equalsIgnoreCase(Busca.GOLDEN_BERLIN_BEAR)) {
                    // Unlike the Sundance and Cannes parsers, this one passes the whole line to
                    // buscaGanador without cutting off the label, so the first link opener
                    // anywhere on the line starts the title. For a line whose links read Film, Ann
                    // and Bob, the result "Film|Ann;Bob" adds Film to peliculas and Ann and Bob to
                    // directores.
                    peli_actor = buscaGanador(token);
                    // Results of two characters or fewer are skipped. A line without a film link
                    // yields just "|", which fails this test.
                    if (peli_actor.length() > 2) {
                        // The film is everything before the first "|", and the names are
                        // everything after it.
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        // StringTokenizer drops empty pieces, so a stray leading or trailing
                        // semicolon never adds a blank name.
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    // valor_actual is kept here, unlike the single-winner categories below, so the
                    // list lines that follow are still read under the Golden Bear branch near the
                    // end of the chain.
                    System.out.println("Ganador del Festival de Berlin: " + peli_actor);
                } else if (valor_actual.equalsIgnoreCase(Busca.GOLDEN_BERLIN_BEST_SHORT)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                // Names from the Golden Bear short-film winner go to actores,
                                // while names from the Golden Bear film winner go to directores.
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Ganador del mejor Short de Berlin: " + peli_actor);
                } else if (valor_actual.equalsIgnoreCase(Busca.BEST_ACTOR_BERLIN)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Mejor actor Festival de Berlin: " + peli_actor);
                    // Clearing the category after its one winner means any <LI> lines before the
                    // next heading fall through every branch.
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.BEST_ACTRESS_BERLIN)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Mejor actriz Festival de Berlin: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.BEST_DIRECTOR_BERLIN)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                // Best director and Silver Bear short-film names go to directores.
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Mejor Director Festival de Berlin: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.BEST_SHORT_BERLIN)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Mejor corto: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.GRAND_PRIX_BERLIN)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                // Jury Grand Prix and Jury Prize names go to actores, like the
                                // best actor and actress names.
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Ganador Grand Prix: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.JURY_PRIZE_BERLIN)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Jury Prize Berlin: " + peli_actor);
                    valor_actual = "";
                }

            } else if ((token.contains(Busca.OTHER_IN_COMPETITION_SUNDANCE) || token.contains(Busca.INICIO_LISTA)) && valor_actual.equalsIgnoreCase(Busca.GOLDEN_BERLIN_BEAR)) {
                //aqui se llega cuando el tag indica que viene otra nominacion
                peli_actor = buscaGanador(token);
                // A list line while the Golden Bear state is active adds its film and its names.
                // These names go to actores, whereas the Golden Bear winner's names went to
                // directores.
                if (peli_actor.length() > 2) {
                    peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                    peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                    if (peli_actor.contains(";")) {
                        StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                        while (tokencito.hasMoreTokens()) {
                            actores.add(tokencito.nextToken());
                        }
                    } else {
                        actores.add(peli_actor);
                    }
                }
                System.out.println("\t\totra pelicula: " + peli_actor);
            } else if ((token.contains(Busca.OTHER_IN_COMPETITION_SUNDANCE) || token.contains(Busca.INICIO_LISTA)) && valor_actual.equalsIgnoreCase(Busca.GOLDEN_BERLIN_BEST_SHORT)) {
                //aqui se llega cuando el tag indica que viene otro nominado al mejor corto
                peli_actor = buscaGanador(token);
                // Further entries under the Golden Bear short-film heading are handled the same
                // way, with names going to actores.
                if (peli_actor.length() > 2) {
                    peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                    peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                    if (peli_actor.contains(";")) {
                        StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                        while (tokencito.hasMoreTokens()) {
                            actores.add(tokencito.nextToken());
                        }
                    } else {
                        actores.add(peli_actor);
                    }
                }
                System.out.println("\t\totro best short: " + peli_actor);
            }

        }
        // A blank line separates this page's output from the next.
        System.out.println();

    }

    /**
     * Works like the Berlin parser but with Venice headings. valor_actual tracks the last heading,
     * winner lines go through buscaGanador, and the film is appended to peliculas. Names go to
     * directores for the Golden Lion and the Grand Special Jury Prize and to actores for the other
     * prizes. Only the Golden Lion state survives its winner line, so the list lines after it are
     * taken as other competing films.
     */
    private static void buscaDatosVenecia(String html) {
        String valor_actual = "";
        String peli_actor = "";
        StringTokenizer tokenizer = new StringTokenizer(html, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            //buscar el tipo de reconocimiento
            if (token.contains(Busca.GOLDEN_LION)) {
                valor_actual = Busca.GOLDEN_LION;
            } else if (token.contains(Busca.GRAND_SPECIAL_VENICE)) {
                valor_actual = Busca.GRAND_SPECIAL_VENICE;
            } else if (token.contains(Busca.SILVER_LION)) {
                valor_actual = Busca.SILVER_LION;
            } else if (token.contains(Busca.VOLPI_CUP)) {
                valor_actual = Busca.VOLPI_CUP;
            } else if (token.contains(Busca.MARCELO_MASTRO_VENICE)) {
                valor_actual = Busca.MARCELO_MASTRO_VENICE;
            } else if (token.contains(Busca.OCIC_AWARD)) {
                valor_actual = Busca.OCIC_AWARD;
            } else if (token.contains(Busca.OCIC_HONORABLE_AWARD)) {
                valor_actual = Busca.OCIC_HONORABLE_AWARD;
            } else if (token.contains(Busca.NETPAC_AWARD)) {
                valor_actual = Busca.NETPAC_AWARD;
            } else if ((token.contains(Busca.WINNER_AWARD_LABEL) || token.contains(Busca.WINNERS)) && (token.contains(Busca.INICIO) && token.contains(Busca.FINAL_MOVIE))) {
                //aqui se llega cuando el tag indica que viene el ganador
                if (valor_actual.equalsIgnoreCase(Busca.GOLDEN_LION)) {
                    // The whole winner line is parsed, label included, so the title comes from the
                    // first link opener on the line.
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    // valor_actual stays GOLDEN_LION, so the list lines that follow reach the last
                    // branch of the outer chain.
                    System.out.println("Pelicula ganadora: " + peli_actor);
                } else if (valor_actual.equalsIgnoreCase(Busca.GRAND_SPECIAL_VENICE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Grand Special Prize: " + peli_actor);
                    // Reset so that list lines after this single winner are ignored until another
                    // heading appears.
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.SILVER_LION)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                // Silver Lion, Volpi Cup, Mastroianni, OCIC and Netpac names are
                                // all filed under actores.
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Silver Lion: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.VOLPI_CUP)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Volpi Cup: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.MARCELO_MASTRO_VENICE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Marcelo Mastroianni Award: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.OCIC_AWARD)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Ocic Award: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.OCIC_HONORABLE_AWARD)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Ocic Honorable Award: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.NETPAC_AWARD)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                actores.add(tokencito.nextToken());
                            }
                        } else {
                            actores.add(peli_actor);
                        }
                    }
                    System.out.println("Netpac Award: " + peli_actor);
                    valor_actual = "";
                }

            } else if ((token.contains(Busca.OTHER_IN_COMPETITION_SUNDANCE) || token.contains(Busca.INICIO_LISTA)) && valor_actual.equalsIgnoreCase(Busca.GOLDEN_LION)) {
                //aqui se llega cuando el tag indica que viene otra nominacion
                peli_actor = buscaGanador(token);
                // Other films competing for the Golden Lion add their names to actores, not to
                // directores as the winner's names are.
                if (peli_actor.length() > 2) {
                    peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                    peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                    if (peli_actor.contains(";")) {
                        StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                        while (tokencito.hasMoreTokens()) {
                            actores.add(tokencito.nextToken());
                        }
                    } else {
                        actores.add(peli_actor);
                    }
                }
                System.out.println("\t\totra pelicula: " + peli_actor);
            }

        }
    }

    /**
     * Same state machine over the Sundance headings. Before parsing a winner line it cuts off
     * everything up to the winner label, so the film link searched for is the first one after the
     * label. Every name from this parser goes to directores. The two Grand Jury Prize states,
     * documentary and dramatic, stay set after their winner, so the other-in-competition lines
     * after them are recorded too; the other prizes clear the state.
     */
    private static void buscaDatosSundance(String html) {
        String valor_actual = "";
        String peli_actor = "";
        StringTokenizer tokenizer = new StringTokenizer(html, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            //buscar el tipo de reconocimiento
            if (token.contains(Busca.GRAND_JURY_PRIZE_DOCU_SUNDANCE)) {
                valor_actual = Busca.GRAND_JURY_PRIZE_DOCU_SUNDANCE;
            } else if (token.contains(Busca.GRAND_JURY_PRIZE_DRAMA_SUNDANCE)) {
                valor_actual = Busca.GRAND_JURY_PRIZE_DRAMA_SUNDANCE;
            } else if (token.contains(Busca.SPECIAL_JURY_PRIZE_DOCU_SUNDANCE)) {
                valor_actual = Busca.SPECIAL_JURY_PRIZE_DOCU_SUNDANCE;
            } else if (token.contains(Busca.SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE)) {
                valor_actual = Busca.SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE;
            } else if (token.contains(Busca.DIRECTING_DOCU_SUNDANCE)) {
                valor_actual = Busca.DIRECTING_DOCU_SUNDANCE;
            } else if (token.contains(Busca.DIRECTING_DRAMA_SUNDANCE)) {
                valor_actual = Busca.DIRECTING_DRAMA_SUNDANCE;
            } else if (token.contains(Busca.CINEMATOGRAPHY_DOCU_SUNDANCE)) {
                valor_actual = Busca.CINEMATOGRAPHY_DOCU_SUNDANCE;
            } else if (token.contains(Busca.CINEMATOGRAPHY_DRAMA_SUNDANCE)) {
                valor_actual = Busca.CINEMATOGRAPHY_DRAMA_SUNDANCE;
            } else if ((token.contains(Busca.WINNER_AWARD_LABEL) || token.contains(Busca.WINNERS)) && (token.contains(Busca.INICIO) && token.contains(Busca.FINAL_MOVIE))) {
                //aqui se llega cuando el tag indica que viene el ganador
                token = (token.indexOf(Busca.WINNER_AWARD_LABEL) > 0) ? token.substring(token.indexOf(Busca.WINNER_AWARD_LABEL) + Busca.WINNER_AWARD_LABEL.length()) : token.substring(token.indexOf(Busca.WINNERS) + Busca.WINNERS.length());
                // The line above keeps only the text after WINNER_AWARD_LABEL when that label is
                // found past the first character, and otherwise the text after WINNERS.
                if (valor_actual.equalsIgnoreCase(Busca.GRAND_JURY_PRIZE_DOCU_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    // Not reset, so list lines after the documentary winner are read as other
                    // documentary entries by the branch near the end of the chain.
                    System.out.println("Grand Jury Prize Documental: " + peli_actor);
                } else if (valor_actual.equalsIgnoreCase(Busca.GRAND_JURY_PRIZE_DRAMA_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    // The dramatic Grand Jury state is also kept, and its list lines feed the last
                    // branch of the chain.
                    System.out.println("Grand Jury Prize Drama: " + peli_actor);
                } else if (valor_actual.equalsIgnoreCase(Busca.SPECIAL_JURY_PRIZE_DOCU_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Special Jury Prize Documental: " + peli_actor);
                    // The Special Jury, Directing and Cinematography prizes clear the state after
                    // one winner, so list lines under them are ignored.
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.SPECIAL_JURY_PRIZE_DRAMA_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Special Jury Prize Drama: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.DIRECTING_DOCU_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Directing Documentary: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.DIRECTING_DRAMA_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Directing Drama: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.CINEMATOGRAPHY_DOCU_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Cinematography Documental: " + peli_actor);
                    valor_actual = "";
                } else if (valor_actual.equalsIgnoreCase(Busca.CINEMATOGRAPHY_DRAMA_SUNDANCE)) {
                    peli_actor = buscaGanador(token);
                    if (peli_actor.length() > 2) {
                        peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                        peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                        if (peli_actor.contains(";")) {
                            StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                            while (tokencito.hasMoreTokens()) {
                                directores.add(tokencito.nextToken());
                            }
                        } else {
                            directores.add(peli_actor);
                        }
                    }
                    System.out.println("Cinematography Drama: " + peli_actor);
                    valor_actual = "";
                }
            } else if ((token.contains(Busca.OTHER_IN_COMPETITION_SUNDANCE) || token.contains(Busca.INICIO_LISTA)) && valor_actual.equalsIgnoreCase(Busca.GRAND_JURY_PRIZE_DOCU_SUNDANCE)) {
                //aqui se llega cuando el tag indica que viene otra nominacion
                peli_actor = buscaGanador(token);
                // Other entries in the documentary Grand Jury competition; like the winner's
                // names, these go to directores.
                if (peli_actor.length() > 2) {
                    peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                    peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                    if (peli_actor.contains(";")) {
                        StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                        while (tokencito.hasMoreTokens()) {
                            directores.add(tokencito.nextToken());
                        }
                    } else {
                        directores.add(peli_actor);
                    }
                }
                System.out.println("\t\totras peliculas nominadas (Documental): " + peli_actor);
            } else if ((token.contains(Busca.OTHER_IN_COMPETITION_SUNDANCE) || token.contains(Busca.INICIO_LISTA)) && valor_actual.equalsIgnoreCase(Busca.GRAND_JURY_PRIZE_DRAMA_SUNDANCE)) {
                //aqui se llega cuando el tag indica que viene otra nominacion (drama)
                peli_actor = buscaGanador(token);
                // Same handling for other entries in the dramatic Grand Jury competition.
                if (peli_actor.length() > 2) {
                    peliculas.add(peli_actor.substring(0, peli_actor.indexOf("|")));
                    peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
                    if (peli_actor.contains(";")) {
                        StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                        while (tokencito.hasMoreTokens()) {
                            directores.add(tokencito.nextToken());
                        }
                    } else {
                        directores.add(peli_actor);
                    }
                }
                System.out.println("\t\totras peliculas nominadas (drama): " + peli_actor);
            }

        }
        // A blank line separates this page's output from the next.
        System.out.println();
    }

    /**
     * Prints Cannes results without storing anything. valor_actual tracks the last heading. Once
     * the other-in-competition heading is seen, each following <LI> line is printed as another
     * film. A winner line is trimmed past its label and printed under the current heading, and
     * then the state is always cleared.
     */
    private static void buscaDatosCannes(String html) {
        String valor_actual = "";
        StringTokenizer tokenizer = new StringTokenizer(html, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            //buscar el tipo de reconocimiento
            if (token.contains(Busca.PALMA_ORO)) {
                valor_actual = Busca.PALMA_ORO;
            } else if (token.contains(Busca.ACTOR_CANNES)) {
                valor_actual = Busca.ACTOR_CANNES;
            } else if (token.contains(Busca.ACTRESS_CANNES)) {
                valor_actual = Busca.ACTRESS_CANNES;
            } else if (token.contains(Busca.DIRECTOR_CANNES)) {
                valor_actual = Busca.DIRECTOR_CANNES;
            } else if (token.contains(Busca.SCREENPLAY_CANNES)) {
                valor_actual = Busca.SCREENPLAY_CANNES;
            } else if (token.contains(Busca.GRAND_PRIZE_CANNES)) {
                valor_actual = Busca.GRAND_PRIZE_CANNES;
            } else if (token.contains(Busca.JURY_PRIZE_CANNES)) {
                valor_actual = Busca.JURY_PRIZE_CANNES;
            } else if (token.contains(Busca.OTHER_IN_COMPETITION)) {
                // This heading sets a state of its own. The list-item test just after it comes
                // before the winner test, so while this state is active an <LI> line is printed as
                // another film even if it also carries a winner label.
                valor_actual = Busca.OTHER_IN_COMPETITION;
            } else if (token.contains(Busca.INICIO_LISTA) && valor_actual.equalsIgnoreCase(Busca.OTHER_IN_COMPETITION)) {
                //aqui se llega cuando el tag indica que viene otra nominacion
                System.out.println("otra pelicula: " + buscaGanador(token));
            } else if ((token.contains(Busca.WINNER_AWARD_LABEL) || token.contains(Busca.WINNERS)) && (token.contains(Busca.INICIO) && token.contains(Busca.FINAL_MOVIE))) {
                //aqui se llega cuando el tag indica que viene el ganador
                token = (token.indexOf(Busca.WINNER_AWARD_LABEL) > 0) ? token.substring(token.indexOf(Busca.WINNER_AWARD_LABEL) + Busca.WINNER_AWARD_LABEL.length()) : token.substring(token.indexOf(Busca.WINNERS) + Busca.WINNERS.length());
                // As in the Sundance parser, the winner line was trimmed to the text after
                // WINNER_AWARD_LABEL when that label is found past the first character, and
                // otherwise after WINNERS.
                if (valor_actual.equalsIgnoreCase(Busca.PALMA_ORO)) {
                    System.out.println("palma de oro: " + buscaGanador(token));
                } else if (valor_actual.equalsIgnoreCase(Busca.ACTOR_CANNES)) {
                    System.out.println("actor principal: " + buscaGanador(token));
                } else if (valor_actual.equalsIgnoreCase(Busca.ACTRESS_CANNES)) {
                    System.out.println("actriz principal: " + buscaGanador(token));
                } else if (valor_actual.equalsIgnoreCase(Busca.DIRECTOR_CANNES)) {
                    System.out.println("director: " + buscaGanador(token));
                } else if (valor_actual.equalsIgnoreCase(Busca.SCREENPLAY_CANNES)) {
                    System.out.println("screenplay: " + buscaGanador(token));
                } else if (valor_actual.equalsIgnoreCase(Busca.GRAND_PRIZE_CANNES)) {
                    System.out.println("Grand Prize: " + buscaGanador(token));
                } else if (valor_actual.equalsIgnoreCase(Busca.JURY_PRIZE_CANNES)) {
                    System.out.println("Jury Prize: " + buscaGanador(token));
                }
                // Cleared after every winner line, including one whose heading matched none of the
                // branches, so each heading gives at most one printed winner.
                valor_actual = "";
            }
        }
        System.out.println();
    }

    /**
     * Finds each Oscar category heading and then reads up to the next eight lines at fixed
     * positions. The second line is the winner and the fourth through seventh are nominees; each
     * is passed to insertInDataBase with nominated false or true. Positions count only non-blank
     * lines, because StringTokenizer skips empty ones. Art direction, costume and sound are
     * printed but never stored.
     */
    private static void buscaDatosOscar(String html) {
        int contador = 0;
        String movie = "";
        String name = "";
        StringTokenizer tokenizer = new StringTokenizer(html, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            //buscar el tipo de reconocimiento
            if (token.contains(Busca.BEST_PICTURE) || token.contains(Busca.BEST_PICTURE2)) {
                // contador runs from 1 to 8 and stops early when the block runs out. With only
                // three lines left, for example, positions 1 to 3 are read and only the winner at
                // position 2 is used.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    // Positions 1, 3 and 8 are read and dropped. Only position 2 and positions 4
                    // to 7 carry results, so at most four nominees per category are taken.
                    switch (contador) {
                        case 2:
                            System.out.println("bestpicture: " + buscaGanador(token));
                            // The category stored with the prize is the name() of an
                            // Oscar.Category constant, and the meeting is the OSCAR key.
                            insertInDataBase(token, false, OSCAR, Oscar.Category.bestpicture.name());
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            // Nominees go through the same parsing as the winner; only the
                            // nominated flag differs.
                            insertInDataBase(token, true, OSCAR, Oscar.Category.bestpicture.name());
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_ACTOR) || token.contains(Busca.LEADING_ACTOR2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("leadingactor: " + buscaGanador(token));
                            insertInDataBase(token, false, OSCAR, Oscar.Category.leadingactor.name());
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            insertInDataBase(token, true, OSCAR, Oscar.Category.leadingactor.name());
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_ACTRESS) || token.contains(Busca.LEADING_ACTRESS2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            // Here the prize is stored before printing. The order does not change
                            // the result, because both calls parse the same line independently.
                            insertInDataBase(token, false, OSCAR, Oscar.Category.leadingactress.name());
                            System.out.println("leadingactress: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            insertInDataBase(token, true, OSCAR, Oscar.Category.leadingactress.name());
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SUPPORTING_ACTOR) || token.contains(Busca.SUPPORTING_ACTOR2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            insertInDataBase(token, false, OSCAR, Oscar.Category.supportingactor.name());
                            System.out.println("supportingactor: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            insertInDataBase(token, true, OSCAR, Oscar.Category.supportingactor.name());
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // This is a plain if, not an else if. After the blocks above, token holds the last
            // line their loop consumed, so this test and the ones below also run on that line. A
            // heading of these later categories sitting at that eighth position is therefore still
            // recognised.
            if (token.contains(Busca.SUPPORTING_ACTRESS) || token.contains(Busca.SUPPORTING_ACTRESS2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            insertInDataBase(token, false, OSCAR, Oscar.Category.supportingactress.name());
                            System.out.println("supporting actress: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            insertInDataBase(token, true, OSCAR, Oscar.Category.supportingactress.name());
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Each later if likewise sees the last line consumed by the block before it, so
            // several consecutive categories can be handled in one pass of the while loop.
            if (token.contains(Busca.DIRECTOR) || token.contains(Busca.DIRECTOR2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("director: " + buscaGanador(token));
                            insertInDataBase(token, false, OSCAR, Oscar.Category.directing.name());
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            insertInDataBase(token, true, OSCAR, Oscar.Category.directing.name());
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Either wording of the original-screenplay heading leads to the originalwriting
            // category.
            if (token.contains(Busca.WRITER) || token.contains(Busca.WRITER_)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            insertInDataBase(token, false, OSCAR, Oscar.Category.originalwriting.name());
                            System.out.println("writer: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            insertInDataBase(token, true, OSCAR, Oscar.Category.originalwriting.name());
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Either wording of the adapted-screenplay heading leads to the adaptedwriting
            // category.
            if (token.contains(Busca.WRITER2) || token.contains(Busca.WRITER2_)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            insertInDataBase(token, false, OSCAR, Oscar.Category.adaptedwriting.name());
                            System.out.println("WRITER2: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            insertInDataBase(token, true, OSCAR, Oscar.Category.adaptedwriting.name());
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Cinematography winners and nominees are stored under the cinematography category.
            if (token.contains(Busca.CINEMATOGRAPHY) || token.contains(Busca.CINEMATOGRAPHY2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            insertInDataBase(token, false, OSCAR, Oscar.Category.cinematography.name());
                            System.out.println("cinematography: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            insertInDataBase(token, true, OSCAR, Oscar.Category.cinematography.name());
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Art direction is only printed; no Prize is created for it.
            if (token.contains(Busca.DECORATION) || token.contains(Busca.DECORATION2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("decoration: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Costume design is only printed, like art direction.
            if (token.contains(Busca.COSTUME) || token.contains(Busca.COSTUME2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("costume: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Sound is only printed, like art direction and costume.
            if (token.contains(Busca.SOUND) || token.contains(Busca.SOUND2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("sound: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            }
            // Editing is the last stored category; its results are inserted under editing.
            if (token.contains(Busca.EDITING) || token.contains(Busca.EDITING2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            insertInDataBase(token, false, OSCAR, Oscar.Category.editing.name());
                            System.out.println("editing: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            insertInDataBase(token, true, OSCAR, Oscar.Category.editing.name());
                            System.out.println("nominated: " + buscaGanador(token));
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
     * Uses the same fixed-position reading as the Oscar parser, but only prints results and stores
     * nothing. Every test is in one else-if chain, so the line last consumed by a block is never
     * checked for a heading; parsing resumes with the next line.
     */
    private static void buscaDatosGoldenGlobes(String html) {
        int contador = 0;
        String movie = "";
        String name = "";
        StringTokenizer tokenizer = new StringTokenizer(html, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            //buscar el tipo de reconocimiento
            if (token.contains(Busca.DRAMA_PICTURE)) {
                // Winner at position 2 and nominees at positions 4 to 7, as in the Oscar parser; a
                // category with fewer lines left simply prints fewer nominees.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("best drama picture: " + buscaGanador(token));
                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.COMEDY_MUSICAL_PICTURE) || token.contains(Busca.COMEDY_MUSICAL_PICTURE2)) {
                // COMEDY_MUSICAL_PICTURE and COMEDY_MUSICAL_PICTURE2 are two wordings of one
                // heading, and either starts this block.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("best comedy-musical picture: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_DRAMA_ACTOR)) {
                // The drama actor heading has a single wording, unlike the comedy/musical actor
                // heading below.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("best drama actor: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_COMEDY_MUSICAL_ACTOR) || token.contains(Busca.LEADING_COMEDY_MUSICAL_ACTOR2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("best comedy-musical actor: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_DRAMA_ACTRESS)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("best drama actress: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_COMEDY_MUSICAL_ACTRESS) || token.contains(Busca.LEADING_COMEDY_MUSICAL_ACTRESS2)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("best comedy-musical actress: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SUPPORTING_ACTOR_GOLDEN_GLOBES)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("supporting actor: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SUPPORTING_ACTRESS_GOLDEN_GLOBES)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("supporting actress: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.DIRECTOR_GOLDEN_GLOBES)) {
                // The director heading shares the eight-line window, so whatever sits at positions
                // 1, 3 and 8 is discarded.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("director: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SCREENPLAY_GOLDEN_GLOBES)) {
                // Screenplay is the last heading in this chain. Lines after the TV-series marker
                // never arrive, because leerHTML stops reading there.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("screenplay: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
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
     * Reads BAFTA categories with the same eight-line fixed-position window, printing the winner
     * and up to four nominees per category without storing them.
     */
    private static void buscaDatosBafta(String html) {
        int contador = 0;
        String movie = "";
        String name = "";
        StringTokenizer tokenizer = new StringTokenizer(html, "\n");
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            //buscar el tipo de reconocimiento
            if (token.contains(Busca.FILM_NOT_ENGLISH_BAFTA)) {
                // Positions mirror the Oscar parser: the second line is printed as the winner, the
                // fourth to seventh as nominees, and the rest are dropped.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("film not enlish: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.BEST_FILM_BAFTA)) {
                // BEST_FILM_BAFTA is tested after the not-in-English heading, but their anchor
                // names differ, so the order does not decide which one matches.
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("best film: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_ACTOR_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("leading actor: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.LEADING_ACTRESS_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("leading actress: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SUPPORTING_ACTOR_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("supporting actor: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SUPPORTING_ACTRESS_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("supporting actress: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SCREENPLAY_ORIGINAL_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("screenplay original: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SCREENPLAY_ADAPTED_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("screenplay adapted: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.CINEMATOGRAPHY_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("cinematography: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.COSTUME_DESIGN_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("costume design: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.SOUND_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("sound: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.EDITING_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("editing: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
                            break;
                        default:
                            break;
                    }
                }
                System.out.println("\n");
            } else if (token.contains(Busca.VISUAL_EFFECTS_BAFTA)) {
                for (contador = 1; tokenizer.hasMoreTokens() && contador < 9; contador++) {
                    token = tokenizer.nextToken();
                    switch (contador) {
                        case 2:
                            System.out.println("visual effects: " + buscaGanador(token));

                            break;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                            System.out.println("nominated: " + buscaGanador(token));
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
     * Extracts a film title and person names from one result line and returns them as
     * "film|name;name". The title is the text after the first slash-quote-greater-than sequence,
     * up to the upper-case </A>. Names are the texts after each later such sequence, up to a
     * lower-case </a>; "</a>;" means another name follows. A line with film link Film and person
     * links Ann (closed by "</a>;") and Bob (closed by "</a>") gives "Film|Ann;Bob". A line
     * lacking either marker gives "|".
     */
    private static String buscaGanador(String token) {
        String movie = "";
        String name = "";
        // Both markers must be present; otherwise movie and name stay empty.
        if (token.contains(Busca.INICIO) && token.contains(Busca.FINAL_MOVIE)) {
            // Everything through the first link opener is dropped, so the title starts at index 0.
            token = token.substring(token.indexOf(Busca.INICIO) + Busca.INICIO.length());
            // The title ends at the first upper-case </A>.
            movie = token.substring(0, token.indexOf(Busca.FINAL_MOVIE));
            // Skips to the next link opener, where the first person's name begins.
            token = token.substring(token.indexOf(Busca.INICIO) + Busca.INICIO.length());
            if (token.contains(Busca.FINAL_PERSON2)) {
                // Each pass appends one name plus a semicolon and jumps past the next link opener.
                // For "Ann</a>; …Bob</a>", the first pass adds "Ann;" and leaves "Bob</a>", which
                // ends the loop.
                while (token.contains(Busca.FINAL_PERSON2)) {
                    name += token.substring(0, token.indexOf(Busca.FINAL_PERSON2)) + ";";
                    token = token.substring(token.indexOf(Busca.INICIO) + Busca.INICIO.length());
                }
                // The last name has no trailing semicolon, so plain </a> closes it.
                if (token.contains(Busca.FINAL_PERSON1)) {
                    name += token.substring(0, token.indexOf(Busca.FINAL_PERSON1));
                }

            } else if (token.contains(Busca.FINAL_PERSON1)) {
                // Single person: the name is the text up to the first lower-case </a>.
                name = token.substring(0, token.indexOf(Busca.FINAL_PERSON1));
            }

        }
        // The separator is always present, so callers can split on the first "|" even when one
        // side is empty.
        return movie + "|" + name;
    }

    /**
     * Turns one result line into Prize records. The film and each name from buscaGanador must
     * already be keys in MovieDB.instance.movies and persons, matched exactly as extracted; pairs
     * that are missing are skipped without notice. For each match one Prize is created and the
     * same object is added to both the person's and the film's prizes, so a film with two named
     * people gets two Prizes. nominated is false for a winner and true for a nominee.
     */
    private static void insertInDataBase(String token, boolean nominated, String meeting, String cat) {
        Prize p;
        java.util.Vector<String> personas = new java.util.Vector<String>();
        String pelicula = "";
        String peli_actor = Busca.buscaGanador(token);
        // Shorter results, such as "|" from a line without a film link, leave personas empty, and
        // the loop below does nothing.
        if (peli_actor.length() > 2) {
            pelicula = peli_actor.substring(0, peli_actor.indexOf("|"));
            peli_actor = peli_actor.substring(peli_actor.indexOf("|") + 1);
            // A name list like "Ann;Bob" becomes two entries. StringTokenizer skips empty pieces,
            // so doubled or trailing semicolons add no blank names.
            if (peli_actor.contains(";")) {
                StringTokenizer tokencito = new StringTokenizer(peli_actor, ";", false);
                while (tokencito.hasMoreTokens()) {
                    personas.add(tokencito.nextToken());
                }
            } else {
                personas.add(peli_actor);
            }

        }
        // One iteration per extracted name, in the order the names appeared on the line.
        for (int i = 0; i < personas.size(); i++) {
            // Both lookups are exact key matches, so any difference in spelling or spacing between
            // the page and the database means no prize is recorded for that name.
            if (MovieDB.instance.movies.containsKey(pelicula) && MovieDB.instance.persons.containsKey(personas.get(i))) {
                // A single Prize object links this person and this film, and it is shared by
                // reference between the two lists below.
                p = new Prize(MovieDB.instance.persons.get(personas.get(i)), MovieDB.instance.movies.get(pelicula), nominated, meeting, cat);
                // Adding the prize on both sides lets it be reached from the person and from the
                // film.
                MovieDB.instance.persons.get(personas.get(i)).prizes.add(p);
                MovieDB.instance.movies.get(pelicula).prizes.add(p);
            }
        }
    }
}
