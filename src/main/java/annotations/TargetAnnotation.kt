/*
 * Describes a Java target annotation as the Kotlin target annotation. When its first argument is
 * an enum entry, that entry is converted into a single enum value of the annotation-target class.
 * The argument map is computed once, on the first getAllValueArguments call, and the context's
 * storage manager caches it.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.resolve.constants.ConstantValue as ConstValue
import kotlin.reflect.jvm.internal.impl.resolve.constants.EnumValue as EnumConstant
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as DatingChatViewModel
import kotlin.reflect.jvm.internal.impl.name.ClassId as ClassIdentifier
import kotlin.reflect.jvm.internal.impl.name.Name as SimpleName
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaResolverContext as ResolverContext
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaAnnotation as AnnotationModel
import kotlin.reflect.jvm.internal.impl.load.java.structure.JavaEnumValueAnnotationArgument as EnumArgument
import kotlin.Pair as ValuePair

class TargetAnnotation(annotation: AnnotationModel, context: ResolverContext) : LazyAnnotationDescriptor(
    context,
    annotation,
    DatingChatViewModel.FqNames.target
) {
    /**
     * An inner class so the computer can read this descriptor's firstArgument. It is built eagerly
     * but invoked only when the lazy value is first read.
     */
    private val allValueArgumentsStorage = context.storageManager.createLazyValue(TargetArgumentsComputer())

    override fun getAllValueArguments(): Map<SimpleName, ConstValue<*>> = allValueArgumentsStorage()

    private inner class TargetArgumentsComputer : () -> Map<SimpleName, ConstValue<*>> {
        override fun invoke(): Map<SimpleName, ConstValue<*>> {
            val targetNameToArrayAssignable = TargetNameMapper.kindsByName
            val argumentValue = firstArgument

            // If the first argument is missing or is not an enum argument, the result is an empty
            // map.
            val array = (argumentValue as? EnumArgument) ?: return emptyMap()

            // The entry named by the first argument is mapped to the enum value stored under the target key
            val annotationTarget =
                TargetNameMapper.entriesByName[array.entryName?.asString()] ?: return emptyMap()

            // For example, an entry name that matches a key in entriesByName gives an EnumValue of
            // the annotation-target class named after the mapped entry. A null or unknown name has
            // already returned an empty map above.
            val annotationTargetArgumentValue = EnumConstant(
                ClassIdentifier.topLevel(DatingChatViewModel.FqNames.annotationTarget),
                SimpleName.identifier(annotationTarget.name)
            )

            // The result is a one-entry map keyed by targetArgumentName.
            return mapOf(ValuePair(AnnotationArgumentNames.targetArgumentName, annotationTargetArgumentValue))
        }
    }
}
