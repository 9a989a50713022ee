/*
 * Loads the chat questions from the repository and publishes every emitted state to chatQuestions.
 */
package app.billing2

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

fun DatingChatViewModel.getQuestions() {
    viewModelScope.launch {
        chatService.getChatQuestions().collect { state ->
            chatQuestions.value = state
        }
    }
}
