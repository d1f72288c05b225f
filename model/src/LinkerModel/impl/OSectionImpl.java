/*
 * Implements OSection by reading its features by name; the LMA and VMA references each hold a
 * region definition such as a Region or an Alias.
 */
package LinkerModel.impl;

import LinkerModel.InputEntry;
import LinkerModel.OSection;
import memorydescription.RegionDefinition;

import org.eclipse.emf.common.util.EList;

public class OSectionImpl extends LinkerModelElementImpl implements OSection {

	public EList<InputEntry> getInputEntry() {
		return get("inputEntry");
	}

	public boolean isNOLOAD() {
		// The stored Boolean is unboxed here, so the NOLOAD value must not be null.
		return this.<Boolean>get("NOLOAD");
	}

	public RegionDefinition getLoadMachineAddressLMA() {
		return get("loadMachineAddressLMA");
	}

	public RegionDefinition getRuntimeAddressVMA() {
		return get("runtimeAddressVMA");
	}
}
