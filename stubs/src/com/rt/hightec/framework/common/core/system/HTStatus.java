/*
 * Stand-in for the framework's status (the framework cannot be had): a status tree whose
 * severity is the worst of its children.
 */
package com.rt.hightec.framework.common.core.system;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.MultiStatus;
import org.eclipse.core.runtime.Status;

public class HTStatus extends MultiStatus {

	private static final String ID = "linker.stubs";

	public HTStatus(IStatus status) {
		super(status.getPlugin(), status.getCode(), status.getChildren(), status.getMessage(), status.getException());
		setSeverity(Math.max(getSeverity(), status.getSeverity()));
	}

	public HTStatus(IStatus status, String title) {
		super(status.getPlugin(), status.getCode(), title, null);
		addChildren(status);
	}

	public HTStatus(String pluginId, Exception exception) {
		this(new Status(IStatus.ERROR, pluginId, String.valueOf(exception.getMessage()), exception));
	}

	public HTStatus(String pluginId, Exception exception, String title) {
		this(new Status(IStatus.ERROR, pluginId, String.valueOf(exception.getMessage()), exception), title);
	}

	public static HTStatus ok() {
		return new HTStatus(Status.OK_STATUS);
	}

	public static HTStatus cancel() {
		return new HTStatus(Status.CANCEL_STATUS);
	}

	public static HTStatus createRootStatus(String title, String message) {
		return new HTStatus(new Status(IStatus.OK, ID, message), title);
	}

	/**
	 * Adds the status as a child; the severity becomes the worst of the children.
	 */
	public void addChildren(IStatus status) {
		add(status);
	}
}
