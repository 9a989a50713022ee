/*
 * Extensions on PostViewModel that use none of its state. For example, null, "" and "  " all fail
 * the check, while "a" passes. The log records only the text's length, tagged with the activity's
 * class name.
 */
package app.ui.holder

import android.app.Activity
import android.util.Log
import app.auth.PostViewModel

/**
 * The calls PostInfoViewHolder makes when it shows a post's text. Nothing else in the code says
 * more about them: a text counts when it holds more than blanks, and such a text is logged.
 */
fun PostViewModel.checkContentValid(text: String?): Boolean = !text.isNullOrBlank()

fun PostViewModel.reportEffectiveMessage(text: String?, activity: Activity) {
    Log.d(activity.javaClass.simpleName, "post text shown: ${text?.length ?: 0} chars")
}
