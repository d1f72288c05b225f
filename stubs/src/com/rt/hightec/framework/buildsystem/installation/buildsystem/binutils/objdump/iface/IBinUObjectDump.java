/*
 * Stand-in for the build system's objdump access (the build system cannot be had).
 */
package com.rt.hightec.framework.buildsystem.installation.buildsystem.binutils.objdump.iface;

import java.io.File;
import java.io.IOException;
import java.util.List;

public interface IBinUObjectDump {

	/**
	 * The names of the sections in the object files, each once, in order of appearance.
	 */
	List<String> getAvailableSectionNames(List<File> objectFiles) throws IOException;
}
