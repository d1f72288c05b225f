/*
 * Stand-in for the build system's exception (the build system cannot be had): a build system extension fails.
 */
package com.rt.hightec.framework.buildsystem.extension;

public class ExtensionException extends Exception {

	private static final long serialVersionUID = 1L;

	public ExtensionException(String message, Throwable cause) {
		super(message, cause);
	}
}
