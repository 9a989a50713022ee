/*
 * Shows a list of posts and applies vote and favourite changes locally. It mutates the PostInfo
 * objects held in posts and then redraws every row with notifyDataSetChanged. Holders are built by
 * PostInfoViewHolder.create with the lifecycle scope, view model and click listener, and each bind
 * passes the post together with the showActions flag.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.RecyclerView
import app.auth.PostViewModel
import app.feed2.PostActionListener
import app.ui.holder.PostInfoViewHolder
import com.obtefen.police.mvvm.model.data.post.PostInfo
import com.obtefen.police.mvvm.model.data.post.Votes

class PostListAdapter(
    private val lifecycleScope: LifecycleCoroutineScope,
    private val viewModel: PostViewModel,
    private val onClickListener: PostActionListener,
    private val showActions: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var posts: List<PostInfo> = emptyList()

    fun voteOption(
        position: Int,
        targetOption: Votes.Option,
    ) {
        val post = posts[position]
        // Returns without change when the post has no votes, no options or no option with the
        // target's id. Only the id is compared, so targetOption may be a different instance.
        val votes = post.votes ?: return
        val options = votes.options ?: return
        val option = options.find { it.id == targetOption.id } ?: return
        votes.isVoted = true
        // The total and the chosen option each go up by one; for example, a total of 10 and an
        // option count of 3 become 11 and 4.
        votes.total++
        option.isVoted = true
        option.voted++
        notifyDataSetChanged()
    }

    fun toggleFavorite(position: Int) {
        val post = posts[position]
        // The flag is flipped first so the count follows the new state; for example, a favourited
        // post with 5 becomes unfavourited with 4.
        post.isFavorited = !post.isFavorited
        post.favoriteCount =
            if (post.isFavorited) {
                post.favoriteCount + 1
            } else {
                post.favoriteCount - 1
            }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return posts.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        return PostInfoViewHolder.create(
            parent,
            lifecycleScope,
            viewModel,
            onClickListener,
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        val item = posts[position]
        (holder as PostInfoViewHolder).bind(item, showActions)
    }
}
