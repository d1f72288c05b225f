/*
 * Stand-in for the framework's transaction step (the framework cannot be had): a titled action
 * that a transaction runs in the order of its static mask.
 */
package com.rt.hightec.framework.common.core.transaction;

import com.rt.hightec.framework.common.core.system.HTStatus;

import org.eclipse.core.runtime.IProgressMonitor;

public abstract class AbstractAction {

	private final String title;

	private final int staticMask;

	public AbstractAction(String title, int staticMask) {
		this.title = title;
		this.staticMask = staticMask;
	}

	public abstract HTStatus execute(IProgressMonitor monitor);

	/**
	 * Ticks of the transaction's progress this action takes.
	 */
	public int getNeededTicks() {
		return 1;
	}

	public String getTitle() {
		return title;
	}

	int getStaticMask() {
		return staticMask;
	}
}
