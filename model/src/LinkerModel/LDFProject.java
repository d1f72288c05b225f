/*
 * Root of a project model: its linker configurations and its memory region description.
 */
package LinkerModel;

import memorydescription.MemoryRegionDescription;

import org.eclipse.emf.ecore.EObject;

public interface LDFProject extends EObject {

	Configurations getConfigurations();

	MemoryRegionDescription getMemoryRegionDescription();
}
