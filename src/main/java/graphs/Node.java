package graphs;

import java.util.ArrayList;
import java.util.List;

import processing.core.PImage;
import utils.Vector2D;

/** A node of the graph: a person (a gene of the bicluster) or the centroid of a movie's cluster */
public class Node {
	protected Vector2D position;
	protected float width = 6;
	protected float height = 6;
	protected String label = "";
	/**
	 * draw() asks this graph for its applet, so a node built without a graph must not be drawn.
	 */
	protected Graph g;
	protected List<Cluster> clusters = new ArrayList<Cluster>();
	/** poster file and details text; empty when there is none */
	protected String image = "";
	protected String details = "";
	protected PImage pimage;
	protected int maxChars;
	protected int numLines;
	/** count of involvements per Person.Role ordinal, null when the roles are unknown */
	protected int[] roles;
	protected boolean nominated;
	protected boolean awarded;
	protected boolean oscarized;
	/**
	 * Nodes start as people; a movie's centroid must clear this flag.
	 */
	protected boolean gene = true;
	private boolean drawn;

	public Node(Vector2D position) {
		this.position = position;
	}

	public Node(Graph g, Vector2D position) {
		this(position);
		this.g = g;
	}

	public double getX() {
		return position.getX();
	}

	public double getY() {
		return position.getY();
	}

	public String getLabel() {
		return label;
	}

	public boolean isDrawn() {
		return drawn;
	}

	public void setDrawn(boolean drawn) {
		this.drawn = drawn;
	}

	/** true for a person, false for the centroid of a movie */
	public boolean isGene() {
		return gene;
	}

	public void addCluster(Cluster c) {
		clusters.add(c);
	}

	/** Plain shape: an ellipse for a person, a small rectangle for a movie's centroid */
	public void draw() {
		BiclusVis p = g.getApplet();
		p.noFill();
		// White at alpha 96 of 255, so outlines stay faint over the background.
		p.stroke(255, 255, 255, 96);
		// With CENTER the rectangle is centred on the position like the ellipse, so both shapes
		// sit on the node.
		p.rectMode(BiclusVis.CENTER);
		if (isGene())
			p.ellipse((float) getX(), (float) getY(), width, height);
		else
			p.rect((float) getX(), (float) getY(), width, height);
	}
}
