/*
 * Implements Data by looking up the absolute, normal and small features by name and reading each
 * with eGet.
 */
package LinkerModel.impl;

import LinkerModel.Data;
import LinkerModel.DeepCategory;
import abstractmodel.impl.ModelObjectImpl;

public class DataImpl extends ModelObjectImpl implements Data {

	public DeepCategory getAbsolute() {
		return get("absolute");
	}

	public DeepCategory getNormal() {
		return get("normal");
	}

	public DeepCategory getSmall() {
		return get("small");
	}
}
