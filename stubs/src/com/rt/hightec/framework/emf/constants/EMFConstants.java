/*
 * Stand-in for the framework's EMF constants (the framework cannot be had).
 */
package com.rt.hightec.framework.emf.constants;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.ecore.xmi.XMLResource;

public class EMFConstants {

	/**
	 * Saves in UTF-8; references to objects outside every resource (such as the empty entry of a
	 * combo) are dropped instead of failing the save.
	 */
	public static final Map<Object, Object> SAVE_OPTIONS = new HashMap<Object, Object>();

	static {
		SAVE_OPTIONS.put(XMLResource.OPTION_ENCODING, "UTF-8");
		SAVE_OPTIONS.put(XMLResource.OPTION_PROCESS_DANGLING_HREF, XMLResource.OPTION_PROCESS_DANGLING_HREF_DISCARD);
	}
}
