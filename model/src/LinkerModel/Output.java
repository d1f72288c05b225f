/*
 * Output side of a description file: code, data and PCP categories of output sections.
 */
package LinkerModel;

import org.eclipse.emf.ecore.EObject;

public interface Output extends EObject {

	DeepCategory getCode();

	Data getData();

	DeepCategory getPCP();
}
