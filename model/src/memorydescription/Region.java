/*
 * A named memory region: a begin value kept as a string, a length with its MemoryUnit, and an
 * attribute string.
 */
package memorydescription;

public interface Region extends RegionDefinition {

	String getBegin();

	void setBegin(String value);

	int getLength();

	void setLength(int value);

	MemoryUnit getLengthUnit();

	void setLengthUnit(MemoryUnit value);

	String getAttributes();

	void setAttributes(String value);
}
