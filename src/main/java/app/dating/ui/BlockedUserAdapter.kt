/*
 * Shows blocked users as rows with their name and first photo, and reports unblock taps to whoever
 * set onUnblockListener. Each created holder gets a BlockedUserClickHandler as its onUserClick.
 * That handler keeps a reference to this adapter and reads the listener only when a tap arrives.
 * DiffUtil matches rows by userId and redraws a row when the user objects are not equal.
 */
package app.dating.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dating.chat.BlockedUserClickCallback
import dating.chat.BlockedUserViewHolder
import app.callback2.BaseBindingViewHolder.Companion.showImage as loadAvatar
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick as onSingleClick
import com.obtefen.desla.mvvm.model.data.DatingUser
import com.obtefen.desla.mvvm.model.data.getFirstPhoto

class BlockedUserAdapter : ListAdapter<DatingUser, RecyclerView.ViewHolder>(BlockedUserDiffCallback()) {

    /**
     * When null, unblock taps are ignored. It is read at tap time, so it may be assigned after
     * holders already exist.
     */
    var onUnblockListener: ((DatingUser) -> Unit)? = null

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates BlockedUserViewHolder.
        holder as BlockedUserViewHolder
        val user = getItem(position)
        val binding = holder.binding
        binding.tvUserName.text = user.name
        binding.ivUserAvatar.loadAvatar(user.getFirstPhoto())
        // The click is rebound on every bind so that a recycled holder acts on the user it
        // currently shows.
        holder.onSingleClick(binding.llUnblockUser, action = BlockedUserClickCallback(holder, user))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return BlockedUserViewHolder(parent).apply {
            // The handler stores the adapter rather than the listener, so later reassignments of
            // onUnblockListener still take effect.
            onUserClick = BlockedUserClickHandler(this@BlockedUserAdapter)
        }
    }

    class BlockedUserDiffCallback : DiffUtil.ItemCallback<DatingUser>() {
        override fun areItemsTheSame(oldItem: DatingUser, newItem: DatingUser): Boolean {
            // Identity is userId alone, so a changed profile of the same user updates its row in
            // place instead of being treated as a different row.
            return oldItem.userId == newItem.userId
        }

        override fun areContentsTheSame(oldItem: DatingUser, newItem: DatingUser): Boolean {
            return oldItem == newItem
        }
    }
}
