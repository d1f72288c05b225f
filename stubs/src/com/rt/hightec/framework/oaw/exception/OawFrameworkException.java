/*
 * Stand-in for the workflow framework's exception (the framework cannot be had).
 */
package com.rt.hightec.framework.oaw.exception;

public class OawFrameworkException extends Exception {

	private static final long serialVersionUID = 1L;

	public OawFrameworkException(String message) {
		super(message);
	}
}
