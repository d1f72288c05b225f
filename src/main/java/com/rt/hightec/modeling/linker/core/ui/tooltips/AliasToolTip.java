/*
 * Shows a tooltip with a sortable table of a category's aliases when the pointer hovers over an
 * alias category node in a tree. createToolTip finds the tree item under the event point and
 * builds the table only for AliasCategory data. Each column pairs an AliasToolTipLabelProvider and
 * an AliasComperator for the same AliasColumn. The built table is kept in a field, so
 * bindDoubleClickListener works only after a tooltip has been created. doDoubleClickAction copies
 * a double-clicked table selection back to the tree.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.framework.common.core.ui.GUIFactory;
import com.rt.hightec.framework.common.core.ui.HighTecControl;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerCollumn;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerControl;
import com.rt.hightec.framework.common.core.ui.tooltip.AbstractTreeViewerToolTip;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import memorydescription.AliasCategory;

import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.TreeItem;

public class AliasToolTip extends AbstractTreeViewerToolTip {

	/**
	 * Looked up once per tooltip object and used for the localized column headers.
	 */
	private final HTProperties languageProperties;
	private final TreeViewer tree;
	/**
	 * Replaced each time a tooltip is built; null until the first one.
	 */
	private TableViewerControl table;

	public AliasToolTip(final TreeViewer tree) {
		super(tree);
		this.tree = tree;
		languageProperties = LDFCorePlugin.getDefault().getLanguageProperties();
	}

	@Override
	protected Control createToolTip(final Event event, final Shell shell) {

		// The hovered item is looked up at the point taken from the event.
		final TreeItem item = tree.getTree().getItem(getPoint(event));
		if (item != null) {
			final Object itemData = item.getData();
			if (itemData instanceof AliasCategory) {
				return createAliasToolTip(shell, (AliasCategory) itemData);
			}
		}
		// No table is built for other node data or when no item is under the point.
		return null;
	}

	private Control createAliasToolTip(final Shell shell, final AliasCategory category) {

		final HighTecControl mainContainer = GUIFactory.createContainer(shell, 1);
		// The cast assumes the container's layout is a GridLayout; zero spacing and margins let
		// the table fill the tooltip shell.
		GridLayout layout = (GridLayout) ((Composite) mainContainer.getOrginal()).getLayout();
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		((Composite) mainContainer.getOrginal()).setLayout(layout);
		mainContainer.setGrow(true, true);

		table = GUIFactory.createTableViewer((Composite) mainContainer.getOrginal(), SWT.MULTI
				| SWT.FULL_SELECTION | SWT.BORDER | SWT.V_SCROLL | SWT.H_SCROLL);

		// Array order is the column order shown: alias, region, begin, end, length, unit,
		// attributes.
		final TableViewerCollumn[] collumns = new TableViewerCollumn[] {
				new TableViewerCollumn(new AliasToolTipLabelProvider(AliasToolTipLabelProvider.AliasColumn.ALIAS), languageProperties
						.getProperty("edit.model.wizard.alias.category.group.table.column.alias"), 80, new AliasComperator(
						AliasToolTipLabelProvider.AliasColumn.ALIAS)),
				new TableViewerCollumn(new AliasToolTipLabelProvider(AliasToolTipLabelProvider.AliasColumn.NAME), languageProperties
						.getProperty("edit.model.wizard.alias.category.group.table.column.region"), 100, new AliasComperator(
						AliasToolTipLabelProvider.AliasColumn.NAME)),
				new TableViewerCollumn(new AliasToolTipLabelProvider(AliasToolTipLabelProvider.AliasColumn.BEGIN), languageProperties
				.getProperty("edit.model.wizard.alias.category.group.table.column.begin"), 100, new AliasComperator(
						AliasToolTipLabelProvider.AliasColumn.BEGIN)), 
				new TableViewerCollumn(new AliasToolTipLabelProvider(AliasToolTipLabelProvider.AliasColumn.END), languageProperties
				.getProperty("edit.model.wizard.alias.category.group.table.column.end"), 100, new AliasComperator(
						AliasToolTipLabelProvider.AliasColumn.END)),
				new TableViewerCollumn(new AliasToolTipLabelProvider(AliasToolTipLabelProvider.AliasColumn.LENGTH), languageProperties
				.getProperty("edit.model.wizard.alias.category.group.table.column.length"), 50, new AliasComperator(
						AliasToolTipLabelProvider.AliasColumn.LENGTH)),
				new TableViewerCollumn(new AliasToolTipLabelProvider(AliasToolTipLabelProvider.AliasColumn.UNIT), languageProperties
				.getProperty("edit.model.wizard.alias.category.group.table.column.unit"), 50, new AliasComperator(
						AliasToolTipLabelProvider.AliasColumn.UNIT)),
				new TableViewerCollumn(new AliasToolTipLabelProvider(AliasToolTipLabelProvider.AliasColumn.ATTR), languageProperties
						.getProperty("edit.model.wizard.alias.category.group.table.column.attributes"), 60, new AliasComperator(
						AliasToolTipLabelProvider.AliasColumn.ATTR)) };

		table.createTableViewerColumns(collumns);

		// Rows are the category's aliases, so labels and sorting work per Alias element.
		table.setInput(category.getAlias());
		table.setGrow(true, true);
		return (Control) mainContainer.getOrginal();
	}

	public void bindDoubleClickListener(final IDoubleClickListener listener) {
		// Attaches to the most recently built table only; a later tooltip gets a new table without
		// this listener.
		final TableViewer viewer = (TableViewer) table.getOrginal();
		viewer.addDoubleClickListener(listener);
	}

	public boolean doDoubleClickAction(final DoubleClickEvent event) {
		// Selects in the tree what was double-clicked in the table; the result is always true.
		tree.setSelection(event.getSelection());
		return true;
	}
}
