/*
 * Stand-in for the linker generator's plug-in (the generator cannot be had): names the workflow
 * that writes the linker scripts.
 */
package com.rt.hightec.modeling.linker.generator;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.eclipse.core.runtime.FileLocator;

public class LinkerOAWPlugin {

	private static final LinkerOAWPlugin DEFAULT = new LinkerOAWPlugin();

	public static LinkerOAWPlugin getDefault() {
		return DEFAULT;
	}

	/**
	 * workflow/linker.mwe, as a file on disk; its properties are modelFile (the configuration
	 * model) and srcGenPath (the folder the scripts go into).
	 */
	public File getWorkflowFile() throws IOException {
		URL url = FileLocator.toFileURL(LinkerOAWPlugin.class.getResource("/workflow/linker.mwe"));
		return new File(url.getPath());
	}
}
