/*
 * Base for tooltip comparators, whose null check ranks a null first argument after the second,
 * even when both are null.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import java.util.Comparator;

public abstract class AbstractToolTipComparator implements Comparator<Object> {

	protected int compareNullCheck(final Object first, final Object second) {
		if (first == null) {
			return 1;
		}
		if (second == null) {
			return -1;
		}
		return 0;
	}

}
