/*
 * Stand-in for the framework's program launcher (the framework cannot be had). A program named
 * in tools.properties of this bundle runs as the program given there, e.g. the cross toolchain's
 * tricore-objdump, which is not on this machine, as the host's objdump.
 */
package com.rt.hightec.framework.common.core.executable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Executable {

	private final String name;

	private final String program;

	private final List<String> arguments = new ArrayList<String>();

	public Executable(String name, String program) {
		this.name = name;
		this.program = program;
	}

	public void addArguments(List<String> arguments) {
		this.arguments.addAll(arguments);
	}

	/**
	 * Starts the program in the working directory (null: the current one).
	 */
	public Process run(File workingDirectory) throws IOException {
		Properties tools = new Properties();
		try (InputStream in = Executable.class.getResourceAsStream("/tools.properties")) {
			tools.load(in);
		}
		List<String> command = new ArrayList<String>();
		command.add(tools.getProperty(program, program));
		command.addAll(arguments);
		try {
			return new ProcessBuilder(command).directory(workingDirectory).start();
		} catch (IOException e) {
			throw new IOException(name + ": " + e.getMessage(), e);
		}
	}
}
