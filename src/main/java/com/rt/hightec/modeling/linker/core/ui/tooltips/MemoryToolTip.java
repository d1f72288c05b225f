/*
 * Shows a table tooltip listing memory regions when the pointer rests on a tree item holding a
 * MemoryRegionDescription or a Memory. For a description, the regions of all its memories are
 * gathered in memory order; for a single memory, just its own regions. createMemoryToolTip builds
 * a zero-margin container with a sortable six-column table (name, begin, end, length, unit,
 * attributes). As in the input entry tooltip, the table field is replaced on each build and used
 * by bindDoubleClickListener, and a double-click copies the table's selection to the tree.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.framework.common.core.ui.GUIFactory;
import com.rt.hightec.framework.common.core.ui.HighTecControl;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerCollumn;
import com.rt.hightec.framework.common.core.ui.jface.table.TableViewerControl;
import com.rt.hightec.framework.common.core.ui.tooltip.AbstractTreeViewerToolTip;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.ui.tooltips.MemoryToolTipLabelProvider.Column;

import java.util.ArrayList;
import java.util.List;

import memorydescription.Memory;
import memorydescription.MemoryRegionDescription;
import memorydescription.Region;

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

public class MemoryToolTip extends AbstractTreeViewerToolTip {

    /**
     * Translator for the column headers, read once from the plugin.
     */
    private final HTProperties languageProperties;

    private final TreeViewer tree;
    /**
     * Replaced on each createMemoryToolTip call; bindDoubleClickListener adds its listener to the
     * latest table.
     */
    private TableViewerControl table;

    public MemoryToolTip(TreeViewer tree) {
        super(tree);

        this.tree = tree;

        this.languageProperties = LDFCorePlugin.getDefault().getLanguageProperties();
    }

    @Override
    protected Control createToolTip(Event event, Shell shell) {
        // Finds the tree item under the event's point; it is null over empty tree space.
        final TreeItem item = tree.getTree().getItem(getPoint(event));
        if (item != null) {
            Object object = item.getData();
            // A description is checked before a single memory; each kind is flattened to a Region
            // list.
            if (object instanceof MemoryRegionDescription) {
                final MemoryRegionDescription description = (MemoryRegionDescription) object;
                return createMemoryToolTip(shell, initRegions(description));
            }
            if (object instanceof Memory) {
                final Memory memory = (Memory) object;
                return createMemoryToolTip(shell, initRegions(memory));
            }
        }
        // Any other item data, or no item, gives no tooltip.
        return null;
    }

    /**
     * Concatenates the regions of every memory in the description, in the order getMemory returns
     * them, e.g. memories holding 2 and 3 regions give a 5-row list.
     */
    private List<Region> initRegions(MemoryRegionDescription description) {
        final List<Region> regions = new ArrayList<Region>();

        for (Memory memory : description.getMemory()) {
            regions.addAll(initRegions(memory));
        }

        return regions;
    }

    private List<Region> initRegions(Memory memory) {
        final List<Region> regions = new ArrayList<Region>();

        // The regions are copied into a new list, so the table input is a separate list that holds
        // the same Region objects.
        regions.addAll(memory.getRegion());

        return regions;
    }

    private Control createMemoryToolTip(Shell shell, List<Region> regions) {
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

        // Label providers and comparators share a Column, except END, whose comparator uses BEGIN,
        // so sorting on the end column orders the rows by begin address text; all columns are 100
        // pixels wide.
        TableViewerCollumn columns[] = new TableViewerCollumn[] {
                new TableViewerCollumn(new MemoryToolTipLabelProvider(Column.NAME), languageProperties.getProperty("edit.model.wizard.alias.category.group.table.column.region"), 100, new MemoryComparator(Column.NAME)),
                new TableViewerCollumn(new MemoryToolTipLabelProvider(Column.BEGIN), languageProperties.getProperty("edit.model.wizard.alias.category.group.table.column.begin"), 100, new MemoryComparator(Column.BEGIN)),
                new TableViewerCollumn(new MemoryToolTipLabelProvider(Column.END), languageProperties.getProperty("edit.model.wizard.alias.category.group.table.column.end"), 100, new MemoryComparator(Column.BEGIN)),
                new TableViewerCollumn(new MemoryToolTipLabelProvider(Column.LENGTH), languageProperties.getProperty("edit.model.wizard.alias.category.group.table.column.length"), 100, new MemoryComparator(Column.LENGTH)),
                new TableViewerCollumn(new MemoryToolTipLabelProvider(Column.UNIT), languageProperties.getProperty("edit.model.wizard.alias.category.group.table.column.unit"), 100, new MemoryComparator(Column.UNIT)),
                new TableViewerCollumn(new MemoryToolTipLabelProvider(Column.ATTR), languageProperties.getProperty("edit.model.wizard.alias.category.group.table.column.attributes"), 100, new MemoryComparator(Column.ATTR)), };

        table.createTableViewerColumns(columns);
        // Each row of the table is one Region from the list.
        table.setInput(regions);
        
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
        // The double-clicked table selection is applied to the tree viewer, and true is returned.
        tree.setSelection(event.getSelection());
        return true;
    }
}
