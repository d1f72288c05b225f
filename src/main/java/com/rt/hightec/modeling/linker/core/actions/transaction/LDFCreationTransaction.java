package com.rt.hightec.modeling.linker.core.actions.transaction;

import org.eclipse.core.resources.IResource;

/**
 * 
 * Creates the LDF file of the corresponding project explicitly
 */
public class LDFCreationTransaction extends AbstractLDFCreationTransaction {
	/**
	 * Only selects the project; the model file is searched for inside that project.
	 */
	private final IResource resource;

	
	/**
	 * @param enableValidation enable/disabling of the validation feature 
	 * @param resource the resource from where the LDF creation is invoked
	 */
	public LDFCreationTransaction(boolean enableValidation, IResource resource) {
		super(enableValidation);
		this.resource = resource;
	}

	@Override
	public IResource getResource() {
		return resource;
	}

}
