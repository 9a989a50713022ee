/*
 * Holds one chat message as read by Moshi, possibly nesting the message it replies to, and turns
 * its creation time into local date and time text for display. Both display properties go through
 * getDateTime2, so they share its unit and time zone handling.
 */
package com.torletia.base.mvvm.model.data.chat

import sorting.ChatSortable as PostDataSource
import app.model.DateTimeFormat
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.squareup.moshi.Json

data class MessageInfo(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "sender") val sender: UserSimpleInfo?,
    @Json(name = "message") val message: String?,
    @Json(name = "type") val type: Int,
    @Json(name = "medias") val medias: List<String>?,
    @Json(name = "created_at") override val createdAt: Long,
    @Json(name = "reply_message") val replyMessage: MessageInfo?,
    @Json(name = "unsent") val unsent: Boolean = false,
    @Json(name = "reply_deleted") val replyDeleted: Boolean = false,
    @Json(name = "reply_unsent") val replyUnsent: Boolean = false
) : PostDataSource {
    // createdAt is in seconds
    fun getDateTime2(): LocalDateTime {
        // Scaling by 1000 turns seconds into epoch milliseconds (90 becomes 90000). The system
        // default zone then sets the wall-clock value, so the shown time follows the device's
        // zone.
        return Instant.ofEpochMilli(createdAt * 1000).atZone(ZoneId.systemDefault())
                .toLocalDateTime()
    }

    /**
     * Rebuilt on every read, as is displayTime.
     */
    val displayDate: String get() {
        return DateTimeFormatter.ofPattern(DateTimeFormat.MonthToDay.value).format(getDateTime2())
    }

    val displayTime: String get() {
        return DateTimeFormatter.ofPattern(DateTimeFormat.HourToMinute.value).format(getDateTime2())
    }
}
