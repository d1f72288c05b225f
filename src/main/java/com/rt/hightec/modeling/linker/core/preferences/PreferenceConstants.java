/*
 * Keys under which the two boolean linker-model preferences are stored in the plug-in preference
 * store.
 */
package com.rt.hightec.modeling.linker.core.preferences;

/**
 * Constant definitions for plug-in preferences
 * 
 */
public class PreferenceConstants {

	public static final String IMPLICIT_UPDATE = "booleanImplicitUpdate";

	public static final String IMPLICIT_VALIDATE = "booleanImplicitValidate";


}
