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
import koin.KoinComponent
import org.koin.core.component.inject
import app.pages.PageState

class DatingChatSendDataSource : datasource.BaseDataSource() {
    private val apiManager: ApiManager by inject()
    private val constants: DeslaConstants by inject()
    private val authManager: AuthManager by inject()

    fun getChatMessagesPagerFactory(
        chatId: String,
    ): () -> PagingSource<Long, DatingMessageInfo> {
        // Returns a fresh DatingChatMessagesPagingSource on every call. Paging needs a new source
        // after each invalidation and cannot reuse one.
        return { DatingChatMessagesPagingSource(chatId) }
    }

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
        // The flow is cold. Nothing is sent until it is collected, and each new collection sends
        // everything again.
        return flow<PageState<Unit>> {
            // The sends run one after another in a fixed order: text, then images, then question.
            // If one throws, the later ones are skipped, and any already sent are not undone.
            try {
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

                // The question goes without replyToMsgId, so only the text and image messages are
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

                // Reached even when message, images and questionId are all empty, so a result is
                // emitted without any request being made.
                emitDone()
            } catch (e: Exception) {
                // Catches only Exception. Cancellation of the collecting coroutine also lands here
                // because it is an Exception subtype.
                callOnException(e)
            }
        }
    }

    /**
     * Same three-step sequence as sendMessage, but each request is addressed by userId rather than
     * chatId.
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

                // As in sendMessage, this emits a result even if no message part was present.
                emitDone()
            } catch (e: Exception) {
                callOnException(e)
            }
        }
    }
}
