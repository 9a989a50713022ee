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
import com.squareup.moshi.Json as JsonName

/**
 * Another user as the lists and cards get it (matching, liked-me, blocked users). The CardUser
 * fields carry the same keys as DatingUserProfile; likedMe tells whether this user already liked
 * the signed-in user.
 */
data class DatingUser(
    @JsonName(name = "user_id") override val userId: String,
    @JsonName(name = "name") override val name: String,
    @JsonName(name = "gender") override val gender: Gender,
    @JsonName(name = "birthday") override val birthday: Long,
    @JsonName(name = "self_tags") override val selfTags: List<String>?,
    @JsonName(name = "ideal_tags") override val idealTags: List<String>?,
    @JsonName(name = "medias") override val medias: List<String>?,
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
    @JsonName(name = "liked_me") val likedMe: Boolean = false,
    @JsonName(name = "recommend") val recommend: Boolean = false,
    @JsonName(name = "is_blur") val isBlur: Boolean = false,
) : CardUser
