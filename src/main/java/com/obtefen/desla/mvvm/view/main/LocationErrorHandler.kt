/*
 * Cancellation callback for a location continuation: it resumes it with the given error, but only
 * while still active.
 */
package com.obtefen.desla.mvvm.view.main

import android.location.Location
import kotlinx.coroutines.CancellableContinuation
import kotlin.coroutines.resumeWithException

class LocationErrorHandler(private val continuation: CancellableContinuation<Location>) :
    Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        if (continuation.isActive) {
            continuation.resumeWithException(e)
        }
    }
}
