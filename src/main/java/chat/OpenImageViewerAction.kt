package chat

import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity

class OpenImageViewerAction(
    val activity: DatingChatroomActivity
) : () -> Unit {
    /**
     * The close icon's action: each call closes the activity's image viewer.
     */
    override fun invoke() {
        activity.imageViewer.dismiss()
    }
}
