@file:OptIn(kotlinx.coroutines.InternalCoroutinesApi::class)

package channel

import kotlinx.coroutines.channels.Channel as a_2
import channel.ChannelCoroutine as g_2
import kotlinx.coroutines.channels.ProducerScope as r_2
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.handleCoroutineException

internal class DatingUserListener<E>(
    parentContext: CoroutineContext,
    channel: a_2<E>
) : g_2<E>(parentContext, channel), r_2<E> {

    override val isActive: Boolean
        get() = super.isActive

    override fun onCancelled(activity: Throwable, handled: Boolean) {
        // Passed to e0_2.Y only when w.m(activity) returns false and handled is false.
        if (!channel.close(activity) && !handled) handleCoroutineException(context, activity)
    }

    override fun onCompleted(asset: Unit) {
        // Throws ClassCastException if completion carries anything but Unit.
        asset as Unit
        channel.close(null)
    }
}
