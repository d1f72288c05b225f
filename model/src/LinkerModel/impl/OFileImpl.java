/*
 * Object file class that adds nothing to LinkerModelElementImpl; NullOFileImpl extends it.
 */
package LinkerModel.impl;

import LinkerModel.OFile;

public class OFileImpl extends LinkerModelElementImpl implements OFile {
}
