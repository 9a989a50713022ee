package app.dialog.post

import app.callback2.BaseDialog

/** The dialog's neutral close (e.g. reply): the caller runs its own callback first, then this dismisses. */
fun BaseDialog<*>.callOnNeutral() = dismiss()
