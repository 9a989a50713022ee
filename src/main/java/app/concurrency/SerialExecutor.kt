package app.concurrency

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable
import java.util.concurrent.Executor

class SerialExecutor constructor(val executor: Executor) {
    var lastTask: Task<Void?> = Tasks.forResult(null)
    val lock: Any
    val serialThread: ThreadLocal<Boolean?>

    init {
        lock = Any()
        serialThread = ThreadLocal<Boolean?>()
        executor.execute(Runnable {
            serialThread.set(true)
        })
    }

    fun <T> submit(callable: Callable<T>): Task<T> {
        // Reading and replacing lastTask under the lock keeps two submits from chaining onto the
        // same predecessor.
        synchronized(lock) {
            //Chain the new task to the most recent one.
            val newTask = lastTask.continueWith(executor, TaskContinuation(callable))
            //The new last task is a continuation of the new task that returns no data.
            lastTask = newTask.continueWith(executor) { null }
            return newTask
        }
    }
}
