package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json as p_2

/**
 * Request body holding a single receiver id for deleting a chatroom.
 */
data class DeleteChatroomReqBody(
    @p_2(name = "receiver_id") val receiverId: String
)
