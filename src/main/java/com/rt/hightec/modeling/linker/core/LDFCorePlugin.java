/*
 * Manages the linker-description plugin's lifecycle. start stores the instance in a static field
 * served by getDefault and registers two build listeners; stop clears that field, so getDefault
 * returns null outside that window. Model generation is wrapped in an LDFCreationTransaction.
 * generateLDF runs it with validation as a workspace operation, and notifyCreation runs it without
 * validation after adding the linker nature to a newly created project. The default and
 * blacklisted section-name lists are read lazily from the plugin configuration and cached.
 * getActiveLDFModelEditor looks up the active editor through the workbench.
 */
package com.rt.hightec.modeling.linker.core;

import com.rt.hightec.framework.buildsystem.ToolchainFrameworkPlugin;
import com.rt.hightec.framework.buildsystem.project.event.BuildEvent;
import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.core.plugin.AbstractPlugin;
import com.rt.hightec.framework.common.core.system.HTStatus;
import com.rt.hightec.framework.common.core.transaction.AbstractTransaction;
import com.rt.hightec.framework.common.services.provide.events.creation.iface.IResourceCreationEvent;
import com.rt.hightec.framework.common.services.provide.events.creation.iface.IResourceCreationListener;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFCreationBuildListenerTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFCreationTransaction;
import com.rt.hightec.modeling.linker.core.actions.transaction.LDFUpdateBuildListenerTransaction;
import com.rt.hightec.modeling.linker.core.editor.LDFModelEditor;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.osgi.framework.BundleContext;

public class LDFCorePlugin extends AbstractPlugin implements IResourceCreationListener {
	public static final String PLUGIN_ID  = "com.rt.hightec.modeling.linker.core";
	private static LDFCorePlugin plugin;
	/**
	 * Extension of linker models; ActionHelper and CreateLDFAction search projects for files with
	 * it.
	 */
	public static final String LDF_EXT = "lm";
	/**
	 * Extension of the memory model; ActionHelper.getMemoryModel returns the first file found with
	 * it.
	 */
	public static final String LDF_MEM_EXT = "mdm";
	public String memoryDescriptionFolder;

	/**
	 * Both arrays stay null until their getter first runs, then hold the cached configuration
	 * value.
	 */
	private String[] blacklistISections;
	private String[] defaultISections;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		// Set before registerBuildActions, so getDefault already returns this instance while the
		// listeners are being registered.
		plugin = this;
		
		registerBuildActions();
	}

	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so callers of getDefault during or after shutdown get null
		// rather than a stopping instance.
		plugin = null;
		super.stop(context);
	}

	public static LDFCorePlugin getDefault() {
		return plugin;
	}

	@Override
	protected ClassLoader getClassLoader() {
		return LDFCorePlugin.class.getClassLoader();
	}

	@Override
	protected String getPluginID() {
		return PLUGIN_ID;
	}
	
	public static IStatus generateLDF(IResource resource){
		// Validation is enabled here, unlike the creation path in notifyCreation; the
		// transaction's status is passed straight back.
		return getCreationTransaction(true, resource).run(AbstractTransaction.TransactionType.WORKSPACE_OPERATION);
	}
	
	private static AbstractTransaction getCreationTransaction(boolean enableValidation,IResource resource) {
		return new LDFCreationTransaction(enableValidation,resource);
	}
	
	public String[] getDefaultISections() {
		// Read once and cached, so later configuration changes are not seen; if getInfoArray
		// returns null, the lookup repeats on every call.
		if(defaultISections==null) {
			defaultISections=getPluginConfiguration().getInfoArray("list.isection.default");
		}
		return defaultISections;
	}
	
	public String[] getBlacklistedISections() {
		if(blacklistISections==null) {
			blacklistISections=getPluginConfiguration().getInfoArray("list.isection.blacklist");
		}
		return blacklistISections;
	}
	/**
	 * on project creation adds the ldf nature and creates the ldf for the new project
	 */
	public HTStatus notifyCreation(IResourceCreationEvent creationEvent, IProgressMonitor progressMonitor) {
		// Always returns ok: a CoreException from the nature check or nature addition goes to
		// ExceptionHandler, and the transaction's own status is not used.
		try {
			// 11: project created
			if(creationEvent.getEventType()==11) {
				IProject project=creationEvent.getCreatedResource().getProject();
				// The nature is added only when missing, so a repeated creation event does not add
				// it twice.
				if(!project.hasNature("com.rt.hightec.modeling.linker.core.project.nature")) {
					ToolchainFrameworkPlugin.addProjectNature(project, "com.rt.hightec.modeling.linker.core.project.nature");
				}
				
				// Validation is off for this path, and the caller's progress monitor is handed
				// over before the transaction runs.
				AbstractTransaction transaction=getCreationTransaction(false, creationEvent.getCreatedResource());
				transaction.setMonitor(progressMonitor);
				transaction.run(AbstractTransaction.TransactionType.DEFAULT);
			}
		} catch (CoreException e) {
			ExceptionHandler.handle(e);
		}
		return HTStatus.ok();
	}
	
	private void registerBuildActions(){
		// The creation listener, with validation on, is tied to the PRE event of build and rebuild
		// actions. The update listener below is tied to POST and also fires for command-launcher
		// triggers.
		ToolchainFrameworkPlugin.getDefault().getBuildEventService().addBuildListener(new BuildEvent.BUILD_TRIGGER[]{BuildEvent.BUILD_TRIGGER.BUILD_ACTION,BuildEvent.BUILD_TRIGGER.REBUILD_ACTION},new BuildEvent.BUILD_EVENT[]{BuildEvent.BUILD_EVENT.PRE},new LDFCreationBuildListenerTransaction(true));
		
		ToolchainFrameworkPlugin.getDefault().getBuildEventService().addBuildListener(new BuildEvent.BUILD_TRIGGER[]{BuildEvent.BUILD_TRIGGER.COMMANDLAUNCHER,BuildEvent.BUILD_TRIGGER.BUILD_ACTION,BuildEvent.BUILD_TRIGGER.REBUILD_ACTION},new BuildEvent.BUILD_EVENT[]{BuildEvent.BUILD_EVENT.POST},new LDFUpdateBuildListenerTransaction());
	}
	
	/**
	 * Returns null when there is no active window, page or editor, or when the active editor is
	 * not an LDFModelEditor.
	 */
	public static IEditorPart getActiveLDFModelEditor(){
    	IWorkbenchWindow window = PlatformUI.getWorkbench().getActiveWorkbenchWindow();
    	if(window!=null){
    		IWorkbenchPage page=window.getActivePage();
    		if(page!= null){
    			IEditorPart part=page.getActiveEditor();
    			if(part!=null&&part instanceof LDFModelEditor){
    				return part;
    			}
    		}
    	}
    	return null;
    }
}
