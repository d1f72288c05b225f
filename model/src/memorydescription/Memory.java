/*
 * Groups a list of memory regions.
 */
package memorydescription;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Memory extends EObject {

	EList<Region> getRegion();
}
