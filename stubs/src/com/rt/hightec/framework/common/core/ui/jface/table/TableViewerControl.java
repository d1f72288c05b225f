/*
 * Stand-in for the framework's table (the framework cannot be had): a table viewer whose rows
 * sort by a column's comparator when its header is clicked, reversed on the next click.
 */
package com.rt.hightec.framework.common.core.ui.jface.table;

import com.rt.hightec.framework.common.core.ui.HighTecControl;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TableViewerColumn;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.jface.viewers.ViewerComparator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;

public class TableViewerControl extends HighTecControl {

	private final TableViewer viewer;

	public TableViewerControl(TableViewer viewer) {
		super(viewer, viewer.getTable());
		this.viewer = viewer;
		viewer.setContentProvider(ArrayContentProvider.getInstance());
		viewer.getTable().setHeaderVisible(true);
		viewer.getTable().setLinesVisible(true);
	}

	public void createTableViewerColumns(TableViewerCollumn[] columns) {
		for (final TableViewerCollumn column : columns) {
			TableViewerColumn viewerColumn = new TableViewerColumn(viewer, SWT.LEFT);
			final TableColumn tableColumn = viewerColumn.getColumn();
			tableColumn.setText(column.title);
			tableColumn.setWidth(column.width);
			viewerColumn.setLabelProvider(column.labelProvider);
			tableColumn.addListener(SWT.Selection, event -> {
				Table table = viewer.getTable();
				int direction = table.getSortColumn() == tableColumn && table.getSortDirection() == SWT.UP ? SWT.DOWN : SWT.UP;
				table.setSortColumn(tableColumn);
				table.setSortDirection(direction);
				viewer.setComparator(new ViewerComparator() {
					@Override
					public int compare(Viewer v, Object e1, Object e2) {
						int result = column.comparator.compare(e1, e2);
						return direction == SWT.UP ? result : -result;
					}
				});
			});
		}
	}

	public void setInput(Object input) {
		viewer.setInput(input);
	}
}
