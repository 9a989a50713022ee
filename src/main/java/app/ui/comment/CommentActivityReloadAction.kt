package app.ui.comment

import com.obtefen.police.mvvm.view.comment.CommentActivity

class CommentActivityReloadAction(val activity: CommentActivity) : Function0<Unit> {
    override fun invoke() {
        // Reads commentViewModel at call time, so the current view model's visibility is toggled.
        activity.commentViewModel.toggleVisibility()
    }
}
