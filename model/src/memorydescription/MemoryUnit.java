package memorydescription;

import org.eclipse.emf.common.util.Enumerator;

/**
 * Unit of a region length, named like the GNU ld length suffixes (B: no suffix).
 */
public enum MemoryUnit implements Enumerator {
	B, K, M;

	/**
	 * The unit with the given name, or null.
	 */
	public static MemoryUnit getByName(String name) {
		for (MemoryUnit unit : values()) {
			if (unit.getName().equals(name)) {
				return unit;
			}
		}
		return null;
	}

	public int getValue() {
		return ordinal();
	}

	public String getName() {
		return name();
	}

	public String getLiteral() {
		return name();
	}
}
