package worker.impl

import androidx.work.impl.utils.futures.SettableFuture

/**
 * A ListenableFuture backed by delegate, which the owner completes, fails or cancels.
 */
class FutureWrapper<T>(val delegate: SettableFuture<T> = SettableFuture.create())
