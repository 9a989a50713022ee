/*
 * Wraps a partial profile update for the signed-in dating user under a single "update" key.
 * Callers fill only the Updater fields they want changed, such as the device token, location,
 * profile text, photos, lifestyle answers, match filters and extra profile details. Every other
 * field stays null. The outer class adds nothing beyond this wrapper level.
 */
package com.obtefen.desla.mvvm.model.data

import career.Job
import com.squareup.moshi.Json

/**
 * Body of PATCH me. Every Updater field defaults to null and Moshi leaves null fields out, so a
 * patch carries only the fields a caller sets.
 */
data class DatingPatchMeReqBody(
    @Json(name = "update")
    val update: Updater
) {
    /**
     * Build one with named arguments for just the fields to change. For example, Updater(ageMin =
     * 20, ageMax = 30) serializes as {"update":{"age_min":20,"age_max":30}}. A field left null is
     * absent from the body rather than sent as an explicit null, so this type cannot express
     * clearing a value. The lists are sent whole, so setting medias or selfTags replaces the full
     * list.
     */
    data class Updater(
        @Json(name = "fcm_token") val fcmToken: String? = null,
        @Json(name = "longitude") val longitude: Double? = null,
        @Json(name = "latitude") val latitude: Double? = null,
        @Json(name = "name") val name: String? = null,
        @Json(name = "birthday") val birthday: Long? = null,
        @Json(name = "intro") val intro: String? = null,
        @Json(name = "self_tags") val selfTags: List<String>? = null,
        @Json(name = "medias") val medias: List<String>? = null,
        @Json(name = "work_photo") val workPhoto: String? = null,
        @Json(name = "daily_photo") val dailyPhoto: String? = null,
        @Json(name = "hobby_photo") val hobbyPhoto: String? = null,
        @Json(name = "card_frame") val cardFrame: String? = null,
        @Json(name = "find_relation") val findRelation: String? = null,
        @Json(name = "pet") val pet: String? = null,
        @Json(name = "workout") val workout: String? = null,
        @Json(name = "smoke") val smoke: String? = null,
        @Json(name = "drink") val drink: String? = null,
        @Json(name = "holiday") val holiday: String? = null,
        @Json(name = "foodie") val foodie: String? = null,
        @Json(name = "blood_type") val bloodType: String? = null,
        @Json(name = "dislike_jobs") val dislikeJobs: List<Job>? = null,
        @Json(name = "age_min") val ageMin: Int? = null,
        @Json(name = "age_max") val ageMax: Int? = null,
        @Json(name = "match_distance") val matchDistance: Long? = null,
        // The fields DatingAccountViewModel.updateProfile fills.
        @Json(name = "nickname") val nickname: String? = null,
        @Json(name = "interests") val interests: List<String>? = null,
        @Json(name = "hobbies") val hobbies: List<String>? = null,
        @Json(name = "about_me") val aboutMe: String? = null,
        @Json(name = "country") val country: String? = null,
        @Json(name = "city") val city: String? = null,
        @Json(name = "avatar") val avatar: String? = null,
        @Json(name = "school") val school: String? = null,
        @Json(name = "work") val work: String? = null,
        @Json(name = "smoking") val smoking: String? = null,
        @Json(name = "drinking") val drinking: String? = null,
        @Json(name = "marriage") val marriage: String? = null,
        @Json(name = "kids") val kids: String? = null,
        @Json(name = "religion") val religion: String? = null,
        @Json(name = "zodiac") val zodiac: String? = null,
        @Json(name = "pets") val pets: String? = null,
        @Json(name = "education") val education: String? = null,
        @Json(name = "height") val height: Int? = null,
        @Json(name = "weight") val weight: Int? = null,
        @Json(name = "limit_age") val limitAge: Long? = null,
        @Json(name = "language") val language: List<String>? = null
    )
}
