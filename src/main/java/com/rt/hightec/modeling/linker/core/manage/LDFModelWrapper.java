/*
 * Keeps a LinkerDescriptionFile in step with the object files built in its project, and keeps its
 * lists sorted. updateLDF first adds an OFile entry for each new .o file in the folder named after
 * the LDF. It then asks the project's objdump for the section names in those files, adding new
 * ISections and removing stale ones along with the input-entry references to them. Each change
 * marks the resource modified so a later doSave writes it. The sort methods reorder lists in place
 * with LDFModelComperator.
 */
package com.rt.hightec.modeling.linker.core.manage;

import LinkerModel.Files;
import LinkerModel.ISection;
import LinkerModel.Input;
import LinkerModel.InputEntry;
import LinkerModel.LinkerDescriptionFile;
import LinkerModel.LinkerModelFactory;
import LinkerModel.OFile;
import LinkerModel.OSection;
import LinkerModel.impl.LinkerModelElementImpl;

import com.rt.hightec.framework.buildsystem.installation.buildsystem.binutils.BinUtilsException;
import com.rt.hightec.framework.buildsystem.installation.buildsystem.binutils.objdump.iface.IBinUObjectDump;
import com.rt.hightec.framework.buildsystem.installation.registry.BuildsystemRegistry;
import com.rt.hightec.framework.buildsystem.project.manage.HTProjectInformations;
import com.rt.hightec.framework.common.core.check.Checker;
import com.rt.hightec.framework.common.core.file.ExtFilenameFilter;
import com.rt.hightec.framework.common.core.file.RekursiveFileSearch;
import com.rt.hightec.framework.emf.file.EObjectStatics;
import com.rt.hightec.modeling.linker.core.LDFCorePlugin;
import com.rt.hightec.modeling.linker.generator.extensions.section.SectionExtension;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.ECollections;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.TreeIterator;
import org.eclipse.emf.ecore.EObject;

public class LDFModelWrapper extends EObjectWrapper<LinkerDescriptionFile> {

	/**
	 * The same object as the inherited eObject, kept under the concrete type.
	 */
	private final LinkerDescriptionFile lImpl;

	public LDFModelWrapper(LinkerDescriptionFile eObject) {
		super(eObject);
		this.lImpl = eObject;
	}

	public void sortMembersOutput() throws IOException, CoreException {

		// Each category's output sections are sorted on their own: code, then absolute, normal and
		// small data. PCP is sorted only when present.
		sortOSecCategory(lImpl.getOutput().getCode().getDeepOutputSection());
		sortOSecCategory(lImpl.getOutput().getData().getAbsolute().getDeepOutputSection());
		sortOSecCategory(lImpl.getOutput().getData().getNormal().getDeepOutputSection());
		sortOSecCategory(lImpl.getOutput().getData().getSmall().getDeepOutputSection());
		if (lImpl.getOutput().getPCP() != null) {
			sortOSecCategory(lImpl.getOutput().getPCP().getDeepOutputSection());
		}
	}

	private void sortOSecCategory(EList<OSection> eOSections) {
		// ECollections.sort reorders the EList in place.
		ECollections.sort(eOSections, new LDFModelComperator());
	}

	public void sortMembersInput() throws IOException, CoreException {
		ECollections.sort(lImpl.getInput().getInputSection(), new LDFModelComperator());
	}

	public void sortAll() throws IOException, CoreException {
		// Order: input entries of every output section, then input sections, then the output
		// categories.
		sortInputEntrys();
		sortMembersInput();
		sortMembersOutput();
	}

	public void sortInputEntrys() throws IOException, CoreException {
		for (OSection oSection : SectionExtension.getAllSections(lImpl.getOutput())) {
			ECollections.sort(oSection.getInputEntry(), new LDFModelComperator());
		}
	}

	public void updateISections() throws CoreException, IOException, BinUtilsException {
		List<File> objFiles = getObjFilesFor(lImpl, eObjectFile.getProject());
		// The objdump tool comes from the buildsystem installation configured for the project.
		IBinUObjectDump objectDump = BuildsystemRegistry.createInstance().getBuildsystemForProject(
				eObjectFile.getProject()).getBuildsystemInstallation().getBuinUtils().getObjectDump();
		updateISections(lImpl.getInput(), objFiles, objectDump);
	}

	public void updateOFiles() throws CoreException, IOException {
		IResource file = EObjectStatics.getIResourceForEObject(lImpl);
		IProject project = file.getProject();
		List<File> objFiles = getObjFilesFor(lImpl, project);
		updateObjectFiles(lImpl.getFiles(), objFiles);
	}

	public void updateLDF() throws CoreException, IOException, BinUtilsException {
		updateOFiles();
		updateISections();
	}

