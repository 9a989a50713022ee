/*
 * Passes the captured option to the holder's optional onOptionClick callback, if one is set.
 */
package app.ui.holder

import com.obtefen.police.mvvm.model.data.post.Votes

class VoteOptionClickAction(val holder: VoteOptionViewHolder, val option: Votes.Option) : () -> Unit {

    override fun invoke() {
        holder.onOptionClick?.invoke(option)
    }
}
