package app.concurrency

import com.google.android.gms.tasks.SuccessContinuation as h_2
import com.google.android.gms.tasks.Task as i_2
import com.google.android.gms.tasks.Task as y_2

class SerialTaskStep constructor(val owner: LikedMeListener, next: y_2<*>) : h_2<Any?, Any?> {
    val next: i_2<*> = next

    override fun then(result: Any?): i_2<Any?> {
        // A non-null result that is not a Boolean throws ClassCastException here.
        val success = result as Boolean?
        val serialExecutor = owner.serialExecutor
        val callable = SerialTaskCallable(this, success)
        // Chains a task-returning step onto the serial executor's last task.
        synchronized(serialExecutor.lock) {
            val newTask = serialExecutor.lastTask.continueWithTask(serialExecutor.executor, TaskContinuation(callable))
            serialExecutor.lastTask = newTask.continueWith(serialExecutor.executor) { null }
            return newTask
        }
    }
}
