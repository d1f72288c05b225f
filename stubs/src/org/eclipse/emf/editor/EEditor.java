/*
 * Stand-in for the form editor library's editor (the library is not served here): a multi-page
 * editor that loads its file into an editing domain, shows the model in a tree (with a context
 * menu open to object contributions), is dirty while the command stack has unsaved commands and
 * saves every loaded resource. Without unsaved changes it reloads a resource whose file was
 * written from elsewhere.
 */
package org.eclipse.emf.editor;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.command.BasicCommandStack;
import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.ui.viewer.IViewerProvider;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.emf.edit.domain.AdapterFactoryEditingDomain;
import org.eclipse.emf.edit.domain.EditingDomain;
import org.eclipse.emf.edit.domain.IEditingDomainProvider;
import org.eclipse.emf.edit.provider.ComposedAdapterFactory;
import org.eclipse.emf.edit.provider.ReflectiveItemProviderAdapterFactory;
import org.eclipse.emf.edit.provider.resource.ResourceItemProviderAdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryLabelProvider;
import org.eclipse.emf.editor.extxpt.ExtXptFacade;
import org.eclipse.emf.editor.provider.ExtendedReflectiveItemProvider;
import org.eclipse.jface.action.MenuManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ISelectionProvider;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.SelectionChangedEvent;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.jface.viewers.Viewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Tree;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchActionConstants;
import org.eclipse.ui.part.MultiPageEditorPart;

public class EEditor extends MultiPageEditorPart implements IEditingDomainProvider, ISelectionProvider, IViewerProvider {

	protected ComposedAdapterFactory adapterFactory;

	protected AdapterFactoryEditingDomain editingDomain;

	protected TreeViewer selectionViewer;

	private final ListenerList<ISelectionChangedListener> selectionChangedListeners = new ListenerList<ISelectionChangedListener>();

	private ISelection editorSelection = StructuredSelection.EMPTY;

	private final ExtXptFacade extXptFacade = new ExtXptFacade();

	private final ExtendedReflectiveItemProvider itemProvider;

	private final IResourceChangeListener resourceChangeListener = event -> getSite().getShell().getDisplay()
			.asyncExec(this::handleChangedResources);

	public EEditor() {
		adapterFactory = new ComposedAdapterFactory(new AdapterFactory[] { new ResourceItemProviderAdapterFactory(),
				new ReflectiveItemProviderAdapterFactory() });
		BasicCommandStack commandStack = new BasicCommandStack();
		commandStack.addCommandStackListener(event -> getSite().getShell().getDisplay().asyncExec(() -> firePropertyChange(PROP_DIRTY)));
		editingDomain = new AdapterFactoryEditingDomain(adapterFactory, commandStack, new HashMap<Resource, Boolean>());
		itemProvider = new ExtendedReflectiveItemProvider(adapterFactory);
	}

	/**
	 * Loads the file of the input with everything it refers to; the resources track their
	 * modification. Changes of the workspace are watched from here on.
	 */
	@Override
	public void init(IEditorSite site, IEditorInput input) {
		setSite(site);
		setInputWithNotify(input);
		setPartName(input.getName());
		site.setSelectionProvider(this);
		editingDomain.getResourceSet().getResource(URI.createPlatformResourceURI(getFile().getFullPath().toString(), true), true);
		EcoreUtil.resolveAll(editingDomain.getResourceSet());
		for (Resource resource : editingDomain.getResourceSet().getResources()) {
			resource.setTrackingModification(true);
		}
		ResourcesPlugin.getWorkspace().addResourceChangeListener(resourceChangeListener, IResourceChangeEvent.POST_CHANGE);
	}

	/**
	 * Reloads every loaded resource whose file is not the one it was loaded from or saved to (a
	 * load or save of the resource takes the file's time stamp), unless the editor holds unsaved
	 * changes. Then the command stack starts clean and the tree, expanded as before, and the
	 * details page show the reloaded objects.
	 */
	private void handleChangedResources() {
		if (selectionViewer.getControl().isDisposed() || isDirty()) {
			return;
		}
		ISelection selection = editorSelection;
		Object[] expanded = selectionViewer.getExpandedElements();
		boolean reloaded = false;
		for (Resource resource : editingDomain.getResourceSet().getResources()) {
			URI uri = resource.getURI();
			if (resource.isLoaded() && uri.isPlatformResource()) {
				IFile file = ResourcesPlugin.getWorkspace().getRoot().getFile(new Path(uri.toPlatformString(true)));
				if (file.exists() && file.getLocalTimeStamp() != resource.getTimeStamp()) {
					resource.unload();
					try {
						resource.load(null);
					} catch (IOException e) {
						throw new IllegalStateException("Loading " + uri + " failed", e);
					}
					reloaded = true;
				}
			}
		}
		if (reloaded) {
			editingDomain.getCommandStack().flush();
			selectionViewer.refresh();
			selectionViewer.setExpandedElements(resolve(expanded));
			selectionViewer.setSelection(new StructuredSelection(resolve(((IStructuredSelection) selection).toArray())), true);
		}
	}

