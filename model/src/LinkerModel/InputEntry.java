/*
 * Places an object file's input section in an output section, with a KEEP flag.
 */
package LinkerModel;

public interface InputEntry extends LinkerModelElement {

	boolean isKEEP();

	OFile getObjectFile();

	ISection getInputSection();

	void setInputSection(ISection value);
}
