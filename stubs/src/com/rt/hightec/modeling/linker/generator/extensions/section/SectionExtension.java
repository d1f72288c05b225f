/*
 * Stand-in for the linker generator's section helpers (the generator cannot be had).
 */
package com.rt.hightec.modeling.linker.generator.extensions.section;

import LinkerModel.DeepCategory;
import LinkerModel.OSection;
import LinkerModel.Output;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class SectionExtension {

	/**
	 * The output sections of code, absolute, normal and small data, and PCP, in model order.
	 */
	public static EList<OSection> getAllSections(Output output) {
		EList<OSection> sections = new BasicEList<OSection>();
		add(sections, output.getCode());
		if (output.getData() != null) {
			add(sections, output.getData().getAbsolute());
			add(sections, output.getData().getNormal());
			add(sections, output.getData().getSmall());
		}
		add(sections, output.getPCP());
		return sections;
	}

	public static EList<OSection> getAllSections(DeepCategory category) {
		return new BasicEList<OSection>(category.getDeepOutputSection());
	}

	private static void add(EList<OSection> sections, DeepCategory category) {
		if (category != null) {
			sections.addAll(category.getDeepOutputSection());
		}
	}
}
