package com.torletia.base.mvvm.model.data.chat

import sorting.ChatSortable as PostDataSource
import app.model.DateTimeFormat
import com.torletia.base.mvvm.model.data.user.UserSimpleInfo
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.squareup.moshi.Json as p_2

/**
 * replyMessage holds the same type, so replies may nest to any depth.
 */
data class MessageInfo(
    @p_2(name = "message_id") val messageId: String,
    @p_2(name = "sender") val sender: UserSimpleInfo?,
    @p_2(name = "message") val message: String?,
    @p_2(name = "type") val type: Int,
    @p_2(name = "medias") val medias: List<String>?,
    @p_2(name = "created_at") override val createdAt: Long,
    @p_2(name = "reply_message") val replyMessage: MessageInfo?,
    @p_2(name = "unsent") val unsent: Boolean = false,
    @p_2(name = "reply_deleted") val replyDeleted: Boolean = false,
    @p_2(name = "reply_unsent") val replyUnsent: Boolean = false
) : PostDataSource {
    // createdAt is in seconds
    fun getDateTime2(): LocalDateTime {
        // Seconds times 1000 gives milliseconds, e.g. 1700000000 becomes 1700000000000; conversion
        // uses the device's default zone, so displayed times shift with it.
        return Instant.ofEpochMilli(createdAt * 1000).atZone(ZoneId.systemDefault())
                .toLocalDateTime()
    }

    val displayDate: String get() {
        return DateTimeFormatter.ofPattern(DateTimeFormat.MonthToDay.value).format(getDateTime2())
    }

    val displayTime: String get() {
        return DateTimeFormatter.ofPattern(DateTimeFormat.HourToMinute.value).format(getDateTime2())
    }
}
