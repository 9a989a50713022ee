/*
 * Forwards a tapped media index to the owner's onComment, together with the post and its media
 * list.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.PostInfo

class MediaClickAction(val post: PostInfo, val owner: PostInfoViewHolder) : (Int) -> Unit {

    override fun invoke(position: Int) {
        owner.listener.onComment(post, post.medias, position)
    }
}
