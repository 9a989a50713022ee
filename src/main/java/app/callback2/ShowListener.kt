package app.callback2

import android.content.DialogInterface

class ShowListener(
    private val owner: BaseBottomSheetDialog<*>,
) : DialogInterface.OnShowListener {
    /**
     * The dialog's show event is forwarded to the owner's show hook, onConfirm.
     */
    override fun onShow(dialog: DialogInterface) {
        owner.onConfirm()
    }
}
