/*
 * Supplies the cell text for one column of the InputEntry tooltip table, chosen by an IEntryColumn
 * given at construction.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import LinkerModel.InputEntry;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class InputEntryToolTipLabelProvider extends ColumnLabelProvider {

    /**
     * The three columns the input entry table shows; the comparator and label provider take the
     * same value.
     */
    enum IEntryColumn {
        NAME,
        KEEP,
        FILE;
    }

    private final IEntryColumn colum;

    public InputEntryToolTipLabelProvider(IEntryColumn colum) {
        this.colum = colum;
    }

    @Override
    public String getText(Object element) {
        if (element instanceof InputEntry) {
            InputEntry iEntry = (InputEntry) element;
            switch (colum) {
            case FILE:
                // An entry without an object file shows an empty cell.
                if (iEntry.getObjectFile() == null) {
                    return "";
                }
                return iEntry.getObjectFile().getName();

            case KEEP:
                // The keep flag is shown as "true" or "false".
                return String.valueOf(iEntry.isKEEP());

            case NAME:
                return iEntry.getName();

            default:
                break;
            }
        }
        // Elements that are not InputEntry, or unhandled columns, fall back to the superclass
        // text.
        return super.getText(element);
    }
}
