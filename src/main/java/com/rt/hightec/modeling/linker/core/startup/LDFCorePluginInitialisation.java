/*
 * Runs at workbench start-up to connect the linker-model plug-in to framework services. It adds
 * two converter actions to the project converter service and registers the plug-in singleton as a
 * creation listener for two file-type codes.
 */
package com.rt.hightec.modeling.linker.core.startup;

import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;
import com.rt.hightec.framework.common.CommonFrameworkPlugin;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.core.convert.AddLDFNatureAction;
import com.rt.hightec.modeling.linker.core.convert.LDFModelConverter;

import org.eclipse.ui.IStartup;

public class LDFCorePluginInitialisation implements IStartup {

	@Override
	public void earlyStartup() {
		// The nature action is added before the model converter, and each call fetches the service
		// again from the framework plug-in singleton.
		ToolchainFrameworkPlugin.getDefault().getProjectConverterService()
				.addConverterAction(new AddLDFNatureAction());
		ToolchainFrameworkPlugin.getDefault().getProjectConverterService()
				.addConverterAction(new LDFModelConverter());
		// register the plugin for creation events of the file types 11 and 20
		CommonFrameworkPlugin.getDefault().getCreationEventService().
				addCreationListener(LDFCorePlugin.getDefault(), 11);
		// The same plug-in instance is registered a second time with another type code, so it
		// receives creation events for both codes.
		CommonFrameworkPlugin.getDefault().getCreationEventService().
		   	addCreationListener(LDFCorePlugin.getDefault(), 20);

	}

}
