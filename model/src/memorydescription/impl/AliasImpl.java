/*
 * Implements Alias: the name comes from NamedElementImpl, and the region reference is read by
 * feature name.
 */
package memorydescription.impl;

import abstractmodel.impl.NamedElementImpl;
import memorydescription.Alias;
import memorydescription.Region;

public class AliasImpl extends NamedElementImpl implements Alias {

	public Region getRegion() {
		return get("region");
	}
}
