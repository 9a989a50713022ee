package app.auth

import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The coroutine body that runs getQuestionSetCoroutine on [vm]; the completion slot is unused.
 */
class GetQuestionSetCoroutine(
    private val vm: SurveyViewModel,
    completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.getQuestionSetCoroutine()
}
