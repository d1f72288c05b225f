/*
 * Shows a table tooltip over a tree viewer when the pointer rests on a tree item whose data is an
 * OSection, listing that section's input entries. createToolTip finds the item under the event,
 * and createIEntryToolTip builds a zero-margin container holding a sortable three-column table
 * (name, keep flag, object file). The table field is replaced on each tooltip build, and
 * bindDoubleClickListener reads it, so it relies on a createToolTip call having produced a table
 * first. A double-click on the table copies the table's selection into the tree.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import LinkerModel.InputEntry;
import LinkerModel.OSection;

import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.framework.common.core.ui.GUIFactory;
import com.rt.hightec.framework.common.core.ui.HighTecControl;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerCollumn;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerControl;
import com.rt.hightec.framework.common.core.ui.tooltip.AbstractTreeViewerToolTip;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.ui.tooltips.InputEntryToolTipLabelProvider.IEntryColumn;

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

public class InputEntryToolTip extends AbstractTreeViewerToolTip {

    /**
     * Translator for the column headers, fetched once in the constructor from the plugin.
     */
    private final HTProperties languageProperties;

    private final TreeViewer tree;
    /**
     * Set anew by each createIEntryToolTip call and read by bindDoubleClickListener, so it always
     * refers to the most recently built tooltip table.
     */
    private TableViewerControl table;

    public InputEntryToolTip(TreeViewer tree) {
        super(tree);

        this.tree = tree;

        this.languageProperties = LDFCorePlugin.getDefault().getLanguageProperties();
    }

    @Override
    protected Control createToolTip(Event e, Shell shell) {
        // Finds the tree item under the event's point; it is null when the pointer is over empty
        // tree space.
        final TreeItem item = tree.getTree().getItem(getPoint(e));
        if (item != null) {
            final Object object = item.getData();
            if (object instanceof OSection) {
                return createIEntryToolTip(shell, ((OSection) object).getInputEntry());
            }
        }
        // No item, or item data that is not an OSection, gives null, so no tooltip control is
        // built.
        return null;
    }

    /**
     * The entry list goes to the table unchanged as its input, so each row is one InputEntry.
     */
    private Control createIEntryToolTip(Shell shell, List<InputEntry> iEnties) {
        final HighTecControl comp = GUIFactory.createContainer(shell, 1);
        
        /*
         * Set Gridlayout to 0 Pixel, for close look on Tree, Table!
         */
        GridLayout layout = (GridLayout) ((Composite) comp.getOrginal()).getLayout();
        // All spacing and margins are set to zero so the table fills the tooltip container edge to
        // edge.
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 0;
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        ((Composite) comp.getOrginal()).setLayout(layout);
        
        comp.setGrow(true, true);
        // Scrollbars in both directions, full-row and multiple selection, and a border.
        table = GUIFactory.createTableViewer((Composite) comp.getOrginal(), SWT.H_SCROLL | SWT.V_SCROLL | SWT.FULL_SELECTION | SWT.MULTI | SWT.BORDER);

        // Each column pairs a label provider and a comparator on the same IEntryColumn, so the
        // displayed text and the sort key agree; headers come from language keys, and each column
        // is 100 pixels wide.
        TableViewerCollumn columns[] = new TableViewerCollumn[] {
                new TableViewerCollumn(new InputEntryToolTipLabelProvider(IEntryColumn.NAME), languageProperties.getProperty("tooltip.ientry.name"), 100, new InputEntryComparator(IEntryColumn.NAME)),
                new TableViewerCollumn(new InputEntryToolTipLabelProvider(IEntryColumn.KEEP), languageProperties.getProperty("tooltip.ientry.keep"), 100, new InputEntryComparator(IEntryColumn.KEEP)),
                new TableViewerCollumn(new InputEntryToolTipLabelProvider(IEntryColumn.FILE), languageProperties.getProperty("tooltip.ientry.ofile"), 100, new InputEntryComparator(IEntryColumn.FILE)), };

        table.createTableViewerColumns(columns);
        table.setInput(iEnties);

        table.setGrow(true, true);
        
        // The container, not the table, is returned as the tooltip control.
        return (Control) comp.getOrginal();
    }

    @Override
    public void bindDoubleClickListener(IDoubleClickListener listener) {
        ((TableViewer) table.getOrginal()).addDoubleClickListener(listener);
    }

    @Override
    public boolean doDoubleClickAction(DoubleClickEvent event) {
        // The event's selection, which holds the double-clicked table rows, is applied to the tree
        // viewer, and true is returned.
        tree.setSelection(event.getSelection());
        return true;
    }
}
