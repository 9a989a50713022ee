/*
 * An ErrorCode is wrapped as an HttpException around its response; an ErrorMessage hands on its
 * own exception.
 */
package extensions

import androidx.paging.PagingSource
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import retrofit2.HttpException
import sorting.ChatSortable

/**
 * One page of a newest-first list: the items, and as next key the createdAt of the last one (the
 * `before` cursor of the following page); an empty page ends the list. A failed call becomes
 * LoadResult.Error.
 */
fun <T : ChatSortable> ApiResponse<List<T>>.toLoadResult(): PagingSource.LoadResult<Long, T> = when (this) {
    is ApiResponse.Success -> {
        // Null data counts as empty, which gives a null next key, so paging stops.
        val items = (data as List<T>?).orEmpty()
        // prevKey is always null; pages only go toward older items.
        PagingSource.LoadResult.Page(items, null, items.lastOrNull()?.createdAt)
    }
    is ErrorCode -> PagingSource.LoadResult.Error(HttpException(response))
    is ErrorMessage -> PagingSource.LoadResult.Error(exception)
}
