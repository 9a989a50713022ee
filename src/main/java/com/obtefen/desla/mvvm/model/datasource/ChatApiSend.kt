package com.obtefen.desla.mvvm.model.datasource

import apiresult.ApiResponse
import chatdata.ChatMessageType
import com.torletia.base.mvvm.model.api.ChatApi
import com.torletia.base.mvvm.model.data.chat.SendChatMessageBody
import com.torletia.base.mvvm.model.data.chat.SendChatMessageReqBody

/**
 * Sends a SendChatMessageBody to a chat room url: its text, its images and its question each go
 * as one POST (in that order), and the first failure stops the rest. With nothing to send, the
 * empty text is sent.
 */
suspend fun ChatApi.sendChatMessage(
    url: String,
    headers: Map<String, String>,
    body: SendChatMessageBody
): ApiResponse<Unit> {
    val parts = listOfNotNull(
        body.message.takeIf { it.isNotEmpty() }?.let {
            SendChatMessageReqBody(ChatMessageType.Text.value, message = it, replyMessageId = body.id)
        },
        body.images.takeIf { it.isNotEmpty() }?.let {
            SendChatMessageReqBody(ChatMessageType.Image.value, medias = it, replyMessageId = body.id)
        },
        body.questionId.takeIf { it.isNotEmpty() }?.let {
            SendChatMessageReqBody(ChatMessageType.Question.value, questionId = it)
        }
    ).ifEmpty { listOf(SendChatMessageReqBody(ChatMessageType.Text.value, message = "", replyMessageId = body.id)) }

    var response: ApiResponse<Unit>? = null
    for (part in parts) {
        response = sendChatMessages(url, headers, part)
        if (response !is ApiResponse.Success) return response
    }
    return response!!
}

/** The same send addressed to a user (a chat not opened yet). */
suspend fun ChatApi.sendUserMessage(
    url: String,
    headers: Map<String, String>,
    body: SendChatMessageBody
): ApiResponse<Unit> = sendChatMessage(url, headers, body)
