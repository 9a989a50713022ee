package com.obtefen.desla.mvvm.model.data

import app.model.Gender
import career.Job
import com.torletia.base.mvvm.model.data.rate.Character
import dating.CardUser
import dating2.BloodType
import dating2.DayOff
import dating2.DrinkingHabit
import dating2.EatingHabit
import dating2.FitnessFrequency
import dating2.PetOwnership
import dating2.RelationshipStatus
import dating2.SmokingStatus
import com.squareup.moshi.Json

/**
 * Another user as the lists and cards get it (matching, liked-me, blocked users). The CardUser
 * fields carry the same keys as DatingUserProfile; likedMe tells whether this user already liked
 * the signed-in user.
 */
data class DatingUser(
    @Json(name = "user_id") override val userId: String,
    @Json(name = "name") override val name: String,
    @Json(name = "gender") override val gender: Gender,
    @Json(name = "birthday") override val birthday: Long,
    @Json(name = "self_tags") override val selfTags: List<String>?,
    @Json(name = "ideal_tags") override val idealTags: List<String>?,
    @Json(name = "medias") override val medias: List<String>?,
    @Json(name = "intro") override val intro: String?,
    @Json(name = "job") override val job: Job?,
    @Json(name = "action") override val action: DatingActionData,
    @Json(name = "card_frame") override val cardFrame: String?,
    @Json(name = "main_photo") override val mainPhoto: String?,
    @Json(name = "work_photo") override val workPhoto: String?,
    @Json(name = "daily_photo") override val dailyPhoto: String?,
    @Json(name = "hobby_photo") override val hobbyPhoto: String?,
    @Json(name = "logined_at") override val loginedAt: Long,
    @Json(name = "distance") override val distance: Long?,
    @Json(name = "find_relation") override val findRelation: RelationshipStatus?,
    @Json(name = "pet") override val pet: PetOwnership?,
    @Json(name = "workout") override val workout: FitnessFrequency?,
    @Json(name = "smoke") override val smoke: SmokingStatus?,
    @Json(name = "drink") override val drink: DrinkingHabit?,
    @Json(name = "holiday") override val holiday: DayOff?,
    @Json(name = "foodie") override val foodie: EatingHabit?,
    @Json(name = "blood_type") override val bloodType: BloodType?,
    @Json(name = "character") override val character: Character?,
    @Json(name = "is_vip") override val isVip: Boolean?,
    @Json(name = "liked_me") val likedMe: Boolean = false,
    @Json(name = "recommend") val recommend: Boolean = false,
    @Json(name = "is_blur") val isBlur: Boolean = false,
) : CardUser
