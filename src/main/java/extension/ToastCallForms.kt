package extension

import android.content.Context
import app.core.extension.showToast
import app.core.extension.simpleClassName

/** showToast(duration, context, msg) under the name these screens call it by. */
fun toast(duration: Int, context: Context, msg: String?) = showToast(duration, context, msg)

/** The receiver's simple class name, as a log tag. */
val Any.tag: String get() = simpleClassName
