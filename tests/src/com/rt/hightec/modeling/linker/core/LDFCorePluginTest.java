/*
 * Checks the plugin's wiring to the workspace. A full build must both generate the linker script
 * and update the model with the built object files. A new or imported project must get the nature
 * and have its ".parts" layout converted. notifyCreation must act according to the event type, add
 * the nature only once and report progress to the caller's monitor.
 */
package com.rt.hightec.modeling.linker.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rt.hightec.framework.common.services.provide.events.creation.iface.IResourceCreationEvent;

import java.nio.file.Files;
import java.nio.file.Path;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IncrementalProjectBuilder;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.junit.jupiter.api.Test;

public class LDFCorePluginTest {

	@Test
	public void startRegistersTheBuildListeners() throws Exception {
		IProject project = Projects.example("started");
		// Projects.example turns auto-building off, so this explicit full build is what runs the
		// pre-build and post-build listeners.
		project.build(IncrementalProjectBuilder.FULL_BUILD, null);
		assertTrue(project.getFile("ld/Debug.ld").exists(), "pre-build generation");
		assertTrue(Projects.read(project, "models/Debug.lm").contains("name=\"src/main.o\""), "post-build update");
	}

	@Test
	public void earlyStartupRegistersTheConvertersAndTheCreationListener() throws Exception {
		// A project with this name may remain from an earlier run; it is deleted so that the
		// creation is new and the listener sees it.
		IProject created = ResourcesPlugin.getWorkspace().getRoot().getProject("created");
		if (created.exists()) {
			created.delete(true, null);
		}
		created.create(null);
		created.open(null);
		// Nothing here adds the nature, so it can only come from the creation listener.
		Projects.waitUntil(() -> Projects.hasNature(created));

		// an imported project in the old layout: the nature and the ".parts" conversion
		IProject parts = Projects.example("parts", folder -> {
			Path models = folder.resolve("models");
			Files.createDirectory(models.resolve(".parts"));
			for (String model : new String[] { "Debug.lm", "Release.lm", "memory.mdm" }) {
				Files.move(models.resolve(model), models.resolve(".parts/" + model));
			}
			Path configuration = models.resolve("ldf_configuration.lm");
			Files.writeString(configuration, Files.readString(configuration).replace("href=\"", "href=\".parts/"));
		});
		// The conversion finishes in the background, so the test waits until the configuration
		// model has moved into models/.parts.
		Projects.waitUntil(() -> parts.getFile("models/.parts/ldf_configuration.lm").exists());
		assertTrue(parts.getFile("models/Debug.lm").exists());
		// After conversion Debug.lm is back directly under models, and the configuration's href
		// points one level up as "..//Debug.lm#/".
		assertTrue(Projects.read(parts, "models/.parts/ldf_configuration.lm").contains("href=\"..//Debug.lm#/\""));
	}

	@Test
	public void notifyCreationAddsTheNatureOnceAndCreatesOnlyForProjects() throws Exception {
		IProject project = Projects.example("creation");
		IProjectDescription description = project.getDescription();
		// The nature is removed first, so the later count of exactly one nature id shows that two
		// notifications added it once.
		description.setNatureIds(new String[0]);
		project.setDescription(description, null);

		// An event of type 20 gives an OK status but must leave the project without the nature.
		assertTrue(LDFCorePlugin.getDefault().notifyCreation(event(20, project), null).isOK());
		assertFalse(Projects.hasNature(project));

		// A one-element array lets the anonymous monitor record that beginTask was called.
		final boolean[] begun = new boolean[1];
		NullProgressMonitor monitor = new NullProgressMonitor() {
			@Override
			public void beginTask(String name, int totalWork) {
				begun[0] = true;
			}
		};
		LDFCorePlugin.getDefault().notifyCreation(event(11, project), monitor);
		// A second event of type 11 for the same project must not add the nature id again.
		LDFCorePlugin.getDefault().notifyCreation(event(11, project), monitor);
		assertEquals(1, project.getDescription().getNatureIds().length);
		assertTrue(project.getFile("ld/Debug.ld").exists());
		assertTrue(begun[0], "the caller's monitor");
	}

	/**
	 * A minimal creation event that reports the given type and resource.
	 */
	private static IResourceCreationEvent event(final int type, final IResource resource) {
		return new IResourceCreationEvent() {
			public int getEventType() {
				return type;
			}

			public IResource getCreatedResource() {
				return resource;
			}
		};
	}
}
