/*
 * Stand-in for the build system's build listener (the build system cannot be had); listeners are
 * told of an event in the order of their priorisation.
 */
package com.rt.hightec.framework.buildsystem.project.event;

import com.rt.hightec.framework.common.core.system.HTStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public interface IBuildEventListener extends Comparable<IBuildEventListener> {

	void fireBuild(BuildEvent event, HTStatus status, IProgressMonitor monitor);

	int getPriorisation();
}
