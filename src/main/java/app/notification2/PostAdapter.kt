/*
 * Shows a paged list of posts bound through PostInfoViewHolder, plus two methods that change a
 * shown post's vote or favorite counts. Both edit the objects read from snapshot() and then call
 * notifyItemChanged so the row binds again without new paging data.
 */
package app.notification2

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.Votes

import app.auth.PostViewModel
import app.feed2.PostActionListener
import app.ui.holder.PostInfoViewHolder

class PostAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: PostViewModel,
    private val onClickListener: PostActionListener,
) : PagingDataAdapter<PostInfo, RecyclerView.ViewHolder>(PostDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as PostInfoViewHolder).bind(getItem(position), false)
    }

    override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PostInfoViewHolder.create(parent as RecyclerView, lifecycleScope, viewModel, onClickListener)
    }

    private class PostDiffCallback : DiffUtil.ItemCallback<PostInfo>() {
        override fun areItemsTheSame(oldItem: PostInfo, newItem: PostInfo): Boolean {
            return oldItem.postId == newItem.postId
        }

        override fun areContentsTheSame(oldItem: PostInfo, newItem: PostInfo): Boolean {
            return oldItem == newItem
        }
    }

    /**
     * Returns unchanged when the position holds no loaded post, the post has no votes, or no
     * option matches option's id; otherwise a total of 10 with the option at 4 becomes 11 and 5.
     */
    fun applyVote(position: Int, option: Votes.Option) {
        val post = snapshot()[position] ?: return
        val votes = post.votes ?: return
        val targetOption = votes.options?.find { it.id == option.id } ?: return

        votes.isVoted = true
        votes.total += 1

        targetOption.isVoted = true
        targetOption.voted += 1

        notifyItemChanged(position)
    }

    /**
     * A favorited post with 7 becomes unfavorited with 6; an unfavorited one with 7 becomes
     * favorited with 8.
     */
    fun toggleFavorite(position: Int) {
        val item = snapshot()[position] ?: return
        val adding = !item.isFavorited

        item.isFavorited = adding
        item.favoriteCount += if (adding) 1 else -1

        notifyItemChanged(position)
    }
}
