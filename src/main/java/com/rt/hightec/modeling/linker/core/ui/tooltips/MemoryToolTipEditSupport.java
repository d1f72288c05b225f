/*
 * Lets a table cell edit one field of a memory region as text, checking the text before it is
 * written back. Each instance serves one column. The constructor builds a single text cell editor
 * whose validator picks its check from that column. getValue turns the region field into the
 * string the editor shows, and setValue converts accepted text back, stores it on the region and
 * refreshes that row. NAME is checked only for being non-empty, and END is neither validated, read
 * nor written here.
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
public class MemoryToolTipEditSupport extends EditingSupport {

	/**
	 * Fixed at construction; it chooses the validation branch, the field getValue reads and the
	 * field setValue writes.
	 */
	private final Column colum;
	private final TableViewer viewer;
	private final TextCellEditor textCellEditor;
	/**
	 * Holds the region most recently written through setValue.
	 */
	private Region activeRegion; 

	public MemoryToolTipEditSupport(final Column colum, TableViewer viewer) {
		super(viewer);
		this.colum = colum;
		this.viewer = viewer;
		// One editor serves every row, because getCellEditor returns this same instance for any
		// element.
		textCellEditor = new TextCellEditor(this.viewer.getTable());

		textCellEditor.setValidator(new ICellEditorValidator() {

			HTProperties translator = LDFCorePlugin.getDefault().getLanguageProperties();

			@Override
			public String isValid(Object value) {
				// Returning a message rejects the text and returning null accepts it; null or
				// empty text is rejected whatever the column.
				String text = (String) value;
				if( text == null || text.isEmpty() ){
					return "Empty fields are not allowed";
				}else{
					switch (colum) {
					case ATTR:
						String attr = (String) value;
						if( !AttributeValidation.validateAttributes(attr) ){
							// Each rejection message starts with the entered text and ends with a
							// translated suffix.
							return attr + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.attributes.end");
						}
						break;
					case BEGIN:
						String begin = (String) value;
						// the input is valid only if it survives a round trip through the hex parser
						Hex hex = new Hex( begin );
						// Example: "0x1F" becomes "1f" after stripping and lower-casing, and
						// Long.toHexString(31) is "1f", so it is accepted. "0x001f" and "0X1F" are
						// accepted too, as the prefix in either case and leading zeros are stripped.
						long decimal = hex.getULong().longValue();					
						// The lookahead keeps one digit, so "0x0" becomes "0", which matches
						// Long.toHexString(0) and is accepted.
						String enteredHex = begin.replaceFirst("^0[xX]", "").replaceFirst("^0+(?=.)", "").toLowerCase();
						String convertedToHex = Long.toHexString( decimal ).toLowerCase();
						if( !enteredHex.equals( convertedToHex ) ){
							return begin + " "  + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.hex.end");
						}
						break;
					case LENGTH:
						String length = (String) value;
						try{
							// The parsed value is discarded; this only proves the text is a
							// decimal int, so "0x10" or "2147483648" is rejected.
							Integer.parseInt(length);
						}catch (Exception e) {
							return length + " " + translator.getProperty("edit.model.wizard.memory.region.error.no.valid.integer.end");
						}
						break;
					case UNIT:
						String unit = (String) value;
						// A unit is accepted only if the same name lookup that setValue uses finds
						// it.
						if( MemoryUnit.getByName(unit) == null ){
							return unit + " is not a valid unit";
						}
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
		return textCellEditor;
	}

	@Override
	protected boolean canEdit(Object element) {
		return true;
	}

	@Override
	protected Object getValue(Object element) {
		// Elements that are not regions have no editable value and give null.
		if (element instanceof Region) {
			Region region = (Region) element;
			switch (colum) {
			case ATTR:
				return region.getAttributes();
			case BEGIN:
				return region.getBegin();
			case LENGTH:
				// The numeric length is turned into a string because the text editor shows and
				// returns strings.
				return String.valueOf(region.getLength());
			case NAME:
				return region.getName();
			case UNIT:
				// The unit is shown by name, the same form the validator checks and setValue
				// converts back.
				return region.getLengthUnit().getName();
			default:
				return null;
			}
		} else {
			return null;
		}
	}

	@Override
	protected void setValue(Object element, Object value) {
		if (element instanceof Region) {
			activeRegion = (Region) element;
			switch (colum) {
			case ATTR:
				activeRegion.setAttributes((String) value);
				break;
			case BEGIN:
				activeRegion.setBegin((String) value);
				break;
			case LENGTH:
				// Text that is not a decimal int would throw NumberFormatException here, so this
				// depends on the validator's LENGTH check.
				activeRegion.setLength(Integer.valueOf((String) value));
				break;
			case NAME:
				activeRegion.setName((String) value);
				break;
			case UNIT:
				// Turns the name back into the unit through the same lookup the validator used.
				activeRegion.setLengthUnit(MemoryUnit.getByName((String) value));
				break;
			default:
				break;
			}
		}
		// The refresh runs even when the element is not a region and nothing was written.
		viewer.refresh(element);
	}

}
