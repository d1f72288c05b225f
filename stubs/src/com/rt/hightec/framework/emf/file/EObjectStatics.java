/*
 * Stand-in for the framework's EMF helpers (the framework cannot be had).
 */
package com.rt.hightec.framework.emf.file;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;

public class EObjectStatics {

	/**
	 * The workspace file that holds the object's resource, or null outside the workspace.
	 */
	public static IResource getIResourceForEObject(EObject eObject) {
		URI uri = eObject.eResource().getURI();
		if (uri.isPlatformResource()) {
			return ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
		}
		if (uri.isFile()) {
			return ResourcesPlugin.getWorkspace().getRoot().getFileForLocation(new Path(uri.toFileString()));
		}
		return null;
	}

	/**
	 * Every object contained in the object, directly or not.
	 */
	public static List<EObject> collectAllChilds(EObject eObject) {
		List<EObject> childs = new ArrayList<EObject>();
		eObject.eAllContents().forEachRemaining(childs::add);
		return childs;
	}
}
