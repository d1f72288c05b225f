/*
 * Stand-in for the framework's common plug-in (the framework cannot be had).
 */
package com.rt.hightec.framework.common;

import com.rt.hightec.framework.common.services.provide.events.creation.CreationEventService;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.ide.ResourceUtil;

public class CommonFrameworkPlugin {

	private static final CommonFrameworkPlugin DEFAULT = new CommonFrameworkPlugin();

	private CreationEventService creationEventService;

	public static CommonFrameworkPlugin getDefault() {
		return DEFAULT;
	}

	public synchronized CreationEventService getCreationEventService() {
		if (creationEventService == null) {
			creationEventService = new CreationEventService();
		}
		return creationEventService;
	}

	/**
	 * The open editors of every workbench window whose input is the resource.
	 */
	public static List<IEditorPart> getAllEditorsFor(final IResource resource) {
		final List<IEditorPart> editors = new ArrayList<IEditorPart>();
		Display.getDefault().syncExec(() -> {
			for (IWorkbenchWindow window : PlatformUI.getWorkbench().getWorkbenchWindows()) {
				for (IWorkbenchPage page : window.getPages()) {
					for (IEditorReference reference : page.getEditorReferences()) {
						IEditorPart editor = reference.getEditor(false);
						IEditorInput input = editor == null ? null : editor.getEditorInput();
						if (input != null && resource.equals(ResourceUtil.getResource(input))) {
							editors.add(editor);
						}
					}
				}
			}
		});
		return editors;
	}
}
