/*
 * Supplies the text for each column of a table of memory regions, one provider instance per
 * column. Most fields map straight to text. END is computed instead: the region length is
 * converted to bytes and added to the begin address, and the hex result is shown in upper case.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.numberingsystem.Hex;
import com.rt.hightec.framework.common.core.numberingsystem.UnsignedLong;
import com.rt.hightec.modeling.hardware.model.memvalidation.HexMemoryValidation;

import memorydescription.Region;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class MemoryToolTipLabelProvider extends ColumnLabelProvider {

	/**
	 * The edit support has no END branch, so END is display-only.
	 */
	enum Column {
		NAME, ATTR, LENGTH, UNIT, BEGIN, END;
	}

	private final Column colum;

	public MemoryToolTipLabelProvider(Column colum) {
		this.colum = colum;
	}

	@Override
	public String getText(Object element) {
		if (element instanceof Region) {
			Region memoryRegion = (Region) element;
			switch (colum) {
			case ATTR:
				return memoryRegion.getAttributes();
			case BEGIN:
				return memoryRegion.getBegin();
			case LENGTH:
				return String.valueOf(memoryRegion.getLength());
			case NAME:
				return memoryRegion.getName();
			case UNIT:
				return memoryRegion.getLengthUnit().getName();
			case END :
				Hex beginAdressToHex = new Hex( memoryRegion.getBegin() );
				return beginAdressToHex.addBytes( UnsignedLong.parseValue( HexMemoryValidation.convertLengthToByte(memoryRegion) ) ).getHexString().toUpperCase();
			default:
				break;
			}
		}
		// Non-region elements and any column without a case fall back to the default label text.
		return super.getText(element);
	}
}
