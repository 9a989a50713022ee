/*
 * Receives each PagingData of chat messages from a collected flow and hands it straight to the
 * activity's paging adapter for display.
 */
package chat

import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo as ChatMessage

class ChatMessageCollector(
    val activity: DatingChatroomActivity
) : FlowCollector<PagingData<ChatMessage>> {

    override suspend fun emit(value: PagingData<ChatMessage>) {
        activity.chatMessagePagingAdapter.submitData(value)
    }
}
