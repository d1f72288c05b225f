package com.rt.hightec.modeling.linker.core.editor;

import com.rt.hightec.framework.common.core.ui.GUIFactory;
import com.rt.hightec.framework.common.core.ui.HighTecControl;
import com.rt.hightec.framework.common.core.ui.jface.combo.HTComboViewer;

import java.util.List;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.databinding.EMFDataBindingContext;
import org.eclipse.emf.databinding.edit.EMFEditObservables;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EReference;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EEnumImpl;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.editor.extxpt.ExtXptFacade;
import org.eclipse.emf.editor.ui.ProposalCreator;
import org.eclipse.jface.databinding.swt.ISWTObservableValue;
import org.eclipse.jface.databinding.swt.SWTObservables;
import org.eclipse.jface.databinding.viewers.IViewerObservableValue;
import org.eclipse.jface.databinding.viewers.ViewersObservables;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ComboViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.forms.widgets.FormToolkit;

/**
 * Helper class to create the different Viewer. We use therefore the proposal creator
 * interface to create the candidates for combo elements.
 */
@SuppressWarnings("restriction")
public class Binding {

	private final EObject owner;

	private final EditingDomain domain;

	private final EMFDataBindingContext edbc;

	private final AdapterFactory adapterFactory;

	private Composite parent = null;
	
	private FormToolkit toolkit = null;
	
	private final ProposalCreator proposalcreator;
	
	/**
	 * Both keys come from the Ecore metamodel names, so they read "EObject" and
	 * "EStructuralFeature".
	 */
	public final static String EOBJECT_KEY = EcorePackage.Literals.EOBJECT.getName();

	public final static String ESTRUCTURALFEATURE_KEY = EcorePackage.Literals.ESTRUCTURAL_FEATURE.getName();
	
	/**
	 * All controls go into the given composite and share one binding context. Values are observed
	 * through the editing domain, so edits run as commands on its stack.
	 */
	public Binding(final AdapterFactory adapterFactory, EditingDomain domain, EObject owner, Composite composite,
							FormToolkit toolkit, ExtXptFacade extfacade) {
		this.adapterFactory = adapterFactory;		
		this.edbc = new EMFDataBindingContext();
		this.domain = domain;
		this.proposalcreator = new ProposalCreator(domain, extfacade, owner);
		this.owner = owner;
		this.parent = composite;
		this.toolkit = toolkit;
		
	}

	/*
	 * First create the ViewerCombo and define the content provider an the label provider.
	 * Select the correct element, create the observes and bind it 
	 */
	public ComboViewer createComboViewer(final EStructuralFeature feature, boolean addEmptyElement) {

		// Proposals are computed before the feature check, so they are also requested for features
		// that end up with no combo.
		List<?> proposals = proposalcreator.proposals(feature);	
		
		if (!isComboFeature(feature)) {
			return null;
		}
		
		
		final HighTecControl control = GUIFactory.createComboViewer(parent, SWT.READ_ONLY);
		control.setHGrow(true);
		HTComboViewer combo = (HTComboViewer)control.getOrginal();
		toolkit.adapt(combo.getCombo());

		combo.add("");    // add a dummy text to prevent the combo field can not be deselected.
		
		// With addEmptyElement, the content provider appends a placeholder and the label provider
		// shows it as empty text, so the reference can be cleared.
		if (addEmptyElement) {
			combo.setContentProvider(new ComboViewerContentProvider());
			combo.setLabelProvider(new ComboViewerLabelProvider(adapterFactory));
		} else {
			combo.setContentProvider(new ArrayContentProvider());
			combo.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		}
		
		// The input is set after both providers, since setInput asks the content provider for the
		// elements.
		combo.setInput(proposals);

		// we need this observables for our binding
		IViewerObservableValue target = ViewersObservables.observeSingleSelection(combo);

		IObservableValue value = EMFEditObservables.observeValue(domain, owner, 
				feature);
		
		// Null strategies mean default update strategies in both directions.
		edbc.bindValue(target, value, null, null);
		
		return combo;
	}
	

	/**
	 * Create the check button for the section.
	 * @param feature we need this element for the correct binding
	 * @return a created button element
	 */
	public Button createCheckButton(final EStructuralFeature feature) {
		if (!isBooleanFeature(feature)) {
			return null;
		}
		
		// The check button has no text; the caller creates the label in the column before it.
		final Button button = toolkit.createButton(parent, "", SWT.CHECK);
		
		
		ISWTObservableValue target = SWTObservables.observeSelection(button);
		IObservableValue value = EMFEditObservables.observeValue(domain, owner, feature);
        edbc.bindValue(target, value, null, null);
		
		return button;
	}

	
	/**
	 * Create the text element for the section
	 * @param feature we need this element for the correct binding
	 * @return a created text element
	 */
	public Text createText(final EStructuralFeature feature) {
		if (!isStringFeature(feature)) {
			return null;
		}
				
		final HighTecControl control = GUIFactory.createText(parent, SWT.BORDER);
		control.setHGrow(true);
		Text text = (Text)control.getOrginal();
		
		// SWT.Modify pushes every keystroke to the model, not only on focus loss.
		final ISWTObservableValue target = SWTObservables.observeText(text,  SWT.Modify);
		final IObservableValue value = EMFEditObservables.observeValue(domain, owner, feature);
		edbc.bindValue(target, value, null, null);
		
	    
		return text;
	}

	/**
	 * Check if the feature is a reference or an enum. In that case we create a combo element. Otherwise
	 * we return false.
	 */
	public static boolean isComboFeature(final EStructuralFeature feature) {
		// A reference always becomes a combo. Enums match only when their type is an EEnumImpl.
		if ((feature instanceof EReference) || (feature.getEType() instanceof EEnumImpl)) {
			return true;
		}
		
		return false;
	}
	
	/**
	 * Check if we need a check button to bind with.
	 */
	public static boolean isBooleanFeature(final EStructuralFeature feature) {
		// Covers both Ecore boolean types plus any data type whose instance class is Boolean or
		// boolean.
		if (feature.getEType().equals(EcorePackage.Literals.EBOOLEAN) ||
			feature.getEType().equals(EcorePackage.Literals.EBOOLEAN_OBJECT) ||
			((feature.getEType() instanceof EDataType) && 
			   (((feature.getEType().getInstanceClass() == Boolean.class) || (feature.getEType().getInstanceClass() == boolean.class)))))
        {
			return true;
		}

		return false;
	}
	
	public static boolean isStringFeature(final EStructuralFeature feature) {
		// Int and Integer features are edited as text as well. Other types pass none of the three
		// checks.
		if (feature.getEType().equals(EcorePackage.Literals.ESTRING) ||
			feature.getEType().equals(EcorePackage.Literals.EINT) ||
			feature.getEType().equals(EcorePackage.Literals.EINTEGER_OBJECT)) {
			
			return true;
		}
		
		return false;
	}

}
