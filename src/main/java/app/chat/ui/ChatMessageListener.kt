package app.chat.ui

import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.data.DatingUserProfile

/**
 * Taps on a dating chat message row: a long press opens the message actions (canUnsend and
 * canDelete are true for own messages), the sender's photo opens the profile, images open the
 * viewer, the quoted reply scrolls to the original.
 */
interface ChatMessageListener {
    fun onMessageAction(message: DatingMessageInfo, canUnsend: Boolean, canDelete: Boolean)

    fun onSenderClick(sender: DatingUserProfile)

    fun onImagesClick(images: List<String>)

    fun onReplyClick(replyMessage: DatingMessageInfo?)
}
