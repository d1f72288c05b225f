/*
 * Stand-in for the workflow framework's invoker (the framework cannot be had): runs an MWE
 * workflow file with properties; the workflow's components load through this bundle, and the
 * workspace folders named by the properties are refreshed afterwards to show what it wrote.
 */
package com.rt.hightec.framework.oaw.extensions.invoke;

import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.oaw.exception.OawFrameworkException;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.emf.mwe.core.WorkflowEngine;
import org.eclipse.emf.mwe.core.issues.Issues;
import org.eclipse.emf.mwe.core.issues.IssuesImpl;
import org.eclipse.emf.mwe.core.issues.MWEDiagnostic;
import org.eclipse.emf.mwe.core.monitor.ProgressMonitor;
import org.eclipse.emf.mwe.core.resources.ResourceLoaderFactory;
import org.eclipse.emf.mwe.core.resources.ResourceLoaderImpl;

public class OawInvoker {

	private final String workflowFile;

	private final ProgressMonitor monitor;

	private final Map<String, String> properties = new HashMap<String, String>();

	public OawInvoker(String workflowFile, ProgressMonitor monitor) {
		this.workflowFile = workflowFile;
		this.monitor = monitor;
	}

	public void addProperties(String name, String value) {
		properties.put(name, value);
	}

	/**
	 * Runs the workflow; the status holds an error for each error the workflow reported.
	 */
	public HTStatus runWorkflow() throws OawFrameworkException, CoreException {
		ResourceLoaderFactory.setCurrentThreadResourceLoader(new ResourceLoaderImpl(OawInvoker.class.getClassLoader()));
		try {
			WorkflowEngine engine = new WorkflowEngine();
			if (!engine.prepare(workflowFile, monitor, properties)) {
				throw new OawFrameworkException("The workflow " + workflowFile + " is not configured right");
			}
			Issues issues = new IssuesImpl();
			engine.executeWorkflow(new HashMap<String, Object>(), issues);
			HTStatus status = HTStatus.createRootStatus("Workflow", workflowFile);
			for (MWEDiagnostic error : issues.getErrors()) {
				status.addChildren(new Status(IStatus.ERROR, "linker.stubs", error.getMessage(), error.getException()));
			}
			for (String value : properties.values()) {
				for (IContainer container : ResourcesPlugin.getWorkspace().getRoot().findContainersForLocationURI(new File(value).toURI())) {
					container.refreshLocal(IResource.DEPTH_INFINITE, null);
				}
			}
			return status;
		} finally {
			ResourceLoaderFactory.setCurrentThreadResourceLoader(null);
		}
	}
}
