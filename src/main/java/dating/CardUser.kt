/*
 * A read-only contract: implementers only expose values, and any nullable member can be missing,
 * so the card and its helpers must handle null for each one.
 */
package dating

import app.model.Gender
import career.Job
import com.obtefen.desla.mvvm.model.data.DatingActionData
import com.torletia.base.mvvm.model.data.rate.Character
import dating2.BloodType
import dating2.DayOff
import dating2.DrinkingHabit
import dating2.EatingHabit
import dating2.FitnessFrequency
import dating2.PetOwnership
import dating2.RelationshipStatus
import dating2.SmokingStatus

/**
 * What a dating card shows. DatingUser, DatingUserProfile and MyDatingUserProfile fill it; the
 * helpers in DatingUserKt (age, photos, status, zodiac) work on it.
 */
interface CardUser {
    val userId: String
    val name: String
    val gender: Gender
    /**
     * A plain Long rather than a date type; the DatingUserKt helpers derive the age from it.
     */
    val birthday: Long
    val selfTags: List<String>?
    val idealTags: List<String>?
    val medias: List<String>?
    val intro: String?
    val job: Job?
    val action: DatingActionData
    /**
     * cardFrame and the four photo slots are plain nullable strings, kept apart from the medias
     * list.
     */
    val cardFrame: String?
    val mainPhoto: String?
    val workPhoto: String?
    val dailyPhoto: String?
    val hobbyPhoto: String?
    val loginedAt: Long
    val distance: Long?
    val findRelation: RelationshipStatus?
    val pet: PetOwnership?
    val workout: FitnessFrequency?
    val smoke: SmokingStatus?
    val drink: DrinkingHabit?
    val holiday: DayOff?
    val foodie: EatingHabit?
    val bloodType: BloodType?
    val character: Character?
    val isVip: Boolean?
}
