/*
 * Stand-in for the form editor library's plug-in (the library is not served here): images of
 * this bundle.
 */
package org.eclipse.emf.editor;

import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ResourceLocator;

public class EEPlugin {

	private static final EEPlugin DEFAULT = new EEPlugin();

	public static EEPlugin getDefault() {
		return DEFAULT;
	}

	public ImageDescriptor getImageDescriptor(String path) {
		return ResourceLocator.imageDescriptorFromBundle(EEPlugin.class, path).orElse(null);
	}
}
