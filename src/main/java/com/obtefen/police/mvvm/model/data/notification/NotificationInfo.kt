package com.obtefen.police.mvvm.model.data.notification

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import paging.Keyed as KeyedItem
import com.squareup.moshi.Json as p_2

/**
 * Non-null fields such as user, paramId and eventTitle must be present in the payload. isRead is a
 * var, so the read state can change after parsing.
 */
data class NotificationInfo(
    @p_2(name = "id") val id: Long,
    @p_2(name = "user") val user: UserSimpleInfo,
    @p_2(name = "type") val type: Int,
    @p_2(name = "created_at") override val createdAt: Long,
    @p_2(name = "param_id") val paramId: String,
    @p_2(name = "is_anonymous") val isAnonymous: Boolean,
    @p_2(name = "medias") val medias: List<String>?,
    @p_2(name = "event_at") val eventAt: Long,
    @p_2(name = "event_title") val eventTitle: String,
    @p_2(name = "msg") val msg: String?,
    @p_2(name = "msg_en") val msgEn: String?,
    @p_2(name = "msg_zh") val msgZh: String?,
    @p_2(name = "category") val category: String?,
    @p_2(name = "is_removed") val isRemoved: Boolean,
    @p_2(name = "removed_reason") val removedReason: String?,
    @p_2(name = "is_read") var isRead: Boolean,
    @p_2(name = "commentor_count") val commentorCount: Int
) : KeyedItem {
}
