/*
 * Exception type for the linker-description core; each constructor only forwards its short
 * description, technical description and cause to SystemException.
 */
package com.rt.hightec.modeling.linker.core.exception;

import com.rt.hightec.framework.common.core.Exception.SystemException;

public class LDFCoreException extends SystemException {

	/**
	 * A fixed serial version keeps serialized instances readable while the class stays compatible.
	 */
	private static final long serialVersionUID = -5856769140462903898L;

	public LDFCoreException(String shortDescription, String technicalDescription, Exception referenced) {
		super(shortDescription, technicalDescription, referenced);
	}

	public LDFCoreException(String shortDescription, String technicalDescription) {
		super(shortDescription, technicalDescription);
	}

	public LDFCoreException(String shortDescription, Throwable referenced) {
		super(shortDescription, referenced);
	}

}
