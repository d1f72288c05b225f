/*
 * Orders Alias rows of the alias tooltip table by one column, comparing that column's values as
 * strings through AlphaComperator. Aliases without a region rank after those with one before any
 * column is read. The END column sorts by the label provider's computed end address, so the order
 * follows the table text.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.string.AlphaComperator;

import java.util.Comparator;

import memorydescription.Alias;
import memorydescription.Region;

public class AliasComperator extends AbstractToolTipComparator implements Comparator<Object> {

	private final AliasToolTipLabelProvider.AliasColumn colum;

	public AliasComperator(AliasToolTipLabelProvider.AliasColumn colum) {
		this.colum = colum;
	}

	@Override
	public int compare(Object o1, Object o2) {

		final AlphaComperator comperator = new AlphaComperator();
		if (o1 instanceof Alias && o2 instanceof Alias) {
			final Alias alias1 = (Alias) o1;
			final Alias alias2 = (Alias) o2;
			final Region adressSpace1 = alias1.getRegion();
			final Region adressSpace2 = alias2.getRegion();

			// An alias lacking a region gets 1, so it sorts after the other; with both regions
			// null the result is still 1.
			int compareNullCheck = compareNullCheck(adressSpace1, adressSpace2);
			if (compareNullCheck != 0) {
				return compareNullCheck;
			}

			switch (colum) {
			case ALIAS: {
				return comperator.compare(alias1.getName(), alias2.getName());
			}
			case NAME: {
				return comperator.compare(adressSpace1.getName(), adressSpace2.getName());
			}
			case ATTR: {
				return comperator.compare(adressSpace1.getAttributes(), adressSpace2.getAttributes());
			}
			case LENGTH: {
				// Lengths are compared as decimal text, not as numbers.
				return comperator.compare(String.valueOf(adressSpace1.getLength()),
						String.valueOf(adressSpace2.getLength()));
			}
			case UNIT: {

				// A region lacking a length unit sorts after the other, before getName is called
				// on it.
				compareNullCheck = compareNullCheck(adressSpace1.getLengthUnit(), adressSpace2.getLengthUnit());
				if (compareNullCheck != 0) {
					return compareNullCheck;
				}

				return comperator.compare(adressSpace1.getLengthUnit().getName(),
						adressSpace2.getLengthUnit().getName());
			}
			case BEGIN: {
				return comperator.compare(adressSpace1.getBegin(), adressSpace2.getBegin());
			}
			case END: {
				// The end addresses as the column shows them.
				final AliasToolTipLabelProvider end = new AliasToolTipLabelProvider(colum);
				return comperator.compare(end.getText(alias1), end.getText(alias2));
			}
			}
		}

		// Non-Alias pairs compare equal.
		return 0;
	}

}
