package org.jvnet.lafwidget.ant;

/**
 * Thrown by {@link UiDelegateAugmenter} when a class can't be read or rewritten.
 */
public class AugmentException extends Exception {

	/**
	 * Creates new instance of this exception.
	 * 
	 * @param message
	 *            message naming the class.
	 * @param cause
	 *            what went wrong.
	 */
	public AugmentException(String message, Throwable cause) {
		// The message names the class; the cause holds the error from reading or writing it.
		super(message, cause);
	}
}
