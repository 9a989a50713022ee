/*
 * Does exactly what CreatePostRefreshAction does: toggles visibility via the activity's view
 * model.
 */
package app.posts.view

import com.obtefen.police.mvvm.view.post.CreatePostActivity

class CreatePostReloadAction(
    private val postsActivity: CreatePostActivity
) : () -> Unit {
    override fun invoke() {
        postsActivity.viewModel.toggleVisibility()
    }
}
