package example;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;

/**
 * Small UI delegate that augment-example/build.xml augments; its main installs it on a JPanel and
 * uninstalls it, printing what its bodies and the hook did.
 */
public class ExampleUI extends PanelUI {

	public void installUI(JComponent c) {
		// Prints null when no hook has set the "LafWidget.calls" client property on the component.
		System.out.println("installUI body, hook calls so far: " + c.getClientProperty("LafWidget.calls"));
		installDefaults();
	}

	protected void installDefaults() {
		System.out.println("installDefaults body");
	}

	public void uninstallUI(JComponent c) {
		System.out.println("uninstallUI body, hook calls so far: " + c.getClientProperty("LafWidget.calls"));
	}

	public static void main(String[] args) {
		JPanel panel = new JPanel();
		panel.setUI(new ExampleUI());
		System.out.println("installed, hook calls: " + panel.getClientProperty("LafWidget.calls"));
		// updateUI installs the look and feel's default delegate, so this delegate's uninstallUI
		// runs before the next line.
		panel.updateUI();
		System.out.println("uninstalled, hook calls: " + panel.getClientProperty("LafWidget.calls"));
	}
}
