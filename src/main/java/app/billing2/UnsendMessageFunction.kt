/*
 * Calls the repository's unsendMessage for one message id and publishes each emitted state to
 * unsendMessageResult.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DatingChatViewModel.unsendMessage(messageId: String) {
    viewModelScope.launch {
        chatService.unsendMessage(messageId).collect { state ->
            unsendMessageResult.value = state
        }
    }
}
