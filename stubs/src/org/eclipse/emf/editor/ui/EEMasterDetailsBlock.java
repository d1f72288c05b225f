/*
 * Stand-in for the form editor library's master/details block (the library is not served
 * here): the master section holds the editor's pages, the details part takes its pages from the
 * provider.
 */
package org.eclipse.emf.editor.ui;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.DetailsPart;
import org.eclipse.ui.forms.IDetailsPageProvider;
import org.eclipse.ui.forms.IManagedForm;
import org.eclipse.ui.forms.MasterDetailsBlock;
import org.eclipse.ui.forms.SectionPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public class EEMasterDetailsBlock extends MasterDetailsBlock {

	private final IDetailsPageProvider pageProvider;

	private SectionPart masterSectionPart;

	public EEMasterDetailsBlock(IDetailsPageProvider pageProvider) {
		this.pageProvider = pageProvider;
	}

	@Override
	protected void createMasterPart(IManagedForm managedForm, Composite parent) {
		FormToolkit toolkit = managedForm.getToolkit();
		Section section = toolkit.createSection(parent, ExpandableComposite.TITLE_BAR);
		section.setText("Model");
		Composite client = toolkit.createComposite(section);
		client.setLayout(new FillLayout());
		section.setClient(client);
		masterSectionPart = new SectionPart(section);
		managedForm.addPart(masterSectionPart);
	}

	@Override
	protected void registerPages(DetailsPart detailsPart) {
		detailsPart.setPageProvider(pageProvider);
	}

	@Override
	protected void createToolBarActions(IManagedForm managedForm) {
		IToolBarManager toolBarManager = managedForm.getForm().getToolBarManager();
		createMoreToolBarActions(toolBarManager);
		toolBarManager.update(true);
	}

	/**
	 * Hook for more actions in the form's tool bar.
	 */
	protected void createMoreToolBarActions(IToolBarManager toolBarManager) {
	}

	public SectionPart getMasterSectionPart() {
		return masterSectionPart;
	}
}
