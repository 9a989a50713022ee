package app.dispatch2

import android.content.Intent
import android.util.Log

/**
 * Finishes the handling of a delivered intent once its task completed.
 */
object IntentHandler {
    fun handle(intent: Intent) {
        Log.d("IntentHandler", "Finished ${intent.action}")
    }
}
