/*
 * Supplies tree labels from the item providers of the given adapter factory; getText only
 * delegates to the superclass, so the labels are exactly those the factory's providers give.
 */
package com.rt.hightec.modeling.linker.core.editor;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

public class LDFModelLabelProvider extends AdapterFactoryLabelProvider {

	public LDFModelLabelProvider(final AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	public String getText(final Object object) {

		return super.getText(object);
	}
}
