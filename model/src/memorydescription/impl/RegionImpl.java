/*
 * Implements Region with reflective getters and setters for begin, length, length unit and
 * attributes.
 */
package memorydescription.impl;

import abstractmodel.impl.NamedElementImpl;
import memorydescription.MemoryUnit;
import memorydescription.Region;

public class RegionImpl extends NamedElementImpl implements Region {

	public String getBegin() {
		return get("begin");
	}

	public void setBegin(String value) {
		set("begin", value);
	}

	public int getLength() {
		// The stored Integer is unboxed here, so the length must not be null; setLength boxes the
		// int when it writes it.
		return this.<Integer>get("length");
	}

	public void setLength(int value) {
		set("length", value);
	}

	public MemoryUnit getLengthUnit() {
		// eGet returns the MemoryUnit constant itself, because ModelPackages binds each literal to
		// the enum constant at the literal's value, so value 1 gives K.
		return get("lengthUnit");
	}

	public void setLengthUnit(MemoryUnit value) {
		set("lengthUnit", value);
	}

	public String getAttributes() {
		return get("attributes");
	}

	public void setAttributes(String value) {
		set("attributes", value);
	}
}
