/*
 * Builds executor-backed promise schedulers sized by size. createScheduler needs name to be a
 * String, which the (size, name) constructor provides. invoke checks that settings is an
 * ExecutorSettings.
 */
package executors

import dispatch.Dispatcher
import java.util.concurrent.Executors
import promise.ExecutorPromiseScheduler
import promise.PromiseScheduler
import promise.PromiseSchedulerProvider
import app.realm2.NamedThreadFactory
import zm.ExecutorDispatcher

class ExecutorProvider : Dispatcher.DispatcherProvider, PromiseSchedulerProvider {
    val label: Int
    val size: Int
    val name: Any

    /**
     * Keeps the builder itself as name and takes label from the caller.
     */
    constructor(
        builder: ExecutorSettings.Builder,
        size: Int,
        label: Int
    ) {
        this.label = label;
        this.name = builder;
        this.size = size;
    }

    /**
     * label is fixed at 3 here, and name is kept as the thread name.
     */
    constructor(size: Int, name: String) {
        label = 3;
        this.size = size;
        this.name = name;
    }

    override fun createScheduler(): PromiseScheduler {
        val threadName = name as String
        // A size of 1 gives a single-thread executor named through NamedThreadFactory. Any other
        // size, such as 4, gives a fixed pool of that many default-named threads. A size of 0 or
        // below makes newFixedThreadPool throw.
        return when (size) {
            1 -> {
                ExecutorPromiseScheduler(ExecutorDispatcher(Executors.newSingleThreadExecutor(NamedThreadFactory(threadName))))
            }

            else -> {
                ExecutorPromiseScheduler(ExecutorDispatcher(Executors.newFixedThreadPool(size)))
            }

        }
    }

    // Every variant only requires a non-null settings argument.
    override fun invoke(settings: Any?) {
        // For every label, settings must be an ExecutorSettings or the cast throws. The cast's
        // result is discarded.
        when (label) {
            0 -> (settings as ExecutorSettings).javaClass

            1 -> (settings as ExecutorSettings).javaClass

            else -> (settings as ExecutorSettings).javaClass
        }
    }


}
