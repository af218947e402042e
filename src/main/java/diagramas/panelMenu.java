/*
 * Lays out one row of four cells: buttons whose labels and action commands are Genre, Keyword and
 * Distributor, then a horizontal zoom slider. No listeners are attached here.
 */
package diagramas;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JSlider;

class panelMenu extends JPanel {
	
	
	 public static final String GENRE = "Genre";
	 public static final String KEYWORD = "Keyword";
	 public static final String DISTRIBUTOR = "Distributor";

	JButton botonGenre, botonKeyWord, botonDistributor; 
	JSlider sliderZoom;
	
	 /**
	  * The slider runs from 10 to 1600, starts at 15 and draws major ticks every 40.
	  */
	 static final int ZOOM_MIN = 10    ;
	 static final int ZOOM_MAX  = 1600;
	 static final int ZOOM_INIT = 15;
	

	
	public panelMenu() 
	{
		botonGenre = new JButton(GENRE);
		botonKeyWord = new JButton(KEYWORD);
		botonDistributor = new JButton(DISTRIBUTOR);
		sliderZoom = new JSlider(JSlider.HORIZONTAL,ZOOM_MIN, ZOOM_MAX, ZOOM_INIT);
		
		botonGenre.setActionCommand(GENRE);
		botonKeyWord.setActionCommand(KEYWORD);
		botonDistributor.setActionCommand(DISTRIBUTOR);
		
		sliderZoom.setMajorTickSpacing(40);
		sliderZoom.setMinorTickSpacing(1);
		sliderZoom.setPaintTicks(true);
		
		setLayout(new GridLayout(1,4));
		
		// Added in the order keyword, genre, distributor, not the order the buttons were created.
		add(botonKeyWord);
		add(botonGenre);
		add(botonDistributor);
		add(sliderZoom);
		
		
	}	
}
