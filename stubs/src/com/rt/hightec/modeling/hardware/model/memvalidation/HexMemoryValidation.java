/*
 * Stand-in for the hardware model's memory size helper (the hardware model cannot be had).
 */
package com.rt.hightec.modeling.hardware.model.memvalidation;

import memorydescription.Region;

public class HexMemoryValidation {

	/**
	 * The region's length in bytes: K counts 1024 bytes, M 1024 K, B (or no unit) one byte.
	 */
	public static int convertLengthToByte(Region region) {
		int factor = 1;
		if (region.getLengthUnit() != null) {
			switch (region.getLengthUnit()) {
			case K:
				factor = 1024;
				break;
			case M:
				factor = 1024 * 1024;
				break;
			default:
				break;
			}
		}
		return region.getLength() * factor;
	}
}
