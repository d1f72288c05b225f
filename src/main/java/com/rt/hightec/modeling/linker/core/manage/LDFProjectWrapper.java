package com.rt.hightec.modeling.linker.core.manage;

import LinkerModel.LDFProject;
import LinkerModel.LinkerDescriptionFile;

import com.rt.hightec.framework.buildsystem.project.manage.HTProjectInformations;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.emf.common.util.EList;

/**
 * Wraps an LDFProject and keeps its own typed reference to the model, next to the one held by the
 * base wrapper.
 */
public class LDFProjectWrapper extends EObjectWrapper<LDFProject> {

	private final LDFProject ldfProjectModel;

	public LDFProjectWrapper(LDFProject projectModel) {
		super(projectModel);
		this.ldfProjectModel = projectModel;
	}

	public EList<LinkerDescriptionFile> getLinkerDescriptionFiles() {
		return this.ldfProjectModel.getConfigurations().getLDF();
	}

	/**
	 * Method use for looking for given LD Model
	 * 
	 * @param name
	 *            the name of the model to search
	 * @return the wrapped Model if found within the model, else will return
	 *         null
	 */
	public LDFModelWrapper getLinkerDescriptionFiles(String name) {
		// Names are compared case-sensitively and the first match wins. Each call builds a new
		// wrapper, so two calls never return the same wrapper object.
		for (LinkerDescriptionFile ldf : this.ldfProjectModel.getConfigurations().getLDF()) {
			if (ldf.getName().equals(name)) {
				return new LDFModelWrapper(ldf);
			}
		}
		return null;
	}

	public LDFModelWrapper getLinkerDescriptionModelForActiveBuildConfig() {
		// Looks up the LDF that has the same name as the project's active build configuration;
		// gives null when no LDF has that name.
		return getLinkerDescriptionFiles(new HTProjectInformations(this.eObjectFile).getActiveConfigurationName());
	}

	/**
	 * Method use for detecting the presence of a LDF Model within a given IResource
	 * 
	 * @param foundFile
	 *            the selected resource probably from the menu item is clicked
	 * @return The IResource of the model if found, if not null is return
	 */
	public static IResource detectLDFProjectModel(IResource foundFile) {
		// Only a project can hold the model. Any other resource, or a project without
		// models/ldf_configuration.lm, gives null.
		if (foundFile instanceof IProject) {
			IProject project = (IProject) foundFile;
			if (!project.getFolder("models").exists()) { //$NON-NLS-1$
				return null;
			} else if (!project.getFolder("models").getFile("ldf_configuration.lm").exists()) { //$NON-NLS-1$ //$NON-NLS-2$
				return null;
			} else {
				return project.getFolder("models").getFile("ldf_configuration.lm");
			}
		} else {
			return null;

		}

	}

	public LDFProject getLdfProjectModel() {
		return this.ldfProjectModel;
	}

}
