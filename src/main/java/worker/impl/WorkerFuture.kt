package worker.impl

import androidx.work.CoroutineWorker
import androidx.work.ListenableWorker
import androidx.work.impl.utils.futures.SettableFuture

/**
 * The future a CoroutineWorker completes with the result of doWork; the library keeps it internal,
 * so it is read from its field.
 */
@Suppress("UNCHECKED_CAST")
internal val CoroutineWorker.resultFuture: SettableFuture<ListenableWorker.Result>
    get() = CoroutineWorker::class.java.getDeclaredField("future").apply { isAccessible = true }
        .get(this) as SettableFuture<ListenableWorker.Result>
