/*
 * Stand-in for the framework's exception handler (the framework cannot be had): writes
 * exceptions into the Eclipse log.
 */
package com.rt.hightec.framework.common.core.Exception;

import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ExceptionHandler {

	public static void handle(Throwable exception) {
		log(exception);
	}

	public static void log(Throwable exception) {
		IStatus status = exception instanceof CoreException ? ((CoreException) exception).getStatus()
				: new Status(IStatus.ERROR, "linker.stubs", String.valueOf(exception.getMessage()), exception);
		ILog.of(ExceptionHandler.class).log(status);
	}
}
