/*
 * Implements DeepCategory by reading the deepOutputSection list by feature name through
 * ModelObjectImpl.get.
 */
package LinkerModel.impl;

import LinkerModel.DeepCategory;
import LinkerModel.OSection;
import abstractmodel.impl.ModelObjectImpl;

import org.eclipse.emf.common.util.EList;

public class DeepCategoryImpl extends ModelObjectImpl implements DeepCategory {

	public EList<OSection> getDeepOutputSection() {
		return get("deepOutputSection");
	}
}
