/*
 * Holds one dating chat message that Moshi parses from JSON and that screens pass to each other as
 * a Parcelable. The display properties turn createdAt, given in seconds, into local month-day and
 * hour-minute text using the DateTimeFormat patterns. writeToParcel and CREATOR move the thirteen
 * fields in one fixed order, so the two must always change together. The overridden createdAt is
 * also what ChatSortable orders by.
 */
package com.obtefen.desla.mvvm.model.data

import android.os.Parcel
import android.os.Parcelable
import app.model.DateTimeFormat
import com.torletia.base.mvvm.model.data.chat.ChatQuestion
import sorting.ChatSortable
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import com.squareup.moshi.Json

/**
 * One dating chat message. type is a ChatMessageType value (text, image, question); a question
 * message carries its question and answers. replyMessage holds the same type, so replies may nest.
 * createdAt is in seconds.
 */
data class DatingMessageInfo(
    @Json(name = "message_id") val messageId: String,
    @Json(name = "sender") val sender: DatingUserProfile?,
    @Json(name = "message") val message: String?,
    @Json(name = "type") val type: Int,
    @Json(name = "medias") val medias: List<String>?,
    @Json(name = "created_at") override val createdAt: Long,
    @Json(name = "reply_message") val replyMessage: DatingMessageInfo?,
    @Json(name = "unsent") val unsent: Boolean = false,
    @Json(name = "reply_deleted") val replyDeleted: Boolean = false,
    @Json(name = "reply_unsent") val replyUnsent: Boolean = false,
    @Json(name = "is_mine") val isMine: Boolean = false,
    @Json(name = "auto_message_type") val autoMessageType: Int? = null,
    @Json(name = "question") val question: ChatQuestion? = null
) : Parcelable, ChatSortable {

    /**
     * Both display properties use the device's current time zone, so the same message can show a
     * different day or time after the zone changes.
     */
    val displayDate: String
        get() = DateTimeFormatter.ofPattern(DateTimeFormat.MonthToDay.value).format(dateTime())

    val displayTime: String
        get() = DateTimeFormatter.ofPattern(DateTimeFormat.HourToMinute.value).format(dateTime())

    /**
     * createdAt is in seconds, so it is multiplied by 1000 to get the milliseconds ofEpochMilli
     * expects; for example, 90 becomes 90000 ms.
     */
    private fun dateTime() =
        Instant.ofEpochMilli(createdAt * 1000).atZone(ZoneId.systemDefault()).toLocalDateTime()

    override fun describeContents(): Int = 0

    // Written in constructor order; writeValue keeps nulls, so no presence flags are needed.
    override fun writeToParcel(dest: Parcel, flags: Int) {
        // createFromParcel reads these values back in exactly this order. A new field must be
        // added at the same position in both lists.
        listOf(
            messageId, sender, message, type, medias, createdAt, replyMessage,
            unsent, replyDeleted, replyUnsent, isMine, autoMessageType, question
        ).forEach { dest.writeValue(it) }
    }

    companion object CREATOR : Parcelable.Creator<DatingMessageInfo> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): DatingMessageInfo = with(source) {
            // readValue needs this class loader to rebuild nested parcelable values such as
            // replyMessage.
            val loader = DatingMessageInfo::class.java.classLoader
            // The reads mirror the write order, and each cast assumes that order; if the order is
            // shifted, a value lands in the wrong slot and the cast throws ClassCastException.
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

        /**
         * Parcel uses this to create typed arrays, whose entries start as null.
         */
        override fun newArray(size: Int): Array<DatingMessageInfo?> = arrayOfNulls(size)
    }
}
