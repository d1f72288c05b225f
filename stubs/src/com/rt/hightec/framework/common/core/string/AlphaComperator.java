/*
 * Stand-in for the framework's string order (the framework cannot be had): natural order, in
 * which runs of digits compare by their number ("r2" before "r10"), case ignored; null last.
 */
package com.rt.hightec.framework.common.core.string;

import java.math.BigInteger;
import java.util.Comparator;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AlphaComperator implements Comparator<String> {

	private static final Pattern CHUNK = Pattern.compile("\\d+|\\D+");

	@Override
	public int compare(String s1, String s2) {
		if (s1 == null || s2 == null) {
			return s1 == s2 ? 0 : s1 == null ? 1 : -1;
		}
		Matcher m1 = CHUNK.matcher(s1);
		Matcher m2 = CHUNK.matcher(s2);
		while (m1.find() && m2.find()) {
			String c1 = m1.group();
			String c2 = m2.group();
			int result = Character.isDigit(c1.charAt(0)) && Character.isDigit(c2.charAt(0))
					? new BigInteger(c1).compareTo(new BigInteger(c2))
					: c1.compareToIgnoreCase(c2);
			if (result != 0) {
				return result;
			}
		}
		return Integer.compare(s1.length(), s2.length());
	}
}
