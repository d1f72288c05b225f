/*
 * Stand-in for the build system's project converter (the build system cannot be had).
 */
package com.rt.hightec.framework.buildsystem.project.converter.convert;

import com.rt.hightec.framework.common.core.system.HTStatus;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractConverterAction {

	private final String title;

	private final int priority;

	public AbstractConverterAction(String title, int priority) {
		this.title = title;
		this.priority = priority;
	}

	public abstract HTStatus convertProject(IProject project, IProgressMonitor monitor);

	public abstract String getReasonForConverting();

	public abstract boolean needsConverting(IProject project);

	public String getTitle() {
		return title;
	}

	/**
	 * Converters run in ascending priority.
	 */
	public int getPriority() {
		return priority;
	}
}
