/*
 * Binds a list of CardUser values into dating cards, each shown by a MyDatingCardHolder whose view
 * binding is filled field by field on bind. The nested DatingCardDiffCallback tells ListAdapter
 * which rows are the same user and when their shown data changed, so submitList only rebinds
 * changed cards. Every bind reads strings, colors and the layout inflater from the holder's
 * callbackHost, so it must be set before binding. Each bind also builds a fresh photo pager
 * adapter and fresh tag views for its card.
 */
package app.dating.ui

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.loadImageUrl
import com.obtefen.desla.databinding.ViewHobbyTagBinding
import com.obtefen.desla.mvvm.model.data.getAge
import com.obtefen.desla.mvvm.model.data.getAllMedias
import com.obtefen.desla.mvvm.model.data.getJobType
import com.obtefen.desla.mvvm.model.data.getUserStatus
import com.obtefen.desla.mvvm.model.data.getZodiacSign
import com.obtefen.police.R
import dating.CardUser
import dating.UserOnlineStatus
import dating.chat.DatingCardPhotoAction
import dating.chat.MyDatingCardHolder
import dating2.PhotoFrame

class DatingCardAdapter2 : ListAdapter<CardUser, MyDatingCardHolder>(DatingCardDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyDatingCardHolder {
        return MyDatingCardHolder(parent)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: MyDatingCardHolder, position: Int) {
        val item = getItem(position)
        with(holder.binding){
            tvUserName.text = item.name
            // callbackHost is dereferenced with !! here and below, so binding a holder whose host
            // is null throws a NullPointerException.
            tvUserAge.text = item.getAge(holder.callbackHost!!)
            // The job row is hidden when getJobType returns null or an empty string; the same call
            // below supplies its text.
            llUserJob.isVisible = item.getJobType(holder.callbackHost!!).isNullOrEmpty().not()
            // Falls back to the bundled work icon when character or its img is null; both branches
            // set the image, so a recycled holder never keeps the previous user's icon.
            if(item.character?.img == null){
                holder.loadImageRes(ivIconWork, R.drawable.icon_work)
            }else{
                holder.loadImageUrl(ivIconWork, item.character?.img)
            }
            tvUserJob.text = item.getJobType(holder.callbackHost!!)
            tvUserZodiacSign.text = item.getZodiacSign().getDisplayName(holder.callbackHost!!)
            tvUserIntro.text = item.intro
            val userSta = item.getUserStatus()
            // Only the Online status shows the status row, yet tint and text are still set for
            // every status.
            llUserStatus.isVisible = userSta == UserOnlineStatus.Online
            ivUserStatus.backgroundTintList = holder.callbackHost!!.getColorStateList(userSta.color)
            tvUserStatus.text = holder.callbackHost!!.getString(userSta.res)

            val photoFrame = PhotoFrame.from(item.cardFrame)
            // PhotoFrame.None hides the frame view, while any other frame loads its bigFrame
            // drawable; visibility is set in both branches because holders are reused.
            if (photoFrame == PhotoFrame.None) {
                ivCardFrame.isVisible = false
            } else {
                holder.loadImageRes(ivCardFrame, photoFrame.bigFrame)
                ivCardFrame.isVisible = true
            }
            val tags = item.selfTags
            // Clearing first stops tags of the user previously bound to this recycled holder from
            // piling up; a null selfTags leaves the layout empty.
            flSelfTags.removeAllViews() // 清空当前标签
            tags?.forEach { tag ->
                // 创建新的标签视图
                val tagBinding = ViewHobbyTagBinding.inflate(holder.callbackHost!!.layoutInflater)
                // A tag key with no match in loadDatingTags gets an empty label rather than being
                // skipped.
                tagBinding.tvTagName.text = holder.lazyState.value.loadDatingTags().find { it.key == tag }?.displayName ?: ""
                flSelfTags.addView(tagBinding.root)
            }
            // A new pager adapter is made on each bind, tied to this holder and item through
            // DatingCardPhotoAction.
            val lisPhotos = DatingCardPhotoAction(holder, item)
            val adapter = DatingPhotoPagerAdapter(lisPhotos)
            vp2Photos.adapter = adapter
            vp2Photos.isUserInputEnabled = false
            adapter.submitList(item.getAllMedias())
            // The indicator gets one slot per media item, so three medias give a count of 3.
            datingPhotoIndicatorView.setCount(item.getAllMedias().size)
            holder.advancePhotoPage(item.getAllMedias().size, item.getAllMedias().size)
        }
    }

    /**
     * Items match by userId alone; contents match only when all nine compared fields are equal, so
     * a change in any one of them rebinds the card.
     */
    class DatingCardDiffCallback : DiffUtil.ItemCallback<CardUser>() {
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

        override fun areItemsTheSame(oldItem: CardUser, newItem: CardUser): Boolean {
            return oldItem.userId == newItem.userId
        }
    }
}
