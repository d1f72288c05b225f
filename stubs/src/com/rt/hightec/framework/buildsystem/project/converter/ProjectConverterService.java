/*
 * Stand-in for the build system's project conversion (the build system cannot be had): a project
 * that is opened or enters the workspace open, and every open project when a converter is added, is
 * converted in a workspace job by each converter that says it needs converting.
 */
package com.rt.hightec.framework.buildsystem.project.converter;

import com.rt.hightec.framework.buildsystem.project.converter.convert.AbstractConverterAction;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.services.HighTecServices;

import java.util.Comparator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class ProjectConverterService {

	public static final Object JOB_FAMILY = ProjectConverterService.class;

	private final List<AbstractConverterAction> converters = new CopyOnWriteArrayList<AbstractConverterAction>();

	public ProjectConverterService() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(event -> {
			for (IResourceDelta delta : event.getDelta().getAffectedChildren()) {
				if (ProjectConverterService.opened(delta)) {
					convert((IProject) delta.getResource());
				}
			}
		}, IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * True when the delta is of a project that is open now and was added or opened.
	 */
	public static boolean opened(IResourceDelta delta) {
		return ((IProject) delta.getResource()).isOpen()
				&& (delta.getKind() == IResourceDelta.ADDED || (delta.getFlags() & IResourceDelta.OPEN) != 0);
	}

	public void addConverterAction(AbstractConverterAction converter) {
		converters.add(converter);
		converters.sort(Comparator.comparingInt(AbstractConverterAction::getPriority));
		for (IProject project : ResourcesPlugin.getWorkspace().getRoot().getProjects()) {
			convert(project);
		}
	}

	private void convert(final IProject project) {
		WorkspaceJob job = new WorkspaceJob("Converting " + project.getName()) {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				for (AbstractConverterAction converter : converters) {
					if (project.isOpen() && converter.needsConverting(project)) {
						HighTecServices.print(project.getName() + ": " + converter.getTitle() + " - " + converter.getReasonForConverting());
						HTStatus status = converter.convertProject(project, monitor);
						if (!status.isOK()) {
							ILog.of(ProjectConverterService.class).log(status);
						}
					}
				}
				return Status.OK_STATUS;
			}

			@Override
			public boolean belongsTo(Object family) {
				return family == JOB_FAMILY;
			}
		};
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.schedule();
	}
}