	private List<File> getObjFilesFor(LinkerDescriptionFile lImpl, IProject project) throws CoreException {
		// Uses the project folder named after the LDF, for example project/Debug for an LDF named
		// "Debug". The folder is created if missing so the search has a directory.
		IFolder folder = project.getFolder(lImpl.getName());
		if (!folder.exists()) {
			folder.create(IResource.KEEP_HISTORY, true, null);
		}
		File objDir = folder.getLocation().toFile();
		RekursiveFileSearch search = new RekursiveFileSearch(objDir);
		// Collects every file ending in ".o" below that folder, recursively.
		return Arrays.asList(search.search(new ExtFilenameFilter(".o")));
	}

	/**
	 * ==========================================================================================<br>
	 * isection<br>
	 * ==========================================================================================
	 */

	private void updateISections(Input input, List<File> objFiles, IBinUObjectDump objdump) throws IOException {
		// Blacklisted names are never added. Default names are never deleted.
		String[] BLACKLIST = LDFCorePlugin.getDefault().getBlacklistedISections();
		String[] SEC_DEFAULT = LDFCorePlugin.getDefault().getDefaultISections();

		List<ISection> tmpAddSections = new ArrayList<ISection>();
		List<String> list = objdump.getAvailableSectionNames(objFiles);
		for (String sectionName : list) {
			// New names are collected first and added in one addAll, since only names absent from
			// the model and not blacklisted qualify.
			if (doesNotExist(input.getInputSection(), sectionName) && !Checker.contains(BLACKLIST, sectionName)) {
				ISection section = LinkerModelFactory.eINSTANCE.createISection();
				section.setName(sectionName);
				tmpAddSections.add(section);
			}
		}
		if (!tmpAddSections.isEmpty()) {
			input.getInputSection().addAll(tmpAddSections);
			// Marks the resource modified so doSave writes it.
			lImpl.eResource().setModified(true);
		}

		// kontrolliere die Sektions
		EList<ISection> tmpDeleteSections = new BasicEList<ISection>();
		for (ISection isection : input.getInputSection()) {
			// The size check means nothing is deleted when objdump reports no sections at all, for
			// example before anything is built.
			if (list.size() > 0 && !list.contains(isection.getName()) && !Checker.contains(SEC_DEFAULT, isection.getName())) {
				// Walks the whole LDF tree. Every input entry of an output section that names this
				// section by name is cleared to null, so none refers to the section being removed.
				TreeIterator<EObject> iterator = lImpl.eAllContents();
				while (iterator.hasNext()) {
					EObject object = iterator.next();
					if (object instanceof OSection) {
						OSection oSection = (OSection) object;
						EList<InputEntry> iEntrys = oSection.getInputEntry();
						for (InputEntry iEntry : iEntrys) {
							if (iEntry.getInputSection() != null
									&& iEntry.getInputSection().getName().equals(isection.getName())) {
								iEntry.setInputSection(null);
							}
						}
					}
				}
				// Removal is collected and done after the loop, because the list is still being
				// iterated.
				tmpDeleteSections.add(isection);
			}
		}

		if (!tmpDeleteSections.isEmpty()) {
			lImpl.eResource().setModified(true);
			input.getInputSection().removeAll(tmpDeleteSections);
		}
	}

	/**
	 * ==========================================================================================<br>
	 * ofiles<br>
	 * ==========================================================================================
	 */
	private void updateObjectFiles(Files files, List<File> objFiles) throws IOException, CoreException {
		List<OFile> tmp = new ArrayList<OFile>();
		for (File file : objFiles) {
			IProject project = eObjectFile.getProject();
			HTProjectInformations infos = new HTProjectInformations(project);
			IPath filePath = new Path(file.getAbsolutePath());
			// The name is made relative to the active configuration's folder. For example,
			// <config>/src/a.o is stored as "src/a.o" with the OS separator.
			IPath path = filePath.makeRelativeTo(project.getFolder(infos.getActiveConfigurationName()).getLocation());
			String newName = path.toOSString();
			// Entries are only added here; OFiles whose file no longer exists stay in the model.
			if (doesNotExist(files.getObjectFile(), newName)) {
				OFile oFile = LinkerModelFactory.eINSTANCE.createOFile();
				oFile.setName(newName);
				tmp.add(oFile);
				lImpl.eResource().setModified(true);
			}
		}
		files.getObjectFile().addAll(tmp);
	}

	private boolean doesNotExist(EList<?> eList, String identifier) {
		for (Object o : eList) {
			// Each element must be a LinkerModelElementImpl. Names are compared exactly.
			LinkerModelElementImpl lElement = (LinkerModelElementImpl) o;
			if (lElement.getName().equals(identifier)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * @return the lImpl
	 */
	public LinkerDescriptionFile getlImpl() {
		return lImpl;
	}
}
