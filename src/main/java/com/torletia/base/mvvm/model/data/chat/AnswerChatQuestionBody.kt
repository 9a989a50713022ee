/*
 * Request body for ChatApi.answerChatQuestion, serialized with snake_case JSON keys.
 */
package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json

data class AnswerChatQuestionBody(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "answer") val answer: String
)
