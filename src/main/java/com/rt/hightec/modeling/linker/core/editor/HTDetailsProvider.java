/*
 * Creates a new HTDetailsPage for each requested object and uses the object itself as the page
 * key. It wires each page so that its selection changes are forwarded to the editor.
 */
package com.rt.hightec.modeling.linker.core.editor;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.editor.EEditor;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IDetailsPageProvider;

public class HTDetailsProvider implements IDetailsPageProvider {

	private HTDetailsPage page;

	private final EEditor editor;

	public HTDetailsProvider(EEditor pEditor) {
		this.editor = pEditor;
	}

	@Override
	public Object getPageKey(Object pObject) {
		// Using the object as the key gives each distinct object its own page.
		return pObject;
	}

	@Override
	public IDetailsPage getPage(Object pObject) {
		EObject trg = null;
		// A non-EObject leaves the target null, which produces an empty page.
		if (pObject instanceof EObject) {
			trg = (EObject) pObject;
		}
		// The field is overwritten on every call, so it holds only the latest page.
		page = new HTDetailsPage(trg, editor);
		page.addSelectionChangedListener(new ISelectionChangedListener() {
			
			@Override
			public void selectionChanged(SelectionChangedEvent pEvent) {
				// Forwards selections set on the page to the editor.
				editor.setSelection(pEvent.getSelection());
			}
		});
		return page;
	}

}
