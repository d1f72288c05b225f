package abstractmodel.impl;

import LinkerModel.impl.ModelPackages;

import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * Base of the model classes: the EClass comes from the model interface the class implements, and
 * every feature is stored and read reflectively through eGet/eSet.
 */
public abstract class ModelObjectImpl extends MinimalEObjectImpl.Container.Dynamic {

	protected ModelObjectImpl() {
		eSetClass(ModelPackages.eClassFor(getClass()));
	}

	@SuppressWarnings("unchecked")
	protected <T> T get(String feature) {
		return (T) eGet(eClass().getEStructuralFeature(feature));
	}

	protected void set(String feature, Object value) {
		eSet(eClass().getEStructuralFeature(feature), value);
	}
}
