/*
 * Receives each chat-info state emitted by the repository and stores it in the chat view model's
 * chatInfoUpdate, so observers see loading and result states in order.
 */
package app.auth

import kotlinx.coroutines.flow.FlowCollector
import app.pages.PageState
import com.torletia.base.mvvm.model.data.chat.ChatInfo

/** Collector for chat info API. */
class GetChatInfoCollector(
    internal val viewModel: ChatViewModel,
) : FlowCollector<PageState<ChatInfo>> {
    override suspend fun emit(value: PageState<ChatInfo>) {
        viewModel.chatInfoUpdate.value = value
    }
}
