package app.core.extension

import android.content.Context

/** The call form `message.showToast(context = ...)`: shows this text as a short toast. */
fun String.showToast(context: Context) = context.showToast(this)
