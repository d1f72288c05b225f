/*
 * Generates linker description files from a linker model. It runs the workflow file supplied by
 * LinkerOAWPlugin through OawInvoker, writing the output into the project's ld folder. execute
 * skips projects without the linker nature; for a project it uses models/ldf_configuration.lm, and
 * for any other resource it uses the resource itself. After the workflow runs, it saves checksums
 * of every lm and mdm file. It then sets each generated .ld file as the linker description option
 * of the configuration with the same name, for both the C and C++ linkers, and marks the linker
 * tools for rebuild.
 */
package com.rt.hightec.modeling.linker.core.actions;

import com.rt.hightec.framework.buildsystem.exception.ProjectHandlingException;
import com.rt.hightec.framework.buildsystem.extension.ExtensionException;
import com.rt.hightec.framework.buildsystem.extension.Prototypes;
import com.rt.hightec.framework.buildsystem.installation.buildsystem.binutils.BinUtilsException;
import com.rt.hightec.framework.buildsystem.project.manage.HTProjectInformations;
import com.rt.hightec.framework.buildsystem.project.manage.HTProjectManager;
import com.rt.hightec.framework.buildsystem.project.manage.option.identifier.IDOptionIdentifier;
import com.rt.hightec.framework.common.core.check.Checker;
import com.rt.hightec.framework.common.core.file.ExtFilenameFilter;
import com.rt.hightec.framework.common.core.file.FileCheckSum;
import com.rt.hightec.framework.common.core.file.RekursiveIFileSearch;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractAction;
import com.rt.hightec.framework.oaw.exception.OawFrameworkException;
import com.rt.hightec.framework.oaw.extensions.invoke.OawInvoker;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.generator.LinkerOAWPlugin;

import java.io.File;
import java.io.IOException;
import java.util.List;

