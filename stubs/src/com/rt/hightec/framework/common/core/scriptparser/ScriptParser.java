/*
 * Stand-in for the framework's script parser (the framework cannot be had): replaces every key
 * with its replacement in a text file.
 */
package com.rt.hightec.framework.common.core.scriptparser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

public class ScriptParser {

	private final File file;

	private final Map<String, String> replacements = new LinkedHashMap<String, String>();

	public ScriptParser(File file) {
		this.file = file;
	}

	public void addKeyReplacementCouple(String key, String replacement) {
		replacements.put(key, replacement);
	}

	public void replaceTags() throws IOException {
		String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
		for (Map.Entry<String, String> couple : replacements.entrySet()) {
			text = text.replace(couple.getKey(), couple.getValue());
		}
		Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
	}
}
