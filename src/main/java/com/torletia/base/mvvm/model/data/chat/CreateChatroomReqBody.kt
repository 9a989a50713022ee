package com.torletia.base.mvvm.model.data.chat

import kf.p_2

/**
 * Request body holding a single user id for creating a chatroom.
 */
data class CreateChatroomReqBody(@p_2(name = "user_id") val userId: String)
