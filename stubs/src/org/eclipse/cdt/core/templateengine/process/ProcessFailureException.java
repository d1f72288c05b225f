/*
 * Stand-in for CDT's template process exception (CDT is not served here).
 */
package org.eclipse.cdt.core.templateengine.process;

public class ProcessFailureException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProcessFailureException(String message) {
		super(message);
	}
}
