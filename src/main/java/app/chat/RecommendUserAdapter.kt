package app.chat

import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.callback2.BaseBindingViewHolder.Companion.setActionClick
import app.callback2.BaseBindingViewHolder.Companion.showImage
import app.dating.ui.DatingUserListener
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.getFirstPhoto
import dating.chat.DatingChatInfoAction
import dating.chat.RecommendUserViewHolder

/**
 * The new-match row of the dating chat list: matched chats without a message yet, each shown by
 * the other user's first photo and name. A tap opens the chat.
 */
class RecommendUserAdapter(
    val listener: DatingUserListener
) : PagingDataAdapter<DatingChatInfo, RecyclerView.ViewHolder>(ChatInfoDiffCallback()) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as RecommendUserViewHolder
        val info = getItem(position) ?: return
        val binding = holder.binding
        binding.ivPhoto.showImage(info.user.getFirstPhoto())
        binding.tvUserTag.text = info.user.name
        binding.ivPhoto.setActionClick(DatingChatInfoAction(holder, info))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecommendUserViewHolder(parent as RecyclerView, listener)

    /**
     * Rows match by chatId; contents by the whole chat info.
     */
    class ChatInfoDiffCallback : DiffUtil.ItemCallback<DatingChatInfo>() {
        override fun areItemsTheSame(oldItem: DatingChatInfo, newItem: DatingChatInfo) =
            oldItem.chatId == newItem.chatId

        override fun areContentsTheSame(oldItem: DatingChatInfo, newItem: DatingChatInfo) =
            oldItem == newItem
    }
}
