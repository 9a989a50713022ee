/*
 * Wraps a user id as a feed filter of kind "user_favorite". It sends only that id through a
 * `Parcel` and builds a new filter from it when reading.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

class UserFavoriteFilter(val userId: String): FeedFilter("user_favorite") {
    class UserFavoriteFilterCreator: Parcelable.Creator<UserFavoriteFilter> {
        /**
         * `readString()!!` throws if a null string is found here.
         */
        override fun createFromParcel(parcel: Parcel) = UserFavoriteFilter(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<UserFavoriteFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFavoriteFilter> = UserFavoriteFilterCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
    }
}
