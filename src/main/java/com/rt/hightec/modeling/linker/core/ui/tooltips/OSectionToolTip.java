/*
 * Shows a tooltip over a tree of linker outputs that lists, in a sortable table, the output
 * sections under the hovered item. createToolTip finds the tree item at the event point and
 * collects every section below an Output or DeepCategory through SectionExtension. It then builds
 * a margin-free container holding a four-column table, and gives null for any other item. The
 * table field is set only when a tooltip is built, so bindDoubleClickListener works only after
 * createToolTip. doDoubleClickAction pushes a double-clicked selection back into the tree.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import LinkerModel.DeepCategory;
import LinkerModel.OSection;
import LinkerModel.Output;

import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.framework.common.core.ui.GUIFactory;
import com.rt.hightec.framework.common.core.ui.HighTecControl;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerCollumn;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerControl;
import com.rt.hightec.framework.common.core.ui.tooltip.AbstractTreeViewerToolTip;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.ui.tooltips.OSectionToolTipLabelProvider.OSectionColumn;
import com.rt.hightec.modeling.linker.generator.extensions.section.SectionExtension;

import java.util.List;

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

public class OSectionToolTip extends AbstractTreeViewerToolTip {

	private final TreeViewer tree;
	/**
	 * Replaced each time a tooltip is built, so it always refers to the most recent table.
	 */
	private TableViewerControl table;
	private final HTProperties languageProperties;
	
	public OSectionToolTip(TreeViewer treeViewer) {
		super(treeViewer);
		this.tree = treeViewer;
		this.languageProperties = LDFCorePlugin.getDefault().getLanguageProperties();
	}
	
	@Override
	protected Control createToolTip(Event event, Shell shell) {
		// Finds the tree item under the event's position; there may be none.
		TreeItem item = tree.getTree().getItem( getPoint(event) );
		if( item != null ) {
			Object data = item.getData();
			if( data instanceof Output ) {
				List<OSection> sectionList = SectionExtension.getAllSections( (Output) data );
				return createOSectionToolTip( shell, sectionList );
			}else if( data instanceof DeepCategory ) {
				List<OSection> sectionList = SectionExtension.getAllSections( (DeepCategory) data );
				return createOSectionToolTip( shell, sectionList );
			}
		}
		// Null is returned when no item is under the point or its data is neither an Output nor a
		// DeepCategory.
		return null;
	}

	private Control createOSectionToolTip(Shell parentShell, List<OSection> sectionList) {
		HighTecControl container = GUIFactory.createContainer(parentShell, 1);
		// Spacing and margins are cleared so the table fills the tooltip without a gap around it.
		GridLayout gridLayout = (GridLayout)((Composite)container.getOrginal()).getLayout();
		gridLayout.horizontalSpacing = 0;
		gridLayout.verticalSpacing = 0;
		gridLayout.marginHeight = 0;
		gridLayout.marginWidth = 0;
		((Composite)container.getOrginal()).setLayout(gridLayout);
		container.setGrow(true, true);
		table = GUIFactory.createTableViewer((Composite)container.getOrginal(), SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL | SWT.MULTI | SWT.FULL_SELECTION );
		// Each column pairs a label provider and a comparator built for the same OSectionColumn,
		// so sorting follows the shown text; headers come from the language properties and each
		// width is 100.
		TableViewerCollumn[] columns = new TableViewerCollumn[]{
				new TableViewerCollumn( new OSectionToolTipLabelProvider(OSectionColumn.NAME), languageProperties.getProperty("tooltip.osection.name"), 100, new OSectionComparator(OSectionColumn.NAME) ), 
				new TableViewerCollumn( new OSectionToolTipLabelProvider(OSectionColumn.NOLOAD), languageProperties.getProperty("tooltip.osection.noload"), 100, new OSectionComparator(OSectionColumn.NOLOAD) ), 
				new TableViewerCollumn( new OSectionToolTipLabelProvider(OSectionColumn.VMA), languageProperties.getProperty("tooltip.osection.vma"), 100, new OSectionComparator(OSectionColumn.VMA) ), 
				new TableViewerCollumn( new OSectionToolTipLabelProvider(OSectionColumn.LMA), languageProperties.getProperty("tooltip.osection.lma"), 100, new OSectionComparator(OSectionColumn.LMA) )
		};
		table.createTableViewerColumns(columns);
		((TableViewer)table.getOrginal()).setInput(sectionList);
		table.setGrow(true, true);
		return (Control)container.getOrginal();
	}

	/**
	 * Throws NullPointerException if called before any tooltip is built, because table is still
	 * null. The listener is attached only to the current table, and a later tooltip builds a new
	 * table without it.
	 */
	public void bindDoubleClickListener(IDoubleClickListener doubleClickListener) {
		((TableViewer)table.getOrginal()).addDoubleClickListener( doubleClickListener );
	}

	public boolean doDoubleClickAction(DoubleClickEvent event) {
		// The table's selection of sections becomes the tree's selection; the method returns true
		// in every case.
		tree.setSelection( event.getSelection() );
		return true;
	}

}
