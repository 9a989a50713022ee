/*
 * Unlike paging.BasePagingSource, load works out no cursor: getData's result must carry its own
 * next key.
 */
package pagingsource

import androidx.paging.PagingSource
import androidx.paging.PagingState
import org.koin.core.component.KoinComponent

/**
 * Base of the sources whose getData hands back the whole LoadResult (usually ApiResponse.toLoadResult).
 * Pages go newest first by a `before` cursor: the first page asks before Int.MAX_VALUE. An exception
 * thrown by getData becomes LoadResult.Error.
 */
abstract class BasePagingSource<Value : Any> : PagingSource<Long, Value>(), KoinComponent {

    abstract suspend fun getData(nextKey: Long, params: LoadParams<Long>): LoadResult<Long, *>

    @Suppress("UNCHECKED_CAST")
    override suspend fun load(params: LoadParams<Long>): LoadResult<Long, Value> = try {
        // The result is cast unchecked, so getData must return items of type Value.
        getData(params.key ?: Int.MAX_VALUE.toLong(), params) as LoadResult<Long, Value>
    } catch (e: Exception) {
        // Only exceptions thrown by getData land here; an Error result returned by getData passes
        // through unchanged.
        LoadResult.Error(e)
    }

    /** A refresh always starts again from the newest item. */
    override fun getRefreshKey(state: PagingState<Long, Value>): Long? = null
}
