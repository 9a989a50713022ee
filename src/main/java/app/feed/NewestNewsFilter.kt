/*
 * Lets the newest-news filter object, of kind "news.newest", pass through a `Parcel`. It writes a
 * placeholder int, and the creator consumes that int and returns the existing object.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

object NewestNewsFilter: FeedFilter("news.newest") {
    class NewestNewsFilterCreator: Parcelable.Creator<NewestNewsFilter> {
        override fun createFromParcel(parcel: Parcel): NewestNewsFilter {
            // Must mirror the single `writeInt` in `writeToParcel` so any data after it is read
            // from the right position.
            parcel.readInt()
            return NewestNewsFilter
        }

        override fun newArray(size: Int) = arrayOfNulls<NewestNewsFilter>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NewestNewsFilter> = NewestNewsFilterCreator()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1 /* won't be used */)
    }
}
