package com.obtefen.police.mvvm.model.data.realm

import app.model.Gender
import app.model.ReviewStatus
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The signed-in user's profile as stored in police.realm, one row per userId. Gender and review
 * status are stored as their raw server values and read back as enums.
 */
class RealmUserDetailInfo : RealmObject {
    @PrimaryKey
    var userId: String = ""
    var userName: String? = null
    var _gender: String? = null
    var bio: String? = null
    var link: String? = null
    var picture: String? = null
    var cover: String? = null
    var loginAt: Int = 0
    var official: Boolean = false
    var level: Int = 0
    var department: String? = null
    var postCount: Int = 0
    var favoritesCount: Int = 0
    var followersCount: Int = 0
    var commentCount: Int = 0
    var likes: Int = 0
    var superLikes: Int = 0
    var followed: Boolean = false
    var _reviewStatus: String? = null
    var notifBadge: Int = 0
    var msgBadge: Int = 0
    var healingScore: Int = 0
    var createdAt: Int = 0
    var facility: String? = null
    var almaMater: String? = null
    var position: String? = null
    var licenseUrl: String? = null
    var admin: Boolean = false
    var notifType: String? = null
    var phone: String? = null
    var vendor: Boolean = false
    var email: String? = null
    var token: String? = null
    var character: String? = null
    var birthday: Long? = null
    var accessExpiredAt: Long? = null

    /** Null when no gender is stored. */
    val gender: Gender?
        get() = _gender?.let { Gender.from(it) }

    val reviewStatus: ReviewStatus
        get() = ReviewStatus.from(_reviewStatus)

    /** A detached copy in the API model; the bucket is not stored here, so it is null. */
    fun toUserDetailInfo(): UserDetailInfo = UserDetailInfo(
        userId = userId,
        userName = userName.orEmpty(),
        gender = gender,
        bio = bio,
        link = link,
        picture = picture,
        cover = cover,
        loginAt = loginAt,
        isOfficial = official,
        level = level,
        department = department,
        postCount = postCount,
        favoritesCount = favoritesCount,
        followersCount = followersCount,
        commentCount = commentCount,
        likes = likes,
        superLikes = superLikes,
        isFollowed = followed,
        reviewStatus = reviewStatus,
        notifBadge = notifBadge,
        msgBadge = msgBadge,
        healingScore = healingScore,
        createdAt = createdAt,
        facility = facility,
        almaMater = almaMater,
        position = position,
        character = character,
        bucket = null,
        accessExpiredAt = accessExpiredAt,
        licenseUrl = licenseUrl,
        isAdmin = admin,
        notifType = notifType,
        phone = phone,
        isVendor = vendor,
        email = email,
        birthday = birthday,
        token = token,
    )
}
