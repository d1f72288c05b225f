/*
 * Stand-in for the build system's registry of installed toolchains (the build system cannot be
 * had). Every project is built by the one toolchain here, whose objdump runs as mapped in
 * tools.properties.
 */
package com.rt.hightec.framework.buildsystem.installation.registry;

import com.rt.hightec.framework.buildsystem.installation.buildsystem.binutils.objdump.iface.IBinUObjectDump;
import com.rt.hightec.framework.common.core.executable.Executable;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.eclipse.core.resources.IProject;

public class BuildsystemRegistry {

	public static BuildsystemRegistry createInstance() {
		return new BuildsystemRegistry();
	}

	public Toolchain getBuildsystemForProject(IProject project) {
		return new Toolchain();
	}

	/**
	 * The build system, its installation and its binutils in one.
	 */
	public static class Toolchain implements IBinUObjectDump {

		private static final Pattern SECTION = Pattern.compile("^\\s*\\d+\\s+(\\S+)\\s");

		public Toolchain getBuildsystemInstallation() {
			return this;
		}

		public Toolchain getBuinUtils() {
			return this;
		}

		public IBinUObjectDump getObjectDump() {
			return this;
		}

		@Override
		public List<String> getAvailableSectionNames(List<File> objectFiles) throws IOException {
			List<String> names = new ArrayList<String>();
			if (objectFiles.isEmpty()) {
				return names;
			}
			List<String> arguments = new ArrayList<String>();
			arguments.add("-h");
			for (File file : objectFiles) {
				arguments.add(file.getAbsolutePath());
			}
			Executable objdump = new Executable("objdump", "tricore-objdump");
			objdump.addArguments(arguments);
			Process process = objdump.run(null);
			try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
				for (String line = reader.readLine(); line != null; line = reader.readLine()) {
					Matcher matcher = SECTION.matcher(line);
					if (matcher.find() && !names.contains(matcher.group(1))) {
						names.add(matcher.group(1));
					}
				}
			}
			try {
				if (process.waitFor() != 0) {
					throw new IOException("objdump failed on " + objectFiles);
				}
			} catch (InterruptedException e) {
				throw new IOException(e);
			}
			return names;
		}
	}
}
