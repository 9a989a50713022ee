package app.concurrency

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.Callable

/**
 * The work of one SerialTaskStep: after a successful previous step it continues with the step's
 * next task, otherwise it completes at once with no result.
 */
class SerialTaskCallable(private val step: SerialTaskStep, private val success: Boolean?) : Callable<Task<Any?>> {
    @Suppress("UNCHECKED_CAST")
    override fun call(): Task<Any?> =
        if (success == true) step.next as Task<Any?> else Tasks.forResult(null)
}
