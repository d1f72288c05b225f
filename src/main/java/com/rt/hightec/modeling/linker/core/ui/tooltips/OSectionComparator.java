/*
 * Orders output sections by the text of one tooltip table column and serves as that column's sort
 * comparator. compare first applies the inherited null check to the two sections. It then compares
 * the column's text with an alphanumeric comparator. For VMA and LMA the referenced address
 * objects are null-checked before their names are compared. A pair that is not two OSections
 * compares as equal.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import LinkerModel.OSection;

import com.rt.hightec.framework.common.core.string.AlphaComperator;
import com.rt.hightec.modeling.linker.core.ui.tooltips.OSectionToolTipLabelProvider.OSectionColumn;

import java.util.Comparator;

public class OSectionComparator extends AbstractToolTipComparator implements Comparator<Object> {

	private final OSectionColumn colum;

	public OSectionComparator(final OSectionColumn colum) {
		this.colum = colum;
	}

	@Override
	public int compare(Object obj1, Object obj2) {
		// A new comparator is created on every call.
		AlphaComperator alphaNumComparator = new AlphaComperator();
		if( obj1 instanceof OSection && obj2 instanceof OSection ){
			OSection section1 = (OSection) obj1;
			OSection section2 = (OSection) obj2;
			// A non-zero result from the inherited check decides the order, and the column is not
			// compared.
			int nullCheck = compareNullCheck(section1, section2);
			if( nullCheck != 0 ){
				return nullCheck;
			}
			switch (colum) {
			case LMA:
				int compareNullCheck = compareNullCheck(section1.getLoadMachineAddressLMA(), section2.getLoadMachineAddressLMA());
				if( compareNullCheck != 0 ){
					return compareNullCheck;
				}
				return alphaNumComparator.compare(section1.getLoadMachineAddressLMA().getName(), section2.getLoadMachineAddressLMA().getName());
			case NAME:
				return alphaNumComparator.compare(section1.getName(), section2.getName());
			case NOLOAD:
				// The flags are compared through their text, "true" and "false".
				return alphaNumComparator.compare(String.valueOf(section1.isNOLOAD()), String.valueOf(section2.isNOLOAD()));
			case VMA:
				// The runtime address can be missing, so it is null-checked before getName is
				// called.
				int compareNullCheck2 = compareNullCheck(section1.getRuntimeAddressVMA(), section2.getRuntimeAddressVMA());
				if( compareNullCheck2 != 0 ){
					return compareNullCheck2;
				}
				return alphaNumComparator.compare(section1.getRuntimeAddressVMA().getName(), section2.getRuntimeAddressVMA().getName());
			default:
				break;
			}
		}
		// Non-OSection pairs and columns without a case count as equal.
		return 0;
	}


}
