/*
 * Runs LDF creation for the active project from a workbench window action. The action reports
 * itself usable only when an active project exists and carries the linker-core project nature.
 */
package com.rt.hightec.modeling.linker.core.commands;

import com.rt.hightec.framework.buildsystem.project.active.ActiveProjectService;
import com.rt.hightec.framework.buildsystem.ui.action.AbstractActiveProjectAction;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFCreationTransaction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * This DelegateAction runs the LDF creation for the active project.
 */
public class GenerateUIAction extends AbstractActiveProjectAction
		implements IWorkbenchWindowActionDelegate {

	@Override
	public void run(IAction action) {
		// The active project is fetched again on each run instead of being cached, so the action
		// always works on whatever project is active at that moment.
		LDFCreationTransaction transaction = new LDFCreationTransaction(true,
				ActiveProjectService.getInstance().getActiveProject());
		// Runs as a workspace operation, whereas the update action runs its transaction with
		// DISPLAY_SYNC.
		transaction.run(AbstractTransaction.TransactionType.WORKSPACE_OPERATION);
	}

	@Override
	protected boolean natureCheckOkay(ISelection selection) {
		IProject project = ActiveProjectService.getInstance().getActiveProject();
		// With no active project there is nothing to generate for, so the check fails.
		if (project == null) {
			return false;
		}
		try {
			// Eclipse's hasNature throws CoreException for a project that does not exist or is
			// closed; that case counts as not usable.
			return project.hasNature("com.rt.hightec.modeling.linker.core.project.nature");
		} catch (CoreException e) {
			return false;
		}
	}

}
