package graphs;

import java.util.ArrayList;
import java.util.List;

/** The set of clusters of one result; it gives its clusters their graph */
public class ResultSet {
	/**
	 * The one graph shared by every cluster of this result.
	 */
	private Graph graph;
	private List<Cluster> clusters = new ArrayList<Cluster>();

	public ResultSet(Graph graph) {
		this.graph = graph;
	}

	public Graph getGraph() {
		return graph;
	}

	/**
	 * Returns the list itself, so clusters added to it belong here.
	 */
	public List<Cluster> getClusters() {
		return clusters;
	}
}
