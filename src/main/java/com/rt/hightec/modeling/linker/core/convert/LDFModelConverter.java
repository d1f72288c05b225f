/*
 * Migrates an LDF model layout around the file ldf_configuration.lm, which is found by recursive
 * search. convertProject rewrites ".parts" references inside that file to "../". It then moves
 * every other .mdm/.lm file into the model folder, and finally moves the configuration file into a
 * ".parts" subfolder. needsConverting decides whether to run by looking for a ".parts" directory
 * on disk next to the configuration file. The other public helpers each repeat the search through
 * getConfigModel.
 */
package com.rt.hightec.modeling.linker.core.convert;

import com.rt.hightec.framework.buildsystem.project.converter.convert.AbstractConverterAction;
import com.rt.hightec.framework.common.core.file.ExtFilenameFilter;
import com.rt.hightec.framework.common.core.file.NamedFileNameFilter;
import com.rt.hightec.framework.common.core.file.RekursiveIFileSearch;
import com.rt.hightec.framework.common.core.scriptparser.ScriptParser;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;

public class LDFModelConverter extends AbstractConverterAction {

	public LDFModelConverter() {
		super(LDFCorePlugin.getDefault().getTranslation("ldf.model.converter.title"), 1000); //$NON-NLS-1$
	}

	@Override
	public HTStatus convertProject(IProject pProject, IProgressMonitor pMonitor) {
		try {
			// The project must contain ldf_configuration.lm; the first match of the search is
			// used.
			IResource configurationFile = getConfigModel(pProject);
			// The configuration file itself is excluded from this list, so it is not moved with
			// the models.
			List<IResource> models = getLDFModels(pProject);
			IContainer modelContainer = getModelFolder(pProject);
			// A null container means the configuration file sits neither in "models" nor in
			// ".parts"; nothing is changed and OK is still returned.
			if (modelContainer != null) {
				IFolder partDir = pProject.getFolder(modelContainer.getProjectRelativePath()
									.addTrailingSeparator().append(".parts"));
				if (!partDir.exists()) {
					partDir.create(true, true, pMonitor);
				}
				// update the include commands
				ScriptParser parser = new ScriptParser(configurationFile.getLocation().toFile());
				parser.addKeyReplacementCouple(".parts", "../");
				parser.replaceTags();
				// move the models content to the models folder
				for (IResource model : models) {
					model.move(modelContainer.getFullPath().addTrailingSeparator().append(model.getName()), true, pMonitor);
				}
				// move the configuration file
				configurationFile.move(partDir.getFullPath().addTrailingSeparator().append(configurationFile.getName()), true, pMonitor);
			}
		} catch (CoreException e) {
			return new HTStatus(e.getStatus());
		} catch (IOException e) {
			return new HTStatus("com.rt.hightec.modeling.linker.core", e);
		}
		return HTStatus.ok();
	}

	@Override
	public String getReasonForConverting() {
		return LDFCorePlugin.getDefault().getTranslation("ldf.model.converter.description");
	}

	@Override
	public boolean needsConverting(IProject pProject) {
		try {
			IResource file = getConfigModel(pProject);
			// The check uses java.io.File on the local file system, not the workspace tree. Any
			// failure, including a missing configuration file, yields false.
			File models = new File(file.getParent().getLocation().toOSString() + File.separator + ".parts");
			if (!models.exists()) {
				return false;
			}
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	
	public IContainer getModelFolder(IProject pProject) throws CoreException {
		IResource resource = getConfigModel(pProject);
		if (resource == null) {
			return null;
		}
		IContainer parent = resource.getParent();
		// For example, a configuration at models/.parts/ldf_configuration.lm returns "models", and
		// one at models/ldf_configuration.lm returns "models" too.
		if (parent.getName().equals("models")) {
			return parent;
		} else if (parent.getName().equals(".parts")) {
			return parent.getParent();
		} else {
			return null;
		}
	}
	
	public File getModelRootFolder(IProject pProject) throws CoreException {
		IResource file = getConfigModel(pProject);
		// Builds the same ".parts" path that needsConverting tests.
		return new File(file.getParent().getLocation().toOSString() + File.separator + ".parts");
	}
	
	public IResource getConfigModel(IProject pProject) throws CoreException {
		RekursiveIFileSearch search = new RekursiveIFileSearch(pProject);
		List<IResource> resourceList = search.search(
						new NamedFileNameFilter("ldf_configuration.lm"));
		// get(0) takes the first hit in the search's order; an empty result makes it throw.
		return resourceList.get(0);
	}
	
	public List<IResource> getLDFModels(IProject pProject) throws CoreException {
		List<IResource> resourceList = new RekursiveIFileSearch(pProject)
			.search(new ExtFilenameFilter(new String[] { "mdm", "lm"}));
		// Removal relies on the search returning a resource equal to the configuration model.
		resourceList.remove(getConfigModel(pProject));
		return resourceList;
	}
	
}
