/*
 * Wraps a department string as a feed filter whose kind is "department". It sends only that string
 * through a `Parcel` and rebuilds the filter from it on the other side.
 */
package app.feed

import android.os.Parcel
import android.os.Parcelable

class DepartmentFilter(val department: String): FeedFilter("department") {
    class DepartmentFilterCreator: Parcelable.Creator<DepartmentFilter> {
        override fun createFromParcel(parcel: Parcel) = DepartmentFilter(parcel.readString()!!)

        override fun newArray(size: Int) = arrayOfNulls<DepartmentFilter>(size)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<DepartmentFilter> = DepartmentFilterCreator()
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(department)
    }
}
