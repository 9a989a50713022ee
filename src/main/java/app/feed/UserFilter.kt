/*
 * Wraps a user id as a feed filter of kind "user". It writes the id alone to a `Parcel`, and the
 * creator reads it back into a new `UserFilter`.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

class UserFilter(val userId: String): FeedFilter("user") {
    class UserFilterCreator: Parcelable.Creator<UserFilter> {
        /**
         * Throws if the parcel yields a null string.
         */
        override fun createFromParcel(parcel: Parcel) = UserFilter(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<UserFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserFilter> = UserFilterCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
    }
}
