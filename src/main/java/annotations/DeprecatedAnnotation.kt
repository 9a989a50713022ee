package annotations

import constants.ConstValue
import constants.StringConstant
import delegates.getValue
import descriptor.DatingChatViewModel
import maps.MapUtils
import names.SimpleName
import resolve.ResolverContext
import structure.AnnotationModel
import tuples.ValuePair

/**
 * annotation may be null; source then falls back to SourceInfo.NONE.
 */
class DeprecatedAnnotation(annotation: AnnotationModel?, context: ResolverContext) :
    LazyAnnotationDescriptor(context, annotation, DatingChatViewModel.PostDataSource.deprecated) {
    /**
     * Built on first access and holds only a fixed message, whatever the annotation's own
     * arguments are.
     */
    private val allValueArgumentsStorage = context.storageManager.createLazyValue(DeprecatedArgumentsInitializer)

    override val allValueArguments: Map<SimpleName, ConstValue<*>> by allValueArgumentsStorage

    private object DeprecatedArgumentsInitializer : () -> Map<SimpleName, ConstValue<*>> {
        override fun invoke(): Map<SimpleName, ConstValue<*>> {
            return MapUtils.mapOf(ValuePair(AnnotationArgumentNames.deprecatedMessage, StringConstant("Deprecated in Java")))
        }
    }
}
