/*
 * Plain holder with public fields: gene and condition name lists, a position starting at the
 * origin, a method name, size and homogeneity.
 */
package data;

import java.awt.geom.Point2D;
import java.util.ArrayList;

public class Bubble 
{

    public ArrayList<String>genes      = new ArrayList<String>();
    public ArrayList<String>conditions = new ArrayList<String>();
    public Point2D.Float position      = new Point2D.Float(0, 0);
    public String method               = "";
    public int size                         = 0;
    public double homogeneity            = 0.0;
    
}
