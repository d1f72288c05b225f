/*
 * Common named type of regions and aliases, which output sections refer to.
 */
package memorydescription;

import abstractmodel.NamedElement;

public interface RegionDefinition extends NamedElement {
}
