/*
 * Wraps a facility string as a feed filter of kind "facility". It writes just that string to a
 * `Parcel` and reads it back to build a new `FacilityFilter`.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

class FacilityFilter(val facility: String): FeedFilter("facility") {
    class FacilityFilterCreator: Parcelable.Creator<FacilityFilter> {
        /**
         * Throws if the string read here is null.
         */
        override fun createFromParcel(parcel: Parcel) = FacilityFilter(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<FacilityFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FacilityFilter> = FacilityFilterCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(facility)
    }
}
