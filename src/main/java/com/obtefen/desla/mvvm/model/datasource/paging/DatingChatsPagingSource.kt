/*
 * Loads DatingChatInfo entries page by page from the dating API, always hitting the fixed
 * CHATS_PATH, and turns each response into a Paging load result with toLoadResult.
 */
package com.obtefen.desla.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import app.net.headers.AuthHeaderProvider
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import extensions.toLoadResult
import org.koin.core.component.inject
import pagingsource.BasePagingSource

class DatingChatsPagingSource : BasePagingSource<com.obtefen.desla.mvvm.model.data.DatingChatInfo>() {

    /**
     * Koin resolves each dependency lazily, so the source can be created before they are needed.
     */
    private val apiManager: DatingApiProvider by inject()
    private val constants: DeslaConstants by inject()
    private val authManager: AuthHeaderProvider by inject()

    override suspend fun getData(
        nextKey: Long,
        params: PagingSource.LoadParams<Long>
    ): PagingSource.LoadResult<Long, *> {
        // Headers are fetched with a null argument on every page request, and each page's key and
        // size come straight from the caller.
        return apiManager.datingApi.getChats(
            constants.CHATS_PATH,
            authManager.getHeaders(null),
            nextKey,
            params.loadSize
        ).toLoadResult()
    }
}
