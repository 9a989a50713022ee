/*
 * When invoked as a no-argument function, launches a coroutine in the chat view model's scope that
 * deletes the given message by its id.
 */
package com.obtefen.police.mvvm.view.chat

import androidx.lifecycle.viewModelScope
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import kotlinx.coroutines.launch

/**
 * Handles the delete message
 */
class ChatroomMessageActionOne (
    private val activity: ChatroomActivity,
    private val messageInfo: MessageInfo
) : (() -> Unit)
{
    
    override fun invoke ()
    {
        // The delete suspends, so it needs a coroutine; viewModelScope ties it to the view model's
        // lifetime.
        activity.getChatViewModel().viewModelScope.launch {
            activity.getChatViewModel().deleteMessage(messageInfo.messageId)
        }
    }
    
}// END OF CLASS
