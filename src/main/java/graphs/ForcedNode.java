/*
 * Renders a force-directed graph node and the glyphs that stand for a person's film roles and
 * awards. Each node carries a force vector and a mass, which the layout code reads and accumulates
 * through the force accessors. draw() is the per-frame entry point: it checks the applet's toggles
 * and the node's cluster count, then draws either role glyphs through drawShapedNode or a plain
 * outline, and then any poster, details text and label. The static draw helpers are shared glyph
 * primitives that draw into the applet passed in, sized from a centre point and a size.
 */
package graphs;

import SeparationNumber.util.getwayRoot;
import SeparationNumber.util.node;

import galvitec.data.Movie;
import galvitec.data.MovieDB;
import galvitec.data.Person;

import java.awt.Color;
import java.util.Iterator;
import java.util.List;

import utils.CustomColor;
import utils.Vector2D;

public class ForcedNode extends Node {
	/**
	 * Accumulated force for the layout step; the constructors start it at the node's position
	 * coordinates, not at zero.
	 */
	Vector2D f;
	float mass = 1;

	public ForcedNode(Vector2D position) {
		super(position);
		f = new Vector2D(position.getX(), position.getY());
		height = 20;
		width = 20;
	}


	public ForcedNode(Graph g, Vector2D position) {
		super(g, position);
		f = new Vector2D(position.getX(), position.getY());
		height = 20;
		width = 20;
	}

	
	public float getMass() {
		return mass;
	}

	public void setMass(double m) {
		mass = (float)m;
	}

	/**
	 * Copies the components into the existing vector instead of swapping the reference, so a
	 * vector obtained earlier from getForce still tracks this node's force.
	 */
	public void setForce(Vector2D v) {
		f.setX(v.getX());
		f.setY(v.getY());
	}

	public void setForce(double x, double y) {
		f.setX(x);
		f.setY(y);
	}

	/**
	 * Keeps the node square; getSize reports height, which matches width only while this setter is
	 * the one used.
	 */
	public void setSize(float x) {
		width = x;
		height = x;
	}

	public float getSize() {
		return height;
	}

	/**
	 * Returns the live vector, so a caller that changes it changes this node's force directly.
	 */
	public Vector2D getForce() {
		return f;
	}

	/**
	 * Adds to the running total, so forces from several neighbours sum until setForce resets them.
	 */
	public void applyForce(Vector2D force) {
		f.add(force);
	}
	
	@Override
	public void draw() {
		BiclusVis p = g.getApplet();

		// Draws only when node drawing is on, the node has not been drawn yet in this pass, and it
		// belongs to at least nodeThreshold clusters; setDrawn at the end keeps a second call from
		// drawing it again.
		if (p.isDrawNodes() && !isDrawn() && p.nodeThreshold <= clusters.size()) {
			int factor = 1;
			// With size relevance on, the node scales with its cluster count: a 20-wide node in 3
			// clusters is drawn 60 wide.
			if (p.isSizeRelevant())
				factor = clusters.size();

			p.noStroke();
			p.fill(255, 255, 255, 64);

			// draw glyphs when roles are known, otherwise a plain rect or ellipse
			if (roles != null && p.isDrawGlyphs()) {
				drawShapedNode (factor);
			} else {
				p.noFill();
				p.stroke(255, 255, 255, 128);
				p.rectMode(BiclusVis.CORNER);
				if (isGene()) {
					p.ellipse((float) getX(), (float) getY(), width * factor, height * factor);
				} else {
					p.rect((float) getX(), (float) getY(), width * factor, height * factor);
				}
				
			}

			// draw thumbnail 
			p.fill(100, 100, 100, 100);
			// The backing box sits left of the node by 5 px per label character plus 5; a label of
			// 5 characters shifts it 30 px. With details beside the poster, it widens from 80 to
			// 90 + 5 per character of the longest details line.
			if (image.length() > 0) {
				p.rectMode(BiclusVis.CENTER);
				if (details.length() > 0) {
					p.rect((float)getX() - 5*label.length() - 5, (float)getY() + 5*factor, 90 + 5*maxChars, 100);
				} else {
					p.rect((float)getX() - 5*label.length() - 5, (float)getY() + 5*factor, 80, 100);
				}
			} else if (details.length() > 0) {
				// Details without a poster use a box moved 65 px right, sized 5 px per character
				// and 20 px per text line.
				p.rectMode(BiclusVis.CENTER);
				p.rect((float)getX() - 5*label.length() - 5 + 65, (int)getY() + 5*factor, 10+maxChars*5, numLines*20);
			}
			
			// draw movie poster
			if (image.length() > 0) {			
				p.image(pimage, (int)getX() - 5*label.length(), (int)getY() + 5*factor + 5, 60, 90);
			}

			// draw details descriptor
			if (details.length() > 0) {
				
				// Alignment is changed only for the details text and put back afterwards so later
				// text calls are unaffected.
				p.textAlign(1);
				p.textSize(9);
				p.fill(255,255,255,255);
				p.stroke(1);
				p.text(details, (int)getX() - 5*label.length() + 65, (int)getY() + 5*factor + 10);
				p.textAlign(0);
			}

			// Draw name if not drawn on right side
			if ((image.length() > 0 || details.length() > 0) && 
					!g.getSelectedNodes().containsKey(label) && g.getHoverNode() != this) {
				p.stroke(32, 64, 255, 128);
				p.fill(255, 255, 255, 128);
				p.textSize(p.getLabelSize() + 4 + factor * 2);
				p.text(label, (float) position.getX(), (float) position.getY());
				p.noStroke();
			}

			setDrawn (true);
		}
		
		
	}
	
