package channel

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

/**
 * Suspends until the channel of this [ProducerScope] is closed and then invokes [activity],
 * also when the wait ends with an exception. May only be called from the producer's own coroutine.
 */
public suspend fun ProducerScope<*>.awaitClose2(activity: () -> Unit) {
    // The check compares the caller's Job with this by identity, so a child coroutine fails with
    // IllegalStateException.
    check(coroutineContext[Job] === this) { "awaitClose() can only be invoked from the producer context" }
    try {
        suspendCancellableCoroutine<Unit> { cont ->
            invokeOnClose { cont.resume(Unit) }
        }
    } finally {
        // Runs after a normal wake-up and after cancellation alike.
        activity()
    }
}
