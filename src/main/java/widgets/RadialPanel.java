package widgets;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import utilerias.Constantes;

/**
 * Panel con la vista radial al centro y, debajo, la etiqueta del nodo
 * bajo el cursor y el panel de busqueda.
 */
public class RadialPanel extends JPanel {

	protected DespliegaRadial display;

	public RadialPanel(DespliegaRadial dpl) {
		super(new BorderLayout());
		this.display = dpl;
		// Copies the display's colors so the panel matches the view.
		setBackground(display.getBackground());
		setForeground(display.getForeground());

		add(display, BorderLayout.CENTER);

		// Title at left after a 10-pixel gap; the glue pushes the search panel to the right edge,
		// 3 pixels in.
		Box box = new Box(BoxLayout.X_AXIS);
		box.add(Box.createHorizontalStrut(10));
		box.add(display.getTitleLabel());
		box.add(Box.createHorizontalGlue());
		box.add(display.getSearchPanel());
		box.add(Box.createHorizontalStrut(3));
		box.setBackground(display.getBackground());
		box.setForeground(display.getForeground());
		box.setBorder(BorderFactory.createLineBorder(Constantes.COLOR_TEXTO));
		add(box, BorderLayout.SOUTH);
	}
}