	/**
	 * Draws the stored paths through this node as polylines. The node's row in nodeMovie is found
	 * by matching its label to the name column, and that row's id is the key into paths. When
	 * paths holds an entry for this id, the routes from it to each id in p.ids are drawn; when it
	 * does not, each id in p.ids is used as the start and its route to this node's id is drawn.
	 * Each route entry is a row index as text, resolved to a name and then to a graph node; rows
	 * with no graph node are skipped.
	 */
	public void drawPath() {
		BiclusVis p = g.getApplet();
		Iterator itPath = p.g.getCentroidNodes().values().iterator();
		p.fill(p.paleta[0].getRed(), p.paleta[0].getGreen(), p.paleta[0].getBlue(), 255);
		p.stroke(p.paleta[0].getRed(), p.paleta[0].getGreen(), p.paleta[0].getBlue(), 255);
		p.strokeWeight(2);
		while (itPath.hasNext()) 
		{
			Node centroid = (Node)itPath.next();
			Iterator itCamino = p.nodeMovie.iterator();
			while(itCamino.hasNext())
			{
				int pos = (Integer) itCamino.next();
				String index = p.nodeMovie.getString(pos, "name");
				String indx="";
				if(index.equals(label)) 
				{
					indx = p.nodeMovie.getString(pos, "id");
					node targets = (node) p.paths.get(indx);
					if (targets != null)
					{
						for(int i=0; i<p.ids.size(); i++)
						{
							getwayRoot target = (getwayRoot) targets.getTarget().get(p.ids.get(i));
							if (target != null)
							{
								List lista = target.getRoot();
								System.out.println("Tal");
								p.noFill();
								p.beginShape();
								for(int j=0; j<lista.size(); j++)
								{
									String name = p.nodeMovie.getString(Integer.valueOf((String) lista.get(j)), "name");
									Node n = p.g.getNodes().get(name);
									if(n!=null)
									{
										p.vertex((float)n.getX(),(float)n.getY());
										System.out.println("punto " + n.getX() + ", "+ n.getY());
									}
									
								}
								p.endShape();
							}
							
						}
					}
					else
					{
						for(int i=0; i<p.ids.size(); i++)
						{
							targets = (node) p.paths.get(p.ids.get(i));
							if(targets!=null) 
							{
								getwayRoot target = (getwayRoot) targets.getTarget().get(indx);
								if (target != null)
								{
									List lista = target.getRoot();
									System.out.println("Tal2");
									p.noFill();
									p.beginShape();
									for(int j=0; j<lista.size(); j++)
									{
										String name = p.nodeMovie.getString(Integer.valueOf((String) lista.get(j)), "name");
										Node n = p.g.getNodes().get(name);
										if(n!=null)
										{
											p.vertex((float)n.getX(),(float)n.getY());
											System.out.println("punto " + n.getX() + ", "+ n.getY());
										}
										
									}
									p.endShape();
								}
							}
							
						}
					}
				}
				
				
			
		}
	}
	}
	
