/*
 * Describes a Java deprecation annotation as the Kotlin deprecated annotation, with one value
 * argument that is a fixed message. It does not read the Java annotation's own arguments. The map
 * is built once, lazily, through the context's storage manager.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ConstValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.StringValue as StringConstant
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as DatingChatViewModel
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationModel
import kotlin.Pair as ValuePair

class DeprecatedAnnotation(annotation: AnnotationModel?, context: ResolverContext) :
    LazyAnnotationDescriptor(context, annotation, DatingChatViewModel.FqNames.deprecated) {
    /**
     * The initializer runs on the first getAllValueArguments call, and the storage manager caches
     * its result for later calls.
     */
    private val allValueArgumentsStorage = context.storageManager.createLazyValue(DeprecatedArgumentsInitializer)

    override fun getAllValueArguments(): Map<SimpleName, ConstValue<*>> = allValueArgumentsStorage()

    /**
     * The object has no state, so one instance can serve as the initializer for every descriptor.
     */
    private object DeprecatedArgumentsInitializer : () -> Map<SimpleName, ConstValue<*>> {
        override fun invoke(): Map<SimpleName, ConstValue<*>> {
            return mapOf(ValuePair(AnnotationArgumentNames.deprecatedMessage, StringConstant("Deprecated in Java")))
        }
    }
}
