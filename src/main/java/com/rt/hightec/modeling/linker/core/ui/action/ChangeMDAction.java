/*
 * Action delegate usable from views, object menus and editors. Each lifecycle callback records the
 * workbench window of the part it is attached to, and setActiveEditor also keeps the editor
 * itself.
 */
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

public class ChangeMDAction implements IViewActionDelegate, IObjectActionDelegate, IEditorActionDelegate {

	/**
	 * Overwritten by whichever of init, setActivePart or setActiveEditor ran last, so it follows
	 * the most recently bound part.
	 */
	private IWorkbenchWindow window;
	/**
	 * Set only in setActiveEditor, so it stays null when the delegate is bound only to a view or
	 * object menu.
	 */
	private IEditorPart targetEditor;

	public ChangeMDAction() {
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		window = targetPart.getSite().getWorkbenchWindow();
	}

	@Override
	public void run(IAction action) {
		
	}

	@Override
	public void selectionChanged(IAction action, ISelection selection) {
		
	}

	@Override
	public void init(IViewPart view) {
		window = view.getViewSite().getWorkbenchWindow();
	}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		window = targetEditor.getEditorSite().getWorkbenchWindow();
		this.targetEditor = targetEditor;
	}

}
