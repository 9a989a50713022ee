/*
 * Copies the data of a loaded chat-info state into the activity chat view model's loadingState;
 * any state other than Loaded makes the cast throw.
 */
package com.obtefen.desla.mvvm.view.chat

import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import app.pages.PageState

class ChatInfoStateCollector constructor(
    private val activity: DatingChatroomActivity,
    private val chatInfoState: PageState<DatingChatInfo>
) {

    suspend fun collect() {
        activity.chatViewModel.loadingState.value = (chatInfoState as PageState.Loaded).data
    }
}
