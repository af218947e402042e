package graphs;

import java.awt.Color;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import SeparationNumber.util.node;
import galvitec.data.Involvement;
import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Oscar;
import galvitec.data.PathComputer;
import galvitec.data.Person;
import galvitec.data.Prize;
import prefuse.data.Table;
import processing.core.PApplet;
import utils.Vector2D;

/**
 * The BiclusVis sketch: every person of the movie database is a node drawn with the glyphs of
 * his/her roles, the people of a movie form a cluster pulled together by springs, and the
 * degrees of separation between the selected people are drawn as paths.
 * Mouse: hover a node to see its name, click it to select or deselect it.
 */
public class BiclusVis extends PApplet {
	public static final String DATABASE = "data/extendedMoviesdb.xml";

	/** the graph; it hides PApplet's renderer field g, reached here through super.g */
	public Graph g;
	/** [0] separation paths, [1] Oscar stars */
	public Color[] paleta = { new Color(255, 80, 40), new Color(255, 200, 40) };
	/** fewest clusters a node must be in to be drawn */
	public int nodeThreshold = 1;
	public boolean drawAwarded = true;
	/** PathComputer's node table (id, name, role) */
	public Table nodeMovie;
	/** nodeMovie id (String) of a selected person -> the search from it (SeparationNumber.util.node) */
	public Map paths = new HashMap();
	/** nodeMovie ids (String) of the selected people, each person's first one */
	public List ids = new ArrayList();

	private boolean drawNodes = true;
	private boolean sizeRelevant = false;
	private boolean drawGlyphs = true;
	private float labelSize = 10;
	private float offsetX;
	private float offsetY;

	public static void main(String[] args) {
		PApplet.main(BiclusVis.class.getName(), args);
	}

	public void settings() {
		// Processing requires size() in settings() when the sketch starts through PApplet.main.
		size(1000, 800);
	}

	public void setup() {
		// The graph's origin is drawn at the window centre. nodeAt adds these offsets back.
		offsetX = width / 2f;
		offsetY = height / 2f;
		loadDatabase(DATABASE);
		buildGraph();
	}

	/** Reads the movie database and builds PathComputer's node and edge tables of all its movies */
	public void loadDatabase(String file) {
		MovieDB.readXMLFile(file);
		new PathComputer(MovieDB.instance);
		PathComputer.setToShowMovie(0);
		PathComputer.putMovie();
		nodeMovie = PathComputer.getNodeMovie();
	}

	/** One ForcedNode per person (scattered at random, same seed every time), one MaximalCluster per movie holding its people */
	public void buildGraph() {
		g = new Graph(this);
		ResultSet result = new ResultSet(g);
		MovieDB db = MovieDB.instance;
		Map<String, MaximalCluster> clusters = new HashMap<String, MaximalCluster>();
		// Clusters are keyed by title, so a later movie with the same title replaces the earlier
		// entry in this map.
		for (Movie m : db.movies.values())
			clusters.put(m.title, new MaximalCluster(result, m.title));

		// Seed 1 gives the same starting layout on every run, with coordinates in [-300, 300).
		Random random = new Random(1);
		for (Person per : db.persons.values()) {
			ForcedNode n = new ForcedNode(g, new Vector2D(600 * random.nextDouble() - 300, 600 * random.nextDouble() - 300));
			n.label = per.name;
			// One counter per role, indexed by the Role ordinal.
			n.roles = new int[Person.Role.values().length];
			g.addNode(n);
			for (Involvement inv : per.involvements) {
				n.roles[inv.getRole().ordinal()]++;
				MaximalCluster c = clusters.get(inv.getMovie().title);
				// A person with several roles in one movie joins its cluster only once.
				if (!c.clusterNodes.contains(n))
					c.addNode(n);
			}
		}

		for (Movie m : db.movies.values()) {
			// Runs only after every person has been added to the clusters.
			clusters.get(m.title).notifyNodesInCluster();
			for (Prize pr : m.prizes) {
				if (pr.person == null)
					continue;
				// Person nodes are keyed by name, so people who share a name share a node.
				Node n = g.getNodes().get(pr.person.name);
				// The flags are only ever set, never cleared. A non-nominated prize marks awarded,
				// and oscarized too when the meeting is OSCAR.
				if (pr.nominated) {
					n.nominated = true;
				} else {
					n.awarded = true;
					n.oscarized |= Prize.OSCAR.equals(pr.meeting);
				}
			}
			for (Oscar o : db.getOscarsFor(m)) {
				if (o.person == null)
					continue;
				Node n = g.getNodes().get(o.person.name);
				n.awarded = true;
				n.oscarized = true;
			}
		}
		// Centroids are placed once before the first frame.
		g.updateCentroids();
	}

