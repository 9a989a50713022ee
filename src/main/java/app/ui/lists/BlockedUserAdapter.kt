/*
 * Shows blocked users with name, department, avatar and official badge, and forwards taps on each
 * row's unblock control to unblockListener. Holders are created with a callback that reads the
 * listener only when clicked, so the listener may be assigned or replaced after the adapter is
 * attached; submitted lists are diffed by userId.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.di6.SchoolInfoCache
import app.ui.holder.BlockedUserViewHolder
import app.ui.holder.UserClickAction
import com.torletia.base.mvvm.model.data.user.UserInfo
import com.obtefen.police.R
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage

class BlockedUserAdapter : ListAdapter<UserInfo, BlockedUserViewHolder>(BlockedUserDiffCallback()) {

    /**
     * Null means unblock taps are ignored.
     */
    var unblockListener: ((UserInfo) -> Unit)? = null

    class BlockedUserDiffCallback : DiffUtil.ItemCallback<UserInfo>() {
        override fun areItemsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean = oldItem.userId == newItem.userId

        override fun areContentsTheSame(oldItem: UserInfo, newItem: UserInfo): Boolean = oldItem == newItem
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlockedUserViewHolder {
        return BlockedUserViewHolder(parent).apply {
            onUserClick = { unblockListener?.invoke(it) }
        }
    }

    override fun onBindViewHolder(holder: BlockedUserViewHolder, position: Int) {
        val user = getItem(position)
        with (holder.binding) {
            tvUserName.text = user.userName
            tvUserDepartment.text = SchoolInfoCache.findDepartmentValue(user.position)
            // Only a null picture gets the placeholder; an empty string still goes to showImage.
            user.picture?.let {
                ivUserAvatar.showImage(user.picture)
            } ?: run {
                holder.loadImageRes(ivUserAvatar, R.drawable.icon_avatar_placeholder)
            }
            // The badge image is loaded on every bind and its visibility is set from isOfficial
            // each time, so a recycled row's badge visibility is always reset.
            holder.loadImageRes(ivOfficialBadge, R.drawable.icon_accreditation_active)
            ivOfficialBadge.isVisible = user.isOfficial
            holder.setThrottledClick(llUnblockUser, UserClickAction(holder, user))
        }
    }

}
