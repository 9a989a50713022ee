package com.obtefen.desla.mvvm.model.data

import android.os.Parcel
import android.os.Parcelable
import app.model.DateTimeFormat
import com.torletia.base.mvvm.model.data.chat.ChatQuestion
import sorting.ChatSortable
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.squareup.moshi.Json as p_2

/**
 * One dating chat message. type is a ChatMessageType value (text, image, question); a question
 * message carries its question and answers. replyMessage holds the same type, so replies may nest.
 * createdAt is in seconds.
 */
data class DatingMessageInfo(
    @p_2(name = "message_id") val messageId: String,
    @p_2(name = "sender") val sender: DatingUserProfile?,
    @p_2(name = "message") val message: String?,
    @p_2(name = "type") val type: Int,
    @p_2(name = "medias") val medias: List<String>?,
    @p_2(name = "created_at") override val createdAt: Long,
    @p_2(name = "reply_message") val replyMessage: DatingMessageInfo?,
    @p_2(name = "unsent") val unsent: Boolean = false,
    @p_2(name = "reply_deleted") val replyDeleted: Boolean = false,
    @p_2(name = "reply_unsent") val replyUnsent: Boolean = false,
    @p_2(name = "is_mine") val isMine: Boolean = false,
    @p_2(name = "auto_message_type") val autoMessageType: Int? = null,
    @p_2(name = "question") val question: ChatQuestion? = null
) : Parcelable, ChatSortable {

    val displayDate: String
        get() = DateTimeFormatter.ofPattern(DateTimeFormat.MonthToDay.value).format(dateTime())

    val displayTime: String
        get() = DateTimeFormatter.ofPattern(DateTimeFormat.HourToMinute.value).format(dateTime())

    private fun dateTime() =
        Instant.ofEpochMilli(createdAt * 1000).atZone(ZoneId.systemDefault()).toLocalDateTime()

    override fun describeContents(): Int = 0

    // Written in constructor order; writeValue keeps nulls, so no presence flags are needed.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        listOf(
            messageId, sender, message, type, medias, createdAt, replyMessage,
            unsent, replyDeleted, replyUnsent, isMine, autoMessageType, question
        ).forEach { dest.writeValue(it) }
    }

    companion object CREATOR : Parcelable.Creator<DatingMessageInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): DatingMessageInfo = with(source) {
            val loader = DatingMessageInfo::class.java.classLoader
            DatingMessageInfo(
                readValue(loader) as String,
                readValue(loader) as DatingUserProfile?,
                readValue(loader) as String?,
                readValue(loader) as Int,
                readValue(loader) as List<String>?,
                readValue(loader) as Long,
                readValue(loader) as DatingMessageInfo?,
                readValue(loader) as Boolean,
                readValue(loader) as Boolean,
                readValue(loader) as Boolean,
                readValue(loader) as Boolean,
                readValue(loader) as Int?,
                readValue(loader) as ChatQuestion?
            )
        }

        override fun newArray(size: Int): Array<DatingMessageInfo?> = arrayOfNulls(size)
    }
}
