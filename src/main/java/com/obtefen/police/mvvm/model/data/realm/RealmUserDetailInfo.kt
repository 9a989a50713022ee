/*
 * Persists one user profile as a Realm object. Every field has a default (empty, zero, false or
 * null), so Realm can create an instance without arguments. Code reads the stored values through
 * the extensions in RealmUserDetailInfoKt rather than using these raw fields directly.
 */
package com.obtefen.police.mvvm.model.data.realm

import io.realm.kotlin.types.RealmObject
import io.realm.kotlin.types.annotations.PrimaryKey

/**
 * The signed-in user's profile as stored in police.realm, one row per userId. Gender and review
 * status are stored as their raw server values and read back as enums (RealmUserDetailInfoKt).
 * Realm's compiler plugin builds it in a step of its own, so it holds Realm types only.
 */
class RealmUserDetailInfo : RealmObject {
    /**
     * As primary key, userId allows at most one stored row per value.
     */
    @PrimaryKey
    var userId: String = ""
    var userName: String? = null
    /**
     * Raw gender string; read it through the gender extension, which returns null when this is
     * null.
     */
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
    /**
     * Raw review status; the reviewStatus extension passes it, null included, to
     * ReviewStatus.from.
     */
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
    /**
     * birthday and accessExpiredAt are nullable Longs, unlike the Int counters and timestamps, so
     * an absent value stays distinct from zero.
     */
    var birthday: Long? = null
    var accessExpiredAt: Long? = null
}
