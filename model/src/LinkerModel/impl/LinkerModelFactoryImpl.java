/*
 * Creates input sections and object files with plain constructors; every other class comes from
 * ModelFactory's reflective create.
 */
package LinkerModel.impl;

import LinkerModel.ISection;
import LinkerModel.LinkerModelFactory;
import LinkerModel.OFile;

public class LinkerModelFactoryImpl extends ModelFactory implements LinkerModelFactory {

	public ISection createISection() {
		return new ISectionImpl();
	}

	public OFile createOFile() {
		return new OFileImpl();
	}
}
