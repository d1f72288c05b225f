/*
 * Covers project setup: LDFModelNature adding and removing one builder, the preference page on the
 * plugin's store, and the needsConverting conditions of the two converters. Every project comes
 * from Projects.example, so it starts with the nature already added.
 */
package com.rt.hightec.modeling.linker.core;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.rt.hightec.modeling.linker.core.analyze.LDFModelNature;
import com.rt.hightec.modeling.linker.core.convert.AddLDFNatureAction;
import com.rt.hightec.modeling.linker.core.convert.LDFModelConverter;
import com.rt.hightec.modeling.linker.core.preferences.LinkerModelPreferencePage;
import com.rt.hightec.modeling.linker.core.preferences.PreferenceConstants;

import java.util.Arrays;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.jface.preference.IPreferenceStore;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.junit.jupiter.api.Test;

public class ProjectSetupTest {

	@Test
	public void natureConfiguresAndDeconfiguresTheProject() throws Exception {
		IProject project = Projects.example("nature");
		assertInstanceOf(LDFModelNature.class, project.getNature(Projects.NATURE));
		// Configuring the nature leaves exactly one builder in the build spec, and removing the
		// nature leaves none.
		assertEquals(1, project.getDescription().getBuildSpec().length, "the build system's builder");
		removeNature(project);
		assertEquals(0, project.getDescription().getBuildSpec().length);
	}

	@Test
	public void preferencePageEditsTheDefaultsOfThePreferenceInitializer() {
		IPreferenceStore store = LDFCorePlugin.getDefault().getPreferenceStore();
		assertTrue(store.getDefaultBoolean(PreferenceConstants.IMPLICIT_UPDATE));
		assertTrue(store.getDefaultBoolean(PreferenceConstants.IMPLICIT_VALIDATE));
		LinkerModelPreferencePage page = new LinkerModelPreferencePage();
		// The page needs a parent, so a new Shell is created. The finally block disposes it and
		// resets the store, so other tests see the default again.
		Shell shell = new Shell();
		try {
			page.createControl(shell);
			Button[] boxes = checkBoxes((Composite) page.getControl());
			assertEquals(2, boxes.length);
			// setSelection fires no event, so the Selection event is sent by hand for the page to
			// notice the change before performOk stores it.
			boxes[1].setSelection(false);
			boxes[1].notifyListeners(SWT.Selection, new Event());
			page.performOk();
			// Only the second box changed, so IMPLICIT_UPDATE keeps its default true and
			// IMPLICIT_VALIDATE becomes false.
			assertTrue(store.getBoolean(PreferenceConstants.IMPLICIT_UPDATE));
			assertFalse(store.getBoolean(PreferenceConstants.IMPLICIT_VALIDATE));
		} finally {
			store.setToDefault(PreferenceConstants.IMPLICIT_VALIDATE);
			shell.dispose();
		}
	}

	@Test
	public void natureConverterConvertsProjectsWithModelsAndWithoutNature() throws Exception {
		IProject project = Projects.example("addnature");
		AddLDFNatureAction converter = new AddLDFNatureAction();
		assertFalse(converter.needsConverting(project), "has the nature");
		removeNature(project);
		assertTrue(converter.needsConverting(project));
		// A null monitor is passed; afterwards the project must have the nature again.
		converter.convertProject(project, null);
		assertTrue(Projects.hasNature(project));
		removeNature(project);
		// With the models folder moved to "other", a project without the nature still needs no
		// conversion.
		project.getFolder("models").move(project.getFolder("other").getFullPath(), true, null);
		assertFalse(converter.needsConverting(project), "no models folder");
	}

	@Test
	public void modelConverterNeedsAPartsFolderBesideTheConfiguration() throws Exception {
		IProject project = Projects.example("noparts");
		LDFModelConverter converter = new LDFModelConverter();
		assertFalse(converter.needsConverting(project));
		// A ".parts" folder beside the configuration model is what makes conversion necessary.
		project.getFolder("models/.parts").create(true, true, null);
		assertTrue(converter.needsConverting(project));
		project.getFile("models/ldf_configuration.lm").delete(true, null);
		assertFalse(converter.needsConverting(project), "no configuration model");
	}

	private static void removeNature(IProject project) throws Exception {
		IProjectDescription description = project.getDescription();
		description.setNatureIds(new String[0]);
		project.setDescription(description, null);
	}

	private static Button[] checkBoxes(Composite composite) {
		// Composites are searched recursively and are not themselves candidates. Only widgets with
		// the SWT.CHECK style bit are kept, in depth-first order.
		return Arrays.stream(composite.getChildren()).flatMap(child -> child instanceof Composite
				? Arrays.stream(checkBoxes((Composite) child)) : Arrays.stream(new Control[] { child }))
				.filter(control -> control instanceof Button && (control.getStyle() & SWT.CHECK) != 0).toArray(Button[]::new);
	}
}
