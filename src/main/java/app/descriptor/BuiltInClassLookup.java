/*
 * Resolves a Name to a class descriptor in the main built-ins package. It fails loudly instead of
 * returning null when the lookup does not give a class.
 */
package app.descriptor;

import app.declarations.ClassDescriptor;
import app.declarations.Classifier;
import app.lookup.LookupLocation;
import app.names.Name;
import app.scopes.MemberScope;

import kotlin.jvm.functions.Function1;

public final class BuiltInClassLookup implements Function1<Object, Object> {
    public final BuiltIns builtIns;

    public BuiltInClassLookup(BuiltIns builtIns) {
        this.builtIns = builtIns;
    }

    @Override 
    public Object invoke(Object obj) {
        // The argument must be a Name, or the cast throws ClassCastException. The package scope is
        // fetched again on every call.
        Name id = (Name) obj;
        MemberScope scope = builtIns.getBuiltInsModule().getPackage(BuiltInNames.BUILT_INS_PACKAGE).getMemberScope();
        Classifier classifier = scope.findClassifier(id, LookupLocation.FROM_BUILTINS);
        // A missing classifier and a classifier that is not a ClassDescriptor both raise
        // AssertionError, with the qualified or short name in the message.
        if (classifier == null) {
            throw new AssertionError("Built-in class " + BuiltInNames.BUILT_INS_PACKAGE.child(id) + " is not found");
        }
        if (classifier instanceof ClassDescriptor) {
            return (ClassDescriptor) classifier;
        }
        throw new AssertionError("Must be a class descriptor " + id + ", but was " + classifier);
    }
}
