/*
 * Suspend callback that shows a sent message's read label when the chat's read time is at or after
 * the message's creation time, and hides it otherwise.
 */
package dating.chat

import android.view.View
import com.obtefen.desla.databinding.HolderDatingSentChatMessageBinding
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo

class SentMessageReadStatusUpdater(
    val binding: HolderDatingSentChatMessageBinding,
    val messageInfo: DatingMessageInfo
) : suspend (DatingChatInfo?) -> Unit {

    override suspend fun invoke(chatInfo: DatingChatInfo?) {
        // Missing chat info or readAt counts as 0. For example, readAt 1500 with createdAt 1200
        // shows the label, while 0 hides it for any positive createdAt.
        val readAt = chatInfo?.readAt ?: 0L
        binding.tvReadMessage.visibility =
            if (readAt >= messageInfo.createdAt) View.VISIBLE else View.GONE
    }
}
