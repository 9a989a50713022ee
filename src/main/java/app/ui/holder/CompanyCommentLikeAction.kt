/*
 * Asks the holder's listener to flip this comment's like state, and does nothing when the holder
 * has no adapter position.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.rate.CompanyComment

class CompanyCommentLikeAction(
    private val holder: CompanyCommentViewHolder,
    private val comment: CompanyComment
) : () -> Unit {
    override fun invoke() {
        val position = holder.adapterPositionOrNull ?: return
        holder.listener.onCommentLike(position, comment.rateId, !comment.liked)
    }
}
