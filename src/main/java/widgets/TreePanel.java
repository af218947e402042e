/*
 * Lays a TreeDisplay in the center, with a bordered strip below holding its title label and search
 * panel, all in the display's colors.
 */
package widgets;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JPanel;

import utilerias.Constantes;

public class TreePanel extends JPanel {

    protected TreeDisplay display;

    public TreePanel(TreeDisplay dpl) {
        super(new BorderLayout());
        this.display = dpl;
        initPanel();
    }

    /**
     * Run by the constructor only after display is set, since each step reads it.
     */
    protected void initPanel() {
        setBackground(display.getBackground());
        setForeground(display.getForeground());

        add(display, BorderLayout.CENTER);

        add(createBox(), BorderLayout.SOUTH);
    }

    /**
     * The glue pushes the search panel to the right edge.
     */
    private Box createBox() {
        Box box = new Box(BoxLayout.X_AXIS);
        box.add(Box.createHorizontalStrut(10));
        box.add(display.getTitleLabel());
        box.add(Box.createHorizontalGlue());
        box.add(display.getSearchPanel());
        box.add(Box.createHorizontalStrut(3));
        box.setBackground(display.getBackground());
        box.setForeground(display.getForeground());
        box.setBorder(BorderFactory.createLineBorder(Constantes.COLOR_TEXTO));
        return box;
    }
}
