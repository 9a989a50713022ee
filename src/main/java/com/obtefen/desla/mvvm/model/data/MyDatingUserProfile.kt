package com.obtefen.desla.mvvm.model.data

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
import app.model.Gender

/**
 * Profile of the signed-in user. The constructor parameters marked override fill the CardUser
 * contract; the rest (token, VIP expiry, free-pro schedule, exposure, age range, match distance,
 * disliked jobs) belong to this class only. Each Json gives the wire key, so renaming a
 * property leaves its key unchanged. Nothing here checks that ageMin is at most ageMax. The var
 * fields can be reassigned after construction, and equals, hashCode and copy include their current
 * values.
 */
data class MyDatingUserProfile(
    @Json(name = "user_id") override val userId: String,
    @Json(name = "name") override val name: String,
    @Json(name = "gender") override val gender: Gender,
    @Json(name = "birthday") override val birthday: Long,
    @Json(name = "self_tags") override val selfTags: List<String>?,
    @Json(name = "ideal_tags") override val idealTags: List<String>?,
    @Json(name = "medias") override var medias: List<String>?,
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

    @Json(name = "token") var token: String?,
    @Json(name = "next_free_pro_active_at") var nextFreeProActiveAt: Long?,
    @Json(name = "next_free_pro_extend_day") var nextFreeProExtendDay: Int?,
    @Json(name = "vip_expired_at") var vipExpiredAt: Long?,
    @Json(name = "exposure") var exposure: Int?,
    @Json(name = "age_max") val ageMax: Int?,
    @Json(name = "age_min") val ageMin: Int?,
    @Json(name = "match_distance") val matchDistance: Long?,  // 搜寻距离
    @Json(name = "dislike_jobs") val dislikeJobs: List<Job> = emptyList(),
    
) : CardUser
