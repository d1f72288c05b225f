/*
 * Implements Memory by reading the region list by feature name through ModelObjectImpl.get.
 */
package memorydescription.impl;

import abstractmodel.impl.ModelObjectImpl;
import memorydescription.Memory;
import memorydescription.Region;

import org.eclipse.emf.common.util.EList;

public class MemoryImpl extends ModelObjectImpl implements Memory {

	public EList<Region> getRegion() {
		return get("region");
	}
}
