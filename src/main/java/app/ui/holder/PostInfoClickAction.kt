/*
 * Callback that passes its post to the holder listener's onSave each time it is invoked.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.PostInfo

class PostInfoClickAction(val post: PostInfo, val viewHolder: PostInfoViewHolder) : () -> Unit {
    override fun invoke() {
        viewHolder.listener.onSave(post)
    }
}
