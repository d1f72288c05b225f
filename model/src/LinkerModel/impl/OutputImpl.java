/*
 * Implements Output by reading code, data and PCP by feature name; code and PCP are categories
 * themselves, while data holds three more.
 */
package LinkerModel.impl;

import LinkerModel.Data;
import LinkerModel.DeepCategory;
import LinkerModel.Output;
import abstractmodel.impl.ModelObjectImpl;

public class OutputImpl extends ModelObjectImpl implements Output {

	public DeepCategory getCode() {
		return get("code");
	}

	public Data getData() {
		return get("data");
	}

	public DeepCategory getPCP() {
		return get("PCP");
	}
}
