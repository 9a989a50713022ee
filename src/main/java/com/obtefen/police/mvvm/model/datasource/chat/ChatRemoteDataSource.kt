/*
 * Backs the chat data source with the remote chat API. Each one-shot operation returns a cold Flow
 * of PageState: collecting it first emits loading, then makes one request with auth headers from
 * the injected provider and a URL from the injected constants, and passes the result to the base
 * class helpers for success, error code or error message. Both the request and the loading
 * emission run on Dispatchers.IO. The two list operations instead return Paging flows that get
 * their pages from dedicated paging sources. Nothing is sent until a caller collects, and every
 * new collection repeats the request.
 */
package com.obtefen.police.mvvm.model.datasource.chat

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import auth.AuthHeaderProvider
import app.analytics.AnalyticsCenter
import app.pages.PageState
import app.request.FeedbackRequest
import apiresult.checkResponse
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import chatdata.ChatMessageType
import com.torletia.base.mvvm.model.data.chat.ChatInfo
import com.torletia.base.mvvm.model.data.chat.CreateChatroomReqBody
import com.torletia.base.mvvm.model.data.chat.MessageInfo
import com.torletia.base.mvvm.model.data.chat.SendChatMessageReqBody
import com.torletia.base.mvvm.model.data.chat.StickerData
import datasource.BaseDataSource
import com.obtefen.police.constants.Constants
import com.obtefen.police.mvvm.model.api.ApiServices
import com.obtefen.police.mvvm.model.datasource.paging.ChatMessagesPagingSource
import com.obtefen.police.mvvm.model.datasource.paging.ChatsPagingSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import org.koin.core.component.inject

class ChatRemoteDataSource : BaseDataSource(), ChatDataSource {
    /**
     * Koin resolves these delegates lazily, so a missing definition fails on first use inside a
     * flow or paging source rather than when the data source is built.
     */
    private val authManager: AuthHeaderProvider by inject()
    private val apiManager: ApiServices by inject()
    private val analyticCenter: AnalyticsCenter by inject()
    private val constants:Constants by inject()

