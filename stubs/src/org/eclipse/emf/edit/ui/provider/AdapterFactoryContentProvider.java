/*
 * Stand-in for EMF's content provider (org.eclipse.emf.edit.ui is not served here): elements,
 * children and parents come from the item content providers; a change of the model refreshes
 * the viewer.
 */
package org.eclipse.emf.edit.ui.provider;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.edit.provider.IChangeNotifier;
import org.eclipse.emf.edit.provider.INotifyChangedListener;
import org.eclipse.emf.edit.provider.IStructuredItemContentProvider;
import org.eclipse.emf.edit.provider.ITreeItemContentProvider;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.Viewer;

/**
 * Every notification refreshes the whole viewer in this stub; EMF's provider refreshes only the
 * elements that an IViewerNotification names.
 */
public class AdapterFactoryContentProvider implements ITreeContentProvider, INotifyChangedListener {

	protected AdapterFactory adapterFactory;

	protected Viewer viewer;

	public AdapterFactoryContentProvider(AdapterFactory adapterFactory) {
		this.adapterFactory = adapterFactory;
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).addListener(this);
		}
	}

	@Override
	public Object[] getElements(Object object) {
		IStructuredItemContentProvider provider = (IStructuredItemContentProvider) adapterFactory.adapt(object, IStructuredItemContentProvider.class);
		return (provider == null ? Collections.emptyList() : provider.getElements(object)).toArray();
	}

	@Override
	public Object[] getChildren(Object object) {
		return children(object).toArray();
	}

	/**
	 * This stub builds the whole children list to answer; EMF asks the item provider's own
	 * hasChildren.
	 */
	@Override
	public boolean hasChildren(Object object) {
		return !children(object).isEmpty();
	}

	@Override
	public Object getParent(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider == null ? null : provider.getParent(object);
	}

	private Collection<?> children(Object object) {
		ITreeItemContentProvider provider = (ITreeItemContentProvider) adapterFactory.adapt(object, ITreeItemContentProvider.class);
		return provider == null ? Collections.emptyList() : provider.getChildren(object);
	}

	@Override
	public void inputChanged(Viewer viewer, Object oldInput, Object newInput) {
		this.viewer = viewer;
	}

	@Override
	public void dispose() {
		if (adapterFactory instanceof IChangeNotifier) {
			((IChangeNotifier) adapterFactory).removeListener(this);
		}
	}

	@Override
	public void notifyChanged(Notification notification) {
		final Viewer target = viewer;
		if (target != null && !target.getControl().isDisposed()) {
			target.getControl().getDisplay().asyncExec(() -> {
				if (!target.getControl().isDisposed()) {
					target.refresh();
				}
			});
		}
	}
}
