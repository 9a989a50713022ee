/*
 * Holds one dating user's profile, decoded from JSON through the Moshi key names and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and ProfileCreator.createFromParcel reads them back in exactly that order, so any added, removed
 * or reordered field must be changed in both places. Enum-like values are written by their name
 * and rebuilt with valueOf. Nullable numbers, enums and the VIP flag are preceded by an int
 * presence marker. The CREATOR field exposes the creator to the platform.
 */
package com.obtefen.desla.mvvm.model.data

import android.os.Parcel
import android.os.Parcelable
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

data class DatingUserProfile(
    @Json(name = "user_id")
    override val userId: String,

    @Json(name = "name")
    override val name: String,

    @Json(name = "gender")
    override val gender: Gender,

    @Json(name = "birthday")
    override val birthday: Long,

    @Json(name = "self_tags")
    override val selfTags: List<String>?,

    @Json(name = "ideal_tags")
    override val idealTags: List<String>?,

    @Json(name = "medias")
    override val medias: List<String>?,

    @Json(name = "intro")
    override val intro: String?,

    @Json(name = "job")
    override val job: Job?,

    @Json(name = "action")
    override val action: DatingActionData,

    @Json(name = "card_frame")
    override val cardFrame: String?,

    @Json(name = "main_photo")
    override val mainPhoto: String?,

    @Json(name = "work_photo")
    override val workPhoto: String?,

    @Json(name = "daily_photo")
    override val dailyPhoto: String?,

    @Json(name = "hobby_photo")
    override val hobbyPhoto: String?,

    @Json(name = "logined_at")
    override val loginedAt: Long,

    @Json(name = "distance")
    override val distance: Long?,

    @Json(name = "find_relation")
    override val findRelation: RelationshipStatus?,

    @Json(name = "pet")
    override val pet: PetOwnership?,

    @Json(name = "workout")
    override val workout: FitnessFrequency?,

    @Json(name = "smoke")
    override val smoke: SmokingStatus?,

    @Json(name = "drink")
    override val drink: DrinkingHabit?,

    @Json(name = "holiday")
    override val holiday: DayOff?,

    @Json(name = "foodie")
    override val foodie: EatingHabit?,

    @Json(name = "blood_type")
    override val bloodType: BloodType?,

    @Json(name = "character")
    override val character: Character?,

    @Json(name = "is_vip")
    override val isVip: Boolean?
) : Parcelable, CardUser {

    // Returning 0 declares that the flattened data holds no file descriptors.
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Nullable values are preceded by a presence flag (0 = null, 1 = present).
        with(parcel) {
            writeString(userId)
            writeString(name)
            // The gender is stored as its constant name, and reading uses Gender.valueOf, so
            // renaming a constant makes an older parcel fail to unparcel.
            writeString(gender.name)
            writeLong(birthday)
            // A null list is written with a length of -1, and createStringArrayList turns that
            // back into null, so these lists need no separate presence marker.
            writeStringList(selfTags)
            writeStringList(idealTags)
            writeStringList(medias)
            // writeString records null itself, so nullable strings such as intro and the photo
            // fields are written without a marker.
            writeString(intro)

            // For a null job only the int 0 is written, and the reader then skips readString; a
            // present job writes 1 followed by its name.
            job?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            // The action writes its fields inline with no class name, so the reader must call
            // DatingActionData.CREATOR directly at this same position.
            action.writeToParcel(parcel, flags)

            writeString(cardFrame)
            writeString(mainPhoto)
            writeString(workPhoto)
            writeString(dailyPhoto)
            writeString(hobbyPhoto)
            writeLong(loginedAt)

            // For example, a distance of 1500 writes 1 and then 1500L, and a null distance writes
            // only 0.
            distance?.let {
                writeInt(1)
                writeLong(it)
            } ?: writeInt(0)

            findRelation?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            pet?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            workout?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            smoke?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            drink?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            holiday?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            foodie?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            bloodType?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)

            // writeParcelable records the class name before the content, or a null marker, and
            // readParcelable uses the class loader to restore it.
            writeParcelable(character, flags)

            // The VIP flag takes two ints: null gives 0, true gives 1,1 and false gives 1,0.
            isVip?.let {
                writeInt(1)
                writeInt(if (it) 1 else 0)
            } ?: writeInt(0)
        }
    }

    class ProfileCreator : Parcelable.Creator<DatingUserProfile> {
        /**
         * Each readString()!! on userId, name and gender matches a non-null value from
         * writeToParcel, so these reads hold only while both sides keep the same order.
         */
        override fun createFromParcel(parcel: Parcel): DatingUserProfile = with(parcel) {
            DatingUserProfile(
                userId = readString()!!,
                name = readString()!!,
                gender = Gender.valueOf(readString()!!),
                birthday = readLong(),
                selfTags = createStringArrayList(),
                idealTags = createStringArrayList(),
                medias = createStringArrayList(),
                intro = readString(),
                job = if (readInt() == 0) null else Job.valueOf(readString()!!),
                action = DatingActionData.CREATOR.createFromParcel(parcel),
                cardFrame = readString(),
                mainPhoto = readString(),
                workPhoto = readString(),
                dailyPhoto = readString(),
                hobbyPhoto = readString(),
                loginedAt = readLong(),
                distance = if (readInt() == 0) null else readLong(),
                findRelation = if (readInt() == 0) null else RelationshipStatus.valueOf(readString()!!),
                pet = if (readInt() == 0) null else PetOwnership.valueOf(readString()!!),
                workout = if (readInt() == 0) null else FitnessFrequency.valueOf(readString()!!),
                smoke = if (readInt() == 0) null else SmokingStatus.valueOf(readString()!!),
                drink = if (readInt() == 0) null else DrinkingHabit.valueOf(readString()!!),
                holiday = if (readInt() == 0) null else DayOff.valueOf(readString()!!),
                foodie = if (readInt() == 0) null else EatingHabit.valueOf(readString()!!),
                bloodType = if (readInt() == 0) null else BloodType.valueOf(readString()!!),
                character = readParcelable(DatingUserProfile::class.java.classLoader),
                isVip = if (readInt() == 0) null else readInt() != 0
            )
        }

        /**
         * Gives the platform a typed array of nulls of the requested size for parcelled arrays.
         */
        override fun newArray(size: Int): Array<DatingUserProfile?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<DatingUserProfile> = ProfileCreator()
    }
}
