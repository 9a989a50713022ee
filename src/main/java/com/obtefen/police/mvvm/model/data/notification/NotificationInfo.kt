/*
 * Describes one notification as Moshi maps it from JSON: the sender, the type, event details,
 * message text in several languages, and the removal and read state. It implements KeyedItem, and
 * createdAt overrides a member of that interface.
 */
package com.obtefen.police.mvvm.model.data.notification

import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import paging.Keyed as KeyedItem
import com.squareup.moshi.Json

/**
 * isRead is the only var, so the read state can be updated on an existing instance while every
 * other field stays fixed.
 */
data class NotificationInfo(
    @Json(name = "id") val id: Long,
    @Json(name = "user") val user: UserSimpleInfo,
    @Json(name = "type") val type: Int,
    @Json(name = "created_at") override val createdAt: Long,
    @Json(name = "param_id") val paramId: String,
    @Json(name = "is_anonymous") val isAnonymous: Boolean,
    @Json(name = "medias") val medias: List<String>?,
    @Json(name = "event_at") val eventAt: Long,
    @Json(name = "event_title") val eventTitle: String,
    @Json(name = "msg") val msg: String?,
    @Json(name = "msg_en") val msgEn: String?,
    @Json(name = "msg_zh") val msgZh: String?,
    @Json(name = "category") val category: String?,
    @Json(name = "is_removed") val isRemoved: Boolean,
    @Json(name = "removed_reason") val removedReason: String?,
    @Json(name = "is_read") var isRead: Boolean,
    @Json(name = "commentor_count") val commentorCount: Int
) : KeyedItem {
}
