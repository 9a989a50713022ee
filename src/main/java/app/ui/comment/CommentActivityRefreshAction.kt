package app.ui.comment

import com.obtefen.police.mvvm.view.comment.CommentActivity

class CommentActivityRefreshAction(val activity: CommentActivity) : Function0<Unit> {
    override fun invoke() {
        // This does the same as CommentActivityReloadAction: both toggle the visibility state.
        activity.commentViewModel.toggleVisibility()
    }
}
