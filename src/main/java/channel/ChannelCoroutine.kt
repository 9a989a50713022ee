/*
 * Wraps a Channel in a coroutine so that a producer coroutine and the channel it feeds share one
 * lifetime. The by-clause delegates every Channel call to channel, and cancel is overridden so
 * that the channel and the coroutine stop together.
 */
package channel

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.Channel

/**
 * A coroutine that is also the channel it was given: sends and receives go to channel, and
 * cancelling the coroutine cancels the channel. (The coroutines library keeps its own internal.)
 */
@OptIn(InternalCoroutinesApi::class)
open class ChannelCoroutine<E>(
    parentContext: CoroutineContext,
    @JvmField val channel: Channel<E>
) : AbstractCoroutine<Unit>(parentContext, true, true), Channel<E> by channel {

    override fun cancel(cause: CancellationException?) {
        channel.cancel(cause)
        cancelCoroutine(cause)
    }

    @Deprecated("Binary compatibility", level = DeprecationLevel.HIDDEN)
    override fun cancel(cause: Throwable?): Boolean {
        // A cause that is not a CancellationException becomes null, which gives a default
        // cancellation. This hidden form always returns true.
        cancel(cause as? CancellationException)
        return true
    }
}
