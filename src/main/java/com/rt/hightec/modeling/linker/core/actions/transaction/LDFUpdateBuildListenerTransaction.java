package com.rt.hightec.modeling.linker.core.actions.transaction;

import com.rt.hightec.framework.buildsystem.project.event.BuildEvent;
import com.rt.hightec.framework.buildsystem.project.event.IBuildEventListener;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

/**
 * This build listener overwrites the LDF file with updated O-files automatically when build is finished <b>NOTE:</b> The content of the LDF file will be a merged version of old LDF and updated
 * entries.
 * 
 *
 */
public class LDFUpdateBuildListenerTransaction extends AbstractLDFUpdateTransaction implements IBuildEventListener {
	private IResource model;
	/**
	 * State carried between fireBuild calls, so the same listener instance must receive both the
	 * launcher event and the later action event.
	 */
	private boolean buildCmdLauncherFinished = false;

	@Override
	protected IResource getResource() {
		return model;
	}
	
	@Override
	public void fireBuild(BuildEvent event, HTStatus status, IProgressMonitor monitor) {
		// Holds the build resource; getModel searches its project for the model file.
		this.model = event.getBuildResource();
		// Unless implicit update is enabled, the model exists, status is below ERROR and the event
		// is POST, nothing happens and the flag is left unchanged.
		if(LDFCorePlugin.getDefault().getPreferenceStore().getBoolean("booleanImplicitUpdate")
		&& getModel()!= null && getModel().exists()
		&& status.getSeverity() < IStatus.ERROR
		&& event.getBuildEvent() == BuildEvent.BUILD_EVENT.POST) {
			// Remember that the command launcher build has finished; the update runs on a later build/rebuild action event
			if(event.getBuildTrigger() == BuildEvent.BUILD_TRIGGER.COMMANDLAUNCHER && (event.getBuildTarget() == BuildEvent.BUILD_TARGET.ALL || event.getBuildTarget() == BuildEvent.BUILD_TARGET.MAIN_AND_PRE_BUILD)) {
				buildCmdLauncherFinished= true;
			}
			if(buildCmdLauncherFinished && (event.getBuildTrigger() == BuildEvent.BUILD_TRIGGER.BUILD_ACTION || event.getBuildTrigger() == BuildEvent.BUILD_TRIGGER.REBUILD_ACTION)) {
				setMonitor(monitor);
				status.addChildren(run(AbstractTransaction.TransactionType.DISPLAY_SYNC));
				// Reset after the run so that a further build action with no new launcher build
				// does not update again.
				buildCmdLauncherFinished = false;
			}
		}
	}
}
