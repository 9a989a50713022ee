/*
 * Carries a notification's data fields, which Moshi reads from JSON keys and which can be written
 * to and rebuilt from an Android Parcel. Every field is a nullable string, so writeToParcel and
 * createFromParcel move seven strings in one fixed order.
 */
package com.obtefen.police.mvvm.model.data.notification

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class  DataPayload(
    @Json(name = "event") val event: String? = null,
    @Json(name = "imageUrl") val imageUrl: String? = null,
    @Json(name = "post_id") val postId: String? = null,
    @Json(name = "chat_id") val chatId: String? = null,
    @Json(name = "user_id") val userId: String? = null,
    @Json(name = "name") var name: String? = null,
    @Json(name = "desla_chat_id") val deslaChatId: String? = null
): Parcelable {

    /**
     * The write order here must match the argument order in createFromParcel, so adding or
     * reordering a field means changing both.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(event)
        parcel.writeString(imageUrl)
        parcel.writeString(postId)
        parcel.writeString(chatId)
        parcel.writeString(userId)
        parcel.writeString(name)
        parcel.writeString(deslaChatId)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DataPayload> {
        /**
         * Each read fills the next constructor parameter by position, and a null that was written
         * comes back as null.
         */
        override fun createFromParcel(parcel: Parcel): DataPayload {
            return DataPayload(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<DataPayload?> {
            return arrayOfNulls(size)
        }
    }
}
