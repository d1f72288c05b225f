package com.rt.hightec.modeling.linker.core.editor;

import java.util.Arrays;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

public class LDFModelContentProvider extends AdapterFactoryContentProvider {

	public LDFModelContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public Object[] getElements(Object object) {
		// The input must yield Resources, or the copy fails. Each resource is shown by its first
		// root object; an empty resource makes get(0) throw.
		Resource[] resources = Arrays.asList(super.getElements(object)).toArray(new Resource[0]);
		EObject[] eobjects = new EObject[resources.length];
		for (int i=0; i < resources.length; i++) {
			eobjects[i] = resources[i].getContents().get(0);
		}
		return eobjects;
	}
	
	
	
}
