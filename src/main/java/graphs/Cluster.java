package graphs;

import java.util.ArrayList;
import java.util.List;

import utils.Vector2D;

/** A group of nodes of a graph, joined two by two by spring edges; its centroid node sits at the members' centre */
public abstract class Cluster {
	protected Graph myGraph;
	protected List clusterNodes = new ArrayList();
	protected String label;

	public Cluster() {
	}

	/**
	 * The centroid node is created here but added to the graph only by the labelled constructor.
	 * The no-argument constructor leaves myGraph null.
	 */
	public Cluster(ResultSet r) {
		myGraph = r.getGraph();
		r.getClusters().add(this);
		Node centroid = new Node(myGraph, new Vector2D(0, 0));
		centroid.gene = false;
		myGraph.getCentroidNodes().put(this, centroid);
	}

	public Cluster(ResultSet r, String l) {
		this(r);
		label = l;
		Node centroid = myGraph.getCentroidNodes().get(this);
		centroid.label = l;
		// The label is set before addNode because Graph keys its nodes by label.
		myGraph.addNode(centroid);
	}

	/**
	 * A spring edge between n and every other member. When two members already share another
	 * cluster their edge is shortened instead (MaximalCluster.removeEdges undoes it).
	 */
	public void buildEdges(Node n) {
		for (int i = 0; i < clusterNodes.size(); i++) {
			Node m = (Node) clusterNodes.get(i);
			if (m == n)
				continue;
			// Only one direction of a pair is stored, so both keys are tried.
			SpringEdge e = (SpringEdge) myGraph.getEdges().get(n.getLabel() + "->" + m.getLabel());
			if (e == null)
				e = (SpringEdge) myGraph.getEdges().get(m.getLabel() + "->" + n.getLabel());
			if (e != null)
				e.setLengthFactor(e.getLengthFactor() * 0.8);
			else
				myGraph.addEdge(new SpringEdge(n, m));
		}
	}

	public abstract boolean pointInScreen(Vector2D point);
}
