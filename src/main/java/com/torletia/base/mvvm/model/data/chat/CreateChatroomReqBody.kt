package com.torletia.base.mvvm.model.data.chat

import com.squareup.moshi.Json as p_2

/**
 * Request body holding a single user id for creating a chatroom.
 */
data class CreateChatroomReqBody(@p_2(name = "user_id") val userId: String)
