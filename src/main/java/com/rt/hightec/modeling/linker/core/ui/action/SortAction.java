/*
 * Action delegate that reorders the linker description file containing the selected model object
 * and writes it back. The inherited AbstractActionDelegate tracks the selection. run finds the
 * owning file with LDFModelInfo.getLdf, wraps it in LDFModelWrapper, sorts it, then saves it. Each
 * lifecycle callback replaces the stored window.
 */
package com.rt.hightec.modeling.linker.core.ui.action;

import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.modeling.linker.core.manage.LDFModelInfo;
import com.rt.hightec.modeling.linker.core.manage.LDFModelWrapper;

import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * run sorts the LDF of the selected model object by name, saves it and refreshes its editors.
 */
public class SortAction extends AbstractActionDelegate implements IEditorActionDelegate, IObjectActionDelegate, IViewActionDelegate {

	private IWorkbenchWindow window;

	public SortAction() {
		
	}

	@Override
	public void run(IAction action) {
		try {
			// If the lookup, the sort or the save throws, the exception goes to ExceptionHandler
			// and the steps after the failing one do not run.
			LDFModelWrapper ldf = new LDFModelWrapper(LDFModelInfo.getLdf(getModelSelection()));
			ldf.sortAll();
			// Saving comes after sorting, so the stored file holds the new order.
			// NullProgressMonitor means no progress is reported.
			ldf.doSave(new NullProgressMonitor(), true);
		} catch (Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		// Passing the call on to the superclass is what records the EObject that run later reads
		// through getModelSelection.
		super.selectionChanged(action, selection);
	}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		this.window = targetEditor.getEditorSite().getWorkbenchWindow();
	}

	@Override
	public void init(IViewPart view) {
		this.window = view.getViewSite().getWorkbenchWindow();
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		this.window = targetPart.getSite().getWorkbenchWindow();
	}

}
