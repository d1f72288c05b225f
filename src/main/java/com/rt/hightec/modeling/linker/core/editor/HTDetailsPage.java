/*
 * Details page for a single EObject in a master-details form. createContents builds a titled
 * section with a two-column grid. createGenericPart then adds, for each editable feature, a label
 * followed by a check box, combo or text control bound through Binding. The page is also a
 * selection provider: setSelection stores the selection and notifies every registered listener.
 * setFocus and locateControl use the composite created by createContents, so they must be called
 * after it.
 */
package com.rt.hightec.modeling.linker.core.editor;

import LinkerModel.InputEntry;
import LinkerModel.OSection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.editor.EEditor;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.ui.forms.AbstractFormPart;
import org.eclipse.ui.forms.IDetailsPage;
import org.eclipse.ui.forms.IFormPart;
import org.eclipse.ui.forms.widgets.ExpandableComposite;
import org.eclipse.ui.forms.widgets.Section;

public class HTDetailsPage extends AbstractFormPart implements
		ISelectionProvider, IDetailsPage {

	/**
	 * Supplies the adapter factory, editing domain, ExtXpt facade and feature labels.
	 */
	private final EEditor editor;

	/**
	 * Replaced each time createGenericPart runs.
	 */
	private Binding binding;
	
	/**
	 * May be null, in which case the page shows an empty section.
	 */
	private final EObject input;

	private Composite main;

	/**
	 * Stays null until setSelection is called.
	 */
	private ISelection partSelection = null;

	private final List<ISelectionChangedListener> selListeners = 
					new ArrayList<ISelectionChangedListener>();

	public HTDetailsPage(final EObject pObject, EEditor pEEditor) {
		this.input = pObject;
		this.editor = pEEditor;
	}

	public void addSelectionChangedListener(ISelectionChangedListener pListener) {
		selListeners.add(pListener);
	}

	@Override
	public void selectionChanged(IFormPart pFormPart, ISelection pSelection) {
	}

	@Override
	public void setFocus() {
		main.setFocus();
	}

	@Override
	public void setSelection(ISelection pSelection) {
		partSelection = pSelection;
		for (ISelectionChangedListener selListener : selListeners) {
			// Each listener receives an event whose source is this page.
			selListener.selectionChanged(new SelectionChangedEvent(this,
					pSelection));
		}
	}

	/**
	 * We have to clean up the main composite to be sure that we do not have 
	 * another elements visible.
	 */
	private void cleanUpMainComposite() {
		
		for (Control control : main.getChildren()) {
			// Disposing the old controls keeps a rebuild from leaving stale widgets next to new
			// ones.
			control.dispose();
		}
	}


	@Override
	public void createContents(final Composite pComposite) {
		pComposite.setLayout(new FillLayout());
		Section section = getManagedForm().getToolkit().createSection(pComposite, 
		        ExpandableComposite.TITLE_BAR);
		section.setText("Information");
		section.marginHeight=5;
		section.marginWidth=10;
		
		main = getManagedForm().getToolkit().createComposite(section);
		// The two columns hold the label and its editor for each feature.
		main.setLayout(new GridLayout(2, false));
		
		// The content is filled in before the composite is handed to the section as its client.
		createGenericPart();
		section.setClient(main);
	}

	/*
	 * Create the content for the right side.  
	 * All editable elements as contained Elements, derived or not changeable are filtered.
	 * Create the labels for the elements and all relevant Viewer. 
	 */
	private void createGenericPart() {
		// Without an input object no controls are created.
		if (this.input == null) {
			return;
		}
		cleanUpMainComposite();
		
		// make a list of the EStructuralFeatures to sort it in reverse alphabetical order
		EList<EStructuralFeature> attributesAndReferences = new BasicEList<EStructuralFeature>
						(input.eClass().getEAllStructuralFeatures());

		// Reverse alphabetical order: names "size", "name" and "address" become size, name,
		// address. A null name sorts as "".
		Collections.sort(attributesAndReferences, new Comparator<EStructuralFeature>() {

			@Override
			public int compare(EStructuralFeature o1, EStructuralFeature o2) {
				return getName(o2).compareTo(getName(o1));
			}

			private String getName(EStructuralFeature sfeature) {
				String name = sfeature.getName();
				if (name == null) {
					return "";
				}
				return name;
			}
		});
		
		// Created after the sort, with main as parent, so controls are added in the sorted order.
		binding = new Binding(editor.getAdapterFactory(), editor.getEditingDomain(), input, 
												main, getManagedForm().getToolkit(), editor.getExtXptFacade());

		// iterate now over the remaining values and create the necessary section
		for (final EStructuralFeature attrOrRef : attributesAndReferences) {
			// Derived or unchangeable features are not offered for editing.
			if ((attrOrRef.isChangeable()) && (attrOrRef.isDerived() == false)) {
				
				// Containment and container references describe the tree structure, not editable
				// values, so they are skipped.
				if ((attrOrRef instanceof EReference) && (((EReference)attrOrRef).isContainment() || ((EReference)attrOrRef).isContainer())) {
					continue;
				}

				// create the label 
				Label label = getManagedForm().getToolkit().createLabel(main, editor.getExtendedReflectiveItemProvider().getTextForFeature(attrOrRef));
				label.setLayoutData(new GridData());
				
				// for boolean fields we create a check box
				if (Binding.isBooleanFeature(attrOrRef)) {
					// Boolean features are checked first, combo features second, and all remaining
					// features fall back to a text field.
					binding.createCheckButton(attrOrRef);
				} else if (Binding.isComboFeature(attrOrRef)) {
					// object of type section and INPUT entry need a extra handling
					if (attrOrRef.getContainerClass().getName().equals(OSection.class.getName()) ||
						attrOrRef.getContainerClass().getName().equals(InputEntry.class.getName())) {
						// For features of OSection or InputEntry, matched by class name, the combo
						// gets the extra empty placeholder so a value can be cleared.
						binding.createComboViewer(attrOrRef, true);
					} else {
						binding.createComboViewer(attrOrRef, false);
					}
				} else {
					//  we have a simple text field, use simple binding
					binding.createText(attrOrRef);	
				}
			}
		}
		// Draws the form toolkit's borders for the controls just added to main.
		getManagedForm().getToolkit().paintBordersFor(main);
	}

	@Override
	public ISelection getSelection() {
		return partSelection;
	}

	@Override
	public void removeSelectionChangedListener(
			ISelectionChangedListener pListener) {
		selListeners.remove(pListener);
	}

	public  Control locateControl(String pType, Object pUid) {
		// Searches only the direct children of main, for data stored under key pType equal to
		// pUid; it returns null when nothing matches.
		for (Control control : main.getChildren()) {
			Object data = control.getData(pType);
			if (data != null && data.equals(pUid)) {
				return control;
			}
		}
		return null;
	}
}
