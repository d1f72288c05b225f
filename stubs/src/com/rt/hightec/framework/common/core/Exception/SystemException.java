/*
 * Stand-in for the framework's base exception (the framework cannot be had).
 */
package com.rt.hightec.framework.common.core.Exception;

public class SystemException extends Exception {

	private static final long serialVersionUID = 1L;

	public SystemException(String shortDescription, String technicalDescription, Exception referenced) {
		super(shortDescription + ": " + technicalDescription, referenced);
	}

	public SystemException(String shortDescription, String technicalDescription) {
		super(shortDescription + ": " + technicalDescription);
	}

	public SystemException(String shortDescription, Throwable referenced) {
		super(shortDescription, referenced);
	}
}
