package graphs;

/** A directed edge of the graph, kept under the key "from->to" */
public class Edge {
	protected Node from;
	protected Node to;

	public Edge(Node from, Node to) {
		this.from = from;
		this.to = to;
	}

	public Node getFrom() {
		return from;
	}

	public Node getTo() {
		return to;
	}

	/**
	 * Labels must not change once the edge is in the graph's maps.
	 */
	public String getKey() {
		return from.getLabel() + "->" + to.getLabel();
	}
}
