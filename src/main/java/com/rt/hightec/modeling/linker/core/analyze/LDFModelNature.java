/*
 * Project nature that identifies LDF modeling projects by returning the plugin ID and the nature
 * ID. The nature ID is also a public constant, so code can refer to it without an instance.
 */
package com.rt.hightec.modeling.linker.core.analyze;

import com.rt.hightec.framework.buildsystem.project.AbstractHTProjectNature;

import org.eclipse.core.resources.IProjectNature;

public class LDFModelNature extends AbstractHTProjectNature  implements IProjectNature{
	
	public static final String MDA_LDF_PROJECT_NATURE = "com.rt.hightec.modeling.linker.core.project.nature";
  
  public String getPluginID() {
    return "com.rt.hightec.modeling.linker.core";
  }

  public String getProjectNatureID() {
    return MDA_LDF_PROJECT_NATURE;
  }
}
