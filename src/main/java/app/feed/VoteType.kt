/*
 * Makes the singleton vote filter parcelable: writing stores one placeholder int, and reading
 * consumes that int and returns the same single instance rather than a new object.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

object VoteType : FeedFilter("vote") {

    @JvmField
    val CREATOR: Parcelable.Creator<VoteType> = object : Parcelable.Creator<VoteType> {
        override fun createFromParcel(parcel: Parcel) = VoteType.also {
            parcel.readInt()
        }

        override fun newArray(size: Int) = arrayOfNulls<VoteType>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeInt(1)
    }

}
