/*
 * Select-flavoured two-step state machine built with an explicit context. The first resume invokes
 * block with this continuation, the second hands back the resumed value, and a third throws.
 */
package app.coroutine

import continuation.SelectCoroutine
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.selects.a_2
import result.throwOnFailure

class SelectBlockCoroutine(
    completion: a_2,
    context: CoroutineContext,
    private val block: Function1<*, *>
) : SelectCoroutine(completion, context) {
    private var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun invokeSuspend(result: Any?): Any? = when (label) {
        0 -> {
            // The label is advanced before block runs, so a resume from inside block lands in the
            // second branch.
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
