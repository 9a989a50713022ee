package app.core.extension

import android.content.Context

/** The call forms callers use for Context.showToast(duration, msg); a null message shows "". */
fun showToast(duration: Int, context: Context, msg: String?) = context.showToast(duration, msg.orEmpty())

fun Context.showToast(message: String?) = showToast(0, message.orEmpty())
