package app.concurrency

import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.util.concurrent.Callable

/**
 * Runs callable once the previous task finished, whatever its outcome, and continues with its value.
 */
class TaskContinuation<T>(private val callable: Callable<T>) : Continuation<Void?, T> {
    override fun then(task: Task<Void?>): T = callable.call()
}
