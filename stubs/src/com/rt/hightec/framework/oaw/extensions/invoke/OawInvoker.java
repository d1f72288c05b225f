/*
 * Stand-in for the workflow framework's invoker (the framework cannot be had): runs an MWE
 * workflow file with properties; the workflow's components load through this bundle.
 */
package com.rt.hightec.framework.oaw.extensions.invoke;

import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.oaw.exception.OawFrameworkException;

import java.util.HashMap;
import java.util.Map;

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
	public HTStatus runWorkflow() throws OawFrameworkException {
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
			return status;
		} finally {
			ResourceLoaderFactory.setCurrentThreadResourceLoader(null);
		}
	}
}
