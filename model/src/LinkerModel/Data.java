/*
 * Splits data output into absolute, normal and small categories of output sections.
 */
package LinkerModel;

import org.eclipse.emf.ecore.EObject;

public interface Data extends EObject {

	DeepCategory getAbsolute();

	DeepCategory getNormal();

	DeepCategory getSmall();
}
