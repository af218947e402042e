/*
 * Holds the sketch's nodes and edges and runs their force-directed layout. Nodes are kept by label
 * in insertion order, and edges by their "from->to" key. Each node label also has its own maps of
 * outgoing and incoming edges. Each step() starts every ForcedNode with a pull towards the origin,
 * adds pairwise repulsion and spring forces, then moves each node at most the current temperature,
 * which cools every step. Centroid nodes are not pushed by forces; updateCentroids places them at
 * the mean of their cluster's members. A node must be added before any edge that touches it.
 */
package graphs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import utils.Vector2D;

/** The nodes and edges of the sketch, their force-directed layout and their drawing */
public class Graph {
	/** rest length of a spring edge with length factor 1 */
	static final double SPRING_LENGTH = 60;
	static final double SPRING_STIFFNESS = 0.04;
	/**
	 * Pairwise push of REPULSION / dist², e.g. nodes 60 apart push each other with 3000 / 3600 ≈
	 * 0.83.
	 */
	static final double REPULSION = 3000;
	/** pull towards the origin, so that unconnected groups stay in sight */
	static final double GRAVITY = 0.01;
	/** largest move of a node in the first step; it shrinks by COOLING every step, so the layout settles */
	static final float MAX_STEP = 10;
	/**
	 * After 100 steps the move cap is about 10 × 0.99^100 ≈ 3.7.
	 */
	static final float COOLING = 0.99f;

	private BiclusVis applet;
	/**
	 * Adding a node whose label is already present replaces it, and also swaps its edge maps for
	 * empty ones.
	 */
	private Map<String, Node> nodes = new LinkedHashMap<String, Node>();
	private Map<String, Edge> edges = new LinkedHashMap<String, Edge>();
	/**
	 * Node label -> that node's outgoing edges by key; edgesTo is the same for incoming edges.
	 */
	private Map<String, Map<String, Edge>> edgesFrom = new HashMap<String, Map<String, Edge>>();
	private Map<String, Map<String, Edge>> edgesTo = new HashMap<String, Map<String, Edge>>();
	private Map<String, Node> selectedNodes = new LinkedHashMap<String, Node>();
	private Map<Cluster, Node> centroidNodes = new LinkedHashMap<Cluster, Node>();
	private Node hoverNode;
	private float temperature = MAX_STEP;

	public Graph(BiclusVis applet) {
		this.applet = applet;
	}

	public BiclusVis getApplet() {
		return applet;
	}

	public void addNode(Node n) {
		nodes.put(n.getLabel(), n);
		edgesFrom.put(n.getLabel(), new LinkedHashMap<String, Edge>());
		edgesTo.put(n.getLabel(), new LinkedHashMap<String, Edge>());
	}

	/**
	 * Both endpoints must already be added: otherwise edgesFrom.get returns null and put throws
	 * NullPointerException.
	 */
	public void addEdge(Edge e) {
		edges.put(e.getKey(), e);
		edgesFrom.get(e.getFrom().getLabel()).put(e.getKey(), e);
		edgesTo.get(e.getTo().getLabel()).put(e.getKey(), e);
	}

	public Map<String, Node> getNodes() {
		return nodes;
	}

	public Map<String, Edge> getEdges() {
		return edges;
	}

	public Map<String, Edge> getEdgesFrom(Node n) {
		return edgesFrom.get(n.getLabel());
	}

	public Map<String, Edge> getEdgesTo(Node n) {
		return edgesTo.get(n.getLabel());
	}

	public Map<String, Node> getSelectedNodes() {
		return selectedNodes;
	}

	public Map<Cluster, Node> getCentroidNodes() {
		return centroidNodes;
	}

	public Node getHoverNode() {
		return hoverNode;
	}

	public void setHoverNode(Node hoverNode) {
		this.hoverNode = hoverNode;
	}

	public List<ForcedNode> getForcedNodes() {
		List<ForcedNode> ret = new ArrayList<ForcedNode>();
		for (Node n : nodes.values())
			if (n instanceof ForcedNode)
				ret.add((ForcedNode) n);
		return ret;
	}

	/** One step of the layout: nodes push each other apart, springs pull along their edges */
	public void step() {
		List<ForcedNode> list = getForcedNodes();
		for (ForcedNode n : list)
			n.setForce(-n.getX() * GRAVITY, -n.getY() * GRAVITY);

		// Each unordered pair is visited once and gets equal and opposite forces; flooring dist at
		// 1 caps the push at REPULSION.
		for (int i = 0; i < list.size(); i++) {
			ForcedNode a = list.get(i);
			for (int j = i + 1; j < list.size(); j++) {
				ForcedNode b = list.get(j);
				Vector2D d = new Vector2D(a.getX() - b.getX(), a.getY() - b.getY());
				float dist = Math.max(d.magnitude(), 1);
				d.normalize();
				Vector2D f = (Vector2D) d.multiply((float) (REPULSION / (dist * dist)));
				a.applyForce(f);
				f.invert();
				b.applyForce(f);
			}
		}

		for (Edge e : edges.values()) {
			if (!(e instanceof SpringEdge))
				continue;
			// These casts need every spring edge to join two ForcedNodes.
			ForcedNode a = (ForcedNode) e.getFrom();
			ForcedNode b = (ForcedNode) e.getTo();
			Vector2D d = new Vector2D(b.getX() - a.getX(), b.getY() - a.getY());
			float dist = d.magnitude();
			d.normalize();
			double rest = SPRING_LENGTH * ((SpringEdge) e).getLengthFactor();
			// A stretched spring pulls a towards b, e.g. dist 100 with rest 60 gives 0.04 × 40 =
			// 1.6; a squeezed one pushes them apart.
			Vector2D f = (Vector2D) d.multiply((float) (SPRING_STIFFNESS * (dist - rest)));
			a.applyForce(f);
			f.invert();
			b.applyForce(f);
		}

		for (ForcedNode n : list) {
			Vector2D move = new Vector2D(n.getForce().getX(), n.getForce().getY());
			move.divide(n.getMass());
			// A longer move keeps its direction but is cut to the temperature, e.g. 25 becomes 10
			// in the first step.
			if (move.magnitude() > temperature) {
				move.normalize();
				move = (Vector2D) move.multiply(temperature);
			}
			n.position.add(move);
		}
		temperature *= COOLING;
		// Centroids are moved after their members so they match the new positions.
		updateCentroids();
	}

	/** Puts every cluster's centroid node at the centre of its members */
	public void updateCentroids() {
		for (Map.Entry<Cluster, Node> en : centroidNodes.entrySet()) {
			List members = en.getKey().clusterNodes;
			// Skipping empty clusters avoids dividing by zero; their centroid stays where it was.
			if (members.isEmpty())
				continue;
			double x = 0, y = 0;
			for (Object o : members) {
				x += ((Node) o).getX();
				y += ((Node) o).getY();
			}
			en.getValue().position.setX(x / members.size());
			en.getValue().position.setY(y / members.size());
		}
	}

	/** Edges as faint lines, then every node once */
	public void draw() {
		// Drawn flags are cleared every frame before nodes are drawn.
		for (Node n : nodes.values())
			n.setDrawn(false);
		applet.strokeWeight(1);
		applet.stroke(255, 255, 255, 24);
		for (Edge e : edges.values())
			applet.line((float) e.getFrom().getX(), (float) e.getFrom().getY(), (float) e.getTo().getX(), (float) e.getTo().getY());
		for (Node n : nodes.values())
			n.draw();
	}
}
