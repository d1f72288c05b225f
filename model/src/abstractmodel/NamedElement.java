package abstractmodel;

import org.eclipse.emf.ecore.EObject;

/**
 * A model element with a name; the schema requires the name to be set.
 */
public interface NamedElement extends EObject {

	String getName();

	void setName(String value);
}
