/*
 * Validates both the active lm model and the project's memory model, collecting each result as a
 * child of one root status. Validation runs only when both models are found, ModelCheck reports
 * that the project needs regeneration or validation, and the project has the linker nature. When
 * the combined severity is ERROR, the project's checksums are cleared through ModelCheck.
 * getNeededTicks estimates the work from the element count of the active model.
 */
package com.rt.hightec.modeling.linker.core.actions;

import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractAction;
import com.rt.hightec.framework.emf.file.EObjectStatics;
import com.rt.hightec.framework.emf.manage.ModelManager;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.manage.ModelCheck;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;

public class ValidateLDFAction extends AbstractAction {
	private final IResource model;

	public ValidateLDFAction(String title, int staticMask, IResource model) {
		super(title, staticMask);
		this.model=model;
	}

	public ValidateLDFAction(int staticMask,IResource model) {
		this(LDFCorePlugin.getDefault().getTranslation("transaction.create.ldf.action.validate.title"), staticMask, model); //$NON-NLS-1$
	}

	@SuppressWarnings("deprecation")
	public HTStatus execute(IProgressMonitor monitor) {
		HTStatus returnStatus;
		try {
			IResource modelFile=ActionHelper.getActiveModel(model.getProject());
			IResource modelMemFile=ActionHelper.getMemoryModel(model.getProject());
			// If either model is missing, no validation runs and the result is plain ok.
			if(modelFile != null && modelMemFile != null){
				returnStatus = HTStatus.createRootStatus(getTitle(), "Validate ldf model "+modelFile.getName()+" and "+modelMemFile.getName());

				if(ModelCheck.needsProjectRegenerationOrValidation(model.getProject())){
					
					IProject project=model.getProject();
					if(project.hasNature("com.rt.hightec.modeling.linker.core.project.nature")){
						// Each model is loaded and validated separately, so a problem in one still
						// leaves the other's result in the root status.
						EObject load = ModelManager.load(modelFile);
						returnStatus.addChildren(ModelManager.validate(monitor,load,load.eResource(),true));
						
						load = ModelManager.load(modelMemFile);
						returnStatus.addChildren(ModelManager.validate(monitor,load,load.eResource(),true));


					}
				}
				// Checked whether or not validation ran above.
				if(returnStatus.getSeverity()==IStatus.ERROR){
					ModelCheck.clearChecksums(model.getProject());
				}
			}else{
				returnStatus= HTStatus.ok();
			}
		} catch (CoreException e) {
			returnStatus=new HTStatus(e.getStatus(), getTitle());
		} catch (Exception e) {
			returnStatus=new HTStatus(LDFCorePlugin.PLUGIN_ID, e, getTitle());
		}
		return returnStatus;
	}

	public int getNeededTicks() {
		try {
			IResource modelFile=ActionHelper.getActiveModel(model.getProject());
			EObject modelObject=ModelManager.load(modelFile);
			// For example, a model with 200 elements gives 250 ticks; any exception, including a
			// failed model lookup, gives the fallback of 10.
			return EObjectStatics.collectAllChilds(modelObject).size()+50;
		} catch (Exception e) {
			return 10;
		}
	}
}
