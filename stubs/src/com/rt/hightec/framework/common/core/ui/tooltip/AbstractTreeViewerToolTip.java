/*
 * Stand-in for the framework's tree tooltip (the framework cannot be had): a tooltip per tree
 * item that shows what createToolTip builds for the item under the pointer (none when it builds
 * nothing) and hands a double click in it to doDoubleClickAction. The tooltips of one tree share
 * the pointer listener of the first one, so that a single JFace tooltip keeps track of the item
 * whose table is open.
 */
package com.rt.hightec.framework.common.core.ui.tooltip;

import java.util.ArrayList;
import java.util.List;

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

	private static final String TOOL_TIPS = AbstractTreeViewerToolTip.class.getName();

	private final TreeViewer viewer;

	private final List<AbstractTreeViewerToolTip> toolTips;

	@SuppressWarnings("unchecked")
	public AbstractTreeViewerToolTip(TreeViewer viewer) {
		super(viewer.getControl(), NO_RECREATE, false);
		this.viewer = viewer;
		setHideOnMouseDown(false);
		List<AbstractTreeViewerToolTip> shared = (List<AbstractTreeViewerToolTip>) viewer.getControl().getData(TOOL_TIPS);
		if (shared == null) {
			shared = new ArrayList<AbstractTreeViewerToolTip>();
			viewer.getControl().setData(TOOL_TIPS, shared);
		} else {
			deactivate();
		}
		shared.add(this);
		toolTips = shared;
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
			for (AbstractTreeViewerToolTip toolTip : toolTips) {
				if (toolTip.createToolTip(event, probe) != null) {
					return true;
				}
			}
			return false;
		} finally {
			probe.dispose();
		}
	}

	@Override
	protected Composite createToolTipContentArea(Event event, Composite parent) {
		for (AbstractTreeViewerToolTip toolTip : toolTips) {
			Composite content = (Composite) toolTip.createToolTip(event, parent.getShell());
			if (content != null) {
				toolTip.bindDoubleClickListener(doubleClick -> {
					if (toolTip.doDoubleClickAction(doubleClick)) {
						hide();
					}
				});
				return content;
			}
		}
		return null;
	}
}
