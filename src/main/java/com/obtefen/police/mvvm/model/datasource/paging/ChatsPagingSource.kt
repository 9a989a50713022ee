/*
 * Loads one page of the chat list for Paging. It requests up to loadSize chats before the given
 * Long key, sends auth headers, and returns the list that toResult unwraps.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import auth.AuthHeaderProvider
import apiresult.toResult
import com.obtefen.police.constants.Constants
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.obtefen.police.mvvm.model.api.ApiServices
import org.koin.core.component.get
import paging.BasePagingSource

class ChatsPagingSource : BasePagingSource<Long, ChatInfo>() {

    private val authManager : AuthHeaderProvider by lazy { get() }
    private val apiManager : ApiServices by lazy { get() }
    private val constants : Constants by lazy { get() }

    /**
     * Returns only the items for this page, and the key is passed through unchanged as the before
     * cursor.
     */
    override suspend fun getData(key: Long, params: PagingSource.LoadParams<Long>): List<ChatInfo> {
        return apiManager.chatApi.getChats(
            url  = constants.termsUrl,
            headers = authManager.getAuthHeaders(null),
            before = key,
            count = params.loadSize
        ).toResult()
    }
}
