/*
 * Stand-in for the framework's creation events (the framework cannot be had; its project wizard
 * fires them). A project that enters the workspace, or opens, with nothing in its folder but its
 * metadata (.project, .settings) is created: the listeners registered for type 11 are notified
 * in a workspace job.
 */
package com.rt.hightec.framework.common.services.provide.events.creation;

import com.rt.hightec.framework.buildsystem.project.converter.ProjectConverterService;
import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.services.provide.events.creation.iface.IResourceCreationEvent;
import com.rt.hightec.framework.common.services.provide.events.creation.iface.IResourceCreationListener;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.resources.WorkspaceJob;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class CreationEventService {

	public static final int PROJECT_CREATED = 11;

	private final Map<Integer, List<IResourceCreationListener>> listeners = new ConcurrentHashMap<Integer, List<IResourceCreationListener>>();

	public CreationEventService() {
		ResourcesPlugin.getWorkspace().addResourceChangeListener(this::resourceChanged, IResourceChangeEvent.POST_CHANGE);
	}

	public void addCreationListener(IResourceCreationListener listener, int eventType) {
		listeners.computeIfAbsent(eventType, type -> new CopyOnWriteArrayList<IResourceCreationListener>()).add(listener);
	}

	private void resourceChanged(IResourceChangeEvent event) {
		for (IResourceDelta delta : event.getDelta().getAffectedChildren()) {
			if (ProjectConverterService.opened(delta) && (delta.getFlags() & IResourceDelta.MOVED_FROM) == 0) {
				String[] content = delta.getResource().getLocation().toFile().list();
				if (content != null && Arrays.stream(content).allMatch(name -> name.startsWith("."))) {
					fire(PROJECT_CREATED, (IProject) delta.getResource());
				}
			}
		}
	}

	private void fire(final int eventType, final IResource resource) {
		final IResourceCreationEvent event = new IResourceCreationEvent() {
			public int getEventType() {
				return eventType;
			}

			public IResource getCreatedResource() {
				return resource;
			}
		};
		WorkspaceJob job = new WorkspaceJob("Created " + resource.getName()) {
			@Override
			public IStatus runInWorkspace(IProgressMonitor monitor) {
				for (IResourceCreationListener listener : listeners.getOrDefault(eventType, Collections.emptyList())) {
					try {
						listener.notifyCreation(event, monitor);
					} catch (RuntimeException e) {
						ExceptionHandler.log(e);
					}
				}
				return Status.OK_STATUS;
			}
		};
		job.setRule(ResourcesPlugin.getWorkspace().getRoot());
		job.schedule();
	}
}
