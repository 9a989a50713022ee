/*
 * Loads one page of a single chat's messages for Paging. getData asks the chat API for up to
 * loadSize messages before the given Long key, sends auth headers, and unwraps the response with
 * toResult.
 */
package com.obtefen.police.mvvm.model.datasource.paging

import androidx.paging.PagingSource
import auth.AuthHeaderProvider
import apiresult.toResult
import com.obtefen.police.constants.Constants
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.obtefen.police.mvvm.model.api.ApiServices
import org.koin.core.component.get
import paging.BasePagingSource

class ChatMessagesPagingSource(private val chatId: String) : BasePagingSource<Long, MessageInfo>() {

    /**
     * These dependencies are resolved from Koin on first access, so the only constructor argument
     * is the chat id.
     */
    private val authManager : AuthHeaderProvider by lazy { get() }
    private val apiManager : ApiServices by lazy { get() }
    private val constants : Constants by lazy { get() }

    override suspend fun getData(key: Long, params: PagingSource.LoadParams<Long>): List<MessageInfo> {
        return apiManager.chatApi.getChatMessages(
            url  = constants.chatMessagesUrl(chatId),
            headers = authManager.getAuthHeaders(null),
            before = key,
            count = params.loadSize
        ).toResult()
    }
}
