/*
 * Stand-in for the build system's option identifier (the build system cannot be had): an option
 * of a tool.
 */
package com.rt.hightec.framework.buildsystem.project.manage.option.identifier;

import com.rt.hightec.framework.buildsystem.extension.Prototypes;

public class IDOptionIdentifier {

	private final String optionId;

	private final Prototypes.PrototypTool tool;

	public IDOptionIdentifier(String optionId, Prototypes.PrototypTool tool) {
		this.optionId = optionId;
		this.tool = tool;
	}

	/**
	 * The settings key: tool id and option id.
	 */
	@Override
	public String toString() {
		return tool.getId() + "." + optionId;
	}
}
