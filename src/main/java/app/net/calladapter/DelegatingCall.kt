/*
 * Adapts a Retrofit Call of one body type into a Call of another type. Request, cancel, state and
 * timeout queries go to the wrapped call. Only asynchronous use is allowed: execute throws, and
 * enqueue hands off to the subclass's enqueueInternal.
 */
package app.net.calladapter

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Wrapper class for existing call instance
 */
abstract class DelegatingCall<TIn, TOut> constructor(val delegate: Call<TIn>) : Call<TOut> {

    /**
     * Cloning works only on ResultCall instances, because this is cast to ResultCall and its
     * cloneCall result is returned.
     */
    final override fun clone(): Call<TOut> = (this as ResultCall<*>).cloneCall() as Call<TOut>

    final override fun cancel() = delegate.cancel()

    final override fun request(): Request = delegate.request()

    final override fun isExecuted(): Boolean = delegate.isExecuted()

    final override fun isCanceled(): Boolean = delegate.isCanceled()

    final override fun timeout(): Timeout = delegate.timeout()

    final override fun execute(): Response<TOut> = throw UnsupportedOperationException("only enqueue is supported")

    final override fun enqueue(callback: Callback<TOut>) = enqueueInternal(callback)

    abstract fun enqueueInternal(callback: Callback<TOut>)
}
