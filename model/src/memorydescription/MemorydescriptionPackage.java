package memorydescription;

import LinkerModel.impl.ModelPackages;

import org.eclipse.emf.ecore.EPackage;

/**
 * The package memorydescription of model/linker.ecore, as plugin.xml registers it.
 */
public interface MemorydescriptionPackage {

	EPackage eINSTANCE = ModelPackages.get("memorydescription");
}
