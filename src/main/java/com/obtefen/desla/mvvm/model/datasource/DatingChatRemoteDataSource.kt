/*
 * Gives chat screens remote data. Each public method either wraps one or more chat API calls in a
 * cold Flow of PageState values or returns the message and chat lists as PagingData. Request URLs
 * come from the injected constants object, and each request gets headers from the auth provider.
 * Both are resolved lazily through Koin, as is the API provider. Single-request methods emit
 * loading on start, run upstream on Dispatchers.IO and route the response through the base class's
 * error, exception and success handlers. Nothing is sent until a returned flow is collected, and
 * each new collection repeats the requests.
 */
package com.obtefen.desla.mvvm.model.datasource

import androidx.paging.PagingSource
import app.net.headers.AuthHeaderProvider as AuthManager
import com.torletia.base.mvvm.model.data.chat.SendChatMessageReqBody
import com.obtefen.desla.constants.DeslaConstants
import com.obtefen.desla.mvvm.model.api.DatingApiProvider as ApiManager
import com.obtefen.desla.mvvm.model.data.DatingChatInfo
import com.obtefen.desla.mvvm.model.data.DatingMessageInfo
import com.obtefen.desla.mvvm.model.datasource.paging.DatingChatMessagesPagingSource
import com.obtefen.desla.mvvm.model.datasource.paging.DatingChatsPagingSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import chatdata.ChatMessageType
import org.koin.core.component.inject
import app.pages.PageState
import com.torletia.base.mvvm.model.data.chat.AnswerChatQuestionBody
import com.torletia.base.mvvm.model.data.chat.ChatQuestion
import com.torletia.base.mvvm.model.data.chat.StickerData
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import apiresult.ApiResponse
import apiresult.ErrorCode
import apiresult.ErrorMessage

class DatingChatRemoteDataSource : datasource.BaseDataSource() {
    /**
     * Koin's inject() is a lazy delegate, so each provider is looked up on first access rather
     * than at construction, and a missing Koin definition only fails at that first use.
     */
    private val apiManager: ApiManager by inject()
    private val constants: DeslaConstants by inject()
    private val authManager: AuthManager by inject()

    /**
     * Returns a factory instead of a source because Paging calls it again after every
     * invalidation, and a PagingSource cannot be reused once invalidated. The lambda captures
     * chatId, so every new source loads the same chat.
     */
    fun getChatMessagesPagerFactory(
        chatId: String,
    ): () -> PagingSource<Long, DatingMessageInfo> {
        return { DatingChatMessagesPagingSource(chatId) }
    }

    /**
     * The same factory pattern as the message pager, but with no captured argument, so each new
     * source starts the chat list afresh.
     */
    fun getChatListPagerFactory(): () -> PagingSource<Long, DatingChatInfo> {
        return { DatingChatsPagingSource() }
    }

    // Sends the text, the images and the question as separate messages, each only when present
    fun sendMessage(
        message: String,
        chatId: String,
        replyMessageId: String?,
        images: List<String>,
        questionId: String,
    ): Flow<PageState<Unit>> {
        // The try covers all three sends in order, so an exception thrown at any step skips the
        // remaining sends and goes to callOnException instead of emitDone. Unlike the
        // single-request methods below, this flow has no onStart loading step and no flowOn, so it
        // runs on the dispatcher of the collecting coroutine.
        return flow<PageState<Unit>> {
            try {
                // Example: message "hi", no images and an empty questionId send exactly one Text
                // request and then emitDone. If all three inputs are empty, nothing is sent and
                // done is still emitted.
                if (message.isNotEmpty()) {
                    CoroutineResults.handleResponse(
                        response = apiManager.chatApi.sendChatMessages(
                            url = constants.getChatWarning(chatId),
                            headers = authManager.getAuthHeaders(null),
                            body = SendChatMessageReqBody(
                                type = ChatMessageType.Text.value,
                                message = message,
                                replyMessageId = replyMessageId
                            )
                        ),
                    )
                }

                // The whole list goes as one Image message in medias, not one request per image.
                if (images.isNotEmpty()) {
                    CoroutineResults.handleResponse(
                        response = apiManager.chatApi.sendChatMessages(
                            url = constants.getChatWarning(chatId),
                            headers = authManager.getAuthHeaders(null),
                            body = SendChatMessageReqBody(
                                type = ChatMessageType.Image.value,
                                medias = images,
                                replyMessageId = replyMessageId
                            )
                        ),
                    )
                }

                // The question goes without replyMessageId, so only the text and image messages are
                // linked to replyMessageId.
                if (questionId.isNotEmpty()) {
                    CoroutineResults.handleResponse(
                        response = apiManager.chatApi.sendChatMessages(
                            url = constants.getChatWarning(chatId),
                            headers = authManager.getAuthHeaders(null),
                            body = SendChatMessageReqBody(
                                type = ChatMessageType.Question.value,
                                questionId = questionId
                            )
                        ),
                    )
                }

                // Reached only when no send threw. It signals completion without forwarding any
                // response body.
                emitDone()
            } catch (e: Exception) {
                callOnException(e)
            }
        }
    }

