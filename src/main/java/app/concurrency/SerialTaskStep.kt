/*
 * Serves as a success continuation that queues a task-returning step on the owner's serial
 * executor. It uses the same lock and lastTask chaining as SerialExecutor.submit, so steps run one
 * after another.
 */
package app.concurrency

import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task

class SerialTaskStep constructor(val owner: LikedMeListener, next: Task<*>) : SuccessContinuation<Any?, Any?> {
    val next: Task<*> = next

    override fun then(result: Any?): Task<Any?> {
        val success = result as Boolean?
        val serialExecutor = owner.serialExecutor
        val callable = SerialTaskCallable(this, success)
        // Chains a task-returning step onto the serial executor's last task.
        synchronized(serialExecutor.lock) {
            val newTask = serialExecutor.lastTask.continueWithTask(serialExecutor.executor, TaskContinuation(callable))
            // lastTask becomes a continuation that yields null, so the next queued step waits
            // until this one completes, whether it succeeds or fails.
            serialExecutor.lastTask = newTask.continueWith(serialExecutor.executor) { null }
            return newTask
        }
    }
}
