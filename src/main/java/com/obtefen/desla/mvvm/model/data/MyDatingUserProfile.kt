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
import com.squareup.moshi.Json as JsonName
import app.model.Gender

/**
 * Profile of the signed-in user. The constructor parameters marked override fill the CardUser
 * contract; the rest (token, VIP expiry, free-pro schedule, exposure, age range, match distance,
 * disliked jobs) belong to this class only. Each JsonName gives the wire key, so renaming a
 * property leaves its key unchanged. Nothing here checks that ageMin is at most ageMax. The var
 * fields can be reassigned after construction, and equals, hashCode and copy include their current
 * values.
 */
data class MyDatingUserProfile(
    @JsonName(name = "user_id") override val userId: String,
    @JsonName(name = "name") override val name: String,
    @JsonName(name = "gender") override val gender: Gender,
    @JsonName(name = "birthday") override val birthday: Long,
    @JsonName(name = "self_tags") override val selfTags: List<String>?,
    @JsonName(name = "ideal_tags") override val idealTags: List<String>?,
    @JsonName(name = "medias") override var medias: List<String>?,
    @JsonName(name = "intro") override val intro: String?,
    @JsonName(name = "job") override val job: Job?,
    @JsonName(name = "action") override val action: DatingActionData,
    @JsonName(name = "card_frame") override val cardFrame: String?,
    @JsonName(name = "main_photo") override val mainPhoto: String?,
    @JsonName(name = "work_photo") override val workPhoto: String?,
    @JsonName(name = "daily_photo") override val dailyPhoto: String?,
    @JsonName(name = "hobby_photo") override val hobbyPhoto: String?,
    @JsonName(name = "logined_at") override val loginedAt: Long,
    @JsonName(name = "distance") override val distance: Long?,
    @JsonName(name = "find_relation") override val findRelation: RelationshipStatus?,
    @JsonName(name = "pet") override val pet: PetOwnership?,
    @JsonName(name = "workout") override val workout: FitnessFrequency?,
    @JsonName(name = "smoke") override val smoke: SmokingStatus?,
    @JsonName(name = "drink") override val drink: DrinkingHabit?,
    @JsonName(name = "holiday") override val holiday: DayOff?,
    @JsonName(name = "foodie") override val foodie: EatingHabit?,
    @JsonName(name = "blood_type") override val bloodType: BloodType?,
    @JsonName(name = "character") override val character: Character?,
    @JsonName(name = "is_vip") override val isVip: Boolean?,

    @JsonName(name = "token") var token: String?,
    @JsonName(name = "next_free_pro_active_at") var nextFreeProActiveAt: Long?,
    @JsonName(name = "next_free_pro_extend_day") var nextFreeProExtendDay: Int?,
    @JsonName(name = "vip_expired_at") var vipExpiredAt: Long?,
    @JsonName(name = "exposure") var exposure: Int?,
    @JsonName(name = "age_max") val ageMax: Int?,
    @JsonName(name = "age_min") val ageMin: Int?,
    @JsonName(name = "match_distance") val matchDistance: Long?,  // 搜寻距离
    @JsonName(name = "dislike_jobs") val dislikeJobs: List<Job> = emptyList(),
    
) : CardUser
