/*
 * Stand-in for the build system's plug-in (the build system cannot be had).
 */
package com.rt.hightec.framework.buildsystem;

import com.rt.hightec.framework.buildsystem.project.converter.ProjectConverterService;
import com.rt.hightec.framework.buildsystem.project.event.BuildEventService;
import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.runtime.CoreException;

public class ToolchainFrameworkPlugin {

	private static final ToolchainFrameworkPlugin DEFAULT = new ToolchainFrameworkPlugin();

	private final BuildEventService buildEventService = new BuildEventService();

	private ProjectConverterService projectConverterService;

	public static ToolchainFrameworkPlugin getDefault() {
		return DEFAULT;
	}

	public BuildEventService getBuildEventService() {
		return buildEventService;
	}

	public synchronized ProjectConverterService getProjectConverterService() {
		if (projectConverterService == null) {
			projectConverterService = new ProjectConverterService();
		}
		return projectConverterService;
	}

	/**
	 * Adds the nature to the project unless it has it already.
	 */
	public static void addProjectNature(IProject project, String natureId) {
		try {
			IProjectDescription description = project.getDescription();
			if (!description.hasNature(natureId)) {
				String[] natures = Arrays.copyOf(description.getNatureIds(), description.getNatureIds().length + 1);
				natures[natures.length - 1] = natureId;
				description.setNatureIds(natures);
				project.setDescription(description, null);
			}
		} catch (CoreException e) {
			ExceptionHandler.log(e);
		}
	}
}
