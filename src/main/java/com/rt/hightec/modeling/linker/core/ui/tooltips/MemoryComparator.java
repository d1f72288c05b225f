/*
 * Orders Region rows of the memory tooltip table by one Column attribute, comparing the attribute
 * values as strings with AlphaComperator. Pairs that are not both Region, and columns without a
 * case, compare as equal.
 */
package com.rt.hightec.modeling.linker.core.ui.tooltips;

import com.rt.hightec.framework.common.core.string.AlphaComperator;
import com.rt.hightec.modeling.linker.core.ui.tooltips.MemoryToolTipLabelProvider.Column;

import java.util.Comparator;

import memorydescription.Region;

public class MemoryComparator extends AbstractToolTipComparator implements Comparator<Object> {
    private final Column colum;

    public MemoryComparator(Column colum) {
        this.colum = colum;
    }

    @Override
    public int compare(Object o1, Object o2) {
        if (o1 instanceof Region && o2 instanceof Region) {
            // A new comparator instance is created on every call.
            AlphaComperator comperator = new AlphaComperator();
            Region r1 = (Region) o1;
            Region r2 = (Region) o2;

            // A non-zero result from the inherited null check is returned as is; only zero
            // continues to the column comparison.
            int check = compareNullCheck(r1, r2);
            if (check != 0) {
                return check;
            }

            switch (colum) {
            case ATTR:
                return comperator.compare(r1.getAttributes(), r2.getAttributes());
            case LENGTH:
                // Lengths are compared as their decimal strings through AlphaComperator, so their
                // order is whatever that string comparator gives.
                return comperator.compare(String.valueOf(r1.getLength()), String.valueOf(r2.getLength()));
            case NAME:
                return comperator.compare(r1.getName(), r2.getName());
            case UNIT:
                // The units are null-checked before their names are read.
                check = compareNullCheck(r1.getLengthUnit(), r2.getLengthUnit());
                if (check != 0) {
                    return check;
                }
                return comperator.compare(r1.getLengthUnit().getName(), r2.getLengthUnit().getName());
            case BEGIN:
                return comperator.compare(r1.getBegin(), r2.getBegin());
            default:
                break;
            }
        }
        // Non-Region pairs and columns such as END reach here and count as equal.
        return 0;
    }
}
