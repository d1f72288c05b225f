/*
 * Stand-in for the framework's model manager (the framework cannot be had): loads a model file
 * of the workspace and validates models with EMF's Diagnostician.
 */
package com.rt.hightec.framework.emf.manage;

import com.rt.hightec.framework.common.core.system.HTStatus;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.ecore.util.Diagnostician;

public class ModelManager {

	private static final String ID = "linker.stubs";

	/**
	 * Loads the file into a new resource set and returns its first root object.
	 */
	public static EObject load(IResource file) {
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		return new ResourceSetImpl().getResource(uri, true).getContents().get(0);
	}

	/**
	 * Validates the object, or with allRoots every root of the resource, and reports each
	 * problem as a child status.
	 */
	public static HTStatus validate(IProgressMonitor monitor, EObject eObject, Resource resource, boolean allRoots) {
		List<EObject> roots = allRoots ? resource.getContents() : Collections.singletonList(eObject);
		HTStatus status = HTStatus.createRootStatus("Validation", "Validation of " + resource.getURI().lastSegment());
		for (EObject root : roots) {
			for (Diagnostic diagnostic : Diagnostician.INSTANCE.validate(root).getChildren()) {
				int severity = diagnostic.getSeverity() == Diagnostic.ERROR ? IStatus.ERROR
						: diagnostic.getSeverity() == Diagnostic.WARNING ? IStatus.WARNING : IStatus.INFO;
				status.addChildren(new Status(severity, ID, diagnostic.getMessage()));
			}
			if (monitor != null) {
				monitor.worked(1);
			}
		}
		return status;
	}
}
