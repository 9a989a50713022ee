/*
 * Producer coroutine that closes its channel when it ends: without a cause on completion, or with
 * the failure on cancellation. The failure goes to the context's exception handler only when the
 * channel was already closed and nothing handled it.
 */
@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package channel

import kotlinx.coroutines.channels.Channel
import channel.ChannelCoroutine
import kotlinx.coroutines.channels.ProducerScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal class DatingUserListener<E>(
    parentContext: CoroutineContext,
    channel: Channel<E>
) : ChannelCoroutine<E>(parentContext, channel), ProducerScope<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onCancelled(activity: Throwable, handled: Boolean) {
        if (!channel.close(activity) && !handled) handleCoroutineException(context, activity)
    }

    override fun onCompleted(asset: Unit) {
        asset as Unit
        channel.close(null)
    }
}
