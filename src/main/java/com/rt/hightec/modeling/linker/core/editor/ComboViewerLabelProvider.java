package com.rt.hightec.modeling.linker.core.editor;

import LinkerModel.impl.NullOFileImpl;

import memorydescription.NullRegionDefinition;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;

/**
 * The combo viewer field has to be notified how the missing element should 
 * be displayed. In our example we set it to empty to prevent additional output.  
 */
public class ComboViewerLabelProvider extends AdapterFactoryLabelProvider {
  
	public ComboViewerLabelProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	@Override
	public String getText(Object element) {
		// Both placeholder types from ComboViewerContentProvider must be listed here; otherwise
		// the adapter factory would be asked for their label.
		if (element instanceof NullRegionDefinition || element instanceof NullOFileImpl) {
			return "";
		}
		
		// we can use the standard processing if the element is not empty
		return super.getText(element);
	}

	
}
