/*
 * Extends y_2 so that, after a successful D() call, L() calls i_2.q with onUndelivered and x, and
 * passes any exception it returns to e0_2.Y together with y's context.
 */
package channel

import channel.i_2
import channel.y_2
import kotlin.jvm.internal.e0_2

internal class UndeliveredElementSender<E>(
    ip: Any?,
    channel: zm.j_2<Unit>,
    @JvmField val onUndelivered: (E) -> Unit
) : y_2<E>(ip, channel) {

    override fun D(): Boolean {
        if (!super.D()) return false
        L()
        return true
    }

    override fun L() {
        val context = y.context
        val undeliveredException = i_2.q(onUndelivered, x, null)
        if (undeliveredException != null) e0_2.Y(context, undeliveredException)
    }
}
