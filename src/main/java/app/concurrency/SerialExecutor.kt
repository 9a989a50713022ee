package app.concurrency

import r9.i_2
import r9.l_2
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class SerialExecutor constructor(val executor: Executor) {
    var lastTask: i_2<Void?> = l_2.e(null)
    val lock: Any
    val serialThread: ThreadLocal<Boolean?>

    init {
        lock = Any()
        serialThread = ThreadLocal<Boolean?>()
        executor.execute(Runnable {
            serialThread.set(true)
        })
    }

    fun <T> submit(callable: Callable<T>): i_2<T> {
        // Reading and replacing lastTask under the lock keeps two submits from chaining onto the
        // same predecessor.
        synchronized(lock) {
            //Chain the new task to the most recent one.
            val newTask = lastTask.f(executor, TaskContinuation(callable))
            //The new last task is a continuation of the new task that returns no data.
            lastTask = newTask.f(executor, kotlin.jvm.internal.i_2())
            return newTask
        }
    }
}
