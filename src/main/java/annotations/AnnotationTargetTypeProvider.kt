/*
 * Resolves the Kotlin type of the annotation parameter named by
 * AnnotationArgumentNames.targetParameterName, on the built-in class found in a module's built-ins
 * under the target FqName. The object is a (ModuleModel) -> AbstractType function, so it can be
 * passed wherever such a function is expected.
 */
package annotations

import kotlin.reflect.jvm.internal.impl.load.java.components.DescriptorResolverUtils
import kotlin.reflect.jvm.internal.impl.builtins.StandardNames as DatingChatViewModel
import kotlin.reflect.jvm.internal.impl.descriptors.ModuleDescriptor as ModuleModel
import kotlin.reflect.jvm.internal.impl.types.error.ErrorTypeKind as ErrorKind
import kotlin.reflect.jvm.internal.impl.types.error.ErrorUtils as ErrorTypes
import kotlin.reflect.jvm.internal.impl.types.KotlinType as AbstractType

object AnnotationTargetTypeProvider : (ModuleModel) -> AbstractType {
    override fun invoke(module: ModuleModel): AbstractType {
        val parameter = DescriptorResolverUtils.getAnnotationParameterByName(
            AnnotationArgumentNames.targetParameterName,
            module.builtIns.getBuiltInClassByFqName(DatingChatViewModel.FqNames.target)
        )
        // When no parameter with that name is found, the result is an
        // UNMAPPED_ANNOTATION_TARGET_TYPE error type instead of null, so callers always get a
        // type.
        return parameter?.type ?: ErrorTypes.createErrorType(ErrorKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