    override fun createChatroom(userId: String): Flow<PageState<ChatInfo>> {
        // onStart and the flow body are both upstream of flowOn, so they run on the IO dispatcher
        // while the collector keeps its own context.
        return flow {
            val response = apiManager.chatApi.createChatroom(
                constants.chatRoomCreateUrl,
                authManager.getAuthHeaders(null),
                CreateChatroomReqBody(userId)
            )
            // These are three independent checks rather than one when; a response that matches
            // none of them leaves the flow with only its loading emission.
            if (response is ApiResponse.Success) {
                callOnSuccess(response)
            }
            if (response is ErrorCode) {
                callOnError(response)
            }
            if (response is ErrorMessage) {
                callOnException(response)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    override fun deleteChatroom(chatId:String): Flow<PageState<Unit>> {
        return flow {
            // This request sends no body; the chat id is only used to build the URL.
            val response = apiManager.chatApi.deleteChatroom(
                constants.chatLeaveUrl(chatId),
                authManager.getAuthHeaders(null)
            )
            if (response is ApiResponse.Success) {
                callOnSuccess(response)
            }
            if (response is ErrorCode) {
                callOnError(response)
            }
            if (response is ErrorMessage) {
                callOnException(response)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    override fun deleteMessage(messageId: String): Flow<PageState<Unit>> {
        return flow {
            val response = apiManager.chatApi.deleteMessage(
                constants.messageDeleteUrl(messageId),
                authManager.getAuthHeaders(null)
            )
            if (response is ApiResponse.Success) {
                callOnSuccess(response)
            }
            if (response is ErrorCode) {
                callOnError(response)
            }
            if (response is ErrorMessage) {
                callOnException(response)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    override fun getChatInfo(chatId:String): Flow<PageState<ChatInfo>> {
        return flow {
            // The trailing comma ends the argument list; only the URL and the headers are passed.
            val response = apiManager.chatApi.getChatInfo(
                constants.chatInfoUrl(chatId),
                authManager.getAuthHeaders(null),
            )
            if (response is ApiResponse.Success) {
                callOnSuccess(response)
            }
            if (response is ErrorCode) {
                callOnError(response)
            }
            if (response is ErrorMessage) {
                callOnException(response)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    override fun getChatMessages(chatId: String): Flow<PagingData<MessageInfo>> {
        // A pageSize of 50 also sets the first load to 150 items, because PagingConfig's default
        // initial load size is three times the page size.
        return Pager(
            config = PagingConfig(
                pageSize = 50
            ),
            pagingSourceFactory = {
                ChatMessagesPagingSource(chatId)
            }
        ).flow
    }

    override fun getChats(): Flow<PagingData<ChatInfo>> {
        // Same setup as the message pager, but the source takes no argument, so every collection
        // pages the same chat list.
        return Pager(
            config = PagingConfig(
                pageSize = 50
            ),
            pagingSourceFactory = {
                ChatsPagingSource()
            }
        ).flow
    }

    override fun getSticker(stickerId: Int):  Flow<PageState<StickerData>> {
        return flow {
            // Same request pattern as getChatInfo; the sticker id is used only when building the
            // request URL.
            val response = apiManager.chatApi.getSticker(
                constants.unreadCountMessage(stickerId),
                authManager.getAuthHeaders(null),
            )
            if (response is ApiResponse.Success) {
                callOnSuccess(response)
            }
            if (response is ErrorCode) {
                callOnError(response)
            }
            if (response is ErrorMessage) {
                callOnException(response)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    override fun readMessages(chatId: String): Flow<PageState<Unit>> {
        return flow {
            val response = apiManager.chatApi.readChatMessages(
                constants.chatUrl(chatId),
                authManager.getAuthHeaders(null),
                1
            )
            // On success the response body is dropped and a bare completion is emitted, which fits
            // the Unit result type.
            if (response is ApiResponse.Success) {
                emitDone()
            }
            if (response is ErrorCode) {
                callOnError(response)
            }
            if (response is ErrorMessage) {
                callOnException(response)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    override fun sendMessage(
        chatId:String,
        message: String,
        images:List<String>,
        replyMessageId: String?,
    ): Flow<PageState<Unit>> {
        return flow {
            // Unlike the other operations, this one does not inspect a response type; it relies on
            // checkResponse and on the catch below for failures.
            try {
                // Text and images go out as separate messages.
                if (message.isNotEmpty()) {
                    // The text is sent before the images, so if this call throws, the image
                    // message is never sent and control goes straight to the catch.
                    checkResponse(
                        apiManager.chatApi.sendChatMessages(
                            constants.chatMessagesUrl(chatId),
                            authManager.getAuthHeaders(null),
                            SendChatMessageReqBody(
                                ChatMessageType.Text.value,
                                message,
                                replyMessageId = replyMessageId
                            )
                        )
                    )
                }
                // The whole image list goes out as one Image message in medias, and it carries the
                // same replyMessageId as the text, so both messages reply to the same target.
                if (images.isNotEmpty()){
                    checkResponse(
                        apiManager.chatApi.sendChatMessages(
                            constants.chatMessagesUrl(chatId),
                            authManager.getAuthHeaders(null),
                            SendChatMessageReqBody(
                                ChatMessageType.Image.value,
                                medias = images,
                                replyMessageId = replyMessageId
                            )
                        )
                    )
                }
                // This also runs when both the message and the image list are empty. In that case
                // no request is made, the event is still tracked and done is emitted.
                analyticCenter.trackEvent(FeedbackRequest())
                emitDone()
            } catch (e: Exception) {
                // Any Exception from building headers, either send call, checkResponse or the
                // tracking call ends up here, so emitDone is reached only if every step succeeded.
                callOnException(e)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }

    override fun unsendMessage(
        messageId: String,
    ): Flow<PageState<Unit>> {
        return flow {
            // Follows the same request pattern as deleteMessage but builds its URL with a separate
            // builder.
            val response = apiManager.chatApi.unsendMessage(
                constants.messageUnsendUrl(messageId),
                authManager.getAuthHeaders(null),
            )
            if (response is ApiResponse.Success) {
                callOnSuccess(response)
            }
            if (response is ErrorCode) {
                callOnError(response)
            }
            if (response is ErrorMessage) {
                callOnException(response)
            }
        }.onStart { emitLoading() }
            .flowOn(Dispatchers.IO)
    }
}
