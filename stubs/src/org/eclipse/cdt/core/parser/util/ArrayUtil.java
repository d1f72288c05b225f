/*
 * Stand-in for CDT's array helper (CDT is not served here).
 */
package org.eclipse.cdt.core.parser.util;

import java.util.Arrays;

public class ArrayUtil {

	/**
	 * A copy of the array with the element added at its end.
	 */
	public static <T> T[] append(T[] array, T element) {
		T[] result = Arrays.copyOf(array, array.length + 1);
		result[array.length] = element;
		return result;
	}
}
