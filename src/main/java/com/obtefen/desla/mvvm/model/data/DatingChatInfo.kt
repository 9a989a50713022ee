/*
 * Summarises one chat: its id, an optional message, a user profile, timestamps and a badge count,
 * mapped from JSON by Moshi and passed between components as a Parcelable. The parcel layout is
 * chatId, then the message flag and message, user, createdAt, matchedAt, the readAt flag and
 * value, then badge. createFromParcel reads it back in exactly that order.
 */
package com.obtefen.desla.mvvm.model.data

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import sorting.ChatSortable

/**
 * createdAt takes its value from the updated_at key and is the property that ChatSortable
 * declares.
 */
data class DatingChatInfo(
    @Json(name = "chat_id")
    val chatId: String,
    @Json(name = "message")
    val message: DatingMessageInfo?,
    @Json(name = "user")
    val user: DatingUserProfile,
    @Json(name = "updated_at")
    override val createdAt: Long,
    @Json(name = "matched_at")
    val matchedAt: Long,
    @Json(name = "read_at")
    val readAt: Long?,
    @Json(name = "badge")
    val badge: Int
) : Parcelable, ChatSortable {
    override fun describeContents(): Int {
        return 0
    }

    // Nullable fields are written as a 0/1 presence flag followed by their value
    override fun writeToParcel(dest: Parcel?, flags: Int) {
        dest!!.writeString(chatId)
        if (message == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            message.writeToParcel(dest, flags)
        }
        // User is non-null, so it gets no flag, and its layout is set by DatingUserProfile's
        // writer and CREATOR.
        user.writeToParcel(dest, flags)
        dest.writeLong(createdAt)
        dest.writeLong(matchedAt)
        if (readAt == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(readAt)
        }
        dest.writeInt(badge)
    }


    companion object CREATOR : Parcelable.Creator<DatingChatInfo> {
        override fun createFromParcel(source: Parcel?): DatingChatInfo {
            val info: DatingChatInfo
            // For readAt, a flag of 0 yields null; otherwise the next Long is read.
            info = DatingChatInfo(
                source!!.readString()!!,
                if (source.readInt() == 0) null else DatingMessageInfo.CREATOR.createFromParcel(
                    source
                ),
                DatingUserProfile.CREATOR.createFromParcel(source),
                source.readLong(),
                source.readLong(),
                if (source.readInt() == 0) null else source.readLong(),
                source.readInt()
            )

            return info
        }

        override fun newArray(size: Int): Array<DatingChatInfo?> {
            return arrayOfNulls(size)
        }

    }
}
