/*
 * Shared named base of the linker model's element types.
 */
package LinkerModel;

import abstractmodel.NamedElement;

public interface LinkerModelElement extends NamedElement {
}
