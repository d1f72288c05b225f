/*
 * Creates input sections and object files; eINSTANCE is the LinkerModelFactoryImpl that
 * ModelPackages installs.
 */
package LinkerModel;

import org.eclipse.emf.ecore.EFactory;

public interface LinkerModelFactory extends EFactory {

	LinkerModelFactory eINSTANCE = (LinkerModelFactory) LinkerModelPackage.eINSTANCE.getEFactoryInstance();

	ISection createISection();

	OFile createOFile();
}
