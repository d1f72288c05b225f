/*
 * Runs the linker-description build listeners and transactions against example projects and checks
 * what they leave behind: scripts under ld, models under models, checksums and the project's
 * buildsystem settings. Each test gets its own example project from Projects and edits files, time
 * stamps or preferences. It then runs either a listener through fire or a transaction directly,
 * and asserts on file contents, file existence or status severity. Preferences set in the
 * plug-in's shared store are reset to their defaults in finally blocks, so later tests see the
 * defaults again.
 */
package com.rt.hightec.modeling.linker.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rt.hightec.framework.buildsystem.project.event.BuildEvent;
import com.rt.hightec.framework.buildsystem.project.event.BuildEvent.BUILD_EVENT;
import com.rt.hightec.framework.buildsystem.project.event.BuildEvent.BUILD_TARGET;
import com.rt.hightec.framework.buildsystem.project.event.BuildEvent.BUILD_TRIGGER;
import com.rt.hightec.framework.buildsystem.project.event.IBuildEventListener;
import com.rt.hightec.framework.common.core.file.FileCheckSum;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction.TransactionType;
import com.rt.hightec.modeling.linker.core.actions.ActionHelper;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFCreationBuildListenerTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFCreationTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFUpdateBuildListenerTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFUpdateTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFValidateTransaction;
import com.rt.hightec.modeling.linker.core.manage.ModelCheck;
import com.rt.hightec.modeling.linker.core.preferences.PreferenceConstants;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.core.runtime.preferences.IEclipsePreferences;
import org.eclipse.jface.preference.IPreferenceStore;
import org.junit.jupiter.api.Test;

public class BuildTest {

	/**
	 * Replaces the single .bss input section with itself followed by an inputSection that has no
	 * name; the tests expect validation to reject a model holding this.
	 */
	private static final String INVALID = "<inputSection name=\".bss\"/>\n    <inputSection/>";

	@Test
	public void preBuildGeneratesOnPreOfBuildsOfChangedModels() throws Exception {
		IProject project = Projects.example("prebuild");
		LDFCreationBuildListenerTransaction listener = new LDFCreationBuildListenerTransaction(true);
		IFile script = project.getFile("ld/Debug.ld");
		// A post event and a command-launcher pre event are expected to leave the script
		// ungenerated, as is the pre event below whose status already failed.
		fire(listener, project, BUILD_TRIGGER.BUILD_ACTION, BUILD_EVENT.POST, BUILD_TARGET.ALL);
		fire(listener, project, BUILD_TRIGGER.COMMANDLAUNCHER, BUILD_EVENT.PRE, BUILD_TARGET.ALL);
		// The root status gets an error child before the call, so the listener sees a build that
		// has already failed.
		HTStatus failed = HTStatus.createRootStatus("build", "failed");
		failed.addChildren(Status.error("failed"));
		listener.fireBuild(new BuildEvent(project, BUILD_TRIGGER.BUILD_ACTION, BUILD_EVENT.PRE, BUILD_TARGET.ALL), failed, null);
		assertFalse(script.exists());

		// A BUILD_ACTION pre event with a clean status generates the script; the target here is
		// MAIN_AND_PRE_BUILD.
		fire(listener, project, BUILD_TRIGGER.BUILD_ACTION, BUILD_EVENT.PRE, BUILD_TARGET.MAIN_AND_PRE_BUILD);
		assertTrue(script.exists());
		// The script is overwritten while the model stays untouched, so the next pre build must
		// find the model unchanged and keep "stale".
		Projects.write(project, "ld/Debug.ld", "stale");
		fire(listener, project, BUILD_TRIGGER.BUILD_ACTION, BUILD_EVENT.PRE, BUILD_TARGET.ALL);
		assertEquals("stale", Projects.read(project, "ld/Debug.ld"), "nothing changed");
		// A rebuild regenerates even though the model is unchanged; MEMORY in the output shows
		// that a real script replaced "stale".
		fire(listener, project, BUILD_TRIGGER.REBUILD_ACTION, BUILD_EVENT.PRE, BUILD_TARGET.ALL);
		assertTrue(Projects.read(project, "ld/Debug.ld").contains("MEMORY"), "a rebuild clears the checksums");
	}

