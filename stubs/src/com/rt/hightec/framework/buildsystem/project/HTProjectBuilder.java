/*
 * Stand-in for the build system's project builder (the build system cannot be had): a build of
 * the project runs through the build events; a full build is a rebuild.
 */
package com.rt.hightec.framework.buildsystem.project;

import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;
import com.rt.hightec.framework.common.core.system.HTStatus;

import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;

public class HTProjectBuilder extends IncrementalProjectBuilder {

	public static final String ID = "linker.stubs.builder";

	@Override
	protected IProject[] build(int kind, Map<String, String> args, IProgressMonitor monitor) throws CoreException {
		HTStatus status = ToolchainFrameworkPlugin.getDefault().getBuildEventService().build(getProject(), kind == FULL_BUILD, monitor);
		if (status.getSeverity() >= IStatus.WARNING) {
			ILog.of(HTProjectBuilder.class).log(status);
		}
		return null;
	}
}
