/*
 * Lets a table viewer edit a Region's name, attributes, length, length unit and begin address in
 * place through one shared text cell editor. A validator rejects empty text for every column and
 * checks attribute, length, unit and hex begin text. getValue turns the region's fields into
 * strings for the editor, and setValue parses them back and then refreshes the row. The column
 * given at construction picks which field both sides touch.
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
public class AliasToolTipEditSupport extends EditingSupport {

	private final TextCellEditor textCellEditor;
	private final MemoryToolTipLabelProvider.Column colum;
	private final TableViewer viewer;
	/**
	 * Holds the last Region that setValue wrote to.
	 */
	private Region activeRegion;

	public AliasToolTipEditSupport(final MemoryToolTipLabelProvider.Column colum, TableViewer viewer) {
		super(viewer);
		this.colum = colum;
		this.viewer = viewer;
		textCellEditor = new TextCellEditor(this.viewer.getTable());
		// The validator returns an error message for bad text and null when the text is accepted.
		textCellEditor.setValidator(new ICellEditorValidator() {
			HTProperties translator = LDFCorePlugin.getDefault().getLanguageProperties();

			@Override
			public String isValid(final Object value) {

				final String text = (String) value;
				if (text != null && !text.isEmpty()) {

					// NAME has no case here, so any non-empty name passes.
					switch (colum) {
					case ATTR: {
						final String attr = (String) value;
						if (!AttributeValidation.validateAttributes(attr)) {
							return attr + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.attributes.end");
						}
						break;
					}
					case LENGTH: {
						final String length = (String) value;
						try {
							// Must fit an int: "512" passes, "0x200" and "4294967296" fail.
							Integer.parseInt(length);
						} catch (Exception e) {
							return length + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.integer.end");
						}
						break;
					}
					case UNIT: {
						final String unit = (String) value;
						// The text must name a MemoryUnit that getByName finds.
						final MemoryUnit byName = MemoryUnit.getByName(unit);
						if (byName == null) {
							return unit + " is not a valid unit";
						}
						break;
					}
					case BEGIN: {
						final String begin = (String) value;
						// Round trip: the text without "0x" or "0X" and leading zeros, ignoring case,
						// must equal the hex of the parsed value. If it parses to 16, "10", "0x10"
						// and "0X0010" pass.
						final Hex hex = new Hex(begin);
						final long unsignedLong = hex.getULong().longValue();
						if (!begin.replaceFirst("^0[xX]", "").replaceFirst("^0+(?=.)", "").toLowerCase().equals(Long.toHexString(unsignedLong).toLowerCase())) {
							return begin + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.hex.end");
						}
						break;
					}
					}

				} else {
					return "Empty fields are not allowed";
				}

				return null;
			}
		});
	}

	@Override
	protected CellEditor getCellEditor(Object element) {
		return textCellEditor;
	}

	@Override
	protected boolean canEdit(Object element) {
		// Every row is editable in this column.
		return true;
	}

	@Override
	protected Object getValue(Object element) {

		// Non-Region elements and columns outside the switch give null.
		if (element instanceof Region) {
			Region region = (Region) element;
			switch (colum) {
			case NAME:
				return region.getName();
			case ATTR:
				return region.getAttributes();
			case LENGTH:
				// The editor works on text, so the numeric length is turned into a string.
				return String.valueOf(region.getLength());
			case UNIT:
				return region.getLengthUnit().getName();
			case BEGIN:
				return region.getBegin();

			default:
				break;
			}
		}
		return null;
	}

	@Override
	protected void setValue(final Object element, final Object value) {
		if (element instanceof Region) {
			activeRegion = (Region) element;

			switch (colum) {
			case NAME:
				activeRegion.setName((String) value);
				break;
			case ATTR:
				activeRegion.setAttributes((String) value);
				break;
			case LENGTH:
				// Parsing mirrors the LENGTH check in the validator, which only accepts int text.
				activeRegion.setLength(Integer.valueOf((String) value));
				break;
			case UNIT:
				// Stores the unit that the validator found by this name.
				activeRegion.setLengthUnit(MemoryUnit.getByName((String) value));
				break;
			case BEGIN:
				activeRegion.setBegin((String) value);
			default:
				break;
			}
		}
		// Refreshes the row even when the element was not a Region.
		viewer.refresh(element);
	}
}
