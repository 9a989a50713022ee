/*
 * Lets the single new-filter object pass through a `Parcel`. It writes one placeholder int, and
 * the creator reads it back only to advance the parcel before returning the same object.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

object NewFilter: FeedFilter("new") {
    class NewFilterCreator: Parcelable.Creator<NewFilter> {
        override fun createFromParcel(parcel: Parcel): NewFilter {
            parcel.readInt()
            return NewFilter
        }

        override fun newArray(size: Int) = arrayOfNulls<NewFilter>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<NewFilter> = NewFilterCreator()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1 /* won't be used */)
    }
}
