/*
 * Stand-in for the host IDE's project import: at start, the project folders named in the system
 * property "import.projects" (separated like a class path) join the workspace and open.
 */
package host;

import java.io.File;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IProjectDescription;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.ILog;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.IStartup;

public class ProjectImport implements IStartup {

	@Override
	public void earlyStartup() {
		String folders = System.getProperty("import.projects", "");
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		for (String folder : folders.split(File.pathSeparator)) {
			if (folder.isEmpty()) {
				continue;
			}
			try {
				IProjectDescription description = workspace.loadProjectDescription(new Path(folder).append(".project"));
				IProject project = workspace.getRoot().getProject(description.getName());
				if (!project.exists()) {
					project.create(description, null);
				}
				project.open(null);
			} catch (CoreException e) {
				ILog.of(ProjectImport.class).log(e.getStatus());
			}
		}
	}
}
