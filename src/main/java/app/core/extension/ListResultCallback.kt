package app.core.extension

import androidx.activity.result.ActivityResultCallback

/**
 * Passes a non-null list result on to [action].
 */
class ListResultCallback(val action: (List<*>) -> Unit) : ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // A null result is dropped and action is not called. A non-null result that is not a List
        // throws ClassCastException.
        val list = result as List<*>?
        if (list != null) {
            action(list)
        }
    }
}
