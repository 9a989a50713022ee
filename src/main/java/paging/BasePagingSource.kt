/*
 * load asks getData for a list and works out the next cursor itself, so subclasses only query
 * items older than the key.
 */
package paging

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.koin.core.component.KoinComponent
import sorting.ChatSortable

/**
 * Pages a newest-first list with a `before` cursor: the first page asks before Int.MAX_VALUE, each
 * next page before the createdAt of the last Keyed item loaded. Any exception thrown by getData
 * becomes LoadResult.Error.
 */
abstract class BasePagingSource<Key : Any, Value : Any> : PagingSource<Key, Value>(), KoinComponent {

    abstract suspend fun getData(page: Key, params: LoadParams<Key>): List<Value>

    /** True when a full page came back, so another may follow. */
    open fun shouldLoadMore(loadedCount: Int, resultCount: Int): Boolean = resultCount >= loadedCount

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Key>): LoadResult<Key, Value> = try {
        // Key must be Long: the first-load fallback is a Long, cast unchecked to Key.
        val page = params.key ?: (Int.MAX_VALUE.toLong() as Key)
        val data = getData(page, params)
        val last = data.lastOrNull()
        // Chat messages carry their time as ChatSortable, the other lists as Keyed.
        val lastCreatedAt = (last as? Keyed)?.createdAt ?: (last as? ChatSortable)?.createdAt
        // E.g. loadSize 20 and 20 items ending at createdAt 1700 give next key 1700; 12 items, or
        // a last item with no time, end the list.
        val nextKey = if (lastCreatedAt != null && shouldLoadMore(params.loadSize, data.size)) lastCreatedAt as Key else null
        // prevKey is null: pages only go older.
        LoadResult.Page(data, null, nextKey)
    } catch (e: Exception) {
        // Only Exception is caught; other Throwables still propagate.
        LoadResult.Error(e)
    }

    /** A refresh always starts again from the newest item. */
    override fun getRefreshKey(state: PagingState<Key, Value>): Key? = null
}
