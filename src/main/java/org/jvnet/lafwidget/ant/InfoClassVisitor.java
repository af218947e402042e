package org.jvnet.lafwidget.ant;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import org.objectweb.asm.FieldVisitor;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.EmptyVisitor;

/**
 * Visitor that retrieves all method names and field names for a given class.
 */
public class InfoClassVisitor extends EmptyVisitor implements Opcodes {

	/**
	 * The set of method names.
	 */
	protected Set methods;

	/**
	 * The set of field names.
	 */
	protected Set fields;

	/**
	 * Creates new instance of this visitor.
	 */
	public InfoClassVisitor() {
		this.methods = new HashSet();
		this.fields = new HashSet();
	}

	/**
	 * Adds method name.
	 * 
	 * @param access
	 *            method access.
	 * @param name
	 *            method name.
	 * @param desc
	 *            method descriptor.
	 * @param signature
	 *            method signature.
	 * @param exceptions
	 *            declared exceptions.
	 */
	public MethodVisitor visitMethod(int access, String name, String desc,
			String signature, String[] exceptions) {
		// Only the name is stored, so overloads of a method give a single entry. Returning this
		// keeps the rest of the method visited by this same visitor.
		methods.add(name);
		return this;
	}

	/**
	 * Adds field name.
	 * 
	 * @param access
	 *            field access.
	 * @param name
	 *            field name.
	 * @param desc
	 *            field descriptor.
	 * @param signature
	 *            field signature.
	 * @param value
	 *            field value.
	 */
	public FieldVisitor visitField(int access, String name, String desc,
			String signature, Object value) {
		// Only the name is kept; the descriptor and the constant value are dropped.
		fields.add(name);
		return this;
	}

	/**
	 * Returns the set of methods defined in the visited class.
	 * 
	 * @return The set of methods defined in the visited class.
	 */
	public Set getMethods() {
		// This is a read-only view, so it also shows names added after the call.
		return Collections.unmodifiableSet(methods);
	}

	/**
	 * Returns the set of fields defined in the visited class.
	 * 
	 * @return The set of fields defined in the visited class.
	 */
	public Set getFields() {
		return Collections.unmodifiableSet(fields);
	}
}
