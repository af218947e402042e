package org.jvnet.lafwidget.ant;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.plaf.ComponentUI;

import org.objectweb.asm.ClassAdapter;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.Type;

/**
 * Augments the Swing UI delegates among the class files of a folder: each UI-delegate lifecycle method
 * that a delegate declares keeps its original body under another name and, under its own name, calls
 * that body and then tells the laf widgets of the component through the hook
 * <code>org.jvnet.lafwidget.LafWidgetHook.notifyWidgets</code>.
 */
public class UiDelegateAugmenter implements Opcodes {
	/**
	 * Marker field of an augmented class.
	 */
	private static final String MARKER = "__lafwidget__augmented";

	/**
	 * Prefix of the name that keeps the original body of a lifecycle method.
	 */
	private static final String PREFIX = "__lafwidget__";

	/**
	 * The UI-delegate lifecycle methods.
	 */
	private static final List LIFECYCLE = Arrays.asList(new String[] { "installUI", "uninstallUI",
			"installDefaults", "uninstallDefaults", "installListeners", "uninstallListeners",
			"installComponents", "uninstallComponents" });

	private boolean verbose;

	public void setVerbose(boolean verbose) {
		this.verbose = verbose;
	}

	/**
	 * Augments the UI delegates under <code>dir</code> whose class file name matches
	 * <code>pattern</code>.
	 * 
	 * @param root
	 *            the classpath folder the classes are in.
	 * @param dir
	 *            the folder to walk.
	 * @param pattern
	 *            pattern of the class file names.
	 * @throws AugmentException
	 *             when a class can't be read or rewritten.
	 */
	public void process(String root, File dir, Pattern pattern) throws AugmentException {
		File[] files = dir.listFiles();
		for (int i = 0; i < files.length; i++) {
			if (files[i].isDirectory()) {
				process(root, files[i], pattern);
			} else if (files[i].getName().endsWith(".class")
					&& pattern.matcher(files[i].getName()).matches()) {
				augment(root, files[i]);
			}
		}
	}

	private void augment(String root, File file) throws AugmentException {
		// root must be a prefix of the file's path; +1 drops the separator. Example: root /out,
		// file /out/a/B.class gives a/B.class, then a.B once the six characters of ".class" go.
		String path = file.getAbsolutePath().substring(new File(root).getAbsolutePath().length() + 1);
		String className = path.substring(0, path.length() - 6).replace(File.separatorChar, '.');
		try {
			ClassReader reader = new ClassReader(Files.readAllBytes(file.toPath()));
			InfoClassVisitor info = new InfoClassVisitor();
			// First pass only gathers the class's fields and methods, to look for the marker.
			reader.accept(info, 0);
			// The superclass chain is checked, so the delegate class itself need not be
			// ComponentUI.
			if (!isDelegate(root, reader.getSuperName())) {
				log("Skipped " + className + ": not a UI delegate");
			} else if (info.getFields().contains(MARKER)) {
				log("Skipped " + className + ": already augmented");
			} else {
				// Flags 0: nothing is recomputed, so every added method must give its own max
				// stack and locals.
				ClassWriter writer = new ClassWriter(reader, 0);
				reader.accept(new Augmenter(writer, reader.getClassName()), 0);
				// Overwrites the class file in place.
				Files.write(file.toPath(), writer.toByteArray());
				List augmented = new ArrayList(LIFECYCLE);
				augmented.retainAll(info.getMethods());
				log("Augmented " + className + " " + augmented);
			}
		} catch (Exception e) {
			throw new AugmentException("Cannot augment class " + className, e);
		}
	}

	/**
	 * Tells whether the class named <code>superName</code> (internal name) is or extends
	 * {@link ComponentUI}, reading the classes under <code>root</code> and loading the others.
	 */
	private boolean isDelegate(String root, String superName) throws IOException {
		String name = superName;
		// The walk ends at null, the superclass of java.lang.Object.
		while (name != null) {
			if (name.equals("javax/swing/plaf/ComponentUI")) {
				return true;
			}
			File file = new File(root, name + ".class");
			if (!file.exists()) {
				try {
					// The first class not found under root is loaded without running its static
					// initialisers; if it can't be found the class is not a delegate.
					return ComponentUI.class.isAssignableFrom(Class.forName(name.replace('/', '.'),
							false, getClass().getClassLoader()));
				} catch (ClassNotFoundException e) {
					return false;
				}
			}
			name = new ClassReader(Files.readAllBytes(file.toPath())).getSuperName();
		}
		return false;
	}

