/*
 * Action delegate that starts linker description generation for a selected model file. It takes
 * the resource from the debug UI's current workbench selection rather than the inherited EObject
 * selection, and passes a qualifying resource to LDFCorePlugin.generateLDF.
 */
package com.rt.hightec.modeling.linker.core.ui.action;

import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import org.eclipse.core.resources.IResource;
import org.eclipse.debug.ui.DebugUITools;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorActionDelegate;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IObjectActionDelegate;
import org.eclipse.ui.IViewActionDelegate;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.IWorkbenchWindow;

public class GenerateLDFAction extends AbstractActionDelegate
implements IObjectActionDelegate, IEditorActionDelegate, IViewActionDelegate {
	/**
	 * Refreshed by setActivePart, setActiveEditor and init, whichever ran most recently.
	 */
	private IWorkbenchWindow window;

	@Override
	public void setActivePart(IAction action, IWorkbenchPart targetPart) {
		window = targetPart.getSite().getWorkbenchWindow();
	}

	@Override
	public void run(IAction action) {
		// The selected resource may be null when nothing is selected or the selection does not
		// adapt to a resource. The check below handles that case.
		IResource resource = DebugUITools.getSelectedResource();
		// Only resources whose extension ends in "lm" are passed on to generation; anything else,
		// also no resource or one without an extension, is ignored without a message.
		if (resource != null && resource.getFileExtension() != null && resource.getFileExtension().endsWith("lm")) {
			// For example, a resource named model.lm reaches generation, while model.mdm does not.
			LDFCorePlugin.generateLDF(resource);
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
