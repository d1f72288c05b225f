/*
 * Exercises the model layer without the editor. LDFModelWrapper updates input sections and object
 * files from built objects, LDFModelInfo answers lookups from any element inside an LDF, and
 * LDFProjectWrapper finds and saves the configurations. LDFModellAccess must route changes through
 * an editing domain's command stack, and ObjectDataAnalyzer lists the sections of object files.
 * Models are loaded through ModelManager from copies of the example project, after make where
 * object files are needed.
 */
package com.rt.hightec.modeling.linker.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import LinkerModel.ISection;
import LinkerModel.InputEntry;
import LinkerModel.LDFProject;
import LinkerModel.LinkerDescriptionFile;
import LinkerModel.LinkerModelFactory;
import LinkerModel.OSection;

import com.rt.hightec.framework.emf.manage.ModelManager;
import com.rt.hightec.modeling.linker.core.analyze.ObjectDataAnalyzer;
import com.rt.hightec.modeling.linker.core.manage.LDFModelInfo;
import com.rt.hightec.modeling.linker.core.manage.LDFModelWrapper;
import com.rt.hightec.modeling.linker.core.manage.LDFModellAccess;
import com.rt.hightec.modeling.linker.core.manage.LDFProjectWrapper;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import memorydescription.Alias;
import memorydescription.Region;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ProjectScope;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.junit.jupiter.api.Test;

public class ModelTest {

	@Test
	public void updateISectionsAddsFoundSectionsAndRemovesVanishedOnes() throws Exception {
		IProject project = Projects.example("isections");
		Projects.make(project, "Debug");
		LinkerDescriptionFile ldf = debug(project);
		// One section that no object file contains and one the update should keep are added by
		// hand before the update.
		ISection vanished = LinkerModelFactory.eINSTANCE.createISection();
		vanished.setName(".vanished");
		ISection rodata = LinkerModelFactory.eINSTANCE.createISection();
		rodata.setName(".rodata");
		ldf.getInput().getInputSection().addAll(Arrays.asList(vanished, rodata));
		InputEntry entry = ldf.getOutput().getCode().getDeepOutputSection().get(0).getInputEntry().get(0);
		// An input entry pointing at the vanished section must lose that reference (become null)
		// once the section is removed.
		entry.setInputSection(vanished);
		new LDFModelWrapper(ldf).updateISections();
		List<String> names = Arrays.asList(LDFModelInfo.getInputSectionNames(ldf));
		assertTrue(names.containsAll(Arrays.asList(".text", ".debug_info", ".rodata")), "found and default sections " + names);
		// ".vanished" must go because no object has it, and ".comment" must never be listed even
		// though it is found.
		assertFalse(names.contains(".vanished") || names.contains(".comment"), "vanished and blacklisted sections " + names);
		assertNull(entry.getInputSection());
	}

	@Test
	public void updateOFilesAddsObjectsRelativeToTheActiveConfigurationAndNeverRemoves() throws Exception {
		IProject project = Projects.example("ofiles");
		Projects.make(project, "Debug");
		LinkerDescriptionFile ldf = debug(project);
		new LDFModelWrapper(ldf).updateOFiles();
		// The object file is deleted after the first update, and the second update must still keep
		// it: object files are only added.
		project.getFile("Debug/src/scale.o").delete(true, null);
		new LDFModelWrapper(ldf).updateOFiles();
		assertEquals(set("src/main.o", "src/scale.o"), set(LDFModelInfo.getObjectFileNames(ldf)));

		// The active configuration is switched to Release in the project's buildsystem preference
		// node. A freshly loaded Debug model then records paths relative to Release, such as
		// "../Debug/src/main.o". Only main.o is listed because scale.o was deleted above.
		new ProjectScope(project).getNode("buildsystem").put("activeConfiguration", "Release");
		LinkerDescriptionFile fresh = debug(project);
		new LDFModelWrapper(fresh).updateOFiles();
		assertEquals(set("../Debug/src/main.o"), set(LDFModelInfo.getObjectFileNames(fresh)));
	}

