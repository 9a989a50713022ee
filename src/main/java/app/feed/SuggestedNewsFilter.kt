/*
 * Lets the suggested-news filter object, of kind "news.suggestion", pass through a `Parcel`. It
 * writes one placeholder int, and the creator reads that int back and returns the same object.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

object SuggestedNewsFilter: FeedFilter("news.suggestion") {
    class SuggestedNewsFilterCreator: Parcelable.Creator<SuggestedNewsFilter> {
        override fun createFromParcel(parcel: Parcel): SuggestedNewsFilter {
            // Consumes the placeholder so the parcel position matches what `writeToParcel` wrote.
            parcel.readInt()
            return SuggestedNewsFilter
        }

        override fun newArray(size: Int) = arrayOfNulls<SuggestedNewsFilter>(size)
    }

    @JvmField
    val CREATOR: Parcelable.Creator<SuggestedNewsFilter> = SuggestedNewsFilterCreator()

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1 /* won't be used */)
    }
}
