/*
 * Runs the LDF update transaction for the active project from a workbench window action. It
 * applies the same nature check as the generate action: an active project with the linker-core
 * nature is required.
 */
package com.rt.hightec.modeling.linker.core.commands;

import com.rt.hightec.framework.buildsystem.project.active.ActiveProjectService;
import com.rt.hightec.framework.buildsystem.ui.action.AbstractActiveProjectAction;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFUpdateTransaction;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public class UpdateUIAction extends AbstractActiveProjectAction
		implements IWorkbenchWindowActionDelegate {

	@Override
	public void run(IAction action) {

		// The active project is read at run time, so switching projects needs no re-registration.
		LDFUpdateTransaction transaction = new LDFUpdateTransaction(
				ActiveProjectService.getInstance().getActiveProject());
		// DISPLAY_SYNC is used here, while creation runs as a workspace operation.
		transaction.run(AbstractTransaction.TransactionType.DISPLAY_SYNC);
	}

	@Override
	protected boolean natureCheckOkay(ISelection selection) {
		IProject project = ActiveProjectService.getInstance().getActiveProject();
		// A missing active project makes the action unavailable instead of failing later.
		if (project == null) {
			return false;
		}
		try {
			// A CoreException from hasNature, raised for closed or missing projects, is mapped to
			// false.
			return project.hasNature("com.rt.hightec.modeling.linker.core.project.nature");
		} catch (CoreException e) {
			return false;
		}
	}
}
