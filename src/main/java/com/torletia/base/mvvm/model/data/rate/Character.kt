/*
 * Holds a company record read from JSON by Moshi and lets it pass between Android components as a
 * Parcelable. writeToParcel writes four strings and then two string lists, and CREATOR reads them
 * back in that same order. Changing either side alone would put values into the wrong fields.
 */
package com.torletia.base.mvvm.model.data.rate

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class Character(
        @Json(name = "company_id") val companyId: String,
        @Json(name = "name") val name: String,
        @Json(name = "name_simple") val nameSimple: String,
        @Json(name = "img") val img: String,
        @Json(name = "tags") val tags: List<String>,
        @Json(name = "email_suffix") val emailSuffix: List<String>
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(companyId)
        parcel.writeString(name)
        parcel.writeString(nameSimple)
        parcel.writeString(img)
        parcel.writeStringList(tags)
        parcel.writeStringList(emailSuffix)
    }

    override fun describeContents(): Int {
        return 0
    }

    // Maps the leading tag to its display label; unknown tags are returned unchanged.
    fun getCharacterType(): String? {
        // Only the first tag is checked. An empty list gives null, and a tag such as "fly" gives
        // its label.
        val type = tags.firstOrNull()
        return when(type) {
            "hardware" -> "硬體"
            "software" -> "軟體"
            "law" -> "法律"
            "fly" -> "航空"
            else -> type
        }
    }

    companion object CREATOR : Parcelable.Creator<Character> {
        override fun createFromParcel(parcel: Parcel): Character {
            // The `!!` checks throw on a null value, but writeToParcel only ever writes the
            // non-null properties.
            return Character(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.createStringArrayList()!!,
                    parcel.createStringArrayList()!!)
        }

        override fun newArray(size: Int): Array<Character?> {
            return arrayOfNulls(size)
        }
    }
}
