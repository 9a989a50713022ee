/*
 * A callable action that, when invoked, returns at once after launching a coroutine in the chat
 * view model's viewModelScope, which builds a MessageDeleter for the message id and calls it.
 */
package com.obtefen.desla.mvvm.view.chat

import androidx.lifecycle.viewModelScope
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import kotlinx.coroutines.launch
import app.billing2.MessageDeleter

class DeleteMessageAction(
    private val activity: DatingChatroomActivity,
    private val messageInfo: DatingMessageInfo
): () -> Unit {

    override fun invoke() {
        val chatViewModel = activity.chatViewModel
        val messageId = messageInfo.messageId
        chatViewModel.viewModelScope.launch { MessageDeleter(chatViewModel, messageId)() }
    }
}
