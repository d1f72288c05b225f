/*
 * Implements MemoryRegionDescription by reading the memory list by feature name; ModelPackages
 * supplies its EClass through the interface it implements.
 */
package memorydescription.impl;

import abstractmodel.impl.ModelObjectImpl;
import memorydescription.Memory;
import memorydescription.MemoryRegionDescription;

import org.eclipse.emf.common.util.EList;

public class MemoryRegionDescriptionImpl extends ModelObjectImpl implements MemoryRegionDescription {

	public EList<Memory> getMemory() {
		return get("memory");
	}
}
