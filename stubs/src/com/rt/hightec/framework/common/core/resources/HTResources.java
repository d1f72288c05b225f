/*
 * Stand-in for the framework's shared images (the framework cannot be had): images of this
 * bundle.
 */
package com.rt.hightec.framework.common.core.resources;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;

public class HTResources {

	public static ImageDescriptor getGlobalImage(String path) {
		return ResourceLocator.imageDescriptorFromBundle(HTResources.class, path).orElse(null);
	}
}
