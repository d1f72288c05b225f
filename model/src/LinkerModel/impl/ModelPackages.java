package LinkerModel.impl;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.emf.common.util.Enumerator;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EClassifier;
import org.eclipse.emf.ecore.EEnum;
import org.eclipse.emf.ecore.EEnumLiteral;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.EStructuralFeatureImpl;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.xmi.impl.EcoreResourceFactoryImpl;

/**
 * Loads the schema model/linker.ecore once. Each classifier gets the Java type of the same name
 * in the package of the same name as instance class (features also get it as container class),
 * each package a factory for the classes in its impl package, and each package is registered
 * under its nsURI.
 */
public final class ModelPackages {

	private static final Map<String, EPackage> PACKAGES = new HashMap<String, EPackage>();

	private static final Map<Class<?>, EClass> CLASSES = new HashMap<Class<?>, EClass>();

	static {
		Resource schema = new EcoreResourceFactoryImpl().createResource(URI.createURI("linker.ecore"));
		try (InputStream in = ModelPackages.class.getResourceAsStream("/model/linker.ecore")) {
			schema.load(in, null);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		for (EObject content : schema.getContents()) {
			EPackage ePackage = (EPackage) content;
			for (EClassifier classifier : ePackage.getEClassifiers()) {
				try {
					classifier.setInstanceClass(Class.forName(ePackage.getName() + "." + classifier.getName(), false,
							ModelPackages.class.getClassLoader()));
				} catch (ClassNotFoundException e) {
					throw new IllegalStateException(e);
				}
				if (classifier instanceof EClass) {
					CLASSES.put(classifier.getInstanceClass(), (EClass) classifier);
					for (EStructuralFeature feature : ((EClass) classifier).getEStructuralFeatures()) {
						((EStructuralFeatureImpl) feature).setContainerClass(classifier.getInstanceClass());
					}
				} else if (classifier instanceof EEnum) {
					for (EEnumLiteral literal : ((EEnum) classifier).getELiterals()) {
						literal.setInstance((Enumerator) classifier.getInstanceClass().getEnumConstants()[literal.getValue()]);
					}
				}
			}
			ePackage.setEFactoryInstance("LinkerModel".equals(ePackage.getName()) ? new LinkerModelFactoryImpl() : new ModelFactory());
			PACKAGES.put(ePackage.getName(), ePackage);
			EPackage.Registry.INSTANCE.put(ePackage.getNsURI(), ePackage);
		}
	}

	private ModelPackages() {
	}

	public static EPackage get(String name) {
		return PACKAGES.get(name);
	}

	/**
	 * The EClass of the first model interface found on the class or its superclasses.
	 */
	public static EClass eClassFor(Class<?> type) {
		for (Class<?> c = type; c != null; c = c.getSuperclass()) {
			for (Class<?> i : c.getInterfaces()) {
				if (CLASSES.containsKey(i)) {
					return CLASSES.get(i);
				}
			}
		}
		throw new IllegalArgumentException(type.getName());
	}
}
