/*
 * Static lookups over the linker model. Each walks up the eContainer chain to the enclosing
 * LinkerDescriptionFile or LDFProject, then reads regions, aliases, object files or input sections
 * from it. Region and alias names are shown with a "Region " or "Alias " prefix so one list can
 * hold both kinds; getRegionDefinition strips the prefix to find the element again. Name lookups
 * return the first exact match, or null.
 */
package com.rt.hightec.modeling.linker.core.manage;

import LinkerModel.Files;
import LinkerModel.ISection;
import LinkerModel.Input;
import LinkerModel.LDFProject;
import LinkerModel.LinkerDescriptionFile;
import LinkerModel.OFile;

import abstractmodel.NamedElement;

import com.rt.hightec.modeling.hardware.model.memorydescription.MemoryDescriptionExtension;

import java.util.List;

import memorydescription.Alias;
import memorydescription.Memory;
import memorydescription.Region;
import memorydescription.RegionDefinition;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class LDFModelInfo {

	/**
	 * The prefixes include a trailing space. getGUIName and the getPossible methods add them, and
	 * getRegionDefinition removes them.
	 */
	public static final String REGION_PRAEF = "Region ";

	public static final String ALIAS_PRAEF = "Alias ";

	/**
	 * Returns item itself when it is an LDF, otherwise its nearest LDF ancestor, or null if there
	 * is none. item must not be null.
	 */
	public static LinkerDescriptionFile getLdf(EObject item) {
		if (item instanceof LinkerDescriptionFile) {
			return (LinkerDescriptionFile) item;
		}
		EObject container = item.eContainer();
		while (container != null) {
			if (container instanceof LinkerDescriptionFile) {
				return (LinkerDescriptionFile) container;
			}
			container = container.eContainer();
		}
		return null;
	}

	/**
	 * Like getLdf, but returns null for a null item.
	 */
	public static LDFProject getLDFProject(EObject item) {
		if (item == null) {
			return null;
		}
		if (item instanceof LDFProject) {
			return (LDFProject) item;
		}
		EObject container = item.eContainer();
		while (container != null) {
			if (container instanceof LDFProject) {
				return (LDFProject) container;
			}
			container = container.eContainer();
		}
		return null;
	}

	/**
	 * Alias is tested first; for example, alias "RAM" gives "Alias RAM". Other RegionDefinition
	 * kinds get no prefix.
	 */
	public static String getGUIName(RegionDefinition region) {
		String name = region.getName();
		if (region instanceof Alias) {
			return ALIAS_PRAEF + name;
		}
		if (region instanceof Region) {
			return REGION_PRAEF + name;
		}
		return name;
	}

	public static String[] getPossibleRegions(EObject item) {

		LDFProject ldf = getLDFProject(item);
		if (ldf == null) {
			return null;
		}
		// The result has one prefixed entry per region, in the order getAllRegions gives.
		EList<Region> regions = MemoryDescriptionExtension.getAllRegions(ldf.getMemoryRegionDescription());
		String[] result = new String[regions.size()];
		int i = 0;
		for (Region region : regions) {
			result[i] = REGION_PRAEF + region.getName();
			i++;
		}
		return result;
	}

	public static Region getRegion(EObject item, String name) {
		LinkerDescriptionFile ldf = getLdf(item);
		// item must lie inside both an LDF and an LDFProject; otherwise a null is dereferenced on
		// the next line.
		LDFProject ldfProject = getLDFProject(ldf);
		EList<Memory> memorie = ldfProject.getMemoryRegionDescription().getMemory();
		for (Memory memory : memorie) {
			for (Region region : memory.getRegion()) {
				// The first region, in memory order, with exactly the given name.
				if (region.getName().equals(name)) {
					return region;
				}
			}
		}
		return null;
	}

	public static RegionDefinition getRegionDefinition(EObject item, String name) {
		RegionDefinition result = null;
		if (name.startsWith(REGION_PRAEF)) {
			// "Region RAM" becomes "RAM". replace removes every occurrence of the prefix, not only
			// the leading one.
			name = name.replace(REGION_PRAEF, "");
			result = getRegion(item, name);
		}
		else if (name.startsWith(ALIAS_PRAEF)) {
			name = name.replace(ALIAS_PRAEF, "");
			result = getAlias(item, name);
		}
		// A name with neither prefix gives null.
		return result;
	}

	public static Alias getAlias(EObject item, String name) {
		LinkerDescriptionFile ldf = getLdf(item);
		// Only the LDF's local aliases are searched.
		EList<Alias> aliases = ldf.getLocalAliases().getAlias();
		for (Alias alias : aliases) {
			// Aliases match by exact local name, like regions.
			if (alias.getName().equals(name)) {
				return alias;
			}
		}
		return null;
	}

	public static String[] getPossibleAliases(EObject item) {
		LinkerDescriptionFile ldf = getLdf(item);
		EList<Alias> aliases = ldf.getLocalAliases().getAlias();
		String[] result = new String[aliases.size()];
		int i = 0;
		for (Alias alias : aliases) {
			result[i] = ALIAS_PRAEF + alias.getName();
			i++;
		}
		return result;
	}

	public static List<OFile> getObjectFiles(EObject item) {
		LinkerDescriptionFile ldf = getLdf(item);
		return ldf.getFiles().getObjectFile();
	}

	public static String[] getObjectFileNames(EObject item) {
		return convertNamedElement(getObjectFiles(item));
	}

	public static List<ISection> getInputSections(EObject item) {
		LinkerDescriptionFile ldf = getLdf(item);
		return ldf.getInput().getInputSection();
	}

	public static String[] getInputSectionNames(EObject item) {
		return convertNamedElement(getInputSections(item));
	}

	/**
	 * The array has one slot per list element, but only NamedElements fill it, so with 3 elements
	 * of which one is not named, the last slot stays null.
	 */
	public static String[] convertNamedElement(List<?> elements) {
		String[] result = new String[elements.size()];
		int i = 0;
		for (Object o : elements) {
			if (o instanceof NamedElement) {
				NamedElement namedElement = (NamedElement) o;
				result[i] = namedElement.getName();
				i++;
			}
		}
		return result;
	}

	public static ISection getISection(String name, EObject item) {
		LinkerDescriptionFile ldf = getLdf(item);
		Input input = ldf.getInput();
		EList<ISection> eList = input.getInputSection();
		for (ISection iSection : eList) {
			if (iSection.getName().equals(name)) {
				return iSection;
			}
		}
		return null;
	}

	public static OFile getOFile(String name, EObject item) {
		LinkerDescriptionFile ldf = getLdf(item);
		Files files = ldf.getFiles();
		EList<OFile> eList = files.getObjectFile();
		for (OFile oFile : eList) {
			if (oFile.getName().equals(name)) {
				return oFile;
			}
		}
		return null;
	}

	/**
	 * Regions come first, then aliases. Without an enclosing project there are only aliases.
	 */
	public static String[] getPossibleRegionDefionis(EObject item) {
		// Both calls need item inside an LDF. For example, 2 regions and 1 alias give {"Region A",
		// "Region B", "Alias C"}.
		String[] aliases = getPossibleAliases(item);
		String[] regions = getPossibleRegions(item);
		if (regions == null) {
			regions = new String[0];
		}
		String[] result = new String[aliases.length + regions.length];
		int i = 0;
		for (String s : regions) {
			result[i] = s;
			i++;
		}
		for (String s : aliases) {
			result[i] = s;
			i++;
		}
		return result;
	}
}
