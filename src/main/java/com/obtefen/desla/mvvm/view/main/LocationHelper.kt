/*
 * Turns the fused client's last-known-location task into a suspending call: a non-null location
 * resumes the coroutine, while a null result or a task failure resumes it with an exception. The
 * successful resume passes LocationErrorHandler as its cancellation callback.
 */
package com.obtefen.desla.mvvm.view.main

import android.annotation.SuppressLint
import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

object LocationHelper {
    @SuppressLint("MissingPermission")
    suspend fun FusedLocationProviderClient.awaitCurrentLocation(): Location = suspendCancellableCoroutine { cont ->
        lastLocation.addOnSuccessListener { location ->
            if (location == null) {
                cont.resumeWithException(IllegalStateException("No last known location available"))
            } else {
                cont.resume(location, LocationErrorHandler(cont))
            }
        }.addOnFailureListener { exception ->
            cont.resumeWithException(exception)
        }
    }
}
