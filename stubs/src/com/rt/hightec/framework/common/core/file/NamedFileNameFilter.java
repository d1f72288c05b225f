/*
 * Stand-in for the framework's name filter (the framework cannot be had): accepts one exact name.
 */
package com.rt.hightec.framework.common.core.file;

import java.io.File;
import java.io.FilenameFilter;

public class NamedFileNameFilter implements FilenameFilter {

	private final String fileName;

	public NamedFileNameFilter(String fileName) {
		this.fileName = fileName;
	}

	@Override
	public boolean accept(File dir, String name) {
		return fileName.equals(name);
	}
}
