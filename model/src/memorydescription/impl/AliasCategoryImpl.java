/*
 * Implements AliasCategory by reading the alias list by feature name through ModelObjectImpl.get.
 */
package memorydescription.impl;

import abstractmodel.impl.ModelObjectImpl;
import memorydescription.Alias;
import memorydescription.AliasCategory;

import org.eclipse.emf.common.util.EList;

public class AliasCategoryImpl extends ModelObjectImpl implements AliasCategory {

	public EList<Alias> getAlias() {
		return get("alias");
	}
}
