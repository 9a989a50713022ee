/*
 * Shows the sent message's read label once the chat's readAt reaches the message's createdAt. A
 * null chat counts as readAt 0.
 */
package app.ui.holder

import android.view.View
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.obtefen.police.databinding.HolderSentChatMessageBinding

class SentReadStatusUpdate(private val binding: HolderSentChatMessageBinding, val info: MessageInfo) {
    operator fun invoke(userInfo: ChatInfo?){
        val readAt = userInfo?.readAt ?: 0L
        // For example, readAt 200 with createdAt 200 shows the label, and readAt 199 hides it.
        binding.tvReadMessage.visibility = if (readAt>=info.createdAt)
            View.VISIBLE else View.GONE
    }
}
