/*
 * Stand-in for the form editor library's model check (the library is not served here): EMF's
 * validation of the file's model, one message per problem.
 */
package org.eclipse.emf.editor;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.emf.common.util.Diagnostic;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.Diagnostician;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.editor.extxpt.ExtXptFacade;
import org.eclipse.emf.editor.provider.ExtendedReflectiveItemProvider;
import org.eclipse.jface.dialogs.IMessageProvider;

public class ModelCheckor {

	/**
	 * The facade is ignored, so only EMF's Diagnostician checks the model here; the library also
	 * runs, through the facade, the checks that model extensions add.
	 */
	public ModelCheckor(ExtXptFacade facade) {
	}

	public List<MessageData> check(ExtendedReflectiveItemProvider itemProvider, EditingDomain domain, IFile file) {
		List<MessageData> messages = new ArrayList<MessageData>();
		URI uri = URI.createPlatformResourceURI(file.getFullPath().toString(), true);
		for (EObject root : domain.getResourceSet().getResource(uri, true).getContents()) {
			for (Diagnostic diagnostic : Diagnostician.INSTANCE.validate(root).getChildren()) {
				int type = diagnostic.getSeverity() == Diagnostic.ERROR ? IMessageProvider.ERROR
						: diagnostic.getSeverity() == Diagnostic.WARNING ? IMessageProvider.WARNING : IMessageProvider.INFORMATION;
				Object data = diagnostic.getData().isEmpty() ? null : diagnostic.getData().get(0);
				messages.add(new MessageData(diagnostic, diagnostic.getMessage(), data, type));
			}
		}
		return messages;
	}
}
