/*
 * Two-step suspend state machine. The first resume runs block with this continuation as its
 * argument, the second returns the resumed value, and any later resume throws.
 */
package app.coroutine

import continuation.ContinuationImpl
import kotlinx.coroutines.selects.a_2
import result.throwOnFailure

class ProducerBlockCoroutine(
    completion: a_2,
    private val block: Function1<*, *>
) : ContinuationImpl(completion) {
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            label = 1
            throwOnFailure(result)
            (block as Function1<Any?, Any?>).invoke(this)
        }

        1 -> {
            label = 2
            throwOnFailure(result)
            result
        }

        else -> error("This coroutine had already completed")
    }
}
