/*
 * Builds fresh test projects from the shared example folder. example deletes any project of the
 * same name and copies the example tree into the workspace location, leaving out .project and
 * build outputs. It then lets the caller adjust the copy, creates and opens the project, and waits
 * until the nature is present and the converter jobs have finished. make, read, write and
 * waitUntil serve the tests afterwards. waitUntil pumps Display.getCurrent(), so it only works on
 * the UI thread.
 */
package com.rt.hightec.modeling.linker.core;

import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rt.hightec.framework.buildsystem.project.converter.ProjectConverterService;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.IWorkspaceDescription;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.jobs.Job;
import org.eclipse.swt.widgets.Display;

/**
 * Test projects: copies of example/ joined to the workspace as a user imports them.
 */
public final class Projects {

	public static final String NATURE = "com.rt.hightec.modeling.linker.core.project.nature";

	/**
	 * Resolved against the process's working directory, so tests must run with the example folder
	 * one level up.
	 */
	private static final Path EXAMPLE = new File("../example").getAbsoluteFile().toPath();

	private Projects() {
	}

	/**
	 * A copy of the example under the name, open, with the nature the converter gave it.
	 */
	public static IProject example(String name) throws Exception {
		return example(name, folder -> {
		});
	}

	/**
	 * The same, with the copied folder prepared before it joins the workspace.
	 */
	public static IProject example(String name, Preparation preparation) throws Exception {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IWorkspaceDescription description = workspace.getDescription();
		// With auto-building off, builds run only when a test asks for one.
		description.setAutoBuilding(false);
		workspace.setDescription(description);
		IProject project = workspace.getRoot().getProject(name);
		if (project.exists()) {
			// Deleting with content removes the old folder on disk; Files.copy below fails if a
			// target file already exists.
			project.delete(true, true, null);
		}
		Path target = workspace.getRoot().getLocation().append(name).toFile().toPath();
		try (Stream<Path> files = Files.walk(EXAMPLE)) {
			// Files.walk yields each directory before its contents. The first entry is the example
			// root itself, with an empty relative path, which creates the target folder.
			for (Path file : (Iterable<Path>) files::iterator) {
				String relative = EXAMPLE.relativize(file).toString();
				// Leaving out .project makes create write a new description, so the converter adds
				// the nature as on import. The pattern also skips ld and each top folder's src
				// subtree: "ld/Debug.ld" and "Debug/src/main.o" are skipped, while "src/main.c" is
				// copied because a bare "src" does not match \w+/src.
				if (!relative.equals(".project") && !relative.matches("(ld|\\w+/src)(/.*)?")) {
					Files.copy(file, target.resolve(relative));
				}
			}
		}
		preparation.prepare(target);
		project.create(null);
		project.open(null);
		waitUntil(() -> hasNature(project));
		// Waiting for the nature alone may return while converter jobs still run; joining their
		// job family lets them finish first.
		Job.getJobManager().join(ProjectConverterService.JOB_FAMILY, null);
		return project;
	}

	public interface Preparation {
		void prepare(Path folder) throws Exception;
	}

	public static boolean hasNature(IProject project) {
		try {
			return project.hasNature(NATURE);
		} catch (CoreException e) {
			// A project that cannot be queried, for example one that is closed, counts as having
			// no nature.
			return false;
		}
	}

	/**
	 * Builds the configuration's objects with its makefile.
	 */
	public static void make(IProject project, String configuration) throws Exception {
		Process make = new ProcessBuilder("make", "-s").directory(project.getFolder(configuration).getLocation().toFile())
				.inheritIO().start();
		// A nonzero exit code from make fails the test; refreshLocal makes the workspace see the
		// new object files.
		assertTrue(make.waitFor() == 0, "make failed");
		project.refreshLocal(IResource.DEPTH_INFINITE, null);
	}

	public static String read(IProject project, String path) throws IOException {
		// Reads the file on disk directly, so the result is what a save wrote, decoded as UTF-8.
		return new String(Files.readAllBytes(project.getFile(path).getLocation().toFile().toPath()), StandardCharsets.UTF_8);
	}

	public static void write(IProject project, String path, String text) throws Exception {
		// FORCE writes the content even if the workspace is out of sync with the file system.
		project.getFile(path).setContents(text.getBytes(StandardCharsets.UTF_8), IResource.FORCE, null);
	}

	/**
	 * Runs the event loop until the condition holds, for at most 30 s.
	 */
	public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 30_000;
		while (!condition.getAsBoolean()) {
			assertTrue(System.currentTimeMillis() < end, "timed out");
			// readAndDispatch returns false when no event is waiting; only then does the loop
			// sleep 20 ms, so pending UI work runs first.
			if (!Display.getCurrent().readAndDispatch()) {
				Thread.sleep(20);
			}
		}
	}
}
