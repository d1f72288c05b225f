/*
 * Stand-in for the framework's hex number (the framework cannot be had): an address given as
 * "0x..." (or "0X...") or plain hex digits; text that is no hex number reads as 0.
 */
package com.rt.hightec.framework.common.core.numberingsystem;

public class Hex {

	private final UnsignedLong value;

	public Hex(String text) {
		long parsed;
		try {
			parsed = Long.parseUnsignedLong(text.toLowerCase().startsWith("0x") ? text.substring(2) : text, 16);
		} catch (NumberFormatException e) {
			parsed = 0;
		}
		value = new UnsignedLong(parsed);
	}

	private Hex(long value) {
		this.value = new UnsignedLong(value);
	}

	public UnsignedLong getULong() {
		return value;
	}

	public Hex addBytes(UnsignedLong bytes) {
		return new Hex(value.longValue() + bytes.longValue());
	}

	public String getHexString() {
		return "0x" + Long.toHexString(value.longValue());
	}
}
