package annotations

import channel.CoroutineResults
import descriptor.DatingChatViewModel
import descriptors.ModuleModel
import errors.ErrorKind
import errors.ErrorTypes
import types.AbstractType

object AnnotationTargetTypeProvider : (ModuleModel) -> AbstractType {
    override fun invoke(module: ModuleModel): AbstractType {
        val parameter = CoroutineResults.findParameterByName(
            AnnotationArgumentNames.targetParameterName,
            module.builtIns.getBuiltInClassByFqName(DatingChatViewModel.PostDataSource.targetTypeOwner)
        )
        // An error type is returned instead of null when the target class has no such parameter.
        return parameter?.type ?: ErrorTypes.createErrorType(ErrorKind.UNMAPPED_ANNOTATION_TARGET_TYPE)
    }
}
