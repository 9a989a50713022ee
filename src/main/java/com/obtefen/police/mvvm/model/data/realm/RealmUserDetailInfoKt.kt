/*
 * Turns stored raw values back into typed ones. gender and reviewStatus parse the raw strings
 * through the enums' from functions. toUserDetailInfo copies every stored field into a new
 * UserDetailInfo and renames official, followed, admin and vendor to their is-prefixed forms. It
 * also turns a null userName into an empty string.
 */
package com.obtefen.police.mvvm.model.data.realm

import app.model.Gender
import app.model.ReviewStatus
import com.torletia.base.mvvm.model.data.user.UserDetailInfo

/** Null when no gender is stored. */
val RealmUserDetailInfo.gender: Gender?
    get() = _gender?.let { Gender.from(it) }

/**
 * Never null, even when _reviewStatus is null, because from takes the nullable raw value;
 * ReviewStatus decides what null maps to.
 */
val RealmUserDetailInfo.reviewStatus: ReviewStatus
    get() = ReviewStatus.from(_reviewStatus)

/** A detached copy in the API model; the bucket is not stored here, so it is null. */
fun RealmUserDetailInfo.toUserDetailInfo(): UserDetailInfo = UserDetailInfo(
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
