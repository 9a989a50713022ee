/*
 * Request body that serializes the target user_id when creating a chatroom.
 */
package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json

data class CreateChatroomReqBody(@Json(name = "user_id") val userId: String)
