package annotations

import collections.SectionViewModel
import constants.ConstValue
import constants.EnumConstant
import delegates.getValue
import descriptor.DatingChatViewModel
import maps.MapUtils
import names.ClassIdentifier
import names.SimpleName
import resolve.ResolverContext
import structure.AnnotationModel
import structure.EnumArgument
import tuples.ValuePair

class TargetAnnotation(annotation: AnnotationModel, context: ResolverContext) : LazyAnnotationDescriptor(
    context,
    annotation,
    DatingChatViewModel.PostDataSource.target
) {
    private val allValueArgumentsStorage = context.storageManager.createLazyValue(TargetArgumentsComputer())

    override val allValueArguments: Map<SimpleName, ConstValue<*>> by allValueArgumentsStorage

    /**
     * Declared inner so it can read firstArgument of the enclosing descriptor.
     */
    private inner class TargetArgumentsComputer : () -> Map<SimpleName, ConstValue<*>> {
        override fun invoke(): Map<SimpleName, ConstValue<*>> {
            val targetNameToArrayAssignable = TargetNameMapper.kindsByName
            val argumentValue = firstArgument

            // Only an enum first argument is handled; any other argument, or none, yields an empty
            // map.
            val array = (argumentValue as? EnumArgument) ?: return SectionViewModel.EMPTY

            // The entry named by the first argument is mapped to the enum value stored under the target key
            val annotationTarget =
                TargetNameMapper.entriesByName[array.entryName()?.asString()] ?: return SectionViewModel.EMPTY

            // The mapped kind's name becomes an entry of the annotation target enum. An
            // unrecognised entry name has already returned an empty map above.
            val annotationTargetArgumentValue = EnumConstant(
                ClassIdentifier.topLevel(DatingChatViewModel.PostDataSource.annotationTarget),
                SimpleName.identifier(annotationTarget.name)
            )

            return MapUtils.mapOf(ValuePair(AnnotationArgumentNames.targetArgumentName, annotationTargetArgumentValue))
        }
    }
}
