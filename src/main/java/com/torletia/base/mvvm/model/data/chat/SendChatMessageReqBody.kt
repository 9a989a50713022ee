/*
 * Request body for sending a chat message; fields other than type default to null, so callers set
 * only the ones they need.
 */
package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json

data class SendChatMessageReqBody(
    @Json(name = "type") val type: Int,
    @Json(name = "message") val message: String? = null,
    @Json(name = "medias") val medias: List<String>? = null,
    @Json(name = "question_id") val questionId: String? = null,
    @Json(name = "reply_message_id") val replyMessageId: String? = null,
)
