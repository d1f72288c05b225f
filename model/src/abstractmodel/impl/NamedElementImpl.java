/*
 * Stores and reads the required name attribute by feature name, through eGet and eSet.
 */
package abstractmodel.impl;

import abstractmodel.NamedElement;

public abstract class NamedElementImpl extends ModelObjectImpl implements NamedElement {

	public String getName() {
		return get("name");
	}

	public void setName(String value) {
		set("name", value);
	}
}
