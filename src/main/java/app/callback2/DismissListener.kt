/*
 * On dialog dismissal, runs the owner's onDismiss hook, then its optional onDismissCallback, in
 * that order.
 */
package app.callback2

import android.content.DialogInterface

class DismissListener(
    private val owner: BaseBottomSheetDialog<*>,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        owner.onDismiss()
        owner.onDismissCallback?.invoke()
    }
}
