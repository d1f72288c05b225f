/*
 * Master-details block that keeps the inherited toolbar actions but places master and details side
 * by side.
 */
package com.rt.hightec.modeling.linker.core.editor;

import org.eclipse.emf.editor.ui.EEMasterDetailsBlock;
import org.eclipse.swt.SWT;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IManagedForm;

@SuppressWarnings("restriction")
public class HTMasterDetailBlock extends EEMasterDetailsBlock {

	
	public HTMasterDetailBlock(IDetailsPageProvider pPagerProvider) {
		super(pPagerProvider);
	}
	
	@Override
	protected void createToolBarActions(IManagedForm pManagedForm) {
		// The superclass runs first; afterwards its sashForm is switched to horizontal.
		super.createToolBarActions(pManagedForm);
		// Arrange horizontal
		sashForm.setOrientation(SWT.HORIZONTAL);
	}
}
