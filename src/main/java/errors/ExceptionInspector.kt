/*
 * Only logs, at warning level with the stack trace; a null throwable is ignored.
 */
package errors

import android.util.Log

/**
 * Looks at a throwable caught by the crash guard before it is reported.
 */
object ExceptionInspector {
    @JvmStatic
    fun inspect(throwable: Throwable?) {
        if (throwable != null) Log.w("ExceptionInspector", "Shielded crash", throwable)
    }
}