	/**
	 * Draws a five-pointed star outline alternating between 0.8 and 1.3 times size. step is a half
	 * sector (0.1 of a turn), so with i = 0 the inner vertex lies at 0 degrees and the outer at 36
	 * degrees, giving ten vertices before the shape is closed. Only the stroke is set here, so the
	 * current fill still applies.
	 */
	public static void drawStar (double xc, double yc, double size, BiclusVis p, CustomColor c) {
		double innerRadius = size*.8;
		double outerRadius = size*1.3;
		p.rectMode (BiclusVis.CORNER);
		double numPoints = 5;		
		double step = 1.0/(numPoints*2);
		p.stroke (c.getR(), c.getG(), c.getB(), c.getA());
		
		p.beginShape();
		for (int i=0; i < numPoints; i++) {
			
			double x = xc + Math.cos(i/numPoints * 2 * Math.PI) * innerRadius;
			double y = yc + Math.sin(i/numPoints * 2 * Math.PI) * innerRadius;
			p.vertex((float)x, (float)y);
			
			x = xc + Math.cos((i/numPoints + step) * 2 * Math.PI) * outerRadius;
			y = yc + Math.sin((i/numPoints + step) * 2 * Math.PI) * outerRadius;
			p.vertex((float)x, (float)y);
		}
		
		p.endShape(BiclusVis.CLOSE);
	}
	
	//SobreCarga de drawStar
	public static void drawStar (double xc, double yc, double size, BiclusVis p, CustomColor c, double numPoints) {
		double innerRadius = size*.8;
		double outerRadius = size*1.1;
		p.rectMode (BiclusVis.CORNER);
		double step = 1.0/(numPoints*2);
		p.stroke (c.getR(), c.getG(), c.getB(), c.getA());
		
		p.beginShape();
		for (int i=0; i < numPoints; i++) {
			
			double x = xc + Math.cos(i/numPoints * 2 * Math.PI) * innerRadius;
			double y = yc + Math.sin(i/numPoints * 2 * Math.PI) * innerRadius;
			p.vertex((float)x, (float)y);
			
			x = xc + Math.cos((i/numPoints + step) * 2 * Math.PI) * outerRadius;
			y = yc + Math.sin((i/numPoints + step) * 2 * Math.PI) * outerRadius;
			p.vertex((float)x, (float)y);
		}
		
		p.endShape(BiclusVis.CLOSE);
	}
	
	/**
	 * Draws numLines horizontal strokes of length size centred on xc, spaced size/(3*numLines)
	 * apart; with size 20 and 5 lines the spacing is about 1.33 and the first line sits about 3.33
	 * above yc. The lines use whatever stroke is current.
	 */
	public static void drawPentagram (double xc, double yc, double size, BiclusVis p, CustomColor c, int numLines) {
		double separation = size/(3*numLines);
		float inity = (float)(yc - separation*numLines/2);
		for (int i=0; i < numLines; i++)
			p.line((float)(xc-size/2), (float)(inity + i*separation), (float)(xc+size/2), (float)(inity+i*separation));
	}
	
	/**
	 * Draws a zigzag per line that starts at the top-left corner of the glyph box and alternates
	 * between its baseline and one spacing lower. With size 20, one line and 6 letters, seven
	 * vertices step 3.33 px across a 20 px width with a drop of about 6.67 px. Stroke weight grows
	 * with size and is reset to 1 at the end.
	 */
	public static void drawLetters (double xc, double yc, double size, BiclusVis p, CustomColor c, int numLines, int numLetters) {
		p.strokeWeight((float)(1.5*size/10));
		double separation = size/(3*numLines);
		double separationLetters = size/numLetters;
		float initx = (float)(xc - size/2);
		float inity = (float)(yc - size/2);
		for (int i=0; i < numLines; i++) {
			p.beginShape();
				for (int j=0; j < numLetters + 1; j++) {
					if (j%2 == 0)
						p.vertex ((float)(initx + j*separationLetters), (float)(inity+separation*i));
					else
						p.vertex ((float)(initx + j*separationLetters), (float)(inity+separation*i + separation));
				}
			p.endShape();
		}
		p.strokeWeight(1);
	}
	
	/**
	 * A chevron opening to the right, with its point at the centre and its arms reaching half the
	 * size right and a quarter up and down; stroke weight is reset to 1 afterwards.
	 */
	public static void drawScissors (double xc, double yc, double size, BiclusVis p, CustomColor c) {
		p.strokeWeight((float)(2*size/10));
		p.beginShape();
			p.vertex ((float)(xc+size/2), (float)(yc-size*.25));
			p.vertex ((float)xc, (float)yc);
			p.vertex ((float)(xc+size/2), (float)(yc+size*.25));
		p.endShape();
		p.strokeWeight(1);
	}
	
	/**
	 * Triangle over the left half of the glyph box, its tip at the centre; it takes whatever fill
	 * is current.
	 */
	public static void drawDesign (double xc, double yc, double size, BiclusVis p, CustomColor c) {
		p.triangle ((float)(xc - size/2), (float)(yc-size/2),(float)(xc-size/2),(float)(yc+size/2), (float)xc, (float)yc);
	}
	
