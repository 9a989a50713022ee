/*
 * Component that finds a class by Java class descriptor or by class id and returns a reference
 * holding its class builder. ClassRef wraps the builder made from a class source, while NoRef
 * carries nothing.
 */
package app.codegen;

import components.Component;

import javatypes.JavaClassDescriptor;

import names.ClassIdentifier;

import sources.ClassSource;

public interface ClassVisitorHost extends Component {
    abstract class ClassRefBase {

        public static final class ClassRef extends ClassRefBase {
            public final ClassBuilder builder;
            public ClassRef(final ClassSource builder) {
                this.builder = builder;
            }
        }

        public static final class NoRef extends ClassRefBase {
            // Empty class
        }
    }

    ClassVisitorHost.ClassRefBase.ClassRef findByJavaClass(JavaClassDescriptor javaClass);
    ClassVisitorHost.ClassRefBase.ClassRef findByClassId(ClassIdentifier classId);
}
