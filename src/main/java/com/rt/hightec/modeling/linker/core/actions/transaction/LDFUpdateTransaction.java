package com.rt.hightec.modeling.linker.core.actions.transaction;

import org.eclipse.core.resources.IResource;

/**
 * 
 * Updates the LDF file of the corresponding project explicitly.  <b>NOTE:</b> The content of the LDF file will be a merged version of old
 * LDF and updated entries.
 *
 */
public class LDFUpdateTransaction extends AbstractLDFUpdateTransaction {
	private IResource model;

	/**
	 * The given resource only selects the project; the model file is searched for there.
	 */
	public LDFUpdateTransaction(IResource model) {
		this.model = model;
	}
	@Override
	protected IResource getResource() {
		return model;
	}
}
