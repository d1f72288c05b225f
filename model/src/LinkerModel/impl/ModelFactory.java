package LinkerModel.impl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EDataType;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.impl.EFactoryImpl;

/**
 * Creates an instance of &lt;package&gt;.impl.&lt;EClass name&gt;Impl for an EClass of the schema, and
 * the Java enum constant for an enum literal.
 */
public class ModelFactory extends EFactoryImpl {

	@Override
	public EObject create(EClass eClass) {
		try {
			return (EObject) ModelFactory.class.getClassLoader()
					.loadClass(eClass.getEPackage().getName() + ".impl." + eClass.getName() + "Impl")
					.getConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier", e);
		}
	}

	@Override
	public Object createFromString(EDataType eDataType, String value) {
		Object result = super.createFromString(eDataType, value);
		return result instanceof EEnumLiteral ? ((EEnumLiteral) result).getInstance() : result;
	}
}
