package org.jvnet.lafwidget.ant;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;

import javax.swing.JPanel;
import javax.swing.plaf.PanelUI;
import javax.tools.ToolProvider;

import org.apache.tools.ant.BuildException;
import org.apache.tools.ant.Project;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class AugmentTaskTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * The delegate writes LafWidget.calls into the component's name when its body runs. This shows
	 * what the hook had recorded before the body and what it records after.
	 */
	private static final String DELEGATE = "package p;\n"
			+ "import javax.swing.JComponent;\n"
			+ "public class TestUI extends javax.swing.plaf.PanelUI {\n"
			+ "	public void installUI(JComponent c) { c.setName(\"installUI \" + c.getClientProperty(\"LafWidget.calls\")); installDefaults(); }\n"
			+ "	protected void installDefaults() { }\n"
			+ "	public void uninstallUI(JComponent c) { c.setName(\"uninstallUI \" + c.getClientProperty(\"LafWidget.calls\")); }\n"
			+ "}\n";

	/** Compiles the source of class p.name with --release 8 into a new folder. */
	private File compile(String name, String source) throws Exception {
		File src = new File(tmp.newFolder(), "p/" + name + ".java");
		src.getParentFile().mkdirs();
		Files.write(src.toPath(), source.getBytes("UTF-8"));
		File classes = tmp.newFolder();
		// --release 8 produces class files in the Java 8 format. An exit code of 0 means
		// compilation succeeded.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "--release", "8", "-d",
				classes.getPath(), src.getPath()));
		return classes;
	}

	/** Runs the task as Ant does, on the folder, with verbose; returns what it printed. */
	private String augment(File dir) throws Exception {
		Project project = new Project();
		project.init();
		project.addTaskDefinition("augmentdelegates", AugmentTask.class);
		AugmentTask task = (AugmentTask) project.createTask("augmentdelegates");
		// The pattern matches every class file under the folder.
		task.setPattern(".*\\.class");
		task.setVerbose(true);
		task.createClasspath().setLocation(dir);
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// The verbose lines go to System.out, so they are captured here. The finally restores the
		// stream even when perform throws.
		System.setOut(new PrintStream(printed, true));
		try {
			task.perform();
		} finally {
			System.setOut(out);
		}
		return printed.toString();
	}

	@Test
	public void augmentedDelegateRunsItsBodyThenTheHook() throws Exception {
		File classes = compile("TestUI", DELEGATE);
		assertTrue(augment(classes).contains("Augmented p.TestUI"));

		JPanel panel = withDelegate(classes, "p.TestUI");
		// "installUI null" shows the body ran before the hook recorded anything. After that the
		// calls list the inner installDefaults first, then installUI.
		assertEquals("installUI null", panel.getName());
		assertEquals("[installDefaults, installUI]", panel.getClientProperty("LafWidget.calls").toString());
		// updateUI replaces the delegate, which calls uninstallUI on the old one. Its body sees
		// both earlier calls, and uninstallUI is appended after.
		panel.updateUI();
		assertEquals("uninstallUI [installDefaults, installUI]", panel.getName());
		assertEquals("[installDefaults, installUI, uninstallUI]",
				panel.getClientProperty("LafWidget.calls").toString());
	}

	/** a JPanel given the delegate from the augmented classes, with the hook beside them */
	private JPanel withDelegate(File classes, String delegate) throws Exception {
		File hook = tmp.newFolder();
		// The hook is compiled into its own folder. The loader finds it there next to the
		// augmented classes that call it.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null, "-d", hook.getPath(),
				"stubs/lafwidget/org/jvnet/lafwidget/LafWidgetHook.java"));
		URLClassLoader loader = new URLClassLoader(new URL[] { classes.toURI().toURL(), hook.toURI().toURL() });
		JPanel panel = new JPanel();
		panel.setUI((PanelUI) loader.loadClass(delegate).getDeclaredConstructor().newInstance());
		return panel;
	}

	@Test
	public void abstractLifecycleMethodIsLeftAsItIs() throws Exception {
		// installDefaults is abstract in AbsUI, so the task has no body to augment there. The call
		// still ends up recorded around the subclass's override.
		File classes = compile("AbsUI", "package p;\nimport javax.swing.JComponent;\n"
				+ "public abstract class AbsUI extends javax.swing.plaf.PanelUI {\n"
				+ "	public void installUI(JComponent c) { installDefaults(c); }\n"
				+ "	protected abstract void installDefaults(JComponent c);\n"
				+ "	public static class SubUI extends AbsUI {\n"
				+ "		protected void installDefaults(JComponent c) { c.putClientProperty(\"sub\", \"yes \" + c.getClientProperty(\"LafWidget.calls\")); }\n	}\n}\n");
		augment(classes);
		JPanel panel = withDelegate(classes, "p.AbsUI$SubUI");
		assertEquals("yes null", panel.getClientProperty("sub"));
		assertEquals("[installDefaults, installUI]", panel.getClientProperty("LafWidget.calls").toString());
	}

	@Test
	public void secondRunSkipsTheAugmentedClass() throws Exception {
		File classes = compile("TestUI", DELEGATE);
		augment(classes);
		File file = new File(classes, "p/TestUI.class");
		// The bytes are read before the second run, so the test can show the second run leaves the
		// file untouched.
		byte[] once = Files.readAllBytes(file.toPath());
		assertTrue(augment(classes).contains("Skipped p.TestUI: already augmented"));
		assertArrayEquals(once, Files.readAllBytes(file.toPath()));
	}

	@Test
	public void nonDelegateIsLeftAloneAndCorruptClassFailsNamed() throws Exception {
		// Helper has an installUI but does not extend a UI delegate class, so it is skipped by its
		// type.
		File classes = compile("Helper", "package p;\npublic class Helper { public void installUI(Object o) { } }\n");
		File file = new File(classes, "p/Helper.class");
		byte[] before = Files.readAllBytes(file.toPath());
		assertTrue(augment(classes).contains("Skipped p.Helper: not a UI delegate"));
		assertArrayEquals(before, Files.readAllBytes(file.toPath()));

		// A file that is not a class must stop the build with a BuildException that names the
		// class.
		Files.write(new File(classes, "p/BrokenUI.class").toPath(), "not a class file".getBytes("UTF-8"));
		try {
			augment(classes);
			fail("corrupt class accepted");
		} catch (BuildException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("p.BrokenUI"));
		}
	}
}
