/*
 * Holds one user's full profile as Moshi decodes it from a JSON object, with each property bound
 * to its snake_case key through @Json. The class fulfils the IUserInfo contract and adds fields
 * found only here: licenseUrl, isAdmin, notifType, phone, isVendor, email, birthday and token.
 * Only bucket, accessExpiredAt and token can be reassigned after decoding.
 */
package com.torletia.base.mvvm.model.data.user

import com.squareup.moshi.Json
import app.model.Gender
import app.model.ReviewStatus

/**
 * Non-null properties have no default values, so with Moshi's Kotlin adapters a JSON object that
 * omits one of them, or sets it to null, fails to decode. As a data class, its equals, hashCode
 * and copy cover every constructor property, including the mutable bucket, accessExpiredAt and
 * token, so reassigning any of these changes equality.
 */
data class UserDetailInfo(
    @Json(name = "user_id")
    override val userId: String,
    @Json(name = "username")
    override val userName: String,
    @Json(name = "gender")
    override val gender: Gender?,
    @Json(name = "bio")
    override val bio: String?,
    @Json(name = "link")
    override val link: String?,
    @Json(name = "picture")
    override val picture: String?,
    @Json(name = "cover")
    override val cover: String?,
    @Json(name = "login_at")
    override val loginAt: Int,
    @Json(name = "is_official")
    override val isOfficial: Boolean,
    @Json(name = "level")
    override val level: Int,
    @Json(name = "department")
    override val department: String?,
    @Json(name = "post_count")
    override val postCount: Int,
    @Json(name = "favorites_count")
    override val favoritesCount: Int,
    @Json(name = "followers_count")
    override val followersCount: Int,
    @Json(name = "comment_count")
    override val commentCount: Int,
    @Json(name = "likes")
    override val likes: Int,
    @Json(name = "superlikes")
    override val superLikes: Int,
    @Json(name = "is_followed")
    override val isFollowed: Boolean,
    @Json(name = "review_status")
    override val reviewStatus: ReviewStatus,
    @Json(name = "notif_badge")
    override val notifBadge: Int,
    @Json(name = "msg_badge")
    override val msgBadge: Int,
    @Json(name = "healing_score")
    override val healingScore: Int,
    @Json(name = "created_at")
    override val createdAt: Int,
    @Json(name = "facility")
    override val facility: String?,
    @Json(name = "alma_mater")
    override val almaMater: String?,
    @Json(name = "position")
    override val position: String?,
    @Json(name = "character")
    override val character: String?,
    @Json(name = "bucket")
    override var bucket: BucketDetail?,
    @Json(name = "access_expired_at")
    override var accessExpiredAt: Long?,
    @Json(name = "license_url")
    val licenseUrl: String?,
    @Json(name = "is_admin")
    val isAdmin: Boolean,
    @Json(name = "notif_type")
    val notifType: String?,
    @Json(name = "phone")
    val phone: String?,
    @Json(name = "is_vendor")
    val isVendor: Boolean,
    @Json(name = "email")
    val email: String?,
    @Json(name = "birthday")
    val birthday: Long?,
    @Json(name = "token")
    var token: String?,
): IUserInfo
