/*
 * All four methods are abstract, so an implementer must handle each one.
 */
package listener

import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo

/**
 * Actions from the police chat message list, implemented by the chatroom screen.
 */
interface ChatMessageListener {
    fun showMessageActions(messageInfo: MessageInfo, canUnsend: Boolean, canDelete: Boolean)
    fun showImageViewer(images: List<String>)
    fun openUserProfile(user: UserSimpleInfo)
    /**
     * The message may be null, so implementers must handle that case.
     */
    fun scrollToMessage(message: MessageInfo?)
}
