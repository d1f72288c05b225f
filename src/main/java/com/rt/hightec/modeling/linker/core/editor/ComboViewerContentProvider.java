package com.rt.hightec.modeling.linker.core.editor;

import LinkerModel.OFile;
import LinkerModel.impl.NullOFileImpl;

import java.util.ArrayList;
import java.util.Collection;

import memorydescription.NullRegionDefinition;
import memorydescription.RegionDefinition;

import org.eclipse.cdt.core.parser.util.ArrayUtil;
import org.eclipse.jface.viewers.ArrayContentProvider;

/**
 * Create an additional empty element by selecting the content provider.
 * This is necessary to create empty element on the GUI.
 */
public class ComboViewerContentProvider extends ArrayContentProvider {

	@Override
	public Object[] getElements(Object inputElement) {
		Object[] inputArray;

		// The placeholder type follows the first element: RegionDefinition gets a
		// NullRegionDefinition, OFile a NullOFileImpl. Other or empty input gets none.
		if (inputElement instanceof Object[]) {
			inputArray = (Object[]) inputElement;

			if (inputArray.length > 0) {
				if (inputArray[0] instanceof RegionDefinition) {
					inputArray = ArrayUtil.append(inputArray, new NullRegionDefinition());
				} else if (inputArray[0] instanceof OFile) {
					inputArray = ArrayUtil.append(inputArray, new NullOFileImpl());
				}
			}
		}

		else if (inputElement instanceof Collection) {
			// A copy receives the placeholder, so the input collection stays as it is.
			Collection<Object> collection = new ArrayList<Object>((Collection<Object>) inputElement);
			if (collection.size() > 0)
				if (collection.toArray()[0] instanceof RegionDefinition) {
					collection.add(new NullRegionDefinition());
				} else if (collection.toArray()[0] instanceof OFile) {
					collection.add(new NullOFileImpl());
				}
			inputArray = collection.toArray();
		} else {
			// Any other input, including null, gives no elements.
			inputArray = new Object[0];
		}
		return inputArray;

	}

}