	/**
	 * Short ticks extend size/14 beyond the top and bottom edges, and an S-shaped curve joins
	 * them. In a curve shape the first and last curve vertices only steer the ends, so the drawn
	 * stroke runs between the inner points.
	 */
	public static void drawDollar (double xc, double yc, double size, BiclusVis p, CustomColor c) {
		p.strokeWeight((float)(1.5*size/10));
		p.noFill();
		p.line ((float)xc, (float)(yc-size/2), (float)xc, (float)(yc-size/2-size/14));
		p.beginShape();
			p.curveVertex((float)(xc+size/8), (float)(yc-size/8));
			p.curveVertex((float)(xc+size/4), (float)(yc-size/4));
			p.curveVertex((float)xc, (float)(yc-size/2+size/10));
			p.curveVertex((float)(xc-size/4), (float)(yc-size/4));
			p.curveVertex((float)xc, (float)yc);
			p.curveVertex((float)(xc+size/4), (float)(yc+size/4));
			p.curveVertex((float)xc, (float)(yc+size/2-size/10));
			p.curveVertex((float)(xc-size/4), (float)(yc+size/4));
			p.curveVertex((float)(xc-size/8), (float)(yc+size/8));
		p.endShape();
		p.line ((float)xc, (float)(yc+size/2), (float)xc, (float)(yc+size/2+size/14));
		p.strokeWeight (1);
	}
	
	/**
	 * A closed curved outline through points alternating between 0.5 and 0.7 times size. The first
	 * point is sent once more before the loop, and the last point once more after it, so that the
	 * curve reaches the real end points instead of stopping short.
	 */
	public static void drawCloud (double xc, double yc, double size, BiclusVis p, CustomColor c) {
		double innerRadius = size*.5;
		double outerRadius = size*.7;
		double numPoints = 5;
		double step = 1.0/(numPoints*2);
		p.stroke (c.getR(), c.getG(), c.getB(), c.getA());
		
		p.beginShape();
		double x = xc + Math.cos(-2 * (float) Math.PI * step) * innerRadius;
		double y = yc + Math.sin(-2 * (float) Math.PI * step) * innerRadius;
		x = xc + Math.cos(0/numPoints * 2 * (float)Math.PI) * innerRadius;
		y = yc + Math.sin(0/numPoints * 2 * (float)Math.PI) * innerRadius;
		p.curveVertex((float)x, (float)y);
		for (int i=0; i < numPoints; i++) {
			
			x = xc + Math.cos(i/numPoints * 2 * (float)Math.PI) * innerRadius;
			y = yc + Math.sin(i/numPoints * 2 * (float)Math.PI) * innerRadius;
			p.curveVertex((float)x, (float)y);
			
			x = xc + Math.cos((i/numPoints + step) * 2 * (float)Math.PI) * outerRadius;
			y = yc + Math.sin((i/numPoints + step) * 2 * (float)Math.PI) * outerRadius;
			p.curveVertex((float)x, (float)y);
		}
		
		p.curveVertex((float)x, (float)y);
		
		p.endShape(4);
	}
	
	/**
	 * Draws the award star first, and its stroke stays set for the role glyphs that follow. An
	 * Oscar-winning award uses palette colour 1, other awards use white, and a nomination alone
	 * uses a 10-point star. Otherwise a faint white stroke is used. roles needs at least nine
	 * entries; index 3 is not drawn.
	 */
	public void drawShapedNode (float factor) {
		
		BiclusVis p = g.getApplet();
		p.noFill();
		p.rectMode(BiclusVis.CORNER);
		
		if (p.drawAwarded && (nominated || awarded)) {
			if (awarded) {
				if (oscarized) {
					drawStar(getX(), getY(), width*factor, p, new CustomColor (p.paleta[1].getRed(), p.paleta[1].getGreen(), p.paleta[1].getBlue(), 150));
				} else {
					drawStar(getX(), getY(), width*factor, p, new CustomColor (255,255,255, 150));
				}
			} else {
				drawStar(getX(), getY(), width*factor, p, new CustomColor (255,255,255, 150), 10);
			}
		} else {
			p.stroke(255, 255, 255, 64);
		}
		
		if (roles[0]>0) {	//actor
			p.ellipse((float)getX(), (float)getY(), width*factor, height*factor);
		} 
		if (roles[1]>0) {	//director
			p.rect((float)getX(), (float)getY(), width*factor, height*factor);
		}
		
		// The fill set here carries into every later glyph, so the design triangle comes out
		// filled; drawDollar turns fill off for itself.
		p.fill(255, 255, 255, 64);
		if (roles[2]>0) {	//cinematographer
			p.rect((float)getX(), (float)getY(), width*factor/3, height*factor);
		}
		
		if (roles[4]>0)		//composer
		{
				drawPentagram (getX(), getY(), width*factor, p, new CustomColor (255,255, 255, 64), 5);
		}
		
		if (roles[5]>0)		//costumeDesigner
		{
			drawDollar (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64));
		}
		
