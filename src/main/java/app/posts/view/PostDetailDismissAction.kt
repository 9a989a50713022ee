/*
 * Close action dismissing the activity's imageViewer, if one currently exists.
 */
package app.posts.view

import com.obtefen.police.mvvm.view.post.PostDetailActivity

class PostDetailDismissAction(
    private val activity: PostDetailActivity
) : () -> Unit {
    override fun invoke() {
        activity.imageViewer?.dismiss()
    }
}
