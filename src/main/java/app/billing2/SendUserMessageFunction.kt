/*
 * Sends a user message through the repository, replying to the last known message when
 * lastMessageInfo holds one, and publishes each state to sendUserMessageResult.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DatingChatViewModel.sendUserMessage(
    chatId: String,
    message: String = "",
    images: List<String> = emptyList(),
    questionId: String = "",
) {
    viewModelScope.launch {
        val replyToMessageId = lastMessageInfo.value?.messageId
        chatService.sendUserMessage(
            chatId,
            message,
            images,
            questionId,
            replyToMessageId,
        ).collect { state -> sendUserMessageResult.value = state }
    }
}
