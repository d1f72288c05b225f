/*
 * Stand-in for the form editor library's item provider (the library is not served here).
 */
package org.eclipse.emf.editor.provider;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.edit.provider.ReflectiveItemProvider;

public class ExtendedReflectiveItemProvider extends ReflectiveItemProvider {

	public ExtendedReflectiveItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * The display name of the feature, e.g. "Input Entry" for inputEntry.
	 */
	public String getTextForFeature(EStructuralFeature feature) {
		return getFeatureText(feature);
	}
}
