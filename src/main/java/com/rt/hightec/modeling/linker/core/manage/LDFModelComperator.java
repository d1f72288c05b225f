/*
 * Orders linker model elements by name after removing dots, for sorting model lists in place.
 */
package com.rt.hightec.modeling.linker.core.manage;

import LinkerModel.LinkerModelElement;

import java.util.Comparator;

public class LDFModelComperator implements Comparator<LinkerModelElement> {

	@Override
	public int compare(LinkerModelElement o1, LinkerModelElement o2) {
		// A null element compares equal to anything. Elements without a name sort last.
		if (o1 == null || o2 == null) {
			return 0;
		}
		if (o1.getName() == null || o2.getName() == null) {
			// For example, an element without a name against one named "text" gives 1, so the
			// unnamed one goes after it.
			return o1.getName() == null ? (o2.getName() == null ? 0 : 1) : -1;
		}
		// With dots removed, ".text" and "text" compare equal (0), and ".data" sorts before
		// ".text".
		String s1 = o1.getName().replace(".", "");
		String s2 = o2.getName().replace(".", "");

		int compare = s1.compareTo(s2);
		if (compare < 0) {
			return -1;
		}
		if (compare > 0) {
			return 1;
		}
		return 0;
	}

}
