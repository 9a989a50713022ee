/*
 * Reports a chosen vote option with the owner's adapter position, and drops the choice when that
 * position is null.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.Votes

class VoteOptionSelectAction(val owner: PostInfoViewHolder) : (Votes.Option) -> Unit {

    override fun invoke(option: Votes.Option) {
        val position = owner.adapterPositionOrNull ?: return
        owner.listener.onVote(position, option)
    }
}
