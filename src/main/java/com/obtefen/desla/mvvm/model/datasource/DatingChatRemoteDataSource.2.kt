package com.obtefen.desla.mvvm.model.datasource

import app.net.headers.AuthHeaderProvider
import app.pages.PageState
import datasource.BaseDataSource
import com.torletia.base.mvvm.model.data.chat.AnswerChatQuestionBody
import com.torletia.base.mvvm.model.data.chat.ChatQuestion
import com.torletia.base.mvvm.model.data.chat.SendChatMessageBody
import com.torletia.base.mvvm.model.data.chat.StickerData
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage
import org.koin.core.component.inject

/**
 * Each public call returns a cold flow, so no request is sent until the flow is collected, and
 * each new collection sends it again.
 */
class DatingChatRemoteDataSource : BaseDataSource() {
    /**
     * Koin's by inject() resolves these lazily, on first use inside a flow body rather than when
     * the class is built.
     */
    private val apiManager: DatingApiProvider by inject()
    private val constants: DeslaConstants by inject()
    private val authManager: AuthHeaderProvider by inject()

    fun getChatInfo(chatId: String): Flow<PageState<DatingChatInfo>> {
        return flow {
            val response = apiManager.datingApi.getChatInfo(constants.getChatPrompt(chatId), authManager.getAuthHeaders(null))
            // After the loading state, the response is reported through exactly one branch: error
            // code, error message or success.
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(response)
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun getSticker(stickerId: Int): Flow<PageState<StickerData>> {
        return flow {
            val response = apiManager.chatApi.getSticker(constants.getCountText(stickerId), authManager.getAuthHeaders(null))
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(response)
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun getChatQuestions(): Flow<PageState<List<ChatQuestion>>> {
        return flow {
            val response = apiManager.chatApi.getChatQuestions(constants.getConfirmText(), authManager.getAuthHeaders(null))
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(response)
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun sendMessage(
        chatId: String,
        message: String,
        images: List<String>,
        questionId: String,
        id: String?
    ): Flow<PageState<Unit>> {
        return flow {
            // The chat-room path comes from chatId, while sendUserMessage builds the same body
            // against a path from userId.
            val response = apiManager.chatApi.sendChatMessage(
                constants.getChatTook(chatId),
                authManager.getAuthHeaders(null),
                SendChatMessageBody(
                    id = id,
                    message = message,
                    images = images,
                    questionId = questionId
                )
            )
            when (response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> callOnSuccess(response)
            }
        }.onStart {
            // onStart sits before flowOn, so the loading emission runs on Dispatchers.IO together with the
            // request.
            emitLoading()
        }.flowOn(Dispatchers.IO)
    }

    fun sendUserMessage(
        userId: String,
        message: String,
        images: List<String>,
        questionId: String,
        id: String?
    ): Flow<PageState<Unit>> {
        return flow {
            val response = apiManager.chatApi.sendUserMessage(
                constants.getUserChat(userId),
                authManager.getAuthHeaders(null),
                SendChatMessageBody(
                    id = id,
                    message = message,
                    images = images,
                    questionId = questionId
                )
            )
            when (response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> callOnSuccess(response)
            }
        }.onStart {
            emitLoading()
        }.flowOn(Dispatchers.IO)
    }

    fun answerChatQuestion(
        messageId: String,
        answer: String
    ): Flow<PageState<Unit>> {
        return flow {
            // messageId is used twice: once to build the path and once in the body.
            val response = apiManager.chatApi.answerChatQuestion(
                constants.getMessageWarning(messageId),
                authManager.getAuthHeaders(null),
                AnswerChatQuestionBody(messageId, answer)
            )
            when (response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> callOnSuccess(response)
            }
        }.onStart {
            emitLoading()
        }.flowOn(Dispatchers.IO)
    }

    fun readMessages(chatId: String): Flow<PageState<Unit>> {
        return flow {
            // The path is built from chatId by getChatStatus, and the literal 1 is passed as the
            // third argument on every call.
            val response = apiManager.chatApi.readChatMessages(constants.getChatStatus(chatId), authManager.getAuthHeaders(null), 1)
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    // On success this emits a bare done state and does not pass the response on,
                    // unlike the other calls.
                    emitDone()
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun getChatMessages(chatId: String): Flow<PagingData<DatingMessageInfo>> {
        // The same configuration value, 50, is used here and in getChats, so changing one does not
        // change the other.
        val config = PagingConfig(50)
        // A new factory is made per call and bound to this chatId, so each returned flow pages
        // only that chat's messages.
        val pagingSourceFactory = ChatMessagesPagerFactory(chatId)
        // A suspending factory is used directly, a plain one gets wrapped in a suspending call
        return Pager(config, null, pagingSourceFactory).flow
    }

    fun deleteMessage(messageId: String): Flow<PageState<Unit>> {
        return flow {
            val response = apiManager.chatApi.deleteMessage(constants.getMessageNotice(messageId), authManager.getAuthHeaders(null))
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(response)
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun unsendMessage(messageId: String): Flow<PageState<Unit>> {
        return flow {
            val response = apiManager.chatApi.unsendMessage(constants.getMessageLabel(messageId), authManager.getAuthHeaders(null))
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(response)
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun deleteChatroom(chatId: String): Flow<PageState<Unit>> {
        return flow {
            val response = apiManager.chatApi.deleteChatroom(constants.getChatNotice(chatId), authManager.getAuthHeaders(null))
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(response)
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun getChats(): Flow<PagingData<DatingChatInfo>> {
        val config = PagingConfig(50)
        // ChatListPagerFactory is referenced without a constructor call, so every getChats() call
        // uses the same factory instance.
        val pagingSourceFactory = ChatListPagerFactory
        // A suspending factory is used directly, a plain one gets wrapped in a suspending call
        return Pager(config, null, pagingSourceFactory).flow
    }

}
