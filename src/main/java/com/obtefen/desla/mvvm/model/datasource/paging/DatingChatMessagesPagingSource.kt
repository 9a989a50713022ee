/*
 * Loads one chat's messages page by page from the dating API and turns each network response into
 * a Paging load result with toLoadResult. Only chatId is given through the constructor; the other
 * dependencies are resolved by Koin.
 */
package com.obtefen.desla.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import app.net.headers.AuthHeaderProvider
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import extensions.toLoadResult
import org.koin.core.component.inject
import pagingsource.BasePagingSource

class DatingChatMessagesPagingSource(
    private val chatId: String
) : BasePagingSource<com.obtefen.desla.mvvm.model.data.DatingMessageInfo>() {

    /**
     * Koin's inject() resolves these lazily, on first use inside getData, not when the source is
     * built.
     */
    private val apiManager: DatingApiProvider by inject()
    private val constants: DeslaConstants by inject()
    private val authManager: AuthHeaderProvider by inject()

    override suspend fun getData(
        nextKey: Long,
        params: PagingSource.LoadParams<Long>
    ): PagingSource.LoadResult<Long, *> {
        // The request path is built for this chat by getChatWarning(chatId), while nextKey and
        // params.loadSize pass through unchanged as the page key and size.
        return apiManager.datingApi.getChatMessages(
            constants.getChatWarning(chatId),
            authManager.getHeaders(null),
            nextKey,
            params.loadSize
        ).toLoadResult()
    }
}
