/*
 * Stand-in for the build system's build event (the build system cannot be had).
 */
package com.rt.hightec.framework.buildsystem.project.event;

import org.eclipse.core.resources.IResource;

public class BuildEvent {

	public enum BUILD_TRIGGER {
		BUILD_ACTION, REBUILD_ACTION, COMMANDLAUNCHER
	}

	public enum BUILD_EVENT {
		PRE, POST
	}

	public enum BUILD_TARGET {
		ALL, MAIN_AND_PRE_BUILD
	}

	private final IResource buildResource;

	private final BUILD_TRIGGER buildTrigger;

	private final BUILD_EVENT buildEvent;

	private final BUILD_TARGET buildTarget;

	public BuildEvent(IResource buildResource, BUILD_TRIGGER buildTrigger, BUILD_EVENT buildEvent, BUILD_TARGET buildTarget) {
		this.buildResource = buildResource;
		this.buildTrigger = buildTrigger;
		this.buildEvent = buildEvent;
		this.buildTarget = buildTarget;
	}

	public IResource getBuildResource() {
		return buildResource;
	}

	public BUILD_TRIGGER getBuildTrigger() {
		return buildTrigger;
	}

	public BUILD_EVENT getBuildEvent() {
		return buildEvent;
	}

	public BUILD_TARGET getBuildTarget() {
		return buildTarget;
	}
}
