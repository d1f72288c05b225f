/*
 * Gives linker description files a form editor with a master section holding the model tree and a
 * details area beside it. init activates a key-binding context. createPageContainer builds the
 * scrolled managed form and the master/details block. createPages installs the tree's label and
 * content providers and tooltips, then runs a first model check. checkModel runs ModelCheckor and
 * shows its results in the form header; the toolbar "Check" action runs it again. checkModel reads
 * managedForm, so it relies on createPageContainer having run first.
 */
package com.rt.hightec.modeling.linker.core.editor;

import com.rt.hightec.modeling.linker.core.ui.tooltips.AliasToolTip;
import com.rt.hightec.modeling.linker.core.ui.tooltips.InputEntryToolTip;
import com.rt.hightec.modeling.linker.core.ui.tooltips.MemoryToolTip;
import com.rt.hightec.modeling.linker.core.ui.tooltips.OSectionToolTip;

import java.util.List;

import org.eclipse.emf.editor.EEPlugin;
import org.eclipse.emf.editor.EEditor;
import org.eclipse.emf.editor.MessageData;
import org.eclipse.emf.editor.ModelCheckor;
import org.eclipse.emf.editor.ui.EEMasterDetailsBlock;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.resource.JFaceResources;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.TreeSelection;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.contexts.IContextService;
import org.eclipse.ui.forms.IFormColors;
import org.eclipse.ui.forms.IMessageManager;
import org.eclipse.ui.forms.ManagedForm;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.ScrolledForm;

public class LDFModelEditor extends EEditor {

	//	Context activated while this editor is initialized
	private static final String COM_RT_HIGHTEC_CONTEXT_LDF_MODELLING = "com.rt.hightec.context.ldf.modelling";

	/**
	 * Created in createPageContainer and shared by checkModel, the selection listener and dispose.
	 */
	private ManagedForm managedForm;

	/**
	 * The master/details block, kept so the selection listener can name its master section part as
	 * the event source.
	 */
	private EEMasterDetailsBlock mdBlock;

	@Override
	public void init(IEditorSite site, IEditorInput editorInput) {
		super.init(site, editorInput);
		IContextService service = site.getService(IContextService.class);
		// The context is activated through this editor's site service, so it is tied to this part.
		service.activateContext(COM_RT_HIGHTEC_CONTEXT_LDF_MODELLING);
	}

	@Override
	public void createPages() {
		// selectionViewer and adapterFactory are used right after this call, so it must run first.
		super.createPages();

		selectionViewer.setLabelProvider(new LDFModelLabelProvider(adapterFactory));
		selectionViewer.setContentProvider(new LDFModelContentProvider(adapterFactory));
		// Add ToolTips
		new MemoryToolTip(selectionViewer);
		new AliasToolTip(selectionViewer);
		new OSectionToolTip(selectionViewer);
		new InputEntryToolTip(selectionViewer);

		// First check, so problems show in the form header as soon as the editor opens.
		checkModel();
	}

	/**
	 * Runs the check on the calling thread, then posts the results on the display thread with
	 * syncExec, so it returns only after the form shows them.
	 */
	public void checkModel() {
		ModelCheckor modelCheckor = new ModelCheckor(getExtXptFacade());
		final List messages = modelCheckor.check(getExtendedReflectiveItemProvider(), getEditingDomain(), getFile());

		getSite().getShell().getDisplay().syncExec(new Runnable() {
			@Override
			public void run() {
				IMessageManager messageManager = managedForm.getMessageManager();
				// Clearing first makes a rerun replace old results instead of piling them up.
				// Auto-update is off during the loop, so the header redraws once, in update().
				messageManager.removeMessages();
				messageManager.setAutoUpdate(false);

				for (Object object : messages) {
					// Every element must be a MessageData, otherwise this cast throws
					// ClassCastException.
					MessageData data = (MessageData) object;
					messageManager.addMessage(data.getKey(), data.getMessage(), data.getData(), data.getStatus());
				}
				messageManager.update();
			}
		});
	}

	@Override
	public void dispose() {
		// The toolkit made in createPageContainer, with its colors.
		if (managedForm != null) {
			managedForm.getToolkit().dispose();
		}
		super.dispose();
	}

	@Override
	protected Composite createPageContainer(Composite parent) {
		parent.setLayout(new FillLayout());
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		// reflow is overridden as a no-op, so reflow requests on this form do not lay out its
		// content again.
		ScrolledForm form = new ScrolledForm(parent) {
			@Override
			public void reflow(boolean flushCache) {
			}
		};

		form.setExpandHorizontal(true);
		form.setExpandVertical(true);
		form.setBackground(toolkit.getColors().getBackground());
		form.setForeground(toolkit.getColors().getColor(IFormColors.TITLE));
		form.setFont(JFaceResources.getHeaderFont());
		// Gives the parent the toolkit's colors.
		toolkit.adapt(parent);
		// This toolkit is the one dispose releases.
		managedForm = new ManagedForm(toolkit, form);

		// The header shows the file name, for example "LDF Model Editor - app.ldf".
		managedForm.getForm().setText("LDF Model Editor - " + getFile().getName());
		managedForm.getToolkit().decorateFormHeading(managedForm.getForm().getForm());
		managedForm.getForm().getForm().setToolBarVerticalAlignment(SWT.TOP);

		// Adds a "Check" button to the master toolbar that reruns checkModel.
		mdBlock = new HTMasterDetailBlock(new HTDetailsProvider(this)) {
			@Override
			protected void createMoreToolBarActions(IToolBarManager toolBarManager) {
				final Action action = new Action("Check") {
					@Override
					public void run() {
						checkModel();
					}
				};

				action.setImageDescriptor(EEPlugin.getDefault().getImageDescriptor("icons/complete_task.gif"));
				toolBarManager.add(action);
			}
		};

		mdBlock.createContent(managedForm);

		// The master section's client area is returned as the page container, so the pages the
		// base class creates go into it rather than into parent.
		Composite resultComposite = (Composite) mdBlock.getMasterSectionPart().getSection().getClient();

		addSelectionChangedListener(new ISelectionChangedListener() {
			@Override
			public void selectionChanged(SelectionChangedEvent event) {
				// Only non-empty tree selections are passed on; any other selection leaves the
				// details part unchanged.
				if (event.getSelection() instanceof TreeSelection && !event.getSelection().isEmpty()) {
					// Fired with the master section part as the source, so the managed form can
					// update the details for the selected node.
					managedForm.fireSelectionChanged(mdBlock.getMasterSectionPart(), event.getSelection());
				}
			}
		});

		return resultComposite;
	}
}
