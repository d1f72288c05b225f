package com.rt.hightec.modeling.linker.core.preferences;

import com.rt.hightec.framework.common.core.resources.HTResources;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import org.eclipse.jface.preference.BooleanFieldEditor;
import org.eclipse.jface.preference.FieldEditorPreferencePage;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPreferencePage;

/**
 * Edits the implicit update and validate flags in the plugin store; their defaults come from
 * PreferenceInitializer.
 */
public class LinkerModelPreferencePage extends FieldEditorPreferencePage implements IWorkbenchPreferencePage {

	public LinkerModelPreferencePage() {
		super(GRID);
		// The store is set here, before any field editors exist, so they load and save against the
		// plugin store.
		setPreferenceStore(LDFCorePlugin.getDefault().getPreferenceStore());
		setImageDescriptor(HTResources.getGlobalImage("resources/logos/htc_logo_32x32.png"));
		setTitle(LDFCorePlugin.getDefault().getTranslation("preference.page.title"));
		setDescription(LDFCorePlugin.getDefault().getTranslation("preference.page.description"));
	}

	/**
	 * Creates the field editors. Field editors are abstractions of the common GUI
	 * blocks needed to manipulate various types of preferences. Each field editor
	 * knows how to save and restore itself.
	 */
	public void createFieldEditors() {

		// The keys must match PreferenceConstants, or the initializer's defaults won't apply.
		addField(new BooleanFieldEditor(PreferenceConstants.IMPLICIT_UPDATE,
				LDFCorePlugin.getDefault().getTranslation("preference.page.implicit.update"),
				getFieldEditorParent()));

		addField(new BooleanFieldEditor(PreferenceConstants.IMPLICIT_VALIDATE,
				LDFCorePlugin.getDefault().getTranslation("preference.page.implicit.validate"),
				getFieldEditorParent()));

	}

	public void init(IWorkbench workbench) {
		
	}

}