	@Test
	public void preBuildValidatesWhenThePreferenceSaysSo() throws Exception {
		IProject project = Projects.example("validation");
		Projects.write(project, "models/Debug.lm", Projects.read(project, "models/Debug.lm").replace("<inputSection name=\".bss\"/>", INVALID));
		IPreferenceStore store = LDFCorePlugin.getDefault().getPreferenceStore();
		// With implicit validation off, the invalid model still gives an OK status on a rebuild.
		store.setValue(PreferenceConstants.IMPLICIT_VALIDATE, false);
		try {
			assertTrue(fire(new LDFCreationBuildListenerTransaction(true), project, BUILD_TRIGGER.REBUILD_ACTION, BUILD_EVENT.PRE, BUILD_TARGET.ALL).isOK());
		} finally {
			// Reset in finally, because the plug-in's preference store outlives this test.
			store.setToDefault(PreferenceConstants.IMPLICIT_VALIDATE);
		}
		// With the preference back at its default and a listener built with false, the same
		// rebuild reports ERROR.
		assertEquals(IStatus.ERROR, fire(new LDFCreationBuildListenerTransaction(false), project, BUILD_TRIGGER.REBUILD_ACTION, BUILD_EVENT.PRE, BUILD_TARGET.ALL).getSeverity());
	}

	@Test
	public void postBuildUpdatesOnTheBuildAfterTheCommandLauncherOnly() throws Exception {
		IProject project = Projects.example("postbuild");
		Projects.make(project, "Debug");
		String original = Projects.read(project, "models/Debug.lm");
		LDFUpdateBuildListenerTransaction listener = new LDFUpdateBuildListenerTransaction();
		// A post event with no command-launcher event before it leaves the model as it was.
		fire(listener, project, BUILD_TRIGGER.BUILD_ACTION, BUILD_EVENT.POST, BUILD_TARGET.ALL);
		assertEquals(original, Projects.read(project, "models/Debug.lm"));
		// The command-launcher post event sets up the update, and the following rebuild post event
		// carries it out, adding the object src/scale.o to the model.
		fire(listener, project, BUILD_TRIGGER.COMMANDLAUNCHER, BUILD_EVENT.POST, BUILD_TARGET.ALL);
		fire(listener, project, BUILD_TRIGGER.REBUILD_ACTION, BUILD_EVENT.POST, BUILD_TARGET.ALL);
		assertTrue(Projects.read(project, "models/Debug.lm").contains("src/scale.o"));

		// After the model is restored, another build post event changes nothing, because the
		// command-launcher event was used up by the rebuild.
		Projects.write(project, "models/Debug.lm", original);
		fire(listener, project, BUILD_TRIGGER.BUILD_ACTION, BUILD_EVENT.POST, BUILD_TARGET.ALL);
		assertEquals(original, Projects.read(project, "models/Debug.lm"), "the flag was reset");
		IPreferenceStore store = LDFCorePlugin.getDefault().getPreferenceStore();
		// The same launcher-then-build sequence that updated the model above must do nothing while
		// implicit update is off.
		store.setValue(PreferenceConstants.IMPLICIT_UPDATE, false);
		try {
			fire(listener, project, BUILD_TRIGGER.COMMANDLAUNCHER, BUILD_EVENT.POST, BUILD_TARGET.ALL);
			fire(listener, project, BUILD_TRIGGER.BUILD_ACTION, BUILD_EVENT.POST, BUILD_TARGET.ALL);
		} finally {
			store.setToDefault(PreferenceConstants.IMPLICIT_UPDATE);
		}
		assertEquals(original, Projects.read(project, "models/Debug.lm"), "implicit update is off");
	}

