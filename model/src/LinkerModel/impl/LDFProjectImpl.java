/*
 * Implements LDFProject by reading its configurations and its memory region description by feature
 * name; the second value's type comes from the memorydescription package.
 */
package LinkerModel.impl;

import LinkerModel.Configurations;
import LinkerModel.LDFProject;
import abstractmodel.impl.ModelObjectImpl;
import memorydescription.MemoryRegionDescription;

public class LDFProjectImpl extends ModelObjectImpl implements LDFProject {

	public Configurations getConfigurations() {
		return get("configurations");
	}

	public MemoryRegionDescription getMemoryRegionDescription() {
		return get("memoryRegionDescription");
	}
}
