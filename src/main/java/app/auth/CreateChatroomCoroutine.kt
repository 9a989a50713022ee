/*
 * Creates a chatroom by name and writes each PageState the repository flow emits into
 * chatInfoResult.
 */
package app.auth

import app.pages.PageState
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import kotlinx.coroutines.flow.Flow

suspend fun ChatViewModel.createChatroomCoroutine(name: String) {
    val res: Flow<PageState<ChatInfo>> = repository.createChatroom(name)

    res.collect {
        chatInfoResult.value = it
    }
}