	@Test
	public void creationGeneratesScriptsThatLdAcceptsAndSetsTheLinkerOptions() throws Exception {
		IProject project = Projects.example("create");
		Projects.make(project, "Debug");
		// Only Debug was made, yet a Release script is expected as well.
		assertTrue(new LDFCreationTransaction(true, project).run(TransactionType.DEFAULT).isOK());
		assertTrue(project.getFile("ld/Release.ld").exists());
		// ld -r makes a relocatable link, so all the Debug objects can be linked with the
		// generated script without an entry point or libraries; an exit code of 0 means ld
		// accepted the script.
		List<String> link = new ArrayList<String>(Arrays.asList("ld", "-r", "-T", "ld/Debug.ld", "-o", "Debug/linked.o"));
		for (File object : project.getFolder("Debug/src").getLocation().toFile().listFiles()) {
			link.add(object.getPath());
		}
		assertEquals(0, new ProcessBuilder(link).directory(project.getLocation().toFile()).inheritIO().start().waitFor(), "ld -r -T ld/Debug.ld");
		// Creation saves the checksums, so the project no longer needs regeneration.
		assertFalse(ModelCheck.needsProjectRegenerationOrValidation(project), "checksums saved");
		IEclipsePreferences settings = new ProjectScope(project).getNode("buildsystem");
		// The expected value of the Debug C linker description-file option ends in a quote
		// character.
		assertEquals("../ld/Debug.ld\"", settings.get("Debug.tool.linker.c.com.rt.hightec.framework.buildsystem.abstract.hightec.tool.linker.general.description.file", null));
		assertTrue(settings.getBoolean("Release.tool.linker.cpp.dirty", false));

		// Removing every nature makes the project one that creation must skip: the run still
		// reports OK but creates no ld folder.
		IProject plain = Projects.example("plain");
		IProjectDescription description = plain.getDescription();
		description.setNatureIds(new String[0]);
		plain.setDescription(description, null);
		assertTrue(new LDFCreationTransaction(false, plain).run(TransactionType.DEFAULT).isOK());
		assertFalse(plain.getFolder("ld").exists(), "no nature, nothing done");
	}

	@Test
	public void updateRefreshesTheActiveModelOnly() throws Exception {
		IProject project = Projects.example("update");
		// Debug is the active configuration, so only Debug.lm may change; Release.lm must stay
		// byte for byte the same.
		Projects.make(project, "Debug");
		String release = Projects.read(project, "models/Release.lm");
		assertTrue(new LDFUpdateTransaction(project).run(TransactionType.DEFAULT).isOK());
		String debug = Projects.read(project, "models/Debug.lm");
		assertTrue(debug.contains("name=\"src/main.o\"") && debug.contains("name=\".debug_info\""));
		assertEquals(release, Projects.read(project, "models/Release.lm"));
	}

	@Test
	public void validationRunsOnChangedModelsAndAnErrorClearsTheChecksums() throws Exception {
		IProject project = Projects.example("validate");
		IFile model = project.getFile("models/Debug.lm");
		Projects.write(project, "models/Debug.lm", Projects.read(project, "models/Debug.lm").replace("<inputSection name=\".bss\"/>", INVALID));
		// Creation with the invalid model is expected to record checksums, after which validation
		// skips the unchanged model and reports OK.
		new LDFCreationTransaction(false, project).run(TransactionType.DEFAULT);
		assertTrue(new LDFValidateTransaction(model).run(TransactionType.DEFAULT).isOK(), "unchanged models are not validated");

		// A trailing space changes the file's content and so its checksum, so validation now runs
		// and rejects the model.
		Projects.write(project, "models/Debug.lm", Projects.read(project, "models/Debug.lm") + " ");
		assertEquals(IStatus.ERROR, new LDFValidateTransaction(model).run(TransactionType.DEFAULT).getSeverity());
		// The error clears checksums beyond the validated model: it is the memory model's checksum
		// that is checked here.
		assertFalse(FileCheckSum.checkSummOkay(project.getFile("models/memory.mdm")), "checksums cleared");
	}

