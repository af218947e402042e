package graphs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import SeparationNumber.util.getwayRoot;
import SeparationNumber.util.node;
import galvitec.data.MovieDB;
import galvitec.data.Person;

public class BiclusVisTest {
	private BiclusVis sketch;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** the sketch's own setup on the sample database, without opening its window */
	@Before
	public void build() {
		sketch = new BiclusVis();
		// Calling setup directly opens no window and starts no draw loop. The tests drive steps
		// and mouse events by hand on a fresh sketch each time.
		sketch.setup();
	}

	private ForcedNode person(String name) {
		return (ForcedNode) sketch.g.getNodes().get(name);
	}

	private Cluster movie(String title) {
		// Movies are the cluster keys of the centroid map, matched by label. The result is null
		// when no movie has that title.
		for (Cluster c : sketch.g.getCentroidNodes().keySet())
			if (title.equals(c.label))
				return c;
		return null;
	}

	/**
	 * Pairs of a node with itself are skipped, so a list measured against itself has no zero
	 * distances. A single node against itself gives 0/0, which is NaN.
	 */
	private static double meanDistance(List a, List b) {
		double sum = 0;
		int n = 0;
		for (Object x : a)
			for (Object y : b)
				if (x != y) {
					sum += Math.hypot(((Node) x).getX() - ((Node) y).getX(), ((Node) x).getY() - ((Node) y).getY());
					n++;
				}
		return sum / n;
	}

	/** moves the mouse over the person and, if asked, clicks */
	private void mouseOn(String name, boolean click) {
		Node n = person(name);
		// Mouse coordinates are screen pixels, so the node's position plus the offset is rounded
		// to an int.
		sketch.mouseX = (int) Math.round(n.getX() + sketch.getOffsetX());
		sketch.mouseY = (int) Math.round(n.getY() + sketch.getOffsetY());
		sketch.mouseMoved();
		if (click)
			sketch.mousePressed();
	}

	/**
	 * A person can have several rows in nodeMovie, one per id. The ids come back in row order.
	 */
	private List<String> idsOf(String name) {
		List<String> ret = new ArrayList<String>();
		for (int row = 0; row < sketch.nodeMovie.getRowCount(); row++)
			if (name.equals(sketch.nodeMovie.getString(row, "name")))
				ret.add(sketch.nodeMovie.getString(row, "id"));
		return ret;
	}

	/** the names along the path from the first id of one person to the first id of the other */
	private List<String> path(String from, String to) {
		List<String> names = new ArrayList<String>();
		// The ids on a path are strings, and this test reads each one back as a row number of
		// nodeMovie.
		getwayRoot path = (getwayRoot) ((node) sketch.paths.get(idsOf(from).get(0))).getTarget().get(idsOf(to).get(0));
		for (Object id : path.getRoot())
			names.add(sketch.nodeMovie.getString(Integer.valueOf((String) id), "name"));
		return names;
	}

	// job 1: a node per person with the count of each role; the layout pulls a movie's people together and settles
	@Test
	public void everyPersonIsANodeAndTheLayoutGathersEachMovieAndSettles() {
		assertEquals(MovieDB.instance.persons.size(), sketch.g.getForcedNodes().size());
		int[] eastwood = person("Clint Eastwood").roles;
		assertEquals(1, eastwood[Person.Role.actor.ordinal()]);
		assertEquals(2, eastwood[Person.Role.director.ordinal()]);
		assertEquals(2, eastwood[Person.Role.composer.ordinal()]);
		assertEquals(0, eastwood[Person.Role.writer.ordinal()]);

		List walkTheLine = movie("Walk the Line (2005)").clusterNodes;
		List chicago = movie("Chicago (2002)").clusterNodes;
		// After 600 steps the layout should have settled. The factor 2 asks for a clear gap
		// between movies, not just a smaller mean.
		for (int i = 0; i < 600; i++)
			sketch.g.step();
		assertTrue(2 * meanDistance(walkTheLine, walkTheLine) < meanDistance(walkTheLine, chicago));

		double x = person("Reese Witherspoon").getX();
		sketch.g.step();
		// Once settled, one more step moves a node by less than 0.05.
		assertEquals(x, person("Reese Witherspoon").getX(), 0.05);
	}

	// job 2: winners and nominees carry a star, Oscar winners the gold one
	@Test
	public void prizeFlagsComeFromThePrizesAndTheOscars() {
		ForcedNode crowe = person("Russell Crowe");
		assertTrue(crowe.awarded && crowe.oscarized && crowe.nominated);
		ForcedNode phoenix = person("Joaquin Phoenix");
		assertTrue(phoenix.nominated);
		assertFalse(phoenix.awarded || phoenix.oscarized);
		ForcedNode carruth = person("Shane Carruth");
		assertFalse(carruth.nominated || carruth.awarded || carruth.oscarized);
	}

