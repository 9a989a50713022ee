/*
 * Wraps a tag string as a feed filter whose kind string is "filter", the same as
 * `FeedFilter.FILTER`. Only the tag is written to a `Parcel`, and it is read back to rebuild the
 * filter.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

class TagFilter(val tag: String): FeedFilter("filter") {
    class TagFilterCreator: Parcelable.Creator<TagFilter> {
        override fun createFromParcel(parcel: Parcel) = TagFilter(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<TagFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TagFilter> = TagFilterCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(tag)
    }
}
