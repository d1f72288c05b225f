/*
 * Builds the steps that refresh an existing LDF model: update input sections, then object files,
 * then validate, ordered 10, 11 and 12. Nothing runs when the project holds no model file, and the
 * listener priority is fixed at 1.
 */
package com.rt.hightec.modeling.linker.core.actions.transaction;

import com.rt.hightec.framework.buildsystem.project.event.IBuildEventListener;
import com.rt.hightec.framework.common.core.transaction.AbstractAction;
import com.rt.hightec.modeling.linker.core.actions.UpdateISectionsLDFAction;
import com.rt.hightec.modeling.linker.core.actions.UpdateOFilesLDFAction;
import com.rt.hightec.modeling.linker.core.actions.ValidateLDFAction;

/**
 * Abstract LDF update transaction.
 *
 */
public abstract class AbstractLDFUpdateTransaction extends AbstractLDFTransaction {

	@Override
	public AbstractAction[] getActions() {
		if(getModel()== null || !getModel().exists()) {
			return null;
		}

		// Each getModel call repeats the recursive project search, so one invocation can run that
		// search up to five times.
		return new AbstractAction[] { new UpdateISectionsLDFAction(10, getModel()), new UpdateOFilesLDFAction(11, getModel()), new ValidateLDFAction(12,getModel())};
	}

	
	
	@Override
	public String getTitle() {
		return translater.getProperty("transaction.update.ldf.title");
	}


	public int getPriorisation() {
		return 1;
	}



	public int compareTo(IBuildEventListener buildEventListener) {
		return Integer.compare(getPriorisation(), buildEventListener.getPriorisation());
	}

}
