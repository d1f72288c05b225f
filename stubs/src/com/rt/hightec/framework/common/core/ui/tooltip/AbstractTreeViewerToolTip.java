/*
 * Stand-in for the framework's tree tooltip (the framework cannot be had): a tooltip per tree
 * item that shows what createToolTip builds for the item under the pointer (none when it builds
 * nothing) and hands a double click in it to doDoubleClickAction.
 */
package com.rt.hightec.framework.common.core.ui.tooltip;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.window.ToolTip;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;

public abstract class AbstractTreeViewerToolTip extends ToolTip {

	private final TreeViewer viewer;

	public AbstractTreeViewerToolTip(TreeViewer viewer) {
		super(viewer.getControl(), NO_RECREATE, false);
		this.viewer = viewer;
		setHideOnMouseDown(false);
	}

	protected abstract Control createToolTip(Event event, Shell shell);

	public abstract void bindDoubleClickListener(IDoubleClickListener listener);

	public abstract boolean doDoubleClickAction(DoubleClickEvent event);

	protected Point getPoint(Event event) {
		return new Point(event.x, event.y);
	}

	@Override
	protected Object getToolTipArea(Event event) {
		return viewer.getTree().getItem(getPoint(event));
	}

	@Override
	protected boolean shouldCreateToolTip(Event event) {
		if (!super.shouldCreateToolTip(event)) {
			return false;
		}
		Shell probe = new Shell(viewer.getControl().getShell());
		try {
			return createToolTip(event, probe) != null;
		} finally {
			probe.dispose();
		}
	}

	@Override
	protected Composite createToolTipContentArea(Event event, Composite parent) {
		Composite content = (Composite) createToolTip(event, parent.getShell());
		bindDoubleClickListener(doubleClick -> {
			if (doDoubleClickAction(doubleClick)) {
				hide();
			}
		});
		return content;
	}
}
