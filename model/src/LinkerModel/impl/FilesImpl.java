/*
 * Implements Files by reading the objectFile list by feature name through ModelObjectImpl.get.
 */
package LinkerModel.impl;

import LinkerModel.Files;
import LinkerModel.OFile;
import abstractmodel.impl.ModelObjectImpl;

import org.eclipse.emf.common.util.EList;

public class FilesImpl extends ModelObjectImpl implements Files {

	public EList<OFile> getObjectFile() {
		return get("objectFile");
	}
}
