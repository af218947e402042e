/*
 * Cluster of graph nodes that are all joined to one another. Members are added one at a time, each
 * being wired to the cluster's existing edges; notifyNodesInCluster then registers the cluster
 * with every member. removeEdges later loosens or detaches those edges.
 */
package graphs;

import java.util.ArrayList;

import utils.Vector2D;

public class MaximalCluster extends Cluster {
	public MaximalCluster () {
		
	}

	public MaximalCluster (ResultSet r) {
		super(r);
	}
	
	public MaximalCluster (ResultSet r, String l) {
		super(r,l);
	}
	
	public void addNode (Node n) {
		clusterNodes.add (n);
		buildEdges (n);
	}

	/**
	 * Call after all members are added; nodes added later are not told about the cluster.
	 */
	public void notifyNodesInCluster () {
		for (int i=0; i < clusterNodes.size(); i++) {
			Node n = (Node)clusterNodes.get(i);
			n.addCluster (this);
		}
	}
	
	/**
	 * Visible area is the screen rectangle moved by the negated pan offset; points exactly on its
	 * border count as off screen.
	 */
	@Override
	public boolean pointInScreen (Vector2D point) {
		BiclusVis bv = myGraph.getApplet();
		float x = -bv.getOffsetX();
		float y = -bv.getOffsetY();
		float w = bv.getScreenWidth();
		float h = bv.getScreenHeight();

		if (point.getX() > x && point.getX() < x+w &&
			point.getY() > y && point.getY() < y+h) {
			return (true);
		}
		return false;
	}
	
	/**
	 * Checks every ordered member pair under the key "a->b". An edge with a length factor below 1
	 * is loosened by dividing by 0.8 (0.64 becomes 0.8) and kept. Otherwise it is removed from the
	 * graph's edge map and from both endpoints' in and out maps. Both kinds are returned.
	 */
	public ArrayList<Edge> removeEdges() {
		ArrayList<Edge> ret = new ArrayList<Edge> ();
		
		for (int i=0; i < clusterNodes.size(); i++) {
			Node n = (Node)clusterNodes.get(i);
			for (int j=0; j < clusterNodes.size(); j++) {
				if (j!=i) {
					Node m = (Node)clusterNodes.get(j);
					SpringEdge e = (SpringEdge)myGraph.getEdges().get(n.getLabel() + "->"+m.getLabel());
					if (e!=null) {
						if (e.getLengthFactor() < 1) {
							e.setLengthFactor(e.getLengthFactor()/0.8);
							ret.add(e);
						} else {
							myGraph.getEdges().remove(n.getLabel() + "->"+m.getLabel());
							myGraph.getEdgesFrom(n).remove(n.getLabel() + "->"+m.getLabel());
							myGraph.getEdgesTo(n).remove(n.getLabel() + "->"+m.getLabel());
							myGraph.getEdgesFrom(m).remove(n.getLabel() + "->"+m.getLabel());
							myGraph.getEdgesTo(m).remove(n.getLabel() + "->"+m.getLabel());
							ret.add(e);
						}
					}
				}
			}
		}
		
		return ret;
	}
}