    /**
     * Runs the same ordered text, image and question sequence as sendMessage, but every request
     * targets the URL built from userId instead of a chat id. The question again goes without
     * replyMessageId, and an exception at any step skips the steps after it.
     */
    fun sendUserMessage(
        message: String,
        userId: String,
        replyMessageId: String?,
        images: List<String>,
        questionId: String,
    ): Flow<PageState<Unit>> {
        return flow<PageState<Unit>> {
            try {
                if (message.isNotEmpty()) {
                    CoroutineResults.handleResponse(
                        response = apiManager.chatApi.sendChatMessages(
                            url = constants.getUserStatus(userId),
                            headers = authManager.getAuthHeaders(null),
                            body = SendChatMessageReqBody(
                                type = ChatMessageType.Text.value,
                                message = message,
                                replyMessageId = replyMessageId
                            )
                        ),
                    )
                }

                if (images.isNotEmpty()) {
                    CoroutineResults.handleResponse(
                        response = apiManager.chatApi.sendChatMessages(
                            url = constants.getUserStatus(userId),
                            headers = authManager.getAuthHeaders(null),
                            body = SendChatMessageReqBody(
                                type = ChatMessageType.Image.value,
                                medias = images,
                                replyMessageId = replyMessageId
                            )
                        ),
                    )
                }

                // An empty questionId skips this request entirely, so callers pass an empty string
                // rather than null when there is no question.
                if (questionId.isNotEmpty()) {
                    CoroutineResults.handleResponse(
                        response = apiManager.chatApi.sendChatMessages(
                            url = constants.getUserStatus(userId),
                            headers = authManager.getAuthHeaders(null),
                            body = SendChatMessageReqBody(
                                type = ChatMessageType.Question.value,
                                questionId = questionId
                            )
                        ),
                    )
                }

                emitDone()
            } catch (e: Exception) {
                callOnException(e)
            }
        }
    }

    fun getChatInfo(chatId: String): Flow<PageState<DatingChatInfo>> {
        // onStart sits upstream of flowOn, so the loading emission comes before the request and
        // both run on Dispatchers.IO.
        return flow {
            val response = apiManager.datingApi.getChatInfo(constants.getChatPrompt(chatId), authManager.getAuthHeaders(null))
            // Fresh auth headers are fetched for every call. The when covers the three response
            // kinds: ErrorCode goes to callOnError, ErrorMessage to callOnException and
            // ApiResultSuccess to callOnSuccess with the whole response.
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    callOnSuccess(response)
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    /**
     * The Int stickerId is passed straight to getCountText to build the URL. The response handling
     * matches getChatInfo.
     */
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

    /**
     * Takes no argument, so every collection requests the same question list from one fixed URL.
     */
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

    fun answerChatQuestion(
        messageId: String,
        answer: String
    ): Flow<PageState<Unit>> {
        return flow {
            // messageId is used twice: once to build the URL and again inside the body next to the
            // answer.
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
            // The response is only checked for its kind here. The literal third argument is passed
            // unchanged on every call.
            val response = apiManager.chatApi.readChatMessages(constants.getChatStatus(chatId), authManager.getAuthHeaders(null), 1)
            when(response) {
                is ErrorCode -> callOnError(response)
                is ErrorMessage -> callOnException(response)
                is ApiResponse.ApiResultSuccess -> {
                    // On success this emits done instead of calling callOnSuccess, so the body is
                    // not forwarded. Failures still go through the same two error handlers as
                    // elsewhere.
                    emitDone()
                }
            }
        }.onStart { emitLoading() }.flowOn(Dispatchers.IO)
    }

    fun getChatMessages(chatId: String): Flow<PagingData<DatingMessageInfo>> {
        // Page size 50. The null initial key passed to Pager below means the first load receives a
        // null key, and the paging source decides where to start.
        val config = PagingConfig(50)
        val pagingSourceFactory = getChatMessagesPagerFactory(chatId)
        // Each collection of this flow starts its own Pager generation, which calls the factory to
        // create a source.
        return Pager(config, null, pagingSourceFactory).flow
    }

    /**
     * Deletes a message through the URL from getMessageNotice. It follows the same loading, IO and
     * three-way response pattern as the other single requests.
     */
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

    /**
     * Uses a different endpoint from deleteMessage, with its URL built by getMessageLabel. Its
     * result handling is identical.
     */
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

    /**
     * Deletes a chatroom through the URL from getChatNotice. The loading, IO and response handling
     * are the same as for message deletion.
     */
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
        // Uses the same page size and null initial key as the message pager, but its factory takes
        // no id, so every source loads the same chat list.
        val config = PagingConfig(50)
        val pagingSourceFactory = getChatListPagerFactory()
        return Pager(config, null, pagingSourceFactory).flow
    }
}
