/*
 * One named linker description file: its output and input sections, object files and local
 * aliases.
 */
package LinkerModel;

import memorydescription.AliasCategory;

public interface LinkerDescriptionFile extends LinkerModelElement {

	Output getOutput();

	Input getInput();

	Files getFiles();

	AliasCategory getLocalAliases();
}
