/*
 * Stand-in for the framework's file system search (the framework cannot be had): the files
 * under a folder whose names the filter accepts.
 */
package com.rt.hightec.framework.common.core.file;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.List;

public class RekursiveFileSearch {

	private final File folder;

	public RekursiveFileSearch(File folder) {
		this.folder = folder;
	}

	public File[] search(FilenameFilter filter) {
		List<File> result = new ArrayList<File>();
		collect(folder, filter, result);
		return result.toArray(new File[result.size()]);
	}

	private static void collect(File dir, FilenameFilter filter, List<File> result) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			if (file.isDirectory()) {
				collect(file, filter, result);
			} else if (filter.accept(dir, file.getName())) {
				result.add(file);
			}
		}
	}
}
