/*
 * Runs doWork and completes resultFuture with its result or with any thrown Throwable.
 */
package worker.impl

import androidx.work.CoroutineWorker

private suspend fun CoroutineWorker.startWork() {
    try {
        resultFuture.set(doWork())
    } catch (throwable: Throwable) {
        resultFuture.setException(throwable)
    }
}