	/**
	 * Unloaded objects are proxies of their URIs, which resolve to the reloaded ones.
	 */
	private Object[] resolve(Object[] elements) {
		return Arrays.stream(elements)
				.map(element -> element instanceof EObject ? EcoreUtil.resolve((EObject) element, editingDomain.getResourceSet()) : element)
				.toArray();
	}

	@Override
	protected void createPages() {
		Tree tree = new Tree(getContainer(), SWT.MULTI);
		selectionViewer = new TreeViewer(tree);
		selectionViewer.setContentProvider(new AdapterFactoryContentProvider(adapterFactory));
		selectionViewer.setLabelProvider(new AdapterFactoryLabelProvider(adapterFactory));
		selectionViewer.setInput(editingDomain.getResourceSet());
		selectionViewer.addSelectionChangedListener(event -> setSelection(event.getSelection()));

		MenuManager contextMenu = new MenuManager("#PopUp");
		contextMenu.setRemoveAllWhenShown(true);
		contextMenu.addMenuListener(menu -> menu.add(new Separator(IWorkbenchActionConstants.MB_ADDITIONS)));
		tree.setMenu(contextMenu.createContextMenu(tree));
		getSite().registerContextMenu(contextMenu, selectionViewer);

		setPageText(addPage(tree), "Selection");
	}

	@Override
	public void doSave(IProgressMonitor monitor) {
		Map<Object, Object> options = new HashMap<Object, Object>();
		options.put(Resource.OPTION_SAVE_ONLY_IF_CHANGED, Resource.OPTION_SAVE_ONLY_IF_CHANGED_MEMORY_BUFFER);
		options.put(XMLResource.OPTION_PROCESS_DANGLING_HREF, XMLResource.OPTION_PROCESS_DANGLING_HREF_DISCARD);
		for (Resource resource : editingDomain.getResourceSet().getResources()) {
			try {
				resource.save(options);
			} catch (IOException e) {
				throw new IllegalStateException("Saving " + resource.getURI() + " failed", e);
			}
		}
		((BasicCommandStack) editingDomain.getCommandStack()).saveIsDone();
		firePropertyChange(PROP_DIRTY);
	}

	@Override
	public boolean isDirty() {
		return ((BasicCommandStack) editingDomain.getCommandStack()).isSaveNeeded();
	}

	@Override
	public void doSaveAs() {
	}

	@Override
	public boolean isSaveAsAllowed() {
		return false;
	}

	@Override
	public void dispose() {
		ResourcesPlugin.getWorkspace().removeResourceChangeListener(resourceChangeListener);
		adapterFactory.dispose();
		super.dispose();
	}

	public IFile getFile() {
		return ((IFileEditorInput) getEditorInput()).getFile();
	}

	@Override
	public EditingDomain getEditingDomain() {
		return editingDomain;
	}

	public AdapterFactory getAdapterFactory() {
		return adapterFactory;
	}

	public ExtXptFacade getExtXptFacade() {
		return extXptFacade;
	}

	public ExtendedReflectiveItemProvider getExtendedReflectiveItemProvider() {
		return itemProvider;
	}

	@Override
	public Viewer getViewer() {
		return selectionViewer;
	}

	@Override
	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.add(listener);
	}

	@Override
	public void removeSelectionChangedListener(ISelectionChangedListener listener) {
		selectionChangedListeners.remove(listener);
	}

	@Override
	public ISelection getSelection() {
		return editorSelection;
	}

	@Override
	public void setSelection(ISelection selection) {
		editorSelection = selection;
		for (ISelectionChangedListener listener : selectionChangedListeners) {
			listener.selectionChanged(new SelectionChangedEvent(this, selection));
		}
	}
}
