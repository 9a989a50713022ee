package app.core.util

import android.content.ContextWrapper
import app.core.extension.copyToClipboard

/** ContextWrapper.copyToClipboard in the object call form some screens use. */
object ClipboardHelper {
    fun copyToClipboard(context: ContextWrapper, text: String) = context.copyToClipboard(text)
}
