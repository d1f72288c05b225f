/*
 * Stand-in for the framework's extension filter (the framework cannot be had): accepts names
 * ending in one of the extensions, given with or without the dot.
 */
package com.rt.hightec.framework.common.core.file;

import java.io.File;
import java.io.FilenameFilter;

public class ExtFilenameFilter implements FilenameFilter {

	private final String[] extensions;

	public ExtFilenameFilter(String extension) {
		this(new String[] { extension });
	}

	public ExtFilenameFilter(String[] extensions) {
		this.extensions = new String[extensions.length];
		for (int i = 0; i < extensions.length; i++) {
			this.extensions[i] = extensions[i].startsWith(".") ? extensions[i] : "." + extensions[i];
		}
	}

	@Override
	public boolean accept(File dir, String name) {
		for (String extension : extensions) {
			if (name.endsWith(extension)) {
				return true;
			}
		}
		return false;
	}
}
