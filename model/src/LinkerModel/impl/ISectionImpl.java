/*
 * Adds nothing to LinkerModelElementImpl; ModelObjectImpl finds its EClass through the ISection
 * interface.
 */
package LinkerModel.impl;

import LinkerModel.ISection;

public class ISectionImpl extends LinkerModelElementImpl implements ISection {
}
