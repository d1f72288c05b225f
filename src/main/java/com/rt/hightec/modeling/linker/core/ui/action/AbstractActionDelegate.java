/*
 * Base class for action delegates that remembers the current selection's first element when that
 * element is an EMF EObject; subclasses read it in run through getModelSelection.
 */
package com.rt.hightec.modeling.linker.core.ui.action;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IActionDelegate;

/**
 * Superclass for {@link IActionDelegate} which is selection sensitive concerning EObjects.
 * 
 */
public abstract class AbstractActionDelegate implements IActionDelegate {

	private EObject selection = null;
	
	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Resetting first means an empty, non-structured or non-EObject selection leaves null
		// instead of the previous object.
		this.selection = null;
		if (selection instanceof StructuredSelection) {
			StructuredSelection ss = (StructuredSelection) selection;
			if (ss.getFirstElement() instanceof EObject) {
				// Only the first element is kept, so the rest of a multi-selection is ignored.
				this.selection = (EObject) ss.getFirstElement();
			}
		}
	}
	
	public EObject getModelSelection() {
		return selection;
	}

}
