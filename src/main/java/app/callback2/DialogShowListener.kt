/*
 * Sizes a BaseDialog's window once it is shown. Full-screen dialogs get a window matching the
 * parent in both dimensions with a transparent background. Other dialogs rerun initContent and
 * take calculateWidth by the fixed height or WRAP_CONTENT. Both branches end by calling the
 * owner's onConfirm hook.
 */
package app.callback2

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog

class DialogShowListener(
    private val owner : BaseDialog<*>,
    private val alertDialog: AlertDialog
) : DialogInterface.OnShowListener {
    
    override fun onShow(di: DialogInterface) {
        if (owner.isFullScreen()) {
            alertDialog.window!!.apply {
                val layoutParams = WindowManager.LayoutParams().apply {
                    // Copying the current attributes keeps the theme's other window settings, so
                    // only the two dimensions change.
                    copyFrom(alertDialog.window!!.attributes)
                    width = WindowManager.LayoutParams.MATCH_PARENT
                    height = WindowManager.LayoutParams.MATCH_PARENT
                }
                
                attributes = layoutParams
                // Transparent, so the window's default background does not show around the card.
                setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        } else {
            alertDialog.window!!.apply {
                owner.initContent()

                val width      = owner.calculateWidth()
                val height = owner.getFixedHeight()

                setLayout(width, height ?: ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
        
        // Runs after sizing in both branches.
        owner.onConfirm()
    }
}
