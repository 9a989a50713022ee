/*
 * Logs at error level with the type name as message; a null throwable logs no trace.
 */
package instrument

import android.util.Log

/**
 * One crash record of the given type; submit hands it to the log.
 */
class CrashReport(private val throwable: Throwable?, private val type: Type) {
    enum class Type { FensaTix }

    fun submit() {
        Log.e("CrashReport", type.name, throwable)
    }
}
