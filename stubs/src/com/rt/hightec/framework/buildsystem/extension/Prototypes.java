/*
 * Stand-in for the build system's tool prototypes (the build system cannot be had).
 */
package com.rt.hightec.framework.buildsystem.extension;

public class Prototypes {

	public enum PrototypTool {
		/** the linker every linker tool derives from */
		UUR_LINKER("tool.linker", null),
		LINKER_C("tool.linker.c", UUR_LINKER),
		LINKER_CPP("tool.linker.cpp", UUR_LINKER);

		private final String id;

		private final PrototypTool superClass;

		PrototypTool(String id, PrototypTool superClass) {
			this.id = id;
			this.superClass = superClass;
		}

		public String getId() {
			return id;
		}

		public PrototypTool getSuperClass() {
			return superClass;
		}
	}
}
