/*
 * Implements InputEntry with reflective feature access; only the input section can be written,
 * through eSet.
 */
package LinkerModel.impl;

import LinkerModel.ISection;
import LinkerModel.InputEntry;
import LinkerModel.OFile;

public class InputEntryImpl extends LinkerModelElementImpl implements InputEntry {

	public boolean isKEEP() {
		// The stored Boolean is unboxed here, so the KEEP value must not be null.
		return this.<Boolean>get("KEEP");
	}

	public OFile getObjectFile() {
		return get("objectFile");
	}

	public ISection getInputSection() {
		return get("inputSection");
	}

	public void setInputSection(ISection value) {
		set("inputSection", value);
	}
}
