package com.rt.hightec.modeling.linker.core.ui.action;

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
 * run and selectionChanged do nothing. The delegate only keeps track of the workbench window.
 */
public class SortAction implements IEditorActionDelegate, IObjectActionDelegate, IViewActionDelegate {

	/**
	 * All three hooks set this, so the last hook called wins.
	 */
	private IWorkbenchWindow window;

	public SortAction() {
		
	}

	@Override
	public void run(IAction action) {
		
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		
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
