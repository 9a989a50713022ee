package com.torletia.base.mvvm.model.data.user

import com.squareup.moshi.Json as JsonName
import app.model.Gender
import app.model.ReviewStatus

data class UserInfo(
    @JsonName(name = "user_id") override val userId: String,
    @JsonName(name = "username") override val userName: String,
    @JsonName(name = "gender") override val gender: Gender?,
    @JsonName(name = "bio") override val bio: String?,
    @JsonName(name = "link") override val link: String?,
    @JsonName(name = "picture") override val picture: String?,
    @JsonName(name = "cover") override val cover: String?,
    @JsonName(name = "login_at") override val loginAt: Int,
    @JsonName(name = "is_official") override val isOfficial: Boolean,
    @JsonName(name = "level") override val level: Int,
    @JsonName(name = "department") override val department: String?,
    @JsonName(name = "post_count") override val postCount: Int,
    @JsonName(name = "favorites_count") override val favoritesCount: Int,
    @JsonName(name = "followers_count") override val followersCount: Int,
    @JsonName(name = "comment_count") override val commentCount: Int,
    @JsonName(name = "likes") override val likes: Int,
    @JsonName(name = "superlikes") override val superLikes: Int,
    @JsonName(name = "is_followed") override val isFollowed: Boolean,
    @JsonName(name = "review_status") override val reviewStatus: ReviewStatus,
    @JsonName(name = "notif_badge") override val notifBadge: Int,
    @JsonName(name = "msg_badge") override val msgBadge: Int,
    @JsonName(name = "healing_score") override val healingScore: Int,
    @JsonName(name = "created_at") override val createdAt: Int,
    @JsonName(name = "facility") override val facility: String?,
    @JsonName(name = "alma_mater") override val almaMater: String?,
    @JsonName(name = "position") override val position: String?,
    @JsonName(name = "character") override val character: String?,
    @JsonName(name = "bucket") override var bucket: BucketDetail?,
    @JsonName(name = "access_expired_at") override var accessExpiredAt: Long?,
    @JsonName(name = "license_url") val licenseUrl: String?
) : IUserInfo
