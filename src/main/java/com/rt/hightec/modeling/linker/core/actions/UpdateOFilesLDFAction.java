/*
 * Loads the project's active linker model (the lm file named after the active build
 * configuration), has LDFModelWrapper update its object-file entries and saves it. Nothing
 * changes, and ok is returned, when the project lacks the linker nature, no active model is found,
 * or the loaded root is not a LinkerDescriptionFile. Exceptions become HTStatus values that carry
 * this action's title.
 */
package com.rt.hightec.modeling.linker.core.actions;

import LinkerModel.LinkerDescriptionFile;

import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractAction;
import com.rt.hightec.framework.emf.manage.ModelManager;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.manage.LDFModelWrapper;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.ecore.EObject;

public class UpdateOFilesLDFAction extends AbstractAction {
	private final IResource model;

	public UpdateOFilesLDFAction(String title, int staticMask,IResource model) {
		super(title, staticMask);
		this.model=model;
	}

	public UpdateOFilesLDFAction(int staticMask,IResource model) {
		this(LDFCorePlugin.getDefault().getTranslation("transaction.create.ldf.action.update.ofiles.title"), staticMask, model); //$NON-NLS-1$
	}

	@SuppressWarnings("deprecation")
	public HTStatus execute(IProgressMonitor monitor) {
		HTStatus returnStatus;
		try {

			IProject project=model.getProject();
			if(project.hasNature("com.rt.hightec.modeling.linker.core.project.nature")){
				// Only the active configuration's model is updated, whichever resource this action
				// was built with.
				IResource modelFile=ActionHelper.getActiveModel(model.getProject());
				if(modelFile != null){
					EObject load = ModelManager.load(modelFile);
					if(load instanceof LinkerDescriptionFile){
						LDFModelWrapper ldfModelWrapper=new LDFModelWrapper((LinkerDescriptionFile)load);
						ldfModelWrapper.updateOFiles();
						// Saved before progress is reported; the monitor is used without a null
						// check.
						ldfModelWrapper.doSave(monitor, true);
						monitor.worked(1);
					}
				}
			}
			returnStatus= HTStatus.ok();
		} catch (CoreException e) {
			returnStatus=new HTStatus(e.getStatus(), getTitle());
		} catch (Exception e) {
			returnStatus=new HTStatus(LDFCorePlugin.PLUGIN_ID, e, getTitle());
		}
		return returnStatus;
	}

	/**
	 * Reports three ticks to the transaction, while execute advances the monitor by one.
	 */
	public int getNeededTicks() {
		return 3;
	}
}
