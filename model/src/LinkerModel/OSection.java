/*
 * A named output section with its input entries, a NOLOAD flag and region definitions for its LMA
 * and VMA.
 */
package LinkerModel;

import memorydescription.RegionDefinition;

import org.eclipse.emf.common.util.EList;

public interface OSection extends LinkerModelElement {

	EList<InputEntry> getInputEntry();

	boolean isNOLOAD();

	RegionDefinition getLoadMachineAddressLMA();

	RegionDefinition getRuntimeAddressVMA();
}
