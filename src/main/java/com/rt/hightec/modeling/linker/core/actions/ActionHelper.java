/*
 * Finds linker model files by searching a project recursively. getAllModels returns all lm files
 * except the configuration model, getActiveModel returns the model named after the active build
 * configuration, and getMemoryModel returns the first mdm file. Every lookup logs exceptions
 * through ExceptionHandler instead of throwing them, and then returns an empty list or null.
 */
package com.rt.hightec.modeling.linker.core.actions;

import com.rt.hightec.framework.buildsystem.project.manage.HTProjectInformations;
import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.core.file.ExtFilenameFilter;
import com.rt.hightec.framework.common.core.file.NamedFileNameFilter;
import com.rt.hightec.framework.common.core.file.RekursiveIFileSearch;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;

public class ActionHelper {

	public static List<IResource> getAllModels(IProject project) {
		List<IResource> models=null;
		try {
			RekursiveIFileSearch search=new RekursiveIFileSearch(project);
			// The same search object is reused for both filters.
			models=search.search(new ExtFilenameFilter(LDFCorePlugin.LDF_EXT));
			List<IResource> configurationModels=search.search(new NamedFileNameFilter("ldf_configuration.lm"));

			/* the ldf configuration model is not returned as a regular model */
			if(!configurationModels.isEmpty()){
				// Only the first file named ldf_configuration.lm is removed; any further matches
				// in other folders stay in the list.
				models.remove(configurationModels.get(0));
			}

		} catch (Exception e) {
			ExceptionHandler.log(e);
			// On failure, callers get an empty list, never null, so they can iterate without a
			// check.
			models=new ArrayList<IResource>();
		}
		
		return models;
	} 
	
	public static IResource getActiveModel(IProject project) {
		try {
			RekursiveIFileSearch rekursiveIFileSearch = new RekursiveIFileSearch(project);
			HTProjectInformations info = new HTProjectInformations(project);
			String activeName = info.getActiveConfigurationName();
			
			// For an active configuration named "Debug", this looks for "Debug.lm" anywhere in the
			// project.
			String fileName = activeName + "." + LDFCorePlugin.LDF_EXT;
			
			List<IResource> models = rekursiveIFileSearch.search(new NamedFileNameFilter(fileName));

			if (!models.isEmpty()) {
				// If several folders hold a file with that name, the first one the search returns
				// wins.
				return models.get(0);
			}
			
		} catch (Exception e) {
			ExceptionHandler.log(e);
		} 
		return null;
	} 
	
	public static IResource getMemoryModel(IProject project) {
		try {
			RekursiveIFileSearch rekursiveIFileSearch = new RekursiveIFileSearch(project);
			List<IResource> models = rekursiveIFileSearch.search(new ExtFilenameFilter(LDFCorePlugin.LDF_MEM_EXT));

			if (!models.isEmpty()) {
				// When a project holds several mdm files, only the first one found is used.
				return models.get(0);
			}
			
		} catch (Exception e) {
			ExceptionHandler.log(e);
		} 
		return null;
	}
	
}
