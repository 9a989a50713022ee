/*
 * Deletes a chatroom by id, writing each emitted PageState into the view model's reportResult.
 */
package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.Flow

suspend fun ChatViewModel.deleteChatroomCoroutine(chatroomId: String) {
    val res: Flow<PageState<Unit>> = repository.deleteChatroom(chatroomId)

    res.collect {
        reportResult.value = it
    }
}
