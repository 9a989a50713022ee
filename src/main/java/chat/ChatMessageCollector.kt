package chat

import com.obtefen.desla.mvvm.view.chat.DatingChatroomActivity
import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData as PageData
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo as ChatMessage

class ChatMessageCollector(
    val activity: DatingChatroomActivity
) : FlowCollector<PageData<ChatMessage>> {

    override suspend fun emit(value: PageData<ChatMessage>) {
        // Every page from the flow goes straight to the adapter, unfiltered and in order.
        activity.chatMessagePagingAdapter.submitData(value)
    }
}
