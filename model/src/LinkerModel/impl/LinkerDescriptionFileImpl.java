/*
 * Implements LinkerDescriptionFile, taking its name from NamedElementImpl and reading output,
 * input, files and localAliases by feature name; localAliases holds a memorydescription
 * AliasCategory.
 */
package LinkerModel.impl;

import LinkerModel.Files;
import LinkerModel.Input;
import LinkerModel.LinkerDescriptionFile;
import LinkerModel.Output;
import memorydescription.AliasCategory;

public class LinkerDescriptionFileImpl extends LinkerModelElementImpl implements LinkerDescriptionFile {

	public Output getOutput() {
		return get("output");
	}

	public Input getInput() {
		return get("input");
	}

	public Files getFiles() {
		return get("files");
	}

	public AliasCategory getLocalAliases() {
		return get("localAliases");
	}
}
