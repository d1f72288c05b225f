/*
 * Stand-in for the build system's exception (the build system cannot be had): a binutils program fails.
 */
package com.rt.hightec.framework.buildsystem.installation.buildsystem.binutils;

public class BinUtilsException extends Exception {

	private static final long serialVersionUID = 1L;

	public BinUtilsException(String message, Throwable cause) {
		super(message, cause);
	}
}
