/*
 * Carries one category string as a feed filter and sends it through a `Parcel`. `writeToParcel`
 * writes only that string, and the creator builds a new filter from it.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

class CategoryFilter(val category: String): FeedFilter("category") {
    class CategoryFilterCreator: Parcelable.Creator<CategoryFilter> {
        /**
         * `readString()!!` throws if the parcel holds a null string at this position.
         */
        override fun createFromParcel(parcel: Parcel) = CategoryFilter(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<CategoryFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CategoryFilter> = CategoryFilterCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(category)
    }
}
