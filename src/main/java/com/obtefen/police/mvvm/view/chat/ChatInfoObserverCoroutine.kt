/*
 * Copies the chat id from a loaded chat page state into the chatroom view model's pending chat id;
 * result must be PageState.Loaded or the cast throws.
 */
package com.obtefen.police.mvvm.view.chat

import app.pages.PageState
import com.torletia.base.mvvm.model.data.chat.ChatInfo

class ChatInfoObserverCoroutine (
    private val activity: ChatroomActivity,
    private val result: PageState<ChatInfo>
)
{
    suspend operator fun invoke ()
    {
        activity.getChatViewModel().pendingChatId.value = (result as PageState.Loaded<ChatInfo>).data.chatId
    }
}// END OF CLASS
