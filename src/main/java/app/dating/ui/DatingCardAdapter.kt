/*
 * Builds a swipeable dating card for each CardUser, showing profile text, frame, online status,
 * hobby tags, direction overlays and a photo pager. The holder supplies the activity, which gives
 * strings, colors and the inflater, and the repository, which gives the viewer's own tags and the
 * full tag list. The holder is reset to the first photo on every bind. The diff callback decides
 * when a card is rebound.
 */
package app.dating.ui

import android.content.res.ColorStateList
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import dating.chat.DatingCardViewHolder
import dating.chat.DatingPhotoClickAction
import app.dating.chat.DatingProfileClickAction
import app.ext.loadImage
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick as onSingleClick
import com.obtefen.desla.databinding.ViewHobbyTagBinding
import com.obtefen.desla.mvvm.model.data.getAge
import com.obtefen.desla.mvvm.model.data.getAllMedias
import com.obtefen.desla.mvvm.model.data.getDisplayDistance
import com.obtefen.desla.mvvm.model.data.getJobType
import com.obtefen.desla.mvvm.model.data.getUserStatus
import com.obtefen.desla.mvvm.model.data.getZodiacSign
import com.obtefen.police.R
import dating.CardUser
import dating.UserOnlineStatus
import dating2.PhotoFrame

class DatingCardAdapter :
    ListAdapter<CardUser, RecyclerView.ViewHolder>(DatingCardDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as DatingCardViewHolder
        val cardUser = getItem(position)
        val binding = holder.binding
        // The !! throws if the holder has no activity.
        val activity = holder.activity!!
        binding.tvUserName.text = cardUser.name
        binding.tvUserAge.text = cardUser.getAge(activity)
        val jobType = cardUser.getJobType(activity)
        // The job row is hidden when the job type is null or empty.
        binding.llUserJob.visibility = if (!jobType.isNullOrEmpty()) View.VISIBLE else View.GONE
        // The work icon falls back to the bundled drawable when there is no character or its img
        // is null.
        if (cardUser.character?.img == null) {
            holder.loadImageRes(binding.ivIconWork, R.drawable.icon_work)
        } else {
            holder.loadImage(binding.ivIconWork, cardUser.character?.img)
        }
        binding.tvUserJob.text = cardUser.getJobType(activity)
        binding.tvUserZodiacSign.text = cardUser.getZodiacSign().getDisplayName(activity)
        binding.tvUserDistance.text = cardUser.getDisplayDistance(activity)
        binding.tvUserIntro.text = cardUser.intro

        val cardFrame = PhotoFrame.from(cardUser.cardFrame)
        // PhotoFrame.None hides the frame overlay; any other frame draws its large image.
        if (cardFrame == PhotoFrame.None) {
            binding.ivCardFrame.visibility = View.GONE
        } else {
            holder.loadImageRes(binding.ivCardFrame, cardFrame.bigFrame)
            binding.ivCardFrame.visibility = View.VISIBLE
        }

        val userStatus = cardUser.getUserStatus()
        // Only the Online status makes the row visible, but the tint and label are still set for
        // every status.
        binding.llUserStatus.visibility =
            if (userStatus == UserOnlineStatus.Online) View.VISIBLE else View.GONE
        binding.ivUserStatus.backgroundTintList = activity.getColorStateList(userStatus.color)
        binding.tvUserStatus.text = activity.getString(userStatus.res)
        holder.onSingleClick(binding.ivUserDetailProfile, action = DatingProfileClickAction(cardUser, holder))

        val selfTags = cardUser.selfTags
        // Recycled holders still hold the previous user's tags, so the container is cleared before
        // new tags are added.
        binding.flSelfTags.removeAllViews()
        // With no profile the viewer's tag list is empty, so no tag is marked as common.
        val mySelfTags = holder.datingRepository.myProfile?.selfTags ?: emptyList()
        if (selfTags != null) {
            for (tagKey in selfTags) {
                val tagBinding = ViewHobbyTagBinding.inflate(activity.layoutInflater)
                // 與自己相同的標籤以不同顏色標示
                val isCommon = mySelfTags.contains(tagKey)
                tagBinding.tvTagName.text =
                    holder.datingRepository.allTags.firstOrNull { it.key == tagKey }?.displayName ?: ""
                tagBinding.tvTagName.setTextColor(
                    ColorStateList.valueOf(
                        activity.getColor(if (isCommon) R.color.color_2e6cb7 else android.R.color.white)
                    )
                )
                tagBinding.llRoot.backgroundTintList = ColorStateList.valueOf(
                    activity.getColor(if (isCommon) android.R.color.white else R.color.color_4cffffff)
                )
                binding.flSelfTags.addView(tagBinding.root)
            }
        }

        // Each direction overlay is updated only when that direction is present. Color.parseColor
        // throws IllegalArgumentException if a color string cannot be parsed.
        val action = cardUser.action
        val left = action.left
        if (left != null) {
            binding.tvLeftOverlay.text = left.feelingMsgTw
            binding.tvLeftOverlay.setTextColor(ColorStateList.valueOf(Color.parseColor(left.color)))
        }
        val right = action.right
        if (right != null) {
            binding.tvRightOverlay.text = right.feelingMsgTw
            binding.tvRightOverlay.setTextColor(ColorStateList.valueOf(Color.parseColor(right.color)))
        }
        val top = action.top
        if (top != null) {
            binding.tvTopOverlay.text = top.feelingMsgTw
            binding.tvTopOverlay.setTextColor(ColorStateList.valueOf(Color.parseColor(top.color)))
        }
        val bottom = action.bottom
        if (bottom != null) {
            binding.tvBottomOverlay.text = bottom.feelingMsgTw
            binding.tvBottomOverlay.setTextColor(ColorStateList.valueOf(Color.parseColor(bottom.color)))
        }

        // A new photo adapter is made on every bind, and its clicks carry this card and holder.
        val photoAdapter = DatingPhotoAdapter(DatingPhotoClickAction(cardUser, holder))
        binding.vp2Photos.adapter = photoAdapter
        // With user swiping turned off, the pager changes page only from code.
        binding.vp2Photos.isUserInputEnabled = false
        photoAdapter.submitList(cardUser.getAllMedias())
        // The indicator gets one dot per media item, matching the list just given to the pager.
        binding.datingPhotoIndicatorView.setIndicatorCount(cardUser.getAllMedias().size)

        // The pager, indicator and card sections are all reset to index 0, so a recycled card
        // starts at its first photo.
        binding.vp2Photos.currentItem = 0
        binding.datingPhotoIndicatorView.setSelected(0)
        holder.bindCardSections(cardUser, 0)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = DatingCardViewHolder(parent)

    class DatingCardDiffCallback : DiffUtil.ItemCallback<CardUser>() {
        // A card is identified by userId alone.
        override fun areItemsTheSame(oldItem: CardUser, newItem: CardUser): Boolean {
            return oldItem.userId == newItem.userId
        }

        // Only these fields are compared. A change limited to cardFrame, action or character,
        // which the bind also shows, does not cause a rebind.
        override fun areContentsTheSame(oldItem: CardUser, newItem: CardUser): Boolean {
            return oldItem.userId == newItem.userId &&
                oldItem.name == newItem.name &&
                oldItem.birthday == newItem.birthday &&
                oldItem.gender == newItem.gender &&
                oldItem.selfTags == newItem.selfTags &&
                oldItem.idealTags == newItem.idealTags &&
                oldItem.medias == newItem.medias &&
                oldItem.job == newItem.job &&
                oldItem.intro == newItem.intro
        }
    }
}
