/*
 * Edits Region objects in a table viewer, one instance per Column value. A single text cell editor
 * with a per-column validator rejects bad input before setValue runs. getValue turns the region's
 * field into the String the editor shows, and setValue converts the accepted String back, writes
 * it to the region and refreshes that row. Every element is editable, and columns without a case
 * here (such as END) get a null value and are never written.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.numberingsystem.Hex;
import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.modeling.hardware.model.memvalidation.AttributeValidation;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.ui.tooltips.MemoryToolTipLabelProvider.Column;

import memorydescription.MemoryUnit;
import memorydescription.Region;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

@Deprecated
public class InputEntryToolTipEditSupport extends EditingSupport {

    /**
     * The one editor this instance returns for every row of its column.
     */
    private final TextCellEditor textCellEditor;

    private final TableViewer viewer;
    /**
     * Selects which Region attribute is read, validated and written.
     */
    private final Column colum;

    /**
     * Holds the last Region written by setValue; it is used only inside that method.
     */
    private Region activeRegion;

    public InputEntryToolTipEditSupport(Column colum, TableViewer viewer) {
        super(viewer);

        this.colum = colum;
        this.viewer = viewer;

        textCellEditor = new TextCellEditor(this.viewer.getTable());

        textCellEditor.setValidator(new ICellEditorValidator() {

            HTProperties translator = LDFCorePlugin.getDefault().getLanguageProperties();

            @Override
            public String isValid(Object value) {
                // The text cell editor supplies its content as a String; returning null means the
                // value is valid.
                String newValue = (String) value;

                if (newValue != null && newValue.isEmpty() == false) {

                    // Columns without a case here, for example NAME, accept any non-empty text.
                    switch (colum) {
                    case BEGIN:
                        Hex hex = new Hex(newValue);
                        long val = hex.getULong().longValue();
                        // The text, without its "0x" or "0X" prefix and leading zeros and
                        // lower-cased, must equal the hex form of the parsed value, so "0x001f" and
                        // "0X1f" pass.
                        if (newValue.replaceFirst("^0[xX]", "").replaceFirst("^0+(?=.)", "").toLowerCase().equals(Long.toHexString(val).toLowerCase()) == false) {
                            // The error text is the entered value followed by a translated suffix.
                            return newValue + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.hex.end");
                        }
                        break;
                    case ATTR:
                        // The attribute syntax check is delegated to AttributeValidation.
                        if (AttributeValidation.validateAttributes(newValue) == false) {
                            return newValue + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.attributes.end");
                        }
                        break;
                    case LENGTH:
                        try {
                            // Accepts only a decimal int, so "-5" passes while "0x10" and
                            // "3000000000" fail.
                            Integer.parseInt(newValue);
                        }
                        catch (Exception e) {
                            return newValue + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.integer.end");
                        }
                        break;
                    case UNIT:
                        // Only a name that MemoryUnit.getByName resolves is accepted; this message
                        // is not translated.
                        MemoryUnit memoryUnit = MemoryUnit.getByName(newValue);
                        if (memoryUnit == null) {
                            return newValue + " is not a valid unit";
                        }
                        break;
                    default:
                        break;
                    }
                    return null;
                }
                // Null or empty text is always rejected, with an untranslated message.
                return "Empty fields are not allowed";
            }
        });
    }

    @Override
    protected CellEditor getCellEditor(Object element) {
        return textCellEditor;
    }

    @Override
    protected boolean canEdit(Object element) {
        return true;
    }

    @Override
    protected Object getValue(Object element) {
        // Gives the editor a String per column, e.g. a length of 4096 becomes "4096"; non-Region
        // elements and unhandled columns give null.
        Region region = null;
        if (element instanceof Region) {
            region = (Region) element;
            switch (colum) {
            case BEGIN:
                return region.getBegin();
            case LENGTH:
                return String.valueOf(region.getLength());
            case UNIT:
                return region.getLengthUnit().getName();
            case ATTR:
                return region.getAttributes();
            case NAME:
                return region.getName();
            default:
                break;
            }
        }
        return null;
    }

    @Override
    protected void setValue(Object element, Object value) {
        if (element instanceof Region) {
            activeRegion = (Region) element;
            switch (colum) {
            case BEGIN:
                // The value has already passed the validator, so the casts and the conversions
                // below work on checked text.
                activeRegion.setBegin((String) value);
                break;
            case LENGTH:
                // Integer.valueOf relies on the LENGTH validator having accepted the text as an
                // int.
                activeRegion.setLength(Integer.valueOf((String) value));
                break;
            case UNIT:
                activeRegion.setLengthUnit(MemoryUnit.getByName((String) value));
                break;
            case ATTR:
                activeRegion.setAttributes((String) value);
                break;
            case NAME:
                activeRegion.setName((String) value);
                break;
            default:
                break;
            }
        }
        // The row is refreshed even when the element is not a Region and nothing was written.
        viewer.refresh(element);
    }

}
