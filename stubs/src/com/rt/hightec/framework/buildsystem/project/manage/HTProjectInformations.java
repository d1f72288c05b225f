/*
 * Stand-in for the build system's project information (the build system cannot be had). A
 * project's build settings are kept in its .settings/buildsystem.prefs: "configurations" (comma
 * separated names), "activeConfiguration", and per configuration "<configuration>.<key>" for
 * tool options and tool states.
 */
package com.rt.hightec.framework.buildsystem.project.manage;

import com.rt.hightec.framework.buildsystem.extension.Prototypes;
import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.osgi.service.prefs.BackingStoreException;

public class HTProjectInformations {

	public static final String NODE = "buildsystem";

	final IEclipsePreferences settings;

	public HTProjectInformations(IResource resource) {
		settings = new ProjectScope(resource.getProject()).getNode(NODE);
	}

	public String[] getConfigNames() {
		String names = settings.get("configurations", "");
		return names.isEmpty() ? new String[0] : names.split(",");
	}

	public String getActiveConfigurationName() {
		return settings.get("activeConfiguration", null);
	}

	public IConfiguration[] getConfigurations() {
		List<IConfiguration> configurations = new ArrayList<IConfiguration>();
		for (final String name : getConfigNames()) {
			configurations.add(superClassId -> {
				List<ITool> tools = new ArrayList<ITool>();
				for (final Prototypes.PrototypTool tool : Prototypes.PrototypTool.values()) {
					if (tool.getSuperClass() != null && tool.getSuperClass().getId().equals(superClassId)) {
						tools.add(new ITool() {
							public void setRebuildState(boolean rebuild) {
								put(name + "." + tool.getId() + ".rebuild", rebuild);
							}

							public void setDirty(boolean dirty) {
								put(name + "." + tool.getId() + ".dirty", dirty);
							}
						});
					}
				}
				return tools.toArray(new ITool[tools.size()]);
			});
		}
		return configurations.toArray(new IConfiguration[configurations.size()]);
	}

	private void put(String key, boolean value) {
		settings.putBoolean(key, value);
		try {
			settings.flush();
		} catch (BackingStoreException e) {
			ExceptionHandler.log(e);
		}
	}
}
