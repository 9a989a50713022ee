package app.auth

import app.pages.PageState
import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes. Each emitted state overwrites chatInfoResult.
 */
suspend fun ChatViewModel.createChatroomCoroutine(name: String) {
    val res: Flow<PageState<Unit>> = repository.createChatroom(name)

    res.collect {
        chatInfoResult.value = it
    }
}
