/*
 * Shared base of the linker model classes; it adds nothing to NamedElementImpl.
 */
package LinkerModel.impl;

import LinkerModel.LinkerModelElement;
import abstractmodel.impl.NamedElementImpl;

public class LinkerModelElementImpl extends NamedElementImpl implements LinkerModelElement {
}
