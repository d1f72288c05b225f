/*
 * Stand-in for CDT's build tool (CDT is not served here).
 */
package org.eclipse.cdt.managedbuilder.core;

public interface ITool {

	void setRebuildState(boolean rebuild);

	void setDirty(boolean dirty);
}
