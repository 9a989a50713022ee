/*
 * Binds paged DatingChatInfo rows into DatingChatInfoHolder views and picks the preview line from
 * the last message's state and type. Row clicks go to action objects built from the row's info and
 * the holder, which carries the ChatListener.
 */
package app.chat

import android.text.format.DateUtils
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import app.callback2.BaseBindingViewHolder.Companion.setActionClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import callback.ChatListener
import chatdata.ChatMessageType
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import com.obtefen.desla.mvvm.model.data.getUserStatus
import com.obtefen.police.R
import dating.UserOnlineStatus
import dating.chat.ChatInfoDismissAction
import dating.chat.ChatInfoSelectAction
import dating.chat.ChatInfoUserClick
import dating.chat.DatingChatInfoHolder

/**
 * The dating chat list: one row per chat with the other user's photo, name, last message, time
 * and unread badge. A tap opens the chat, a long press asks to delete it, the photo reports the
 * user.
 */
class ChatInfoAdapter(
    val listener: ChatListener
) : PagingDataAdapter<DatingChatInfo, RecyclerView.ViewHolder>(RecommendUserAdapter.ChatInfoDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder only ever creates DatingChatInfoHolder, so this cast always holds.
        holder as DatingChatInfoHolder
        // getItem returns null for a paging placeholder, and the row then keeps whatever it was
        // last bound to.
        val info = getItem(position) ?: return
        val binding = holder.binding
        val context = binding.root.context
        val user = info.user
        binding.ivUserAvatar.showImage(user.getFirstPhoto())
        binding.tvUserName.text = user.name
        // The == true check makes a null isVip count as not VIP.
        binding.ivVipBadge.isVisible = user.isVip == true
        binding.ivVipUserFrame.isVisible = user.isVip == true
        binding.ivOnlineBadge.isVisible = user.getUserStatus() == UserOnlineStatus.Online
        val message = info.message
        binding.tvContent.text = when {
            message == null -> ""
            // Checked before the type, so an unsent image or question still shows the unsent
            // notice.
            message.unsent -> context.getString(R.string.chatroom_user_unsent_the_message, message.sender?.name)
            message.type == ChatMessageType.Image.value -> context.getString(R.string.chatroom_reply_image)
            // A question message whose question is null shows blank text.
            message.type == ChatMessageType.Question.value -> message.question?.question
            else -> message.message
        }
        // createdAt is in seconds and DateUtils expects milliseconds, so it is multiplied by 1000
        // and then shown relative to now.
        binding.tvUpdateTime.text = DateUtils.getRelativeTimeSpanString(info.createdAt * 1000)
        binding.vBadge.isVisible = info.badge > 0
        binding.llRoot.setActionClick(ChatInfoSelectAction(holder, info))
        binding.llRoot.setOnLongClickListener {
            // Returning true consumes the long press, so the row's click action does not also
            // fire.
            ChatInfoDismissAction(holder, info).invoke()
            true
        }
        binding.flUserAvatar.setActionClick(ChatInfoUserClick(holder, info))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        DatingChatInfoHolder(parent as RecyclerView, listener)
}
