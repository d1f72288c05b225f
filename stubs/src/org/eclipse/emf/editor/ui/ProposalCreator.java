/*
 * Stand-in for the form editor library's proposals (the library is not served here): the
 * candidate values of a feature.
 */
package org.eclipse.emf.editor.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.editor.extxpt.ExtXptFacade;

public class ProposalCreator {

	private final EditingDomain domain;

	public ProposalCreator(EditingDomain domain, ExtXptFacade facade, EObject owner) {
		this.domain = domain;
	}

	/**
	 * For a reference the objects of its type in the editing domain, for an enum its literals,
	 * else nothing.
	 */
	public List<Object> proposals(EStructuralFeature feature) {
		List<Object> proposals = new ArrayList<Object>();
		if (feature instanceof EReference) {
			EClass type = ((EReference) feature).getEReferenceType();
			for (Iterator<Notifier> contents = domain.getResourceSet().getAllContents(); contents.hasNext();) {
				Notifier content = contents.next();
				if (type.isInstance(content)) {
					proposals.add(content);
				}
			}
		} else if (feature.getEType() instanceof EEnum) {
			for (EEnumLiteral literal : ((EEnum) feature.getEType()).getELiterals()) {
				proposals.add(literal.getInstance());
			}
		}
		return proposals;
	}
}
