package memorydescription;

import abstractmodel.impl.NamedElementImpl;

/**
 * The empty entry of a region combo: a region definition without a name.
 */
public class NullRegionDefinition extends NamedElementImpl implements RegionDefinition {
}
