/*
 * A category of output, holding an ordered list of output sections.
 */
package LinkerModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface DeepCategory extends EObject {

	EList<OSection> getDeepOutputSection();
}
