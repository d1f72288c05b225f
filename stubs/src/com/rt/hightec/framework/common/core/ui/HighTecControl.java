/*
 * Stand-in for the framework's control wrapper (the framework cannot be had): the created
 * widget or viewer, and its growth in a grid layout.
 */
package com.rt.hightec.framework.common.core.ui;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Control;

public class HighTecControl {

	private final Object original;

	private final Control control;

	public HighTecControl(Object original, Control control) {
		this.original = original;
		this.control = control;
	}

	public Object getOrginal() {
		return original;
	}

	public void setHGrow(boolean grow) {
		setGrow(grow, false);
	}

	public void setGrow(boolean horizontal, boolean vertical) {
		control.setLayoutData(new GridData(horizontal ? GridData.FILL : GridData.BEGINNING,
				vertical ? GridData.FILL : GridData.CENTER, horizontal, vertical));
	}
}
