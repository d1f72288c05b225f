package LinkerModel;

import LinkerModel.impl.ModelPackages;

import org.eclipse.emf.ecore.EPackage;

/**
 * The package LinkerModel of model/linker.ecore, as plugin.xml registers it.
 */
public interface LinkerModelPackage {

	EPackage eINSTANCE = ModelPackages.get("LinkerModel");
}
