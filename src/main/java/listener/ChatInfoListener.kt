/*
 * Profile taps receive only the user summary; the click and the long-press receive the whole chat.
 */
package listener

import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo

/**
 * Actions from the chat list rows: open a chat, open its user's profile, or long-press a chat.
 */
interface ChatInfoListener {
    fun onChatClick(chatInfo: ChatInfo)
    fun onUserProfileClick(userProfile: UserSimpleInfo)
    fun onChatLongClick(chatInfo: ChatInfo)
}
