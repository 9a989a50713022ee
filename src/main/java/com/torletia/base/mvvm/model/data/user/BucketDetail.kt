/*
 * Holds a bucket entry, an expiry time in a Long plus a reason, read from JSON by Moshi and passed
 * as a Parcelable. writeToParcel writes the Long and then the String, and createFromParcel must
 * read them in that same order.
 */
package com.torletia.base.mvvm.model.data.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json

data class BucketDetail
(
        @Json(name = "expired_at") val expiredAt: Long,
        @Json(name = "bucket_reason") val bucketReason: String
): Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(expiredAt)
        parcel.writeString(bucketReason)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BucketDetail> {
        override fun createFromParcel(parcel: Parcel): BucketDetail {
            // Reads the Long first because writeToParcel writes it first. The `!!` cannot trip,
            // since bucketReason is never null when written.
            return BucketDetail(
                    parcel.readLong(),
                    parcel.readString()!!)
        }

        override fun newArray(size: Int): Array<BucketDetail?> {
            return arrayOfNulls(size)
        }
    }
}
