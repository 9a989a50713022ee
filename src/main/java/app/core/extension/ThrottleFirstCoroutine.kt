package app.core.extension

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Emits a value only if at least [intervalMillis] have passed since the last emitted one.
 */
fun <T> Flow<T>.throttleFirst(intervalMillis: Long): Flow<T> = flow {
    // Starting at 0 means the first value always passes.
    var lastEmissionTime = 0L
    collect { value ->
        val currentTime = System.currentTimeMillis()
        // Dropped values do not restart the window, which is measured from the last emitted value.
        // Wall-clock time is used, so changing the system time shifts the window.
        if (currentTime - lastEmissionTime >= intervalMillis) {
            lastEmissionTime = currentTime
            emit(value)
        }
    }
}
