/*
 * Stand-in for the framework's combo viewer (the framework cannot be had).
 */
package com.rt.hightec.framework.common.core.ui.jface.combo;

import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.widgets.Composite;

public class HTComboViewer extends ComboViewer {

	public HTComboViewer(Composite parent, int style) {
		super(parent, style);
	}
}
