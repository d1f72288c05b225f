/*
 * Implements Input by reading the inputSection list by feature name through ModelObjectImpl.get.
 */
package LinkerModel.impl;

import LinkerModel.ISection;
import LinkerModel.Input;
import abstractmodel.impl.ModelObjectImpl;

import org.eclipse.emf.common.util.EList;

public class InputImpl extends ModelObjectImpl implements Input {

	public EList<ISection> getInputSection() {
		return get("inputSection");
	}
}
