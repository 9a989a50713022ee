/*
 * Completion handler that copies a finished job's outcome onto wrapper.delegate. A null throwable
 * requires the delegate to be done already, and a cancellation cancels it. Any other failure sets
 * its cause, or the throwable itself when there is no cause.
 */
package worker.impl

import java.util.concurrent.CancellationException

class CompletionCallback(val wrapper: FutureWrapper<Any>) :
    Function1<Throwable?, Unit> {
    override fun invoke(throwable: Throwable?) {
        wrapper.delegate.apply {
            if (throwable == null)
                require(isDone)
            else if (throwable is CancellationException)
                cancel(true)
            else
                setException(throwable.cause ?: throwable)
        }
    }
}
