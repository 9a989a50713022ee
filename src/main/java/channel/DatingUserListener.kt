package channel

import channel.a_2
import channel.g_2
import channel.r_2
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.e0_2

internal class DatingUserListener<E>(
    parentContext: CoroutineContext,
    channel: a_2<E>
) : g_2(parentContext, channel), r_2<E> {

    override fun a(): Boolean {
        return super.a()
    }

    override fun r0(activity: Throwable?, handled: Boolean) {
        // Passed to e0_2.Y only when w.m(activity) returns false and handled is false.
        if (!w.m(activity) && !handled) e0_2.Y(v, activity)
    }

    override fun s0(asset: Any?) {
        // Throws ClassCastException if completion carries anything but Unit.
        asset as Unit
        w.m(null)
    }
}
