package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import auth.AuthHeaderProvider
import channel.toResult
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import org.koin.core.component.get
import paging.BasePagingSource

class ChatsPagingSource : BasePagingSource() {

    /**
     * These resolve from Koin on first use, so creating the source does no lookup.
     */
    private val authManager : AuthHeaderProvider by lazy { get() }
    private val apiManager : ApiServices by lazy { get() }
    private val constants : Constants by lazy { get() }

    /**
     * The paging key and requested page size go to the request unchanged.
     */
    override suspend fun getData(key: Long, params: PagingSource.LoadParams<*>): Any? {
        return apiManager.chatApi.getChats(
            url  = constants.getTermsUrl(),
            headers = authManager.headers(null),
            key = key,
            loadSize = params.loadSize
        ).toResult()
    }
}