	public void draw() {
		background(16, 16, 24);
		// The layout moves one step before each frame is drawn.
		g.step();
		pushMatrix();
		translate(offsetX, offsetY);
		g.draw();
		// Paths and labels are drawn after the graph, so they stay on top.
		for (Node n : g.getSelectedNodes().values())
			((ForcedNode) n).drawPath();
		List<Node> named = new ArrayList<Node>(g.getSelectedNodes().values());
		if (g.getHoverNode() != null)
			named.add(g.getHoverNode());
		for (Node n : named) {
			// With sizeRelevant, the radius grows with the cluster count. Width 10 in 3 clusters
			// puts the label 19 pixels right at text size labelSize + 10.
			int factor = isSizeRelevant() ? n.clusters.size() : 1;
			fill(255, 255, 255, 200);
			textSize(getLabelSize() + 4 + factor * 2);
			text(n.getLabel(), (float) n.getX() + n.width * factor / 2 + 4, (float) n.getY());
		}
		popMatrix();
	}

	/** The person node under the screen point (x, y), or null */
	public ForcedNode nodeAt(float x, float y) {
		ForcedNode ret = null;
		double best = Double.MAX_VALUE;
		for (ForcedNode n : g.getForcedNodes()) {
			int factor = isSizeRelevant() ? n.clusters.size() : 1;
			// Graph coordinates plus the offsets give screen coordinates, matching the translate
			// in draw.
			double d = Math.hypot(n.getX() + offsetX - x, n.getY() + offsetY - y);
			// Among overlapping nodes, the one whose centre is closest wins.
			if (d <= n.width * factor / 2 && d < best) {
				best = d;
				ret = n;
			}
		}
		return ret;
	}

	public void mouseMoved() {
		g.setHoverNode(nodeAt(mouseX, mouseY));
	}

	/** Selects or deselects the person under the mouse and searches the paths from the selected people */
	public void mousePressed() {
		ForcedNode n = nodeAt(mouseX, mouseY);
		if (n == null)
			return;
		// remove returns null when the label was not selected, so a click toggles the selection.
		if (g.getSelectedNodes().remove(n.getLabel()) == null)
			g.getSelectedNodes().put(n.getLabel(), n);
		// Rebuilt from scratch on every click, running one search over all edges for each selected
		// person.
		ids.clear();
		paths.clear();
		for (String label : g.getSelectedNodes().keySet()) {
			for (int row = 0; row < nodeMovie.getRowCount(); row++) {
				if (label.equals(nodeMovie.getString(row, "name"))) {
					String id = String.valueOf(nodeMovie.getInt(row, "id"));
					ids.add(id);
					paths.put(id, new node(id, PathComputer.getEdgeMovie()));
					// Only the first row of a name is taken, matching node's rule that a person's
					// first id stands for all of their roles.
					break;
				}
			}
		}
	}

	public boolean isDrawNodes() {
		return drawNodes;
	}

	public boolean isSizeRelevant() {
		return sizeRelevant;
	}

	public boolean isDrawGlyphs() {
		return drawGlyphs;
	}

	public float getLabelSize() {
		return labelSize;
	}

	public float getOffsetX() {
		return offsetX;
	}

	public float getOffsetY() {
		return offsetY;
	}

	public float getScreenWidth() {
		return width;
	}

	public float getScreenHeight() {
		return height;
	}
}
