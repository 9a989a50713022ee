package com.torletia.base.mvvm.model.data.chat

/**
 * One send from the dating chat: text, images and/or an opener question, replying to message id
 * when set. The chat API takes each part as its own SendChatMessageReqBody.
 */
data class SendChatMessageBody(
    val id: String?,
    val message: String,
    val images: List<String>,
    val questionId: String
)
