/*
 * Holds one chatroom entry returned by ChatApi's getChats, createChatroom and getChatInfo.
 */
package com.torletia.base.mvvm.model.data.chat

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import com.squareup.moshi.Json
import paging.Keyed

/**
 * The JSON value "updated_at" fills createdAt, the key that Keyed requires. The fields message and
 * readAt may be null.
 */
data class ChatInfo(
    @Json(name = "chat_id") val chatId: String,
    @Json(name = "message") val message: MessageInfo?,
    @Json(name = "user") val user: UserSimpleInfo,
    @Json(name = "updated_at") override val createdAt: Long,
    @Json(name = "read_at") val readAt: Long?,
    @Json(name = "badge") val badge: Int
) : Keyed
