/*
 * Wraps a single validation action for the given model resource as a transaction, with its title
 * taken from the plugin's translations.
 */
package com.rt.hightec.modeling.linker.core.actions.transaction;

import com.rt.hightec.framework.common.core.transaction.AbstractAction;
import com.rt.hightec.modeling.linker.core.actions.ValidateLDFAction;

import org.eclipse.core.resources.IResource;

/**
 * Validates the given LDF model -File.
 * 
 *
 */
public class LDFValidateTransaction extends AbstractLDFTransaction {

	private final IResource model;
	
	public LDFValidateTransaction(IResource model) {
		this.model = model;
	}
			
			
	@Override
	public AbstractAction[] getActions() {
		// Unlike the creation and update transactions, this one validates the stored resource
		// directly, without a project search or an existence check.
		return new AbstractAction[] {new ValidateLDFAction(1 , model)};
	}

	@Override
	public String getTitle() {
		return translater.getProperty("transaction.validate.ldf.title");
	}

	@Override
	protected IResource getResource() {
		return model;
	}

}
