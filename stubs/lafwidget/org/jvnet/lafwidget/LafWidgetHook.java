/*
 * STAND-IN for the hook of the laf-widget runtime (package org.jvnet.lafwidget), which is not served:
 * only the member that the UI delegates augmented by org.jvnet.lafwidget.ant.UiDelegateAugmenter call.
 * Not part of the main build: the tests compile it with javax.tools, augment-example/build.xml with <javac>.
 */
package org.jvnet.lafwidget;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.BiConsumer;

import javax.swing.JComponent;
import javax.swing.UIManager;
import javax.swing.plaf.ComponentUI;

public class LafWidgetHook {
	/**
	 * The component each augmented delegate is installed on.
	 */
	private static final Map<ComponentUI, JComponent> components = new WeakHashMap<>();

	/**
	 * Calls of delegates whose component is not known yet (lifecycle methods without a component
	 * argument, called inside installUI before its hook).
	 */
	private static final Map<ComponentUI, List<String>> pending = new WeakHashMap<>();

	/**
	 * Called by an augmented delegate after the original body of one of its lifecycle methods. The
	 * widgets registered for the component's class (UIManager entry "LafWidgets." + class name, a List of
	 * BiConsumer&lt;JComponent, String&gt;) are told the method, to install or uninstall themselves; when
	 * none are, the call is recorded in the component's client property "LafWidget.calls" (a List of
	 * method names).
	 * 
	 * @param ui
	 *            the augmented delegate.
	 * @param arg
	 *            the first argument of the method (the component for installUI and uninstallUI), or null.
	 * @param method
	 *            the name of the lifecycle method.
	 */
	@SuppressWarnings("unchecked")
	public static void notifyWidgets(ComponentUI ui, Object arg, String method) {
		JComponent c = (arg instanceof JComponent) ? (JComponent) arg : components.get(ui);
		List<String> calls = pending.remove(ui);
		if (calls == null) {
			calls = new ArrayList<>();
		}
		calls.add(method);
		if (c == null) {
			pending.put(ui, calls);
			return;
		}
		if (method.equals("uninstallUI")) {
			components.remove(ui);
		} else {
			components.put(ui, c);
		}
		List<Object> widgets = (List<Object>) UIManager.get("LafWidgets." + c.getClass().getName());
		List<String> record = (List<String>) c.getClientProperty("LafWidget.calls");
		for (String call : calls) {
			if (widgets != null) {
				for (Object widget : widgets) {
					((BiConsumer<JComponent, String>) widget).accept(c, call);
				}
			} else {
				if (record == null) {
					record = new ArrayList<>();
					c.putClientProperty("LafWidget.calls", record);
				}
				record.add(call);
			}
		}
	}
}
