/*
 * Stand-in for the build system's exception (the build system cannot be had): a project's build settings cannot be read or written.
 */
package com.rt.hightec.framework.buildsystem.exception;

public class ProjectHandlingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ProjectHandlingException(String message, Throwable cause) {
		super(message, cause);
	}
}
