/*
 * Stand-in for the framework's checks (the framework cannot be had).
 */
package com.rt.hightec.framework.common.core.check;

import java.util.Arrays;

public class Checker {

	public static boolean contains(String[] values, String value) {
		return values != null && Arrays.asList(values).contains(value);
	}
}
