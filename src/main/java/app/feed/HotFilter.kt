/*
 * Makes the single hot-filter object parcelable. `writeToParcel` writes a placeholder int, and the
 * creator reads it back and returns the same object instead of building a new one.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

object HotFilter: FeedFilter("hot") {
    class HotFilterCreator: Parcelable.Creator<HotFilter> {
        override fun createFromParcel(parcel: Parcel): HotFilter {
            // The value is discarded, but reading it keeps later reads in the parcel aligned.
            parcel.readInt()
            return HotFilter
        }

        override fun newArray(size: Int) = arrayOfNulls<HotFilter>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<HotFilter> = HotFilterCreator()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1 /* won't be used */)
    }
}
