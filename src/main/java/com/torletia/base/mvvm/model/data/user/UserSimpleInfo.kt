/*
 * Holds a user's profile, counters and badge numbers, mapped from JSON keys through Moshi's @Json
 * annotations, and can be passed between Android components as a Parcelable. writeToParcel writes
 * the fields in constructor order, and UserSimpleInfoCreator reads them back in exactly that
 * order, so any change to one must be mirrored in the other. Nullable gender, bucket and
 * accessExpiredAt are each preceded by an int flag (0 absent, 1 present), while nullable strings
 * rely on Parcel's own null handling. Booleans travel as ints and enums as their constant names.
 */
package com.torletia.base.mvvm.model.data.user

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model.Gender
import app.model.ReviewStatus

/**
 * Only bucket and accessExpiredAt are var, so reassigning either changes this data class's equals
 * and hashCode results.
 */
data class UserSimpleInfo(
      @Json(name = "user_id")
      override val userId: String
    , @Json(name = "username")
      override val userName: String
    , @Json(name = "gender")
      override val gender: Gender?
    , @Json(name = "bio")
      override val bio: String?
    , @Json(name = "link")
      override val link: String?
    , @Json(name = "picture")
      override val picture: String?
    , @Json(name = "cover")
      override val cover: String?
    , @Json(name = "login_at")
      override val loginAt: Int
    , @Json(name = "is_official")
      override val isOfficial: Boolean
    , @Json(name = "level")
      override val level: Int
    , @Json(name = "department")
      override val department: String?
    , @Json(name = "post_count")
      override val postCount: Int
    , @Json(name = "favorites_count")
      override val favoritesCount: Int
    , @Json(name = "followers_count")
      override val followersCount: Int
    , @Json(name = "comment_count")
      override val commentCount: Int
    , @Json(name = "likes")
      override val likes: Int
    , @Json(name = "superlikes")
      override val superLikes: Int
    , @Json(name = "is_followed")
      override val isFollowed: Boolean
    , @Json(name = "review_status")
      override val reviewStatus: ReviewStatus
    , @Json(name = "notif_badge")
      override val notifBadge: Int
    , @Json(name = "msg_badge")
      override val msgBadge: Int
    , @Json(name = "healing_score")
      override val healingScore: Int
    , @Json(name = "created_at")
      override val createdAt: Int
    , @Json(name = "facility")
      override val facility: String?
    , @Json(name = "alma_mater")
      override val almaMater: String?
    , @Json(name = "position")
      override val position: String?
    , @Json(name = "character")
      override val character: String?
    , @Json(name = "bucket")
      override var bucket: BucketDetail?
    , @Json(name = "access_expired_at")
      override var accessExpiredAt: Long?
):IUserInfo, Parcelable{
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<UserSimpleInfo> = UserSimpleInfoCreator()
    }

    class UserSimpleInfoCreator : Parcelable.Creator<UserSimpleInfo> {
        /**
         * Reads values in the order writeToParcel wrote them; the !! on userId, userName and the
         * enum names throws if a null string was read, and valueOf throws when the name matches no
         * constant.
         */
        override fun createFromParcel(parcel: Parcel): UserSimpleInfo =
            UserSimpleInfo(
                parcel.readString()!!
                , parcel.readString()!!
                , if(parcel.readInt() == 0) null else Gender.valueOf(parcel.readString()!!)
                , parcel.readString()
                , parcel.readString()
                , parcel.readString()
                , parcel.readString()
                , parcel.readInt()
                , parcel.readInt() != 0
                , parcel.readInt()
                , parcel.readString()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt() != 0
                , ReviewStatus.valueOf(parcel.readString()!!)
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readInt()
                , parcel.readString()
                , parcel.readString()
                , parcel.readString()
                , parcel.readString()
                , if(parcel.readInt() == 0) null else BucketDetail.CREATOR.createFromParcel(parcel)
                , if(parcel.readInt() == 0) null else parcel.readLong()
            )

        /**
         * Returns an all-null array that the Parcel framework fills with deserialized elements.
         */
        override fun newArray(size: Int): Array<UserSimpleInfo?> =
            arrayOfNulls(size)

    }

    // Zero means the parcelled contents carry no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(userId)
        out.writeString(userName)
        // For a null gender only the int 0 is written, and the reader then skips reading a name;
        // for a non-null gender, 1 is followed by the constant name.
        if(gender == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(gender.name)
        }
        out.writeString(bio)
        out.writeString(link)
        out.writeString(picture)
        out.writeString(cover)
        out.writeInt(loginAt)
        // Stored as 1 or 0 and read back as true for any non-zero int.
        out.writeInt(if(isOfficial){1}else{0})
        out.writeInt(level)
        out.writeString(department)
        out.writeInt(postCount)
        out.writeInt(favoritesCount)
        out.writeInt(followersCount)
        out.writeInt(commentCount)
        out.writeInt(likes)
        out.writeInt(superLikes)
        out.writeInt(if(isFollowed){1}else{0})
        // reviewStatus is non-null, so its name is written without a presence flag and restored
        // with ReviewStatus.valueOf.
        out.writeString(reviewStatus.name)
        out.writeInt(notifBadge)
        out.writeInt(msgBadge)
        out.writeInt(healingScore)
        out.writeInt(createdAt)
        out.writeString(facility)
        out.writeString(almaMater)
        out.writeString(position)
        out.writeString(character)
        if(bucket == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // Delegates to BucketDetail's own writer, which must match BucketDetail.CREATOR used
            // on the read side; the !! is needed because a var property cannot be smart-cast after
            // the null check.
            bucket!!.writeToParcel(out, flags)
        }
        if(accessExpiredAt == null){
            out.writeInt(0)
        }else{
            out.writeInt(1)
            // The Long follows its presence flag only when set, so a null value costs a single int
            // in the parcel.
            out.writeLong(accessExpiredAt!!)
        }
    }
}
