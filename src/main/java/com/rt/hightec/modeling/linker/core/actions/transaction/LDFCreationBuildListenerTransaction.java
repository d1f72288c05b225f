package com.rt.hightec.modeling.linker.core.actions.transaction;

import com.rt.hightec.framework.buildsystem.project.event.BuildEvent;
import com.rt.hightec.framework.buildsystem.project.event.IBuildEventListener;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.manage.ModelCheck;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * Creates the LDF file of the corresponding project  implicitly or explicitly.
 *
 */
public class LDFCreationBuildListenerTransaction extends AbstractLDFCreationTransaction implements IBuildEventListener {
	private IResource resource;

	
	public LDFCreationBuildListenerTransaction(boolean enableValidation) {
		super(enableValidation);
	}

	@Override
	public void fireBuild(BuildEvent event, HTStatus status, IProgressMonitor monitor) {
		// Validation follows the "booleanImplicitValidate" preference on every build, replacing
		// the constructor value.
		setEnableValidation(LDFCorePlugin.getDefault().getPreferenceStore().getBoolean("booleanImplicitValidate"));
		// Stored so that getResource, and through it getModel, refer to the project of this build.
		this.resource = event.getBuildResource();

		// On rebuild we clear all checksums
		if(event.getBuildTrigger() == BuildEvent.BUILD_TRIGGER.REBUILD_ACTION) {
			try {
				// A failure here is recorded in status rather than thrown; the severity check
				// below decides whether creation still runs.
				ModelCheck.clearChecksums(resource.getProject());
			} catch (Exception e) {
				status.addChildren(new HTStatus("com.rt.hightec.modeling.linker.core", e));
			}
		}

		// Creation runs only while status is below ERROR, for ALL or MAIN_AND_PRE_BUILD targets,
		// on the PRE event of a build or rebuild action, with an existing model.
		if(status.getSeverity() < IStatus.ERROR
		&& isCorrectBuildTarget(event)
		&& isCorrectBuildTrigger(event)
		&& getModel()!= null
		&& getModel().exists()
		) {
			setMonitor(monitor);
			status.addChildren(run(AbstractTransaction.TransactionType.DEFAULT));
		}
	}

	/**
	 * @param event  the current build event
	 * @return true if we need to do our actions in respect to the current build event
	 */
	private boolean isCorrectBuildTrigger(BuildEvent event) {
		// Only the PRE event qualifies, and only for build or rebuild actions; every other trigger
		// is ignored.
		if(event.getBuildEvent() == BuildEvent.BUILD_EVENT.PRE
		&& (event.getBuildTrigger() == BuildEvent.BUILD_TRIGGER.REBUILD_ACTION || event.getBuildTrigger() == BuildEvent.BUILD_TRIGGER.BUILD_ACTION)){
			return true;
		}
		return false;
	}

	
	/**
	 * @param event the current build event
	 * @return true if we need to do our actions in respect to the current build event
	 */
	private boolean isCorrectBuildTarget(BuildEvent event) {
		if(event.getBuildTarget().equals(BuildEvent.BUILD_TARGET.ALL)
		|| event.getBuildTarget().equals(BuildEvent.BUILD_TARGET.MAIN_AND_PRE_BUILD)){
			return true;
		}
		return false;
	}


	@Override
	public IResource getResource() {
		return resource;
	}
}
