/*
 * A callable action that, when invoked, passes the message id straight to the chat view model's
 * unsendMessage extension on the calling thread, without launching a coroutine of its own.
 */
package com.obtefen.desla.mvvm.view.chat

import androidx.lifecycle.viewModelScope
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import kotlinx.coroutines.launch
import app.billing2.unsendMessage

class ResendMessageAction(
    private val activity: DatingChatroomActivity,
    private val messageInfo: DatingMessageInfo
): () -> Unit {

    override fun invoke() {
        val chatViewModel = activity.chatViewModel
        val messageId = messageInfo.messageId
        chatViewModel.unsendMessage(messageId)
    }
}
