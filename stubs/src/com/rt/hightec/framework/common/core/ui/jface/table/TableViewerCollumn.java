/*
 * Stand-in for the framework's table column description (the framework cannot be had).
 */
package com.rt.hightec.framework.common.core.ui.jface.table;

import java.util.Comparator;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class TableViewerCollumn {

	final ColumnLabelProvider labelProvider;

	final String title;

	final int width;

	final Comparator<Object> comparator;

	public TableViewerCollumn(ColumnLabelProvider labelProvider, String title, int width, Comparator<Object> comparator) {
		this.labelProvider = labelProvider;
		this.title = title;
		this.width = width;
		this.comparator = comparator;
	}
}
