package chat

import kotlinx.coroutines.flow.FlowCollector
import paging.FilteredPageFlow
import paging.PageData

class ChatListFlowMapperAlt<T : Any>(val upstream: FlowCollector<PageData<T>>) : FlowCollector<PageData<T>> {
    override suspend fun emit(value: PageData<T>) {
        // Differs from ChatListFlowMapper only in the filter class it wraps with.
        val filter = ChatInfoWithoutMessageFilter(null)
        upstream.emit(PageData(FilteredPageFlow(filter, value.pageFlow), value.receiver))
    }
}
