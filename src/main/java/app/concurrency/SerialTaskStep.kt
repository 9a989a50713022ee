package app.concurrency

import r9.h_2
import r9.i_2
import r9.y_2

class SerialTaskStep constructor(val owner: LikedMeListener, next: y_2<*>) : h_2<Any?, Any?> {
    val next: i_2<*> = next

    override fun f(result: Any?): i_2<Any?> {
        // A non-null result that is not a Boolean throws ClassCastException here.
        val success = result as Boolean?
        val serialExecutor = owner.serialExecutor
        val callable = SerialTaskCallable(this, success)
        // Chains a task-returning step onto the serial executor's last task.
        synchronized(serialExecutor.lock) {
            val newTask = serialExecutor.lastTask.g(serialExecutor.executor, TaskContinuation(callable))
            serialExecutor.lastTask = newTask.f(serialExecutor.executor, kotlin.jvm.internal.i_2())
            return newTask
        }
    }
}
