/*
 * Stand-in for the hardware model's memory helpers (the hardware model cannot be had).
 */
package com.rt.hightec.modeling.hardware.model.memorydescription;

import memorydescription.Memory;
import memorydescription.MemoryRegionDescription;
import memorydescription.Region;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class MemoryDescriptionExtension {

	/**
	 * The regions of every memory, in model order.
	 */
	public static EList<Region> getAllRegions(MemoryRegionDescription description) {
		EList<Region> regions = new BasicEList<Region>();
		for (Memory memory : description.getMemory()) {
			regions.addAll(memory.getRegion());
		}
		return regions;
	}
}
