/*
 * Stand-in for the build system's build events (the build system cannot be had). A build of a
 * project fires BUILD_ACTION PRE (REBUILD_ACTION for a full build), runs the command launcher
 * (make in the active configuration's folder, when it has a makefile), fires COMMANDLAUNCHER
 * POST, then BUILD_ACTION (or REBUILD_ACTION) POST, all for target ALL and with one status.
 */
package com.rt.hightec.framework.buildsystem.project.event;

import com.rt.hightec.framework.buildsystem.project.manage.HTProjectInformations;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.services.HighTecServices;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;

public class BuildEventService {

	private static class Registration {
		final List<BuildEvent.BUILD_TRIGGER> triggers;

		final List<BuildEvent.BUILD_EVENT> events;

		final IBuildEventListener listener;

		Registration(BuildEvent.BUILD_TRIGGER[] triggers, BuildEvent.BUILD_EVENT[] events, IBuildEventListener listener) {
			this.triggers = Arrays.asList(triggers);
			this.events = Arrays.asList(events);
			this.listener = listener;
		}
	}

	private final List<Registration> registrations = new CopyOnWriteArrayList<Registration>();

	public void addBuildListener(BuildEvent.BUILD_TRIGGER[] triggers, BuildEvent.BUILD_EVENT[] events, IBuildEventListener listener) {
		registrations.add(new Registration(triggers, events, listener));
	}

	public HTStatus build(IProject project, boolean rebuild, IProgressMonitor monitor) throws CoreException {
		BuildEvent.BUILD_TRIGGER trigger = rebuild ? BuildEvent.BUILD_TRIGGER.REBUILD_ACTION : BuildEvent.BUILD_TRIGGER.BUILD_ACTION;
		HTStatus status = HTStatus.createRootStatus("Build", "Build of " + project.getName());
		fire(new BuildEvent(project, trigger, BuildEvent.BUILD_EVENT.PRE, BuildEvent.BUILD_TARGET.ALL), status, monitor);
		status.addChildren(launch(project));
		project.refreshLocal(IResource.DEPTH_INFINITE, monitor);
		fire(new BuildEvent(project, BuildEvent.BUILD_TRIGGER.COMMANDLAUNCHER, BuildEvent.BUILD_EVENT.POST, BuildEvent.BUILD_TARGET.ALL), status, monitor);
		fire(new BuildEvent(project, trigger, BuildEvent.BUILD_EVENT.POST, BuildEvent.BUILD_TARGET.ALL), status, monitor);
		return status;
	}

	private void fire(BuildEvent event, HTStatus status, IProgressMonitor monitor) {
		List<IBuildEventListener> listeners = new ArrayList<IBuildEventListener>();
		for (Registration registration : registrations) {
			if (registration.triggers.contains(event.getBuildTrigger()) && registration.events.contains(event.getBuildEvent())) {
				listeners.add(registration.listener);
			}
		}
		Collections.sort(listeners);
		for (IBuildEventListener listener : listeners) {
			listener.fireBuild(event, status, monitor);
		}
	}

	/**
	 * The command launcher: make in the active configuration's folder.
	 */
	private IStatus launch(IProject project) {
		String configuration = new HTProjectInformations(project).getActiveConfigurationName();
		IFolder folder = configuration == null ? null : project.getFolder(configuration);
		if (folder == null || !(folder.getFile("makefile").exists() || folder.getFile("Makefile").exists())) {
			return Status.OK_STATUS;
		}
		try {
			File directory = folder.getLocation().toFile();
			HighTecServices.print("make -C " + directory);
			Process make = new ProcessBuilder("make").directory(directory).redirectErrorStream(true).start();
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(make.getInputStream()))) {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					HighTecServices.print(line);
				}
			}
			int exit = make.waitFor();
			return exit == 0 ? Status.OK_STATUS : new Status(IStatus.ERROR, "linker.stubs", "make exited with " + exit);
		} catch (IOException | InterruptedException e) {
			return new Status(IStatus.ERROR, "linker.stubs", "make failed", e);
		}
	}
}
