/*
 * Root of the memory description: a list of memories, each holding regions.
 */
package memorydescription;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface MemoryRegionDescription extends EObject {

	EList<Memory> getMemory();
}
