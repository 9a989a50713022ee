/*
 * Callback object that dismisses the activity's imageViewer when invoked.
 */
package app.ui.comment

import com.obtefen.police.mvvm.view.comment.CommentActivity

class ImageViewerDismissAction(val activity: CommentActivity) : Function0<Unit> {
    override fun invoke() {
        activity.imageViewer.dismiss()
    }
}
