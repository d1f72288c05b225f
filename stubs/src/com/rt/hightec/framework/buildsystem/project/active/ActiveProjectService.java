/*
 * Stand-in for the build system's active project (the build system cannot be had): the project
 * of the workbench selection, else of the active editor.
 */
package com.rt.hightec.framework.buildsystem.project.active;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.Adapters;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.ResourceUtil;

public class ActiveProjectService {

	private static final ActiveProjectService INSTANCE = new ActiveProjectService();

	public static ActiveProjectService getInstance() {
		return INSTANCE;
	}

	public IProject getActiveProject() {
		IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
		if (window == null) {
			return null;
		}
		ISelection selection = window.getSelectionService().getSelection();
		if (selection instanceof IStructuredSelection) {
			IResource resource = Adapters.adapt(((IStructuredSelection) selection).getFirstElement(), IResource.class);
			if (resource != null) {
				return resource.getProject();
			}
		}
		IEditorPart editor = window.getActivePage() == null ? null : window.getActivePage().getActiveEditor();
		IResource resource = editor == null ? null : ResourceUtil.getResource(editor.getEditorInput());
		return resource == null ? null : resource.getProject();
	}
}