		if (roles[6]>0)		//production
		{
			drawLetters (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64), 1, 6);
		}
		
		if (roles[7]>0)		//editors
		{
			drawScissors (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64));
		}
		
		if (roles[8]>0)		//production designer
		{
			drawDesign (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64));
		}
	}
	
	/**
	 * Same layout as drawShapedNode(float), but colour c replaces the white stroke when there is
	 * no star and gives the fill.
	 */
	public void drawShapedNode (float factor, Color c) {
		BiclusVis p = g.getApplet();
		p.noFill();
		p.rectMode(BiclusVis.CORNER);
		if (p.drawAwarded && (nominated || awarded)) {
			if (awarded) {
				if (oscarized) {
					drawStar(getX(), getY(), width*factor, p, new CustomColor (p.paleta[1].getRed(), p.paleta[1].getGreen(), p.paleta[1].getBlue(), 150));
				} else {
					drawStar(getX(), getY(), width*factor, p, new CustomColor (255,255,255, 150));
				}
			} else {
				drawStar(getX(), getY(), width*factor, p, new CustomColor (255,255,255, 150), 10);
			}
		} else {
			p.stroke(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
		}
		
		if (roles[0]>0) {	//actor
			p.ellipse((float)getX(), (float)getY(), width*factor, height*factor);
		} 
		if (roles[1]>0) {	//director
			p.rect((float)getX(), (float)getY(), width*factor, height*factor);
		}
		
		p.fill(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
		if (roles[2]>0) {	//cinematographer
			p.rect((float)getX(), (float)getY(), width*factor/3, height*factor);
		}
		
		if (roles[4]>0)		//composer
		{
				drawPentagram (getX(), getY(), width*factor, p, new CustomColor (c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()), 5);
		}
		
		if (roles[5]>0)		//costumeDesigner
		{
			drawDollar (getX(), getY(), width*factor, p, new CustomColor(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()));
		}
		
		if (roles[6]>0)		//production
		{
			drawLetters (getX(), getY(), width*factor, p, new CustomColor(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()), 1, 6);
		}
		
		if (roles[7]>0)		//editors
		{
			drawScissors (getX(), getY(), width*factor, p, new CustomColor(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()));
		}
		
		if (roles[8]>0)		//production designer
		{
			drawDesign (getX(), getY(), width*factor, p, new CustomColor(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha()));
		}
	}
	
	/**
	 * Draws role glyphs for one movie, with stroke c and no award star. Actor, director and
	 * cinematographer glyphs need the person to be credited in that movie's lists, while the other
	 * roles draw whatever the movie. The movie must exist in MovieDB, because m is used without a
	 * null check.
	 */
	public void drawShapedNode (float factor, String movie, Color c) {
		
		BiclusVis p = g.getApplet();
		p.noFill();
		p.rectMode(BiclusVis.CORNER);
		p.stroke(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
		Movie m = MovieDB.instance.movies.get(movie);
		Person per = MovieDB.instance.persons.get(getLabel());
		if (roles[0]>0 && m.actors.contains(per)) {	//actor
			p.ellipse((float)getX(), (float)getY(), width*factor, height*factor);
		} 
		if (roles[1]>0 && m.directors.contains(per)) {	//director
			p.rect((float)getX(), (float)getY(), width*factor, height*factor);
		}
		p.fill(c.getRed(), c.getGreen(), c.getBlue(), c.getAlpha());
		if (roles[2]>0 && m.cinematographers.contains(per)) {	//cinematographer
			p.rect((float)getX(), (float)getY(), width*factor/3, height*factor);
		}
		
		if (roles[4]>0)		//composer
		{
					drawPentagram (getX(), getY(), width*factor, p, new CustomColor (255,255, 255, 64), 5);
		}
		
		if (roles[5]>0)		//costumeDesigner
		{
			drawDollar (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64));
		}
		
		if (roles[6]>0)		//production
		{
			drawLetters (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64), 1, 6);
		}	
		
		if (roles[7]>0)		//editors
		{
			drawScissors (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64));
		}
		
		if (roles[8]>0)		//production designer
		{
			drawDesign (getX(), getY(), width*factor, p, new CustomColor(255,255,255,64));
		}
	}

}
