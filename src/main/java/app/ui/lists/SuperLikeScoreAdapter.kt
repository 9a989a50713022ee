/*
 * Lists users with their super-like score, binding name, department, avatar, official badge, a
 * formatted score and a super-like icon to each row. The row root gets a throttled
 * SuperLikeAvatarLoadAction that receives the holder, the binding and the score entry, and the
 * listener passed in is handed to each holder at creation.
 */
package app.ui.lists

import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.di6.SchoolInfoCache
import app.ui.holder.SuperLikeAvatarLoadAction
import app.ui.holder.SuperLikeScoreHolder
import com.obtefen.police.R
import com.obtefen.police.mvvm.model.data.user.SuperLikeScore
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import notification.SuperLikeListener

class SuperLikeScoreAdapter(
    val listener: SuperLikeListener
) : ListAdapter<SuperLikeScore, SuperLikeScoreHolder>(SuperLikeScoreDiffCallback()) {

    class SuperLikeScoreDiffCallback : DiffUtil.ItemCallback<SuperLikeScore>() {
        /**
         * Identity compares the user objects with equals rather than an id field.
         */
        override fun areItemsTheSame(
            oldItem: SuperLikeScore,
            newItem: SuperLikeScore
        ): Boolean = oldItem.user == newItem.user

        override fun areContentsTheSame(
            oldItem: SuperLikeScore,
            newItem: SuperLikeScore
        ): Boolean = oldItem == newItem
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): SuperLikeScoreHolder {
        return SuperLikeScoreHolder(parent, listener)
    }

    override fun onBindViewHolder(holder: SuperLikeScoreHolder, position: Int) {
        val ticket = getItem(position)
        with (holder.binding) {
            tvAuthorName.text = ticket.user.userName
            tvAuthorDepartment.text = SchoolInfoCache.findDepartmentValue(ticket.user.position)
            // Both null and empty pictures fall back to the placeholder.
            if (ticket.user.picture.isNullOrEmpty()) {
                holder.loadImageRes(ivUserAvatar, R.drawable.icon_avatar_placeholder)
            } else {
                ivUserAvatar.showImage(ticket.user.picture)
            }
            holder.loadImageRes(ivOfficialBadge, R.drawable.icon_accreditation_active)
            ivOfficialBadge.isVisible = ticket.user.isOfficial
            // The !! throws NullPointerException if the holder has no host when bound; the score
            // fills the format argument of the string resource.
            tvSuperLikeScore.text = holder.requireHost()!!.getString(R.string.profile_super_like_score, ticket.score)
            holder.loadImageRes(ivSuperLike, R.drawable.icon_super_nice)
            holder.setThrottledClick(llRoot, SuperLikeAvatarLoadAction(holder, this, ticket))
        }
    }

}
