package abstractmodel;

import LinkerModel.impl.ModelPackages;

import org.eclipse.emf.ecore.EPackage;

/**
 * The package abstractmodel of model/linker.ecore, as plugin.xml registers it.
 */
public interface AbstractmodelPackage {

	EPackage eINSTANCE = ModelPackages.get("abstractmodel");
}