import org.eclipse.cdt.core.templateengine.process.ProcessFailureException;
import org.eclipse.cdt.managedbuilder.core.BuildException;
import org.eclipse.cdt.managedbuilder.core.IConfiguration;
import org.eclipse.cdt.managedbuilder.core.ITool;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class CreateLDFAction extends AbstractAction {

	/**
	 * Either a project or a model file inside one; execute chooses the path by its type.
	 */
	private final IResource resoure;

	public CreateLDFAction(String title, int staticMask,IResource resoure) {
		super(title, staticMask);
		this.resoure=resoure;
	}

	public CreateLDFAction(int staticMask,IResource resoure) {
		this(LDFCorePlugin.getDefault().getTranslation("transaction.create.ldf.action.create.title"), staticMask, resoure); //$NON-NLS-1$
	}

	/**
	 * Returns ok without doing anything when the project lacks the linker nature. A CoreException
	 * keeps its own status, and any other exception is wrapped with the plugin id and this
	 * action's title.
	 */
	public HTStatus execute(IProgressMonitor monitor) {
		HTStatus returnStatus;
		try {

			IProject project=resoure.getProject();
			if(!project.hasNature("com.rt.hightec.modeling.linker.core.project.nature")){
				return HTStatus.ok();
			}
			
			if(resoure instanceof IProject){
				returnStatus=createLDFForProject((IProject)resoure, monitor);
			}else{
				returnStatus=generateLDF(resoure, monitor);
			}
		} catch (CoreException e) {
			returnStatus=new HTStatus(e.getStatus(), getTitle());
		} catch (Exception e) {
			returnStatus=new HTStatus(LDFCorePlugin.PLUGIN_ID, e, getTitle());
		}
		return returnStatus;
	}


	private HTStatus createLDFForProject(IProject project, final IProgressMonitor monitor) throws BinUtilsException, CoreException, IOException, OawFrameworkException, ProjectHandlingException, ExtensionException, BuildException, ProcessFailureException {
		HTStatus ldfStatus;
		// Repeats the nature check from execute; without the nature the result is cancel.
		if(project.hasNature("com.rt.hightec.modeling.linker.core.project.nature")){
			// The configuration model is expected at a fixed path, models/ldf_configuration.lm,
			// relative to the project root.
			IFile thisconf= project.getFile("models" + File.separator + "ldf_configuration.lm");
			if(thisconf!=null){
				ldfStatus = generateLDF(thisconf, monitor);	
			}else{
				ldfStatus = HTStatus.cancel();
			}
		}else{
			ldfStatus = HTStatus.cancel();
		}
		return ldfStatus;
	}

	private HTStatus generateLDF(final IResource conf, final IProgressMonitor monitor) throws CoreException, IOException, OawFrameworkException, ProjectHandlingException, ExtensionException, BuildException, ProcessFailureException {
		IProgressMonitor actuelMonitor=monitor;
		// A null monitor is replaced so that the progress calls below need no checks.
		if(actuelMonitor == null){
			actuelMonitor=new NullProgressMonitor();
		}
		// Progress is reported as fractional internalWorked steps, 0.1 to 0.4 during setup and 1.0
		// after the workflow finishes.
		actuelMonitor.internalWorked(0.1);
		File oawFile=LinkerOAWPlugin.getDefault().getWorkflowFile();
		actuelMonitor.internalWorked(0.2);
		OawInvoker oawInvoker=new OawInvoker(oawFile.getAbsolutePath(),new org.eclipse.emf.mwe.core.monitor.NullProgressMonitor());
		actuelMonitor.internalWorked(0.3);
		IFolder ld = conf.getProject().getFolder("ld");
		// The ld folder is created if missing (force, local) before its location is handed to the
		// workflow as the output path.
		if(!ld.exists()){
			ld.create(true, true, null);
		}
		// Both properties are absolute file-system paths taken from the workspace locations.
		oawInvoker.addProperties("modelFile", conf.getLocation().toOSString());
		oawInvoker.addProperties("srcGenPath", ld.getLocation().toOSString());
		actuelMonitor.internalWorked(0.4);
		// The steps below run whatever status the workflow returns, and that status is what this
		// method finally returns.
		HTStatus status = oawInvoker.runWorkflow();
		actuelMonitor.internalWorked(1.0);
		
		// Records a checksum for every lm and mdm file in the project once generation has run.
		for(IResource iResource:detectModels(conf.getProject())){
			FileCheckSum.saveCheckSum(iResource);
		}
		
		setLDFProjectSettings(conf.getProject());
		
		return status;
	}

	private static List<IResource> detectModels(IProject project) throws CoreException {
		return new RekursiveIFileSearch(project).search(new ExtFilenameFilter(new String[]{LDFCorePlugin.LDF_MEM_EXT,LDFCorePlugin.LDF_EXT}));
	}


	/**
	 * Sets the linker description option for the C and C++ linkers. It then marks every UUR_LINKER
	 * tool in every configuration dirty and in need of rebuild, so the next build relinks.
	 */
	private void setLDFProjectSettings(IProject activeProject) throws ProjectHandlingException, ExtensionException, BuildException, CoreException {
		setOption(activeProject, Prototypes.PrototypTool.LINKER_C);
		setOption(activeProject, Prototypes.PrototypTool.LINKER_CPP);
		// Refreshes the whole project from disk once after the options are written, and again
		// after the tools are marked.
		activeProject.refreshLocal(IResource.DEPTH_INFINITE, null);
		
		IConfiguration[] configurations=new HTProjectManager(activeProject).getProjectInfo().getConfigurations();
		for(IConfiguration iConfiguration:configurations){
			// Selects tools in each configuration whose superclass is UUR_LINKER, across all
			// configurations rather than only the active one.
			ITool[] linkerTools=iConfiguration.getToolsBySuperClassId(Prototypes.PrototypTool.UUR_LINKER.getId());
			for(ITool iTool:linkerTools){
				iTool.setRebuildState(true);
				iTool.setDirty(true);
			}
		}
		activeProject.refreshLocal(IResource.DEPTH_INFINITE, null);
	}
	
	@SuppressWarnings("deprecation")
	private void setOption(IProject activeProject, Prototypes.PrototypTool tool) throws ProjectHandlingException, ExtensionException, BuildException,
			CoreException {
		HTProjectManager projectManager=new HTProjectManager(activeProject);
		// Every .ld file in the project is considered; its name selects the configuration it
		// belongs to.
		List<IResource> ldfFiles=new RekursiveIFileSearch(activeProject).search(new ExtFilenameFilter("ld"));
		HTProjectInformations pinfo=projectManager.getProjectInfo();
		for(IResource ldfFile:ldfFiles){
			String configNameForLDF = getConfigNameForLDF(pinfo, ldfFile);
			IFolder folder = activeProject.getFolder(configNameForLDF);
			if (folder!=null) {
				IPath location = ldfFile.getLocation();
				// For example, project/ld/Debug.ld made relative to the folder project/Debug gives
				// ../ld/Debug.ld.
				location = location.makeRelativeTo(folder.getLocation());
				// Files whose derived name matches no configuration are skipped. The option value
				// is the relative path with a double quote appended.
				if(Checker.contains(pinfo.getConfigNames(), configNameForLDF)){
					projectManager.setOption(
							configNameForLDF, 
							new IDOptionIdentifier("com.rt.hightec.framework.buildsystem.abstract.hightec.tool.linker.general.description.file",tool), 
							location.toOSString() + "\"",
							true);
				}
			}
		}
	}


	private String getConfigNameForLDF(HTProjectInformations pinfo,IResource ldfFile) {
		// Every ".ld" occurrence is removed, so "Debug.ld" gives "Debug"; pinfo is not consulted.
		return ldfFile.getName().replace(".ld", "");
	}
}
