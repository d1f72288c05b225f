/*
 * Stand-in for EMF's viewer provider (org.eclipse.emf.common.ui is not served here).
 */
package org.eclipse.emf.common.ui.viewer;

import org.eclipse.jface.viewers.Viewer;

public interface IViewerProvider {

	Viewer getViewer();
}