	private void log(String message) {
		if (this.verbose) {
			System.out.println(message);
		}
	}

	/**
	 * Renames the lifecycle methods of a delegate, adds under their names the methods that call
	 * them and then the hook, and adds the marker field.
	 */
	private static class Augmenter extends ClassAdapter {
		private final String owner;

		/**
		 * Access, name, descriptor, signature and exceptions of each renamed method.
		 */
		private final List methods = new ArrayList();

		Augmenter(ClassVisitor cv, String owner) {
			super(cv);
			this.owner = owner;
		}

		public MethodVisitor visitMethod(int access, String name, String desc, String signature,
				String[] exceptions) {
			// Abstract and native methods have no body to move and pass through unchanged.
			if (!LIFECYCLE.contains(name) || (access & (ACC_ABSTRACT | ACC_NATIVE)) != 0) {
				return super.visitMethod(access, name, desc, signature, exceptions);
			}
			methods.add(new Object[] { Integer.valueOf(access), name, desc, signature, exceptions });
			// The original body becomes private, so invokespecial reaches exactly this class's
			// copy and a subclass augmented the same way can't override it.
			return super.visitMethod((access & ~(ACC_PUBLIC | ACC_PROTECTED)) | ACC_PRIVATE,
					PREFIX + name, desc, signature, exceptions);
		}

		public void visitEnd() {
			// A boolean field; only its presence matters.
			cv.visitField(ACC_PRIVATE | ACC_STATIC | ACC_FINAL | ACC_SYNTHETIC, MARKER, "Z", null, null)
					.visitEnd();
			for (int i = 0; i < methods.size(); i++) {
				Object[] m = (Object[]) methods.get(i);
				String name = (String) m[1];
				String desc = (String) m[2];
				// The wrapper keeps the original access, name, signature and exceptions, so
				// callers and overriders see no change.
				MethodVisitor mv = cv.visitMethod(((Integer) m[0]).intValue(), name, desc,
						(String) m[3], (String[]) m[4]);
				mv.visitCode();
				// straight-line code: no stack-map frames needed
				mv.visitVarInsn(ALOAD, 0);
				Type[] args = Type.getArgumentTypes(desc);
				int slot = 1;
				for (int j = 0; j < args.length; j++) {
					mv.visitVarInsn(args[j].getOpcode(ILOAD), slot);
					// long and double take two local slots. Example: installUI(JComponent) ends
					// with slot 2.
					slot += args[j].getSize();
				}
				mv.visitMethodInsn(INVOKESPECIAL, owner, PREFIX + name, desc);
				mv.visitVarInsn(ALOAD, 0);
				// The first argument goes to the hook only if it is an object, not an array or a
				// primitive; otherwise null.
				if (args.length > 0 && args[0].getSort() == Type.OBJECT) {
					mv.visitVarInsn(ALOAD, 1);
				} else {
					mv.visitInsn(ACONST_NULL);
				}
				mv.visitLdcInsn(name);
				mv.visitMethodInsn(INVOKESTATIC, "org/jvnet/lafwidget/LafWidgetHook", "notifyWidgets",
						"(Ljavax/swing/plaf/ComponentUI;Ljava/lang/Object;Ljava/lang/String;)V");
				Type ret = Type.getReturnType(desc);
				// The original's return value stays on the stack under the void hook call and is
				// returned here.
				mv.visitInsn(ret.getOpcode(IRETURN));
				// Max stack is the loaded this and arguments, or the return value plus the hook's
				// three arguments. Example: void installUI(JComponent): max(2, 0 + 3) = 3.
				mv.visitMaxs(Math.max(slot, ret.getSize() + 3), slot);
				mv.visitEnd();
			}
			super.visitEnd();
		}
	}
}
