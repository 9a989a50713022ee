/*
 * Wraps a downstream collector and forwards each emitted PagingData after filtering it, keeping
 * only chat infos whose message is non-null.
 */
package chat

import kotlinx.coroutines.flow.FlowCollector
import androidx.paging.PagingData
import androidx.paging.filter
import com.obtefen.desla.mvvm.model.data.DatingChatInfo

class ChatListFlowMapper<T : Any>(val upstream: FlowCollector<PagingData<T>>) : FlowCollector<PagingData<T>> {
    override suspend fun emit(value: PagingData<T>) {
        // Every item must be a DatingChatInfo, or the cast throws when the predicate runs.
        val filter: suspend (T) -> Boolean = { (it as DatingChatInfo).message != null }
        upstream.emit(value.filter(filter))
    }
}
