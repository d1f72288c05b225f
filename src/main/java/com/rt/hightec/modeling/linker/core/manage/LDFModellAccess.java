/*
 * Applies one feature change through the editing domain's command stack, so it goes through the
 * domain's undo stack like other edits.
 */
package com.rt.hightec.modeling.linker.core.manage;

import org.eclipse.emf.common.command.Command;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.command.SetCommand;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;

public class LDFModellAccess {
	public LDFModellAccess() {
	}

	/**
	 * Returns false and changes nothing when the SetCommand cannot execute. The domain found for
	 * item must be an AdapterFactoryEditingDomain.
	 */
	public static boolean change(EObject item, Object feature, Object value) {
		AdapterFactoryEditingDomain domain = (AdapterFactoryEditingDomain) AdapterFactoryEditingDomain.getEditingDomainFor(item);
		final Command command = SetCommand.create(domain, item, feature, value);
		if (command.canExecute()) {
			domain.getCommandStack().execute(command);
			return true;
		}
		return false;
	}
}
