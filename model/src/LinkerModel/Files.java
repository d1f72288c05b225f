/*
 * Lists the object files that belong to one linker description file.
 */
package LinkerModel;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface Files extends EObject {

	EList<OFile> getObjectFile();
}
