/*
 * Request body that serializes the receiver_id when deleting a chatroom.
 */
package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json

data class DeleteChatroomReqBody(
    @Json(name = "receiver_id") val receiverId: String
)
