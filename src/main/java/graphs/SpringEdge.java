package graphs;

/** An edge that pulls its two nodes towards the graph's spring length times its length factor */
public class SpringEdge extends Edge {
	/**
	 * 1 keeps the graph's plain spring length; 2 doubles it.
	 */
	private double lengthFactor = 1;

	public SpringEdge(Node from, Node to) {
		super(from, to);
	}

	public double getLengthFactor() {
		return lengthFactor;
	}

	public void setLengthFactor(double lengthFactor) {
		this.lengthFactor = lengthFactor;
	}
}
