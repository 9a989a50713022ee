/*
 * Creates threads that all share one fixed name and run at normal priority.
 */
package app.realm2

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val threadName: String) : ThreadFactory {
    override fun newThread(r: Runnable): Thread = Thread(r).apply {
        name = threadName
        priority = Thread.NORM_PRIORITY
    }
}
