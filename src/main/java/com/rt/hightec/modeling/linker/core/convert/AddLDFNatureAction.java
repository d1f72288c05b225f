/*
 * Project-converter step that adds the linker-core nature to a project. A project qualifies only
 * when it has a top-level "models" folder but lacks the nature.
 */
package com.rt.hightec.modeling.linker.core.convert;

import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;
import com.rt.hightec.framework.buildsystem.project.converter.convert.AbstractConverterAction;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;

public class AddLDFNatureAction extends AbstractConverterAction {

	public AddLDFNatureAction() {
		// The title comes from the plugin's translations; 1000 is passed through unchanged to the
		// converter base class.
		super(LDFCorePlugin.getDefault().getTranslation("convert.action.nature.title"),
				 1000); //$NON-NLS-1$
	}

	@Override
	public HTStatus convertProject(IProject project, IProgressMonitor monitor) {
		// The nature is added without checking the outcome, and OK is returned in every case.
		ToolchainFrameworkPlugin.addProjectNature(project, "com.rt.hightec.modeling.linker.core.project.nature");
		return HTStatus.ok();
	}

	@Override
	public String getReasonForConverting() {
		return LDFCorePlugin.getDefault().getTranslation(
					"convert.action.nature.description");
	}

	@Override
	public boolean needsConverting(IProject pProject) {
		// Any exception while probing the folder or the nature is swallowed and treated as "no
		// conversion needed".
		try {
			IFolder models = pProject.getFolder("models");
			if (!models.exists()) {
				return false;
			}
			// For example, a project with "models" and no nature returns true, while one already
			// carrying the nature returns false.
			return !pProject.hasNature("com.rt.hightec.modeling.linker.core.project.nature");
		} catch (Exception e) {	
			
		}
		return false;
	}
}
