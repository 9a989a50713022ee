package chat

import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity

class OpenImageViewerAction(
    val activity: DatingChatroomActivity
) : () -> Unit {
    /**
     * Each call reloads the activity's image viewer.
     */
    override fun invoke() {
        activity.imageViewer.dismiss()
    }
}
