/*
 * Supplies the cell text of each column in the alias tooltip table, reading the name from an Alias
 * and the other fields from its region. The END column derives its address from the region's begin
 * address and length.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.numberingsystem.Hex;
import com.rt.hightec.framework.common.core.numberingsystem.UnsignedLong;
import com.rt.hightec.modeling.hardware.model.memvalidation.HexMemoryValidation;

import memorydescription.Alias;
import memorydescription.Region;

import org.eclipse.jface.viewers.ColumnLabelProvider;

public class AliasToolTipLabelProvider extends ColumnLabelProvider {

	private final AliasColumn colum;

	/**
	 * Column ids shared by this provider, AliasComperator and the AliasToolTip table.
	 */
	enum AliasColumn {
		ALIAS, NAME, ATTR, LENGTH, UNIT, BEGIN, END;
	}

	public AliasToolTipLabelProvider(final AliasColumn colum) {
		this.colum = colum;
	}

	@Override
	public String getText(final Object element) {

		if (element instanceof Alias) {
			final Alias alias = (Alias) element;
			final Region region = alias.getRegion();
			switch (colum) {
			case ALIAS: {
				return alias.getName();
			}
			// The cases below lack break, so with no region each one falls through to the end of
			// the switch, giving "unknown".
			case NAME:
				if (region != null) {
					return region.getName();
				}
			case BEGIN: {
				if (region != null) {
					// Begin addresses are shown in upper case.
					return region.getBegin().toUpperCase();
				}
			}
			case END: {

				if (region != null) {
					// end address = begin address plus the region length in bytes
					final Hex address = new Hex(region.getBegin());
					// Converts the region length in its unit to a byte count.
					final int bytesToAdd = HexMemoryValidation.convertLengthToByte(region);
					final UnsignedLong valueToAdd = UnsignedLong.parseValue(bytesToAdd);
					return address.addBytes(valueToAdd).getHexString().toUpperCase();
				}
			}
			case ATTR:
				if (region != null) {
					return region.getAttributes();
				}
			case LENGTH:
				if (region != null) {
					return String.valueOf(region.getLength());
				}
			case UNIT: {
				if (region != null) {
					return region.getLengthUnit().getName();
				}
			}

			}
		}

		return "unknown";
	}
}
