/*
 * Marks a chat's messages read through the repository and publishes each emitted state to
 * readMessagesResult.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DatingChatViewModel.readMessages(chatId: String) {
    viewModelScope.launch {
        chatService.readMessages(chatId).collect { state ->
            readMessagesResult.value = state
        }
    }
}
