/*
 * Stand-in for the hardware model's attribute check (the hardware model cannot be had): GNU ld
 * MEMORY attributes are the letters r, w, x, a, i and l, any of them inverted by a "!" before
 * it.
 */
package com.rt.hightec.modeling.hardware.model.memvalidation;

import java.util.regex.Pattern;

public class AttributeValidation {

	private static final Pattern ATTRIBUTES = Pattern.compile("(!?[rwxailRWXAIL])+");

	public static boolean validateAttributes(String attributes) {
		return attributes != null && ATTRIBUTES.matcher(attributes).matches();
	}
}
