/*
 * Lets the user edit one column of a JFace table whose rows are memory Region objects. A single
 * shared text editor is used for every row. Its validator checks the typed text against the rules
 * of the column given to the constructor. getValue turns the chosen Region field into text for
 * editing, and setValue parses accepted text back into that field and redraws the row.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.numberingsystem.Hex;
import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.modeling.hardware.model.memvalidation.AttributeValidation;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import memorydescription.MemoryUnit;
import memorydescription.Region;

import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.jface.viewers.EditingSupport;
import org.eclipse.jface.viewers.ICellEditorValidator;
import org.eclipse.jface.viewers.TableViewer;
import org.eclipse.jface.viewers.TextCellEditor;

@Deprecated
public class OSectionToolTipEditSupport extends EditingSupport {

	/**
	 * Chosen once at construction; it picks which Region field the validator, getValue and
	 * setValue all handle.
	 */
	private final MemoryToolTipLabelProvider.Column colum;
	private final TableViewer viewer;
	private final TextCellEditor textCellEditor;
	
	private Region activeRegion;

	public OSectionToolTipEditSupport(MemoryToolTipLabelProvider.Column colum, TableViewer viewer) {
		super(viewer);
		this.colum = colum;
		this.viewer = viewer;
		this.textCellEditor = new TextCellEditor(this.viewer.getTable());
		// A non-null message returned here marks the typed text as invalid; null means it is
		// accepted.
		this.textCellEditor.setValidator(new ICellEditorValidator() {
			HTProperties translator = LDFCorePlugin.getDefault().getLanguageProperties();

			@Override
			public String isValid(Object value) {
				String str = (String) value;
				// Null or empty text is rejected for every column, including NAME, which has no
				// other check.
				if(str == null || str.isEmpty()) {
					return "Empty fields are not allowed";
				} else {
					switch (colum) {
					case NAME:
						break;
					case LENGTH:
						String length = (String) value;
						try {
							// LENGTH must be a plain decimal int, the form setValue parses with
							// Integer.valueOf; for example "64" passes but "0x40" throws and is
							// rejected.
							Integer.parseInt(length);
						} catch (Exception e) {
							return length + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.integer.end");
						}
						break;
					case ATTR:
						String attr = (String) value;
						if (!AttributeValidation.validateAttributes(attr)) {
							return attr + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.attributes.end");
						}
						break;
					case BEGIN:
						String begin = (String) value;
						Hex hex = new Hex(begin);
						long unsignedLong = hex.getULong().longValue();
						// The value is valid only if it round-trips to the same hex digits, apart from
						// the prefix and leading zeros
						if (!begin.replaceFirst("^0[xX]", "").replaceFirst("^0+(?=.)", "").toLowerCase().equals(Long.toHexString(unsignedLong).toLowerCase())) {
							return begin + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.hex.end");
						}
						break;
					case UNIT:
						String unit = (String) value;
						// Only names that MemoryUnit.getByName resolves are accepted, which is the
						// same lookup setValue uses to store the unit.
						MemoryUnit memoryUnit = MemoryUnit.getByName(unit);

						if (memoryUnit == null)
							return unit + " is not a valid unit";
						break;
					default:
						break;
					}
				}
				return null;
			}
		});
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		// The same editor instance serves every row, so its validator and state are shared across
		// the column.
		return textCellEditor;
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		if (element instanceof Region) {
			Region input = (Region) element;

			switch (colum) {
			case NAME:
				return input.getName();
			case LENGTH:
				// Length is shown in decimal so unchanged text passes the LENGTH check again.
				return String.valueOf(input.getLength());
			case UNIT:
				return input.getLengthUnit().getName();
			case ATTR:
				return input.getAttributes();
			case BEGIN:
				return input.getBegin();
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
			case NAME:
				activeRegion.setName((String)value);
				break;
			case LENGTH:
				// Expects text that passed the LENGTH check; anything else would throw
				// NumberFormatException here.
				activeRegion.setLength(Integer.valueOf((String) value));
				break;
			case UNIT:
				activeRegion.setLengthUnit(MemoryUnit.getByName((String) value));
				break;
			case ATTR:
				activeRegion.setAttributes((String) value);
				break;
			case BEGIN:
				activeRegion.setBegin((String) value);
				break;
			default:
				break;
			}
		}
		// Runs for any element so the row redraws with the stored value even when nothing was
		// written.
		viewer.refresh(element);
	}
}