	@Test
	public void modelCheckAsksForRegenerationOnMissingScriptsChangesAndNewerModels() throws Exception {
		IProject project = Projects.example("check");
		// A fresh example has no scripts yet, so regeneration is needed until the first creation.
		assertTrue(ModelCheck.needsProjectRegenerationOrValidation(project), "no scripts");
		new LDFCreationTransaction(false, project).run(TransactionType.DEFAULT);
		assertFalse(ModelCheck.needsProjectRegenerationOrValidation(project));

		IFile script = project.getFile("ld/Debug.ld");
		IFile model = project.getFile("models/Debug.lm");
		// Time stamps are in milliseconds: a script 60,000 ms (one minute) older than its model
		// needs regeneration, and one a minute newer does not.
		script.setLocalTimeStamp(model.getLocalTimeStamp() - 60_000);
		assertTrue(ModelCheck.needsProjectRegenerationOrValidation(project), "model newer than its script");
		script.setLocalTimeStamp(model.getLocalTimeStamp() + 60_000);
		assertFalse(ModelCheck.needsProjectRegenerationOrValidation(project));

		IFile memory = project.getFile("models/memory.mdm");
		long stamp = memory.getLocalTimeStamp();
		// The memory model's content changes but its old time stamp is put back, so only the
		// checksum can reveal the change.
		Projects.write(project, "models/memory.mdm", Projects.read(project, "models/memory.mdm").replace("96", "95"));
		memory.setLocalTimeStamp(stamp);
		assertTrue(ModelCheck.needsProjectRegenerationOrValidation(project), "checksum differs");
		new LDFCreationTransaction(false, project).run(TransactionType.DEFAULT);
		// Clearing the checksums right after a creation is enough to ask for regeneration again.
		ModelCheck.clearChecksums(project);
		assertTrue(ModelCheck.needsProjectRegenerationOrValidation(project), "checksums cleared");
		new LDFCreationTransaction(false, project).run(TransactionType.DEFAULT);
		// Deleting one of the two scripts is enough to ask for regeneration.
		project.getFile("ld/Release.ld").delete(true, null);
		assertTrue(ModelCheck.needsProjectRegenerationOrValidation(project), "a script is missing");
	}

	@Test
	public void actionHelperFindsTheModels() throws Exception {
		IProject project = Projects.example("helper");
		List<String> models = new ArrayList<String>();
		for (IResource model : ActionHelper.getAllModels(project)) {
			models.add(model.getName());
		}
		// Sorting in natural order makes the check independent of the order in which the models
		// are listed.
		models.sort(null);
		assertEquals(Arrays.asList("Debug.lm", "Release.lm"), models);
		assertEquals("memory.mdm", ActionHelper.getMemoryModel(project).getName());
		assertEquals("Debug.lm", ActionHelper.getActiveModel(project).getName());
		// Setting activeConfiguration in the project's buildsystem node switches the active model
		// from Debug.lm to Release.lm.
		new ProjectScope(project).getNode("buildsystem").put("activeConfiguration", "Release");
		assertEquals("Release.lm", ActionHelper.getActiveModel(project).getName());
	}

	/**
	 * Builds a fresh root status named after the project and passes it with a null third argument.
	 * The listener records its outcome in that status, and the status is returned so that callers
	 * can check its severity.
	 */
	private static HTStatus fire(IBuildEventListener listener, IProject project, BUILD_TRIGGER trigger, BUILD_EVENT event, BUILD_TARGET target) {
		HTStatus status = HTStatus.createRootStatus("build", project.getName());
		listener.fireBuild(new BuildEvent(project, trigger, event, target), status, null);
		return status;
	}
}
