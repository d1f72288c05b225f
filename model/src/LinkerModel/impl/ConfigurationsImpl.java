/*
 * Implements Configurations by reading the LDF list through ModelObjectImpl.get, which looks the
 * feature up by name.
 */
package LinkerModel.impl;

import LinkerModel.Configurations;
import LinkerModel.LinkerDescriptionFile;
import abstractmodel.impl.ModelObjectImpl;

import org.eclipse.emf.common.util.EList;

public class ConfigurationsImpl extends ModelObjectImpl implements Configurations {

	public EList<LinkerDescriptionFile> getLDF() {
		return get("LDF");
	}
}
