/*
 * Stand-in for the linker generator (the generator cannot be had), the component of
 * workflow/linker.mwe: writes a GNU ld script <LDF name>.ld for every LDF of the configuration
 * model, with a MEMORY block of the memory description's regions, a REGION_ALIAS for every
 * alias of the LDF and a SECTIONS block of its output sections.
 */
package com.rt.hightec.modeling.linker.generator;

import LinkerModel.InputEntry;
import LinkerModel.LDFProject;
import LinkerModel.LinkerDescriptionFile;
import LinkerModel.OSection;

import com.rt.hightec.modeling.hardware.model.memorydescription.MemoryDescriptionExtension;
import com.rt.hightec.modeling.linker.generator.extensions.section.SectionExtension;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import memorydescription.Alias;
import memorydescription.MemoryUnit;
import memorydescription.Region;
import memorydescription.RegionDefinition;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.impl.ResourceSetImpl;
import org.eclipse.emf.mwe.core.WorkflowContext;
import org.eclipse.emf.mwe.core.issues.Issues;
import org.eclipse.emf.mwe.core.lib.AbstractWorkflowComponent2;
import org.eclipse.emf.mwe.core.monitor.ProgressMonitor;

public class LinkerScriptGenerator extends AbstractWorkflowComponent2 {

	private String modelFile;

	private String srcGenPath;

	public void setModelFile(String modelFile) {
		this.modelFile = modelFile;
	}

	public void setSrcGenPath(String srcGenPath) {
		this.srcGenPath = srcGenPath;
	}

	@Override
	protected void checkConfigurationInternal(Issues issues) {
		if (modelFile == null || srcGenPath == null) {
			issues.addError(this, "modelFile and srcGenPath must be set");
		}
	}

	@Override
	protected void invokeInternal(WorkflowContext context, ProgressMonitor monitor, Issues issues) {
		try {
			LDFProject project = (LDFProject) new ResourceSetImpl().getResource(URI.createFileURI(modelFile), true).getContents().get(0);
			for (LinkerDescriptionFile ldf : project.getConfigurations().getLDF()) {
				Files.write(new File(srcGenPath, ldf.getName() + ".ld").toPath(), script(project, ldf).getBytes(StandardCharsets.UTF_8));
			}
		} catch (IOException | RuntimeException e) {
			issues.addError(this, "Generating the linker scripts of " + modelFile + " failed: " + e, null, e, null);
		}
	}

	static String script(LDFProject project, LinkerDescriptionFile ldf) {
		StringBuilder script = new StringBuilder("/* Linker script of ").append(ldf.getName()).append(", generated */\n\nMEMORY\n{\n");
		for (Region region : MemoryDescriptionExtension.getAllRegions(project.getMemoryRegionDescription())) {
			String attributes = region.getAttributes() == null || region.getAttributes().isEmpty() ? "" : " (" + region.getAttributes() + ")";
			String unit = region.getLengthUnit() == null || region.getLengthUnit() == MemoryUnit.B ? "" : region.getLengthUnit().getName();
			script.append("  ").append(region.getName()).append(attributes).append(" : ORIGIN = ").append(region.getBegin())
					.append(", LENGTH = ").append(region.getLength()).append(unit).append('\n');
		}
		script.append("}\n\n");
		if (ldf.getLocalAliases() != null) {
			for (Alias alias : ldf.getLocalAliases().getAlias()) {
				script.append("REGION_ALIAS(\"").append(alias.getName()).append("\", ").append(alias.getRegion().getName()).append(");\n");
			}
		}
		script.append("\nSECTIONS\n{\n");
		for (OSection section : SectionExtension.getAllSections(ldf.getOutput())) {
			script.append("  ").append(section.getName()).append(section.isNOLOAD() ? " (NOLOAD)" : "").append(" :\n  {\n");
			for (InputEntry entry : section.getInputEntry()) {
				String file = entry.getObjectFile() == null || entry.getObjectFile().getName() == null ? "*" : entry.getObjectFile().getName();
				String input = file + "(" + (entry.getInputSection() == null ? entry.getName() : entry.getInputSection().getName()) + ")";
				script.append("    ").append(entry.isKEEP() ? "KEEP(" + input + ")" : input).append('\n');
			}
			script.append("  }").append(region(" > ", section.getRuntimeAddressVMA())).append(region(" AT> ", section.getLoadMachineAddressLMA())).append('\n');
		}
		return script.append("}\n").toString();
	}

	private static String region(String keyword, RegionDefinition region) {
		return region == null || region.getName() == null ? "" : keyword + region.getName();
	}
}
