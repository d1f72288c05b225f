/*
 * Stand-in for the framework's transaction (the framework cannot be had): runs the actions of
 * getActions in static mask order and collects their statuses under the transaction's title.
 */
package com.rt.hightec.framework.common.core.transaction;

import com.rt.hightec.framework.common.core.system.HTStatus;

import java.util.Arrays;
import java.util.Comparator;

import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubMonitor;
import org.eclipse.swt.widgets.Display;

public abstract class AbstractTransaction {

	public enum TransactionType {
		/** in the caller's thread */
		DEFAULT,
		/** inside a workspace operation */
		WORKSPACE_OPERATION,
		/** on the UI thread */
		DISPLAY_SYNC
	}

	private IProgressMonitor monitor;

	public abstract AbstractAction[] getActions();

	public abstract String getTitle();

	public void setMonitor(IProgressMonitor monitor) {
		this.monitor = monitor;
	}

	public HTStatus run(TransactionType type) {
		final HTStatus[] result = new HTStatus[1];
		final IProgressMonitor progress = monitor != null ? monitor : new NullProgressMonitor();
		switch (type) {
		case WORKSPACE_OPERATION:
			try {
				ResourcesPlugin.getWorkspace().run(m -> result[0] = runActions(m), progress);
			} catch (CoreException e) {
				result[0] = new HTStatus(e.getStatus(), getTitle());
			}
			break;
		case DISPLAY_SYNC:
			Display.getDefault().syncExec(() -> result[0] = runActions(progress));
			break;
		default:
			result[0] = runActions(progress);
		}
		return result[0];
	}

	private HTStatus runActions(IProgressMonitor progress) {
		AbstractAction[] actions = getActions();
		HTStatus status = HTStatus.createRootStatus(getTitle(), getTitle());
		if (actions == null) {
			return status;
		}
		actions = actions.clone();
		Arrays.sort(actions, Comparator.comparingInt(AbstractAction::getStaticMask));
		int ticks = 0;
		for (AbstractAction action : actions) {
			ticks += action.getNeededTicks();
		}
		SubMonitor sub = SubMonitor.convert(progress, getTitle(), ticks);
		for (AbstractAction action : actions) {
			sub.subTask(action.getTitle());
			status.addChildren(action.execute(sub.split(action.getNeededTicks())));
		}
		return status;
	}
}
