package com.rt.hightec.modeling.linker.core.manage;

import com.rt.hightec.framework.common.core.Exception.ExceptionHandler;
import com.rt.hightec.framework.common.core.file.ExtFilenameFilter;
import com.rt.hightec.framework.common.core.file.FileCheckSum;
import com.rt.hightec.framework.common.core.file.NamedFileNameFilter;
import com.rt.hightec.framework.common.core.file.RekursiveIFileSearch;

import java.io.IOException;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;

/**
 * Static checks that decide whether the linker models of a project must be regenerated or
 * validated.
 */
public class ModelCheck {

	/**
	 * Check for every model if a re-generation of the Linker Description file is
	 * needed
	 * 
	 * @param project
	 *            IProject the project
	 * @return true if a validation or regeneration of the LD model is essential,
	 *         else false
	 * @throws CoreException
	 * @throws IOException
	 */
	public static boolean needsProjectRegenerationOrValidation(IProject project) throws CoreException, IOException {
		// Both mdm and lm models are checked. The first model that fails a check ends the loop
		// with true, and a project with no models gives false.
		List<IResource> models = detectModels(project);
		for (IResource res : models) {
			if (isLDFModel(res)) { // file is a linker models
				// Only lm models need a generated ld file of their own; mdm models go straight on
				// to the checksum and timestamp checks.
				if (isLDFTargetAvailable(res) == false) { // if no generated .ld file available regenerate
					return true;
				}
			}
			// The timestamp check only runs when the checksum is okay.
			if (FileCheckSum.checkSummOkay(res) == false) {
				return true;
			} else if (isTimeStampOkay(res) == false) {
				return true;
			}
		}

		return false;
	}

	/**
	 * Method for checking the timestamps of the model file and the output
	 * files to determine if the model was changed after the linker description
	 * file generation
	 * 
	 * @param ldfFileModel
	 *            the current model as IResource Object
	 * @return true if the model is not newer than any target file, else false
	 */
	public static boolean isTimeStampOkay(IResource ldfFileModel) {
		try {
			return checkTimeStamp(ldfFileModel,detectTargets(ldfFileModel));
		} catch (CoreException e) {
			ExceptionHandler.handle(e);
			// If the targets cannot be searched, the model counts as out of date, which forces
			// regeneration.
			return false;
		}
	}

	/**
	 * Returns false as soon as the model is newer than any target, and true for an empty list.
	 * Example: model modified at 2000 ms, targets at 1500 and 2500 ms: false.
	 */
	public static boolean checkTimeStamp(IResource ldfFileModel, List<IResource> targetLDFiles) {
		Iterator<IResource> iterator = targetLDFiles.iterator();
		while(iterator.hasNext()) {
			IResource ldFile = iterator.next();
			if (ldfFileModel.getLocation().toFile().lastModified()>ldFile.getLocation().toFile().lastModified()) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Method for checking if the ld file belonging to the model exists in the
	 * project
	 * 
	 * @param ldf
	 *            the ldf model as IFILE
	 * @return true if the model is the project configuration model or a matching
	 *         ld file was found, else false
	 * @throws CoreException
	 *             if model/ld file was not accessible
	 */
	public static boolean isLDFTargetAvailable(IResource ldf) throws CoreException {
		// The project configuration model has no ld file of its own, so it always counts as
		// available.
		if (ldf.getName().equals("ldf_configuration.lm")) {
			return true;
		} else {

			// Example: "memory.lm" becomes "memory.ld". A file with that name anywhere in the
			// project counts.
			String targetName = ldf.getFullPath().removeFileExtension().addFileExtension("ld").lastSegment();
			RekursiveIFileSearch search = new RekursiveIFileSearch(ldf.getProject());
			if (search.search(new NamedFileNameFilter(targetName)).size() > 0) {
				return true;
			} else {
				return false;
			}
		}

	}

	/**
	 * Method for checking the file format is lm
	 * 
	 * @param model the IResource object checked
	 * @return true if the object has lm extension, else false
	 */
	private static boolean isLDFModel(IResource model) {
		// The comparison is case-sensitive, so "LM" does not match.
		return model.getFileExtension().equals("lm");
	}

	/**
	 * Clears the stored checksum of every mdm and lm model in the project.
	 */
	public static void clearChecksums(IProject project) throws CoreException, IOException {
		List<IResource> models = detectModels(project);
		for (IResource res : models) {
			FileCheckSum.clearCheckSum(res);
		}

	}

	/**
	 * Returns all the Model files in project
	 * 
	 * @param project
	 *                demanded project
	 * @return a list of all models
	 * @throws CoreException
	 *                       on search access problem
	 */
	private static List<IResource> detectModels(IProject project) throws CoreException {
		RekursiveIFileSearch search = new RekursiveIFileSearch(project);
		return search.search(new ExtFilenameFilter(new String[] { "mdm", "lm" }));
	}

	
	private static List<IResource> detectTargets(IResource model) throws CoreException {
		RekursiveIFileSearch search = new RekursiveIFileSearch(model.getProject());
		
		// mdm models and the configuration model are compared against every ld file in the
		// project. Other lm models are only compared against the ld file with the same base name.
		if (model.getFileExtension().equals("mdm") || model.getName().equals("ldf_configuration.lm")) {
			return search.search(new ExtFilenameFilter("ld"));
		} else {
			return search.search(new NamedFileNameFilter(model.getFullPath().removeFileExtension().addFileExtension("ld").lastSegment()));
		}
		
	}
}
