/*
 * Stand-in for the framework's widget factory (the framework cannot be had).
 */
package com.rt.hightec.framework.common.core.ui;

import com.rt.hightec.framework.common.core.ui.jface.combo.HTComboViewer;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerControl;

import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class GUIFactory {

	public static HighTecControl createComboViewer(Composite parent, int style) {
		HTComboViewer viewer = new HTComboViewer(parent, style);
		return new HighTecControl(viewer, viewer.getCombo());
	}

	public static HighTecControl createText(Composite parent, int style) {
		Text text = new Text(parent, style);
		return new HighTecControl(text, text);
	}

	/**
	 * A composite with a grid layout of the given number of columns.
	 */
	public static HighTecControl createContainer(Composite parent, int columns) {
		Composite container = new Composite(parent, 0);
		container.setLayout(new GridLayout(columns, false));
		return new HighTecControl(container, container);
	}

	public static TableViewerControl createTableViewer(Composite parent, int style) {
		return new TableViewerControl(new TableViewer(parent, style));
	}
}
