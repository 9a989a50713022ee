package chat

import kotlinx.coroutines.flow.FlowCollector
import paging.FilteredPageFlow
import paging.PageData

class ChatListFlowMapper<T : Any>(val upstream: FlowCollector<PageData<T>>) : FlowCollector<PageData<T>> {
    override suspend fun emit(value: PageData<T>) {
        // A new filter is built for every emitted page.
        val filter = ChatInfoWithMessageFilter(null)
        // Only the page flow is wrapped; the receiver passes through unchanged.
        upstream.emit(PageData(FilteredPageFlow(filter, value.pageFlow), value.receiver))
    }
}
