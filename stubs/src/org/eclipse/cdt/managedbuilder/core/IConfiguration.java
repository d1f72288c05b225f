/*
 * Stand-in for CDT's build configuration (CDT is not served here).
 */
package org.eclipse.cdt.managedbuilder.core;

public interface IConfiguration {

	ITool[] getToolsBySuperClassId(String id);
}