	// job 3: the node under the mouse is the hover node, none over empty space
	@Test
	public void movingTheMouseOverANodeMakesItTheHoverNode() {
		mouseOn("Joaquin Phoenix", false);
		assertSame(person("Joaquin Phoenix"), sketch.g.getHoverNode());
		// x = 5000 is far past every node, so nothing is under the mouse.
		sketch.mouseX = 5000;
		sketch.mouseMoved();
		assertNull(sketch.g.getHoverNode());
	}

	// job 4: Reese Witherspoon and Russell Crowe share no movie: two movies and Joaquin Phoenix join them
	@Test
	public void selectingTwoPeopleFindsTheirSeparationPathAndClickingAgainDeselects() {
		mouseOn("Reese Witherspoon", true);
		mouseOn("Russell Crowe", true);
		String reese = idsOf("Reese Witherspoon").get(0);
		String crowe = idsOf("Russell Crowe").get(0);
		// The ids are kept in the order the people were selected.
		assertEquals(List.of(reese, crowe), sketch.ids);

		getwayRoot path = (getwayRoot) ((node) sketch.paths.get(reese)).getTarget().get(crowe);
		List<String> names = new ArrayList<String>();
		int movies = 0;
		for (Object id : path.getRoot()) {
			int row = Integer.valueOf((String) id);
			names.add(sketch.nodeMovie.getString(row, "name"));
			if ("Movie".equals(sketch.nodeMovie.getString(row, "role")))
				movies++;
			// drawPath finds a node for every step: the people and the movies' centroids
			assertNotNull(sketch.g.getNodes().get(names.get(names.size() - 1)));
		}
		assertEquals(List.of("Reese Witherspoon", "Walk the Line (2005)", "Joaquin Phoenix", "Gladiator (2000)", "Russell Crowe"), names);
		assertEquals(2, movies);
		// nothing links them to Primer's only people
		for (String id : idsOf("Shane Carruth"))
			assertNull(((node) sketch.paths.get(reese)).getTarget().get(id));

		// A click on a selected person deselects her. It also drops her id and the paths that
		// started from it.
		mouseOn("Reese Witherspoon", true);
		assertEquals(List.of("Russell Crowe"), new ArrayList<String>(sketch.g.getSelectedNodes().keySet()));
		assertEquals(List.of(crowe), sketch.ids);
		assertNull(sketch.paths.get(reese));
	}

	// job 5: edges shared with another movie are loosened, the others leave every map
	@Test
	public void removeEdgesLoosensSharedEdgesAndRemovesTheRestFromEveryMap() {
		MaximalCluster elevenCluster = (MaximalCluster) movie("Ocean's Eleven (2001)");
		String shared = "George Clooney->Brad Pitt"; // both also in Ocean's Twelve
		// An edge is keyed as "from->to" in only one direction, so both orders are tried.
		if (!sketch.g.getEdges().containsKey(shared))
			shared = "Brad Pitt->George Clooney";
		// The shared edge has a length factor of 0.8 while both movies hold it. It goes back to
		// 1.0 when one movie lets go.
		assertEquals(0.8, ((SpringEdge) sketch.g.getEdges().get(shared)).getLengthFactor(), 1e-9);

		List<Edge> removed = elevenCluster.removeEdges();
		assertFalse(removed.isEmpty());
		assertEquals(1.0, ((SpringEdge) sketch.g.getEdges().get(shared)).getLengthFactor(), 1e-9);
		int loosened = 0;
		for (Edge e : removed) {
			// A loosened edge stays in the map as the same object. Any other edge must be gone
			// from the maps of both of its ends.
			if (sketch.g.getEdges().get(e.getKey()) == e) {
				loosened++;
			} else {
				assertFalse(sketch.g.getEdgesFrom(e.getFrom()).containsKey(e.getKey()));
				assertFalse(sketch.g.getEdgesTo(e.getTo()).containsKey(e.getKey()));
			}
		}
		assertTrue(loosened > 0 && loosened < removed.size());

		// a second call takes the loosened ones away too
		assertEquals(loosened, elevenCluster.removeEdges().size());
		assertNull(sketch.g.getEdges().get(shared));
	}

	// job 4: a person with two roles is one node of the search: the only link between the others runs through her once
	@Test
	public void aPersonWithTwoRolesJoinsThePeopleOfHerMovies() throws Exception {
		File db = folder.newFile("twoRoles.xml");
		Files.writeString(db.toPath(), "<moviedb>"
				+ "<movie title=\"Uno (2001)\" year=\"2001\"><director>Eva Doble</director><actor>Ana Uno</actor></movie>"
				+ "<movie title=\"Dos (2002)\" year=\"2002\"><actor>Eva Doble</actor><actor>Luis Dos</actor></movie></moviedb>");
		// This replaces the sample graph built in build with the two-movie database.
		sketch.loadDatabase(db.getPath());
		sketch.buildGraph();
		mouseOn("Ana Uno", true);
		mouseOn("Luis Dos", true);
		assertEquals(List.of("Ana Uno", "Uno (2001)", "Eva Doble", "Dos (2002)", "Luis Dos"), path("Ana Uno", "Luis Dos"));

		// selected, she is one id: no path from one of her roles to the other
		mouseOn("Eva Doble", true);
		assertEquals(3, sketch.ids.size());
	}
}
