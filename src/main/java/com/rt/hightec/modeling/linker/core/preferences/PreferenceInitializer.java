/*
 * Sets the defaults for the linker-model preference store, with implicit update and implicit
 * validate both defaulting to true.
 */
package com.rt.hightec.modeling.linker.core.preferences;

import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer;
import org.eclipse.jface.preference.IPreferenceStore;

/**
 * Initialize default preference values.
 */
public class PreferenceInitializer extends AbstractPreferenceInitializer {

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.eclipse.core.runtime.preferences.AbstractPreferenceInitializer#
	 * initializeDefaultPreferences()
	 */
	public void initializeDefaultPreferences() {
		// setDefault writes only the default layer, so a value the user already saved on the
		// preference page keeps precedence over these defaults.
		IPreferenceStore store = LDFCorePlugin.getDefault().getPreferenceStore();
		store.setDefault(PreferenceConstants.IMPLICIT_UPDATE, true);
		store.setDefault(PreferenceConstants.IMPLICIT_VALIDATE, true);
	}

}
