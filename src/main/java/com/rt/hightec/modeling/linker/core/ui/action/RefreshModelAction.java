/*
 * Action delegate that reruns the linker description update for the project owning the selected
 * model object and then refreshes the editor's viewer. run resolves the project from the inherited
 * EObject selection and executes an LDFUpdateTransaction as a workspace operation. It then
 * refreshes the editor captured in setActivePart. Any exception in these steps goes to
 * ExceptionHandler.
 */
package com.rt.hightec.modeling.linker.core.ui.action;

import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.framework.emf.file.EObjectStatics;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFUpdateTransaction;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.editor.EEditor;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

public class RefreshModelAction extends AbstractActionDelegate implements IObjectActionDelegate, IViewActionDelegate, IEditorActionDelegate {

	private EEditor editor;
	private IWorkbenchWindow window;

	public RefreshModelAction() {
	}

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		window = targetPart.getSite().getWorkbenchWindow();
		// The cast requires the hosting part to be an EEditor. This is the only place the editor
		// field is set, so run depends on setActivePart having been called first.
		editor = (EEditor) targetPart;
	}

	@Override
	public void run(IAction action) {
		try {
			IProject project = EObjectStatics.getIResourceForEObject(getModelSelection()).getProject();
			// The refresh follows the update, so the viewer shows the updated model. If the update
			// throws, the refresh is skipped.
			new LDFUpdateTransaction(project).run(AbstractTransaction.TransactionType.WORKSPACE_OPERATION);
			editor.getViewer().refresh();
		} catch(Exception e) {
			ExceptionHandler.handle(e);
		}
	}

	@Override
	public void setActiveEditor(IAction action, IEditorPart targetEditor) {
		window = targetEditor.getEditorSite().getWorkbenchWindow();
		
	}

	@Override
	public void init(IViewPart view) {
		window = view.getViewSite().getWorkbenchWindow();
	}

}
