package com.torletia.base.mvvm.model.data.user

import app.model.Gender
import app.model.ReviewStatus
import com.squareup.moshi.Json as p_2

interface IUserInfo {
    @p_2(name = "user_id") val userId: String
    @p_2(name = "bio") val bio: String?
    /**
     * Only bucket and accessExpiredAt are mutable and nullable, so they can be set or cleared
     * after loading. All other fields are read-only.
     */
    @p_2(name = "bucket") var bucket: BucketDetail?
    @p_2(name = "character") val character: String?
    @p_2(name = "comment_count") val commentCount: Int
    @p_2(name = "cover") val cover: String?
    /**
     * createdAt and loginAt are Int, while accessExpiredAt and BucketDetail.expiredAt are Long.
     * Convert explicitly before comparing them.
     */
    @p_2(name = "created_at") val createdAt: Int
    @p_2(name = "department") val department: String?
    @p_2(name = "favorites_count") val favoritesCount: Int
    @p_2(name = "followers_count") val followersCount: Int
    @p_2(name = "gender") val gender: Gender?
    @p_2(name = "healing_score") val healingScore: Int
    @p_2(name = "likes") val likes: Int
    @p_2(name = "login_at") val loginAt: Int
    @p_2(name = "msg_badge") val msgBadge: Int
    @p_2(name = "notif_badge") val notifBadge: Int
    @p_2(name = "picture") val picture: String?
    @p_2(name = "position") val position: String?
    @p_2(name = "post_count") val postCount: Int
    @p_2(name = "superlikes") val superLikes: Int
    @p_2(name = "username") val userName: String

    @p_2(name = "review_status") val reviewStatus: ReviewStatus
    @p_2(name = "level") val level: Int
    @p_2(name = "link")val link: String?
    @p_2(name = "facility")val facility: String?
    @p_2(name = "alma_mater")val almaMater: String?
    @p_2(name = "is_followed")val isFollowed: Boolean
    @p_2(name = "is_official")val isOfficial: Boolean
    /**
     * Null when the key is absent. Callers must handle that case rather than treat it as zero.
     */
    @p_2(name = "access_expired_at") var accessExpiredAt: Long?
}
