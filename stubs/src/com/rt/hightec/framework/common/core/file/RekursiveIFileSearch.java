/*
 * Stand-in for the framework's workspace search (the framework cannot be had): the files under
 * a container whose names the filter accepts, depth first.
 */
package com.rt.hightec.framework.common.core.file;

import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

public class RekursiveIFileSearch {

	private final IContainer container;

	public RekursiveIFileSearch(IContainer container) {
		this.container = container;
	}

	public List<IResource> search(final FilenameFilter filter) throws CoreException {
		final List<IResource> result = new ArrayList<IResource>();
		container.accept(resource -> {
			if (resource instanceof IFile && filter.accept(resource.getParent().getLocation().toFile(), resource.getName())) {
				result.add(resource);
			}
			return true;
		});
		return result;
	}
}
