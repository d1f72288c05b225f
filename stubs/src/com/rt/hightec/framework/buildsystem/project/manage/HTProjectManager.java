/*
 * Stand-in for the build system's project manager (the build system cannot be had): writes tool
 * options into the project's build settings (see HTProjectInformations).
 */
package com.rt.hightec.framework.buildsystem.project.manage;

import com.rt.hightec.framework.buildsystem.exception.ProjectHandlingException;
import com.rt.hightec.framework.buildsystem.project.manage.option.identifier.IDOptionIdentifier;

import org.eclipse.core.resources.IProject;
import org.osgi.service.prefs.BackingStoreException;

public class HTProjectManager {

	private final IProject project;

	public HTProjectManager(IProject project) {
		this.project = project;
	}

	public HTProjectInformations getProjectInfo() {
		return new HTProjectInformations(project);
	}

	/**
	 * Sets the option of the configuration; with save, the settings are written at once.
	 */
	public void setOption(String configuration, IDOptionIdentifier option, String value, boolean save) throws ProjectHandlingException {
		HTProjectInformations info = getProjectInfo();
		info.settings.put(configuration + "." + option, value);
		if (save) {
			try {
				info.settings.flush();
			} catch (BackingStoreException e) {
				throw new ProjectHandlingException("Settings of " + project.getName() + " not saved", e);
			}
		}
	}
}
