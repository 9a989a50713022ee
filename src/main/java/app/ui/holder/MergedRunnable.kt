/*
 * run dispatches on kind, and any kind without a branch makes it do nothing. target and data are
 * cast to the types that branch expects, so a mismatched pair throws a ClassCastException.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.PostInfo

/**
 * A Runnable the post card posts to its views; kind selects the action. Kind 25 runs once "read
 * more" has expanded the text and reports the post as read through the holder's listener.
 */
class MergedRunnable(private val target: Any, private val kind: Int, private val data: Any?) : Runnable {
    override fun run() {
        when (kind) {
            25 -> (target as PostInfoViewHolder).listener.onLike(data as PostInfo)
        }
    }
}