	@Test
	public void modelInfoAnswersFromAnItemInsideAnLdfOfAProject() throws Exception {
		IProject project = Projects.example("info");
		LDFProject ldfProject = (LDFProject) ModelManager.load(project.getFile("models/ldf_configuration.lm"));
		LinkerDescriptionFile debug = ldfProject.getConfigurations().getLDF().get(0);
		OSection text = debug.getOutput().getCode().getDeepOutputSection().get(0);
		assertSame(ldfProject, LDFModelInfo.getLDFProject(text));
		assertSame(debug, LDFModelInfo.getLdf(text));
		// Inside an LDF project the offered definitions are its regions with the prefix "Region "
		// and its aliases with the prefix "Alias ", in that order.
		assertArrayEquals(new String[] { "Region PFLASH", "Region DSPR", "Region CSA", "Alias RAM" }, LDFModelInfo.getPossibleRegionDefionis(text));
		// A model loaded on its own, outside the LDF project, offers only the alias.
		assertArrayEquals(new String[] { "Alias RAM" }, LDFModelInfo.getPossibleRegionDefionis(debug(project)), "outside an LDF project");
		Region dspr = LDFModelInfo.getRegion(text, "DSPR");
		assertEquals("DSPR", dspr.getName());
		// Names must match exactly: "SPR" does not find "DSPR".
		assertNull(LDFModelInfo.getRegion(text, "SPR"), "regions match exactly");
		assertSame(dspr, LDFModelInfo.getRegionDefinition(text, "Region DSPR"));
		Alias ram = (Alias) LDFModelInfo.getRegionDefinition(text, "Alias RAM");
		assertSame(dspr, ram.getRegion());
		// getRegionDefinition needs the GUI prefix; a bare "DSPR" finds nothing.
		assertNull(LDFModelInfo.getRegionDefinition(text, "DSPR"), "no prefix");
		assertNull(LDFModelInfo.getAlias(text, "AM"), "aliases match exactly");
		assertEquals("Alias RAM", LDFModelInfo.getGUIName(ram));
		assertSame(debug.getInput().getInputSection().get(1), LDFModelInfo.getISection(".data", text));
		// The example has no object file named "src/main.o" yet, since nothing was built in this
		// test.
		assertNull(LDFModelInfo.getOFile("src/main.o", text));
		assertArrayEquals(new String[] { ".text", null }, LDFModelInfo.convertNamedElement(Arrays.asList(debug.getInput(), text)));
		assertNull(LDFModelInfo.getLDFProject(null));
	}

	@Test
	public void wrappersFindTheLdfsAndSaveOnlyChangedModels() throws Exception {
		IProject project = Projects.example("wrapper");
		Projects.make(project, "Debug");
		LDFProjectWrapper wrapper = new LDFProjectWrapper((LDFProject) ModelManager.load(project.getFile("models/ldf_configuration.lm")));
		assertEquals(2, wrapper.getLinkerDescriptionFiles().size());
		assertEquals("Release", wrapper.getLinkerDescriptionFiles("Release").getModel().getName());
		assertNull(wrapper.getLinkerDescriptionFiles("Other"));
		assertEquals(project.getFile("models/ldf_configuration.lm"), LDFProjectWrapper.detectLDFProjectModel(project));
		// Only a project argument finds the configuration model; the models folder itself gives
		// null.
		assertNull(LDFProjectWrapper.detectLDFProjectModel(project.getFolder("models")));

		LDFModelWrapper debug = wrapper.getLinkerDescriptionModelForActiveBuildConfig();
		String saved = Projects.read(project, "models/Debug.lm");
		debug.getModel().setName("Renamed");
		// A direct setName does not mark the model as modified, so the save leaves the file
		// byte-for-byte unchanged.
		debug.doSave(null, true);
		assertEquals(saved, Projects.read(project, "models/Debug.lm"), "not marked modified");
		debug.getModel().setName("Debug");
		// updateLDF marks the model as changed, so this save writes it, including the newly found
		// scale.o.
		debug.updateLDF();
		debug.doSave(null, true);
		assertTrue(Projects.read(project, "models/Debug.lm").contains("src/scale.o"));
	}

	@Test
	public void modelAccessChangesUndoablyThroughTheCommandStack() throws Exception {
		Projects.example("access");
		// A reflective adapter factory and a basic command stack are enough for an editing domain.
		// The model is loaded through this domain's resource set, and undoing on its stack reverts
		// a change made by LDFModellAccess.
		AdapterFactoryEditingDomain domain = new AdapterFactoryEditingDomain(new ReflectiveItemProviderAdapterFactory(), new BasicCommandStack());
		LinkerDescriptionFile ldf = (LinkerDescriptionFile) domain.getResourceSet()
				.getResource(URI.createPlatformResourceURI("/access/models/Debug.lm", true), true).getContents().get(0);
		OSection bss = ldf.getOutput().getData().getSmall().getDeepOutputSection().get(0);
		assertTrue(LDFModellAccess.change(bss, bss.eClass().getEStructuralFeature("NOLOAD"), false));
		assertFalse(bss.isNOLOAD());
		domain.getCommandStack().undo();
		assertTrue(bss.isNOLOAD());
		// The output feature belongs to the LDF class, not to an output section, so change refuses
		// it and returns false.
		assertFalse(LDFModellAccess.change(bss, ldf.eClass().getEStructuralFeature("output"), null), "not a feature of the section");
	}

	@Test
	public void objectDataAnalyzerListsEachSectionOfTheObjectFilesOnce() throws Exception {
		IProject project = Projects.example("objdump");
		Projects.make(project, "Release");
		// Passes every file in Release/src after make.
		List<String> sections = new ObjectDataAnalyzer().collectSymbols(Arrays.asList(project.getFolder("Release/src").getLocation().toFile().listFiles()));
		assertTrue(sections.containsAll(Arrays.asList(".text", ".data", ".bss")), sections.toString());
		// The set and the list having the same size proves that no section name appears twice.
		assertEquals(new HashSet<String>(sections).size(), sections.size());
	}

	private static LinkerDescriptionFile debug(IProject project) {
		return (LinkerDescriptionFile) ModelManager.load(project.getFile("models/Debug.lm"));
	}

	private static Set<String> set(String... values) {
		return new HashSet<String>(Arrays.asList(values));
	}
}
