/*
 * Stand-in for the build system's project action (the build system cannot be had): the action is
 * enabled by natureCheckOkay whenever the selection changes.
 */
package com.rt.hightec.framework.buildsystem.ui.action;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

public abstract class AbstractActiveProjectAction implements IWorkbenchWindowActionDelegate {

	protected abstract boolean natureCheckOkay(ISelection selection);

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		action.setEnabled(natureCheckOkay(selection));
	}

	@Override
	public void init(IWorkbenchWindow window) {
	}

	@Override
	public void dispose() {
	}
}
