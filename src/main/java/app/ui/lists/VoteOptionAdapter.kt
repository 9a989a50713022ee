/*
 * Shows a fixed list of poll options in one of two layouts chosen by voted: before voting,
 * tappable option names; after voting, each option's share as text and an animated progress bar.
 * Options and voted are fixed at construction and nothing is diffed.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.ui.holder.VoteOptionClickAction
import app.ui.holder.VoteOptionViewHolder
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.post.Votes
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick

class VoteOptionAdapter(
    val options: List<Votes.Option>,
    val voted: Boolean
) : RecyclerView.Adapter<VoteOptionViewHolder>() {

    var clickListener: ((Votes.Option) -> Unit)? = null

    /**
     * Computed once from the constructor list; every percentage below divides by this total.
     */
    val totalVotes: Int = options.sumOf { it.voted }

    override fun getItemCount(): Int  = options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VoteOptionViewHolder= VoteOptionViewHolder(parent).apply { onOptionClick = { clickListener?.invoke(it) } }

    override fun onBindViewHolder(holder: VoteOptionViewHolder, position: Int) {
        val option = options[position]
        with (holder.binding) {
            llBeforeVote.isVisible = !voted
            flAfterVoted.isVisible = voted
            holder.loadImageRes(ivVoted, R.drawable.icon_voted)
            ivVoted.isVisible = option.isVoted
            tvOptionNameCenter.text = option.title
            tvOptionNameLeft.text = option.title
            // Integer division truncates: 1 of 3 votes gives 33; the zero check avoids dividing by
            // zero when nobody has voted.
            val percent: Int = if (totalVotes == 0) 0 else (option.voted * 100) / totalVotes
            tvOptionPercent.text = holder.requireHost()!!.getString(R.string.post_info_vote_option_percent, percent)
            progressView.progress = percent.toFloat()
            progressView.progressAnimate()
            // The click is set on the pre-vote layout, which is hidden once voted is true.
            holder.setThrottledClick(llBeforeVote, VoteOptionClickAction(holder, option))
        }
    }

}
