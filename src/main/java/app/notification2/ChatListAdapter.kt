/*
 * Binds paged chat summaries into list rows. Each row shows the other user's avatar inside a
 * gender-based frame, their name, a one-line preview of the latest message, a relative time and an
 * unread badge. Tap, long-press and avatar-tap actions are attached to the row on every bind.
 * PagingDataAdapter supplies the items, and ChatDiffCallback treats two items as the same row when
 * their chatId matches and rebinds a row only when the items are no longer equal.
 */
package app.notification2

import android.content.res.ColorStateList
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import listener.ChatInfoListener
import app.core.extension.timeAgo
import chatdata.ChatMessageType
import app.model.Gender
import app.callback2.BaseBindingViewHolder.Companion.loadImageRes
import app.callback2.BaseBindingViewHolder.Companion.setThrottledClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import app.ui.holder.ChatDeleteAction
import app.ui.holder.ChatInfoHolder
import app.ui.holder.ChatOpenAction
import app.ui.holder.UserProfileAction
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.obtefen.police.R
import com.obtefen.police.component.application.TorletiaApplication

/**
 * The listener is not used during binding; it is handed to every holder that onCreateViewHolder
 * builds.
 */
class ChatListAdapter(val listener: ChatInfoListener) :
    PagingDataAdapter<ChatInfo, RecyclerView.ViewHolder>(ChatDiffCallback()) {
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as ChatInfoHolder
        // A null item from paging skips the whole bind, so none of the views below are touched for
        // that position.
        val model = getItem(position) ?: return
        // No unread messages when the badge count is zero
        val isRead = model.badge == 0
        val info = model.message
        // Official users get a primary-colour tint on the row and everyone else gets white.
        holder.binding.llRoot.backgroundTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                TorletiaApplication.application,
                if (model.user.isOfficial) R.color.colorPrimary else android.R.color.white
            )
        )
        holder.binding.ivUserAvatar.showImage(model.user.picture)
        holder.loadImageRes(
            holder.binding.ivUserAvatarBackground,
            if (model.user.gender == Gender.Male) R.drawable.image_male_frame else R.drawable.image_female_frame
        )
        holder.binding.tvUserName.text = model.user.userName
        // The branches are tried in order, so an unsent message shows the unsent notice even when
        // it still has text. A null result clears the preview.
        holder.binding.tvContent.text = when {
            info?.unsent == true -> {
                // The notice uses the "you" wording when the sender's id equals the signed-in
                // user's id, and otherwise names the sender.
                if (info.sender?.userId == holder.lazyService.value.realUserDetail?.userId) {
                    holder.callbackHost!!.getString(R.string.chatroom_you_unsent_the_message)
                } else {
                    holder.callbackHost!!.getString(
                        R.string.chatroom_user_unsent_the_message,
                        model.message?.sender?.userName
                    )
                }
            }

            !info?.message.isNullOrEmpty() -> {
                model.message?.message
            }

            // The count passed to the plural string falls back to 1 when medias is null. For
            // example, three medias with an own sender give the "sent images" string formatted
            // with 3.
            info?.type == ChatMessageType.Image.value -> {
                val medias = info?.medias
                val isOwn =
                    info?.sender?.userId == holder.lazyService.value.realUserDetail?.userId
                holder.callbackHost!!.getString(
                    if (isOwn)
                        R.string.message_sent_images
                    else R.string.message_received_images, medias?.size ?: 1
                )
            }

            else -> null
        }
        // createdAt is multiplied by 1000 before timeAgo, treating it as seconds and passing
        // milliseconds.
        holder.binding.tvUpdateTime.text =
            (model.createdAt * 1000).timeAgo(holder.callbackHost!!)
        holder.binding.ivOfficialBadge.visibility =
            if (model.user.isOfficial) View.VISIBLE else View.GONE

        holder.binding.tvBadge.visibility = if (isRead) View.GONE else View.VISIBLE
        // The count is capped for display: 99 shows "99", while 100 or more shows "99+". The text
        // is set even when the badge is hidden.
        holder.binding.tvBadge.text = if (model.badge > 99) "99+" else model.badge.toString()
        // Unread chats, where the badge is non-zero, render the name, preview and time in bold.
        // Read chats use the normal weight.
        holder.binding.tvUserName.setTypeface(null, if (isRead) Typeface.NORMAL else Typeface.BOLD)
        holder.binding.tvContent.setTypeface(null, if (isRead) Typeface.NORMAL else Typeface.BOLD)
        holder.binding.tvUpdateTime.setTypeface(null, if (isRead) Typeface.NORMAL else Typeface.BOLD)

        // Listeners are reassigned on every bind, so a recycled holder acts on the current model
        // and not on the one it showed before.
        holder.setThrottledClick(holder.binding.llRoot, action = ChatOpenAction(holder, model))
        // Returning true consumes the long press, so the row's tap action does not also fire.
        holder.binding.llRoot.setOnLongClickListener { ChatDeleteAction(holder, model)(); true }
        holder.setThrottledClick(
            holder.binding.flUserAvatar,
            action = UserProfileAction(holder, model)
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The parent is cast to RecyclerView, so this adapter assumes it is attached directly to
        // one.
        return ChatInfoHolder(parent as RecyclerView, listener)
    }

    class ChatDiffCallback : DiffUtil.ItemCallback<ChatInfo>() {
        override fun areItemsTheSame(oldItem: ChatInfo, newItem: ChatInfo): Boolean =
            oldItem.chatId == newItem.chatId

        override fun areContentsTheSame(oldItem: ChatInfo, newItem: ChatInfo): Boolean =
            oldItem == newItem
    }
}
