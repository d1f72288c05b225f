/*
 * Orders InputEntry rows of a tooltip table by name, keep flag or object file name, comparing each
 * as text through AlphaComperator; any other pair compares equal.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import LinkerModel.InputEntry;

import com.rt.hightec.framework.common.core.string.AlphaComperator;

import java.util.Comparator;

public class InputEntryComparator extends AbstractToolTipComparator implements Comparator<Object> {

	private final InputEntryToolTipLabelProvider.IEntryColumn colum;

	public InputEntryComparator(InputEntryToolTipLabelProvider.IEntryColumn colum) {
		this.colum = colum;
	}

	@Override
	public int compare(Object o1, Object o2) {

		if (o1 instanceof InputEntry && o2 instanceof InputEntry) {

			final AlphaComperator comperator = new AlphaComperator();
			final InputEntry inputEntry1 = (InputEntry) o1;
			final InputEntry inputEntry2 = (InputEntry) o2;

			int compareNullCheck = compareNullCheck(inputEntry1, inputEntry2);
			if (compareNullCheck != 0) {
				return compareNullCheck;
			}

			switch (colum) {
			case NAME:
				return comperator.compare(inputEntry1.getName(), inputEntry2.getName());

			case KEEP:
				// Keep flags compare as the strings "true" and "false".
				return comperator.compare(String.valueOf(inputEntry1.isKEEP()), String.valueOf(inputEntry2.isKEEP()));

			case FILE: {
				// An entry without an object file sorts after one that has it, before its name is
				// read.
				compareNullCheck = compareNullCheck(inputEntry1.getObjectFile(), inputEntry2.getObjectFile());
				if (compareNullCheck != 0) {
					return compareNullCheck;
				}

				return comperator.compare(inputEntry1.getObjectFile().getName(), inputEntry2.getObjectFile().getName());
			}

			}
		}

		// Mixed or non-InputEntry pairs give 0 rather than an error.
		return 0;
	}

}
