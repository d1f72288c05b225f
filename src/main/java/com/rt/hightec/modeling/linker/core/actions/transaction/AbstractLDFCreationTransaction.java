/*
 * Builds the actions that generate the LDF file from the project's ldf_configuration.lm model,
 * with an optional validation action first. getActions finds the model through the inherited
 * getModel and asks ModelCheck whether the project needs regeneration or validation; only then
 * does it return any actions. The enableValidation flag decides whether validation is included,
 * and it can be changed after construction.
 */
package com.rt.hightec.modeling.linker.core.actions.transaction;

import com.rt.hightec.framework.buildsystem.project.event.IBuildEventListener;
import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.core.transaction.AbstractAction;
import com.rt.hightec.modeling.linker.core.actions.CreateLDFAction;
import com.rt.hightec.modeling.linker.core.actions.ValidateLDFAction;
import com.rt.hightec.modeling.linker.core.manage.ModelCheck;

import org.eclipse.core.resources.IResource;

/**
 * Abstract LDF- creating transaction.
 */
public abstract class AbstractLDFCreationTransaction extends AbstractLDFTransaction  {
	private boolean enableValidation;

	public AbstractLDFCreationTransaction(boolean enableValidation) {
		this.enableValidation = enableValidation;
	}

	
	public int getPriorisation() {
		return 1;
	}

	@Override
	public AbstractAction[] getActions() {
		IResource model = getModel();
		try {
			// Null, not an empty array, means there is nothing to run. An exception from the model
			// check or from building the actions goes to ExceptionHandler and also ends in null.
			if(model== null || !model.exists() || ModelCheck.needsProjectRegenerationOrValidation(model.getProject()) == false) {
				return null;
			}
			
			ValidateLDFAction validate = new ValidateLDFAction(translater.getProperty("transaction.create.ldf.action.validate.title"), 1, model);
			// The numbers 1 and 2 order the actions, so validation runs before creation.
			CreateLDFAction transformation = new CreateLDFAction(translater.getProperty("transaction.create.ldf.action.create.title"), 2, model);
			if(enableValidation) {
				return  new AbstractAction[] {validate, transformation};
			}
			return new AbstractAction[] {transformation};
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
		return null;
	}

	@Override
	public String getTitle() {
		return translater.getProperty("transaction.create.ldf.title");
	}

	/**
	 * Every instance reports priority 1, so two of these listeners compare as equal.
	 */
	public int compareTo(IBuildEventListener buildEventListener) {
		return Integer.compare(getPriorisation(), buildEventListener.getPriorisation());
	}

	
	/**
	 * @return true if validation  is enabled
	 */
	public boolean isEnableValidation() {
		return enableValidation;
	}

	
	/**
	 * @param enabled enables/disables the validation
	 */
	public void setEnableValidation(boolean enabled) {
		enableValidation = enabled;		
	}
}
