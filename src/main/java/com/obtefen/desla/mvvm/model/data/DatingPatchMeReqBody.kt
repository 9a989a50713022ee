package com.obtefen.desla.mvvm.model.data

import career.Job
import com.squareup.moshi.Json as p_2

/**
 * Body of PATCH me. Every Updater field defaults to null and Moshi leaves null fields out, so a
 * patch carries only the fields a caller sets.
 */
data class DatingPatchMeReqBody(
    @p_2(name = "update")
    val update: Updater
) {
    data class Updater(
        @p_2(name = "fcm_token") val fcmToken: String? = null,
        @p_2(name = "longitude") val longitude: Double? = null,
        @p_2(name = "latitude") val latitude: Double? = null,
        @p_2(name = "name") val name: String? = null,
        @p_2(name = "birthday") val birthday: Long? = null,
        @p_2(name = "intro") val intro: String? = null,
        @p_2(name = "self_tags") val selfTags: List<String>? = null,
        @p_2(name = "medias") val medias: List<String>? = null,
        @p_2(name = "work_photo") val workPhoto: String? = null,
        @p_2(name = "daily_photo") val dailyPhoto: String? = null,
        @p_2(name = "hobby_photo") val hobbyPhoto: String? = null,
        @p_2(name = "card_frame") val cardFrame: String? = null,
        @p_2(name = "find_relation") val findRelation: String? = null,
        @p_2(name = "pet") val pet: String? = null,
        @p_2(name = "workout") val workout: String? = null,
        @p_2(name = "smoke") val smoke: String? = null,
        @p_2(name = "drink") val drink: String? = null,
        @p_2(name = "holiday") val holiday: String? = null,
        @p_2(name = "foodie") val foodie: String? = null,
        @p_2(name = "blood_type") val bloodType: String? = null,
        @p_2(name = "dislike_jobs") val dislikeJobs: List<Job>? = null,
        @p_2(name = "age_min") val ageMin: Int? = null,
        @p_2(name = "age_max") val ageMax: Int? = null,
        @p_2(name = "match_distance") val matchDistance: Long? = null,
        // The fields DatingAccountViewModel.updateProfile fills.
        @p_2(name = "nickname") val nickname: String? = null,
        @p_2(name = "interests") val interests: List<String>? = null,
        @p_2(name = "hobbies") val hobbies: List<String>? = null,
        @p_2(name = "about_me") val aboutMe: String? = null,
        @p_2(name = "country") val country: String? = null,
        @p_2(name = "city") val city: String? = null,
        @p_2(name = "avatar") val avatar: String? = null,
        @p_2(name = "school") val school: String? = null,
        @p_2(name = "work") val work: String? = null,
        @p_2(name = "smoking") val smoking: String? = null,
        @p_2(name = "drinking") val drinking: String? = null,
        @p_2(name = "marriage") val marriage: String? = null,
        @p_2(name = "kids") val kids: String? = null,
        @p_2(name = "religion") val religion: String? = null,
        @p_2(name = "zodiac") val zodiac: String? = null,
        @p_2(name = "pets") val pets: String? = null,
        @p_2(name = "education") val education: String? = null,
        @p_2(name = "height") val height: Int? = null,
        @p_2(name = "weight") val weight: Int? = null,
        @p_2(name = "limit_age") val limitAge: Long? = null,
        @p_2(name = "language") val language: List<String>? = null
    )
}
