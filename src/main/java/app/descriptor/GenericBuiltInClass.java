/*
 * Builds one shared descriptor for a generic built-in class when the class loads. It is an
 * abstract class named by the last segment of its qualified name, sits in a package fragment of
 * the stub module, and has a single type parameter T.
 */
package app.descriptor;

import app.collections.Lists;
import app.declarations.ConstructorDescriptor;
import app.declarations.Modality;
import app.declarations.Visibilities;
import app.impl.ConstructorImpl;
import app.impl.MutableClass;
import app.impl.SimplePackageFragment;
import app.impl.TypeParameterImpl;
import app.names.Name;
import app.storage.DefaultStorageManager;
import app.stubs.Stubs;
import app.types.ClassTypeConstructor;
import app.types.Variance;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public final class GenericBuiltInClass {
	public static final MutableClass genericClass;

	static {
		SimplePackageFragment packageFragment = new SimplePackageFragment(Stubs.module, BuiltInNames.GENERIC_CLASS_PACKAGE);
		Name name = BuiltInNames.GENERIC_CLASS_FQ_NAME.shortName();
		DefaultStorageManager storage = DefaultStorageManager.DEFAULT;
		MutableClass descriptor = new MutableClass(packageFragment, name, storage);
		descriptor.modality = Modality.ABSTRACT;
		descriptor.visibility = Visibilities.DEFAULT;
		// T is owned by this descriptor, has in-variance and sits at index 0.
		List typeParameters = Lists.listOf(
				TypeParameterImpl.create(
						descriptor, Variance.IN_VARIANCE,
						Name.identifier("T"), 0,
						storage));
		// Type parameters may be set only once. A non-null list here stops construction with
		// IllegalStateException.
		if (descriptor.typeParameters != null) {
			throw new IllegalStateException("Type parameters are already set for " + descriptor.getName());
		}
		ArrayList parameters = descriptor.typeParameters = new ArrayList<>(typeParameters);
		// This must come after typeParameters is assigned, because the type constructor is built
		// from that list together with the descriptor's supertypes and storage manager.
		descriptor.typeConstructor = new ClassTypeConstructor(descriptor, parameters, descriptor.supertypes, descriptor.storageManager);
		Set<ConstructorDescriptor> constructors = Collections.emptySet();
		for (ConstructorDescriptor constructor : constructors) {
			((ConstructorImpl) constructor).setReturnType(descriptor.getDefaultType());
		}
		genericClass = descriptor;
	}
}
