package app.net.calladapter

import okhttp3.Request
import retrofit2.Call
import retrofit2.Callback

/**
 * Wrapper class for existing call instance
 */
abstract class DelegatingCall<TIn, TOut> constructor(val delegate: Call<TIn>) : Call<TOut> {

    final override fun clone(): Call<TOut> = (this as ResultCall<*>).cloneCall() as Call<TOut>

    /**
     * Cancelling, the request and the executed flag all come from the delegate, and the wrapper
     * keeps no state of its own.
     */
    final override fun cancel() = delegate.cancel()

    final override fun request(): Request = delegate.request()

    final override fun isExecuted(): Boolean = delegate.isExecuted()

    /**
     * enqueue is final, so subclasses can only change enqueuing through enqueueInternal.
     */
    final override fun enqueue(callback: Callback<TOut>) = enqueueInternal(callback)

    abstract fun enqueueInternal(callback: Callback<TOut>)
}
