/*
 * Shared base for the LDF transactions: it holds the translation properties used for titles and
 * finds the project's LDF model. Subclasses supply a starting resource through getResource, and
 * getModel searches that resource's whole project.
 */
package com.rt.hightec.modeling.linker.core.actions.transaction;

import com.rt.hightec.framework.common.core.file.NamedFileNameFilter;
import com.rt.hightec.framework.common.core.file.RekursiveIFileSearch;
import com.rt.hightec.framework.common.core.properties.HTProperties;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public abstract class AbstractLDFTransaction extends AbstractTransaction{

	protected HTProperties translater = LDFCorePlugin.getDefault().getLanguageProperties();

	/**
	 * @return the found model or null otherwise
	 */
	protected final IResource getModel() {
		if(getResource() == null) {
			return null;
		}
		IProject projectFromWorkspace = getResource().getProject();
	
		try {
			// Takes the first file named ldf_configuration.lm that the recursive search returns.
			// Any exception, from the search or from get(0), turns into null, just like a missing
			// resource.
			return new RekursiveIFileSearch(projectFromWorkspace).search(new NamedFileNameFilter("ldf_configuration.lm")).get(0);
		} catch (Exception e) {
			return null;
		}
	}

	protected abstract IResource getResource();
		
		
}
