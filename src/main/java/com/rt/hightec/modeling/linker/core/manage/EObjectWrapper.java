/*
 * Wraps an EMF model object together with the workspace resource that holds it, and offers save
 * and refresh. doSave forces XML serialization for every extension and writes the resource only
 * when it is modified. The two-argument doSave can then refresh the workspace file and the viewer
 * of every open editor on it. eObjectFile is resolved once in the constructor, while
 * updateLDFModelEditor looks the resource up again each time.
 */
package com.rt.hightec.modeling.linker.core.manage;

import com.rt.hightec.framework.common.CommonFrameworkPlugin;
import com.rt.hightec.framework.emf.constants.EMFConstants;
import com.rt.hightec.framework.emf.file.EObjectStatics;

import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.xmi.impl.XMLResourceFactoryImpl;
import org.eclipse.ui.IEditorPart;

public class EObjectWrapper<T extends EObject> {

	protected final T eObject;

	protected final IResource eObjectFile;

	public EObjectWrapper(T eObject) {
		super();
		this.eObject = eObject;
		// Resolved once; subclasses use it to reach the enclosing project.
		eObjectFile = EObjectStatics.getIResourceForEObject(eObject);
	}

	public void updateLDFModelEditor(IProgressMonitor monitor) throws CoreException {
		IResource file = EObjectStatics.getIResourceForEObject(eObject);
		// Refreshing the resource tree first lets the workspace see the file just written before
		// the editors redraw.
		file.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		for (final IEditorPart iEditorPart : (List<IEditorPart>) (List) CommonFrameworkPlugin.getAllEditorsFor(file)) {
			// Only editors that expose a viewer are refreshed.
			if (iEditorPart instanceof IViewerProvider) {
				// asyncExec only queues the refresh, so this method may run off the UI thread and
				// returns before the viewers update.
				iEditorPart.getSite().getShell().getDisplay().asyncExec(new Runnable() {
					@Override
					public void run() {
						((IViewerProvider) iEditorPart).getViewer().refresh();
					}
				});
			}
		}
	}

	public void doSave(IProgressMonitor monitor) throws IOException {
		// Maps every extension ("*") to the XML factory in this resource set's registry. The
		// mapping stays for every resource that set creates later.
		eObject.eResource().getResourceSet().getResourceFactoryRegistry().getExtensionToFactoryMap()
				.put("*", new XMLResourceFactoryImpl());
		if (eObject.eResource().isModified()) {
			eObject.eResource().save(EMFConstants.SAVE_OPTIONS);
		}
	}

	public void doSave(IProgressMonitor monitor, boolean refresh) throws IOException, CoreException {
		// Saves before refreshing, so the editors read the saved state.
		doSave(monitor);
		if (refresh) {
			updateLDFModelEditor(monitor);
		}
	}

	/**
	 * @return the eObject
	 */
	public T getModel() {
		return eObject;
	}
}
