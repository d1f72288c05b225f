/*
 * Stand-in for the framework's unsigned number (the framework cannot be had).
 */
package com.rt.hightec.framework.common.core.numberingsystem;

public class UnsignedLong {

	private final long value;

	UnsignedLong(long value) {
		this.value = value;
	}

	public static UnsignedLong parseValue(int value) {
		return new UnsignedLong(Integer.toUnsignedLong(value));
	}

	public long longValue() {
		return value;
	}
}
