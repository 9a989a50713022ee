/*
 * Declares the user profile properties that implementers must provide, each tagged with its JSON
 * key. Most are read-only. Only bucket and accessExpiredAt are var, so they can be reassigned
 * after an object is built. Nullable properties may be absent, but every implementation must
 * supply userId, userName, reviewStatus, the counts and the flags.
 */
package com.torletia.base.mvvm.model.data.user

import app.model.Gender
import app.model.ReviewStatus
import com.squareup.moshi.Json

interface IUserInfo {
    @Json(name = "user_id") val userId: String
    @Json(name = "bio") val bio: String?
    @Json(name = "bucket") var bucket: BucketDetail?
    @Json(name = "character") val character: String?
    @Json(name = "comment_count") val commentCount: Int
    @Json(name = "cover") val cover: String?
    @Json(name = "created_at") val createdAt: Int
    @Json(name = "department") val department: String?
    @Json(name = "favorites_count") val favoritesCount: Int
    @Json(name = "followers_count") val followersCount: Int
    @Json(name = "gender") val gender: Gender?
    @Json(name = "healing_score") val healingScore: Int
    @Json(name = "likes") val likes: Int
    @Json(name = "login_at") val loginAt: Int
    @Json(name = "msg_badge") val msgBadge: Int
    @Json(name = "notif_badge") val notifBadge: Int
    @Json(name = "picture") val picture: String?
    @Json(name = "position") val position: String?
    @Json(name = "post_count") val postCount: Int
    @Json(name = "superlikes") val superLikes: Int
    /**
     * Non-null like userId, so every implementer must hold a value.
     */
    @Json(name = "username") val userName: String

    /**
     * Non-null, unlike gender, so an implementer cannot leave it empty.
     */
    @Json(name = "review_status") val reviewStatus: ReviewStatus
    @Json(name = "level") val level: Int
    @Json(name = "link")val link: String?
    @Json(name = "facility")val facility: String?
    @Json(name = "alma_mater")val almaMater: String?
    @Json(name = "is_followed")val isFollowed: Boolean
    @Json(name = "is_official")val isOfficial: Boolean
    /**
     * Typed as a nullable Long, while createdAt and loginAt are non-null Ints.
     */
    @Json(name = "access_expired_at") var accessExpiredAt: Long?
}
