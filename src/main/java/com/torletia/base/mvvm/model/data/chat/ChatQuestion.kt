/*
 * Models a two-choice chat question with an optional state and optional user answers, mapped from
 * JSON by Moshi through the @Json names and passed between Android components as a Parcelable.
 * Each nested type writes its fields in a fixed order and reads them back in that same order, so a
 * parcel is one flat sequence: the question strings, the Choices pair, a flagged state, then a
 * flagged, counted run of Answer records, each a User record followed by its answer text. Changing
 * the field order on one side only corrupts every value read after it.
 */
package com.torletia.base.mvvm.model.data.chat

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.Json
import app.model.Gender

data class ChatQuestion(
    @Json(name = "id") val id: String,
    @Json(name = "title") val title: String,
    @Json(name = "question") val question: String,
    @Json(name = "choices") val choices: Choices,
    @Json(name = "state") val state: Boolean?,
    @Json(name = "answers") val answers: List<Answer>?
) : Parcelable {
    data class Choices(
        @Json(name = "1") val first: String,
        @Json(name = "2") val second: String
    ) : Parcelable {
        /**
         * Reads first then second, the order writeToParcel writes them; a null string fails the
         * non-null assertion.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(first)
            parcel.writeString(second)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Choices> {
            override fun createFromParcel(parcel: Parcel): Choices {
                return Choices(parcel)
            }

            override fun newArray(size: Int): Array<Choices?> {
                return arrayOfNulls(size)
            }
        }

    }

    data class Answer(
        @Json(name = "user") val user: User,
        @Json(name = "answer") val answer: String
    ) : Parcelable {
        /**
         * The User is read inline through its CREATOR, not with readParcelable, because
         * writeToParcel writes the User fields straight into this parcel with no class header.
         */
        constructor(parcel: Parcel) : this(
            User.CREATOR.createFromParcel(parcel),
            parcel.readString()!!
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            user.writeToParcel(parcel, flags)
            parcel.writeString(answer)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Answer> {
            override fun createFromParcel(parcel: Parcel): Answer {
                return Answer(parcel)
            }

            override fun newArray(size: Int): Array<Answer?> {
                return arrayOfNulls(size)
            }
        }
    }

    data class User(
        @Json(name = "user_id") val userId: String,
        @Json(name = "name") val name: String,
        @Json(name = "gender") val gender: Gender,
        @Json(name = "work_photo") val workPhoto: String?,
        @Json(name = "daily_photo") val dailyPhoto: String?,
        @Json(name = "hobby_photo") val hobbyPhoto: String?,
        @Json(name = "medias") val medias: List<String>?
    ) : Parcelable {
        // The three profile photos that are set, followed by the other medias.
        fun getAllMedias(): List<String> {
            return arrayListOf<String>().apply {
                if (workPhoto != null) add(workPhoto)
                if (dailyPhoto != null) add(dailyPhoto)
                if (hobbyPhoto != null) add(hobbyPhoto)
                // A null medias list adds nothing, so workPhoto a, dailyPhoto null, hobbyPhoto c
                // and medias null give [a, c].
                addAll(medias.orEmpty())
            }
        }

        /**
         * Gender travels as its constant name, so valueOf must find a constant with that name;
         * medias reads back as null when null was written, since writeStringList records a null
         * list apart from an empty one.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            Gender.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.createStringArrayList()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(userId)
            parcel.writeString(name)
            parcel.writeString(gender.name)
            parcel.writeString(workPhoto)
            parcel.writeString(dailyPhoto)
            parcel.writeString(hobbyPhoto)
            parcel.writeStringList(medias)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<User> {
            override fun createFromParcel(parcel: Parcel): User {
                return User(parcel)
            }

            override fun newArray(size: Int): Array<User?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Builds the object straight from the parcel, as ChatQuestion has no Parcel constructor,
     * consuming values in the exact order writeToParcel produced them.
     */
    companion object CREATOR : Parcelable.Creator<ChatQuestion> {
        override fun createFromParcel(parcel: Parcel): ChatQuestion {
            return ChatQuestion(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                Choices.CREATOR.createFromParcel(parcel),
                when (parcel.readInt()) {
                    // A zero flag means state was null; otherwise a second int follows, and any
                    // nonzero value reads as true.
                    0 -> null
                    else -> parcel.readInt() != 0
                },
                when (parcel.readInt()) {
                    0 -> null
                    else -> {
                        // The count comes before the records, and an empty list reads back as
                        // empty, not null, because its presence flag is 1.
                        val answerSize = parcel.readInt()
                        ArrayList<Answer>(answerSize).apply {
                            repeat(answerSize) {
                                add(Answer.CREATOR.createFromParcel(parcel))
                            }
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<ChatQuestion?> {
            return arrayOfNulls(size)
        }
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(question)
        choices.writeToParcel(parcel, flags)
        // For example, true is written as 1, 1, false as 1, 0 and null as a single 0.
        when (state) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                parcel.writeInt(if (state) 1 else 0)
            }
        }
        when (answers) {
            null -> parcel.writeInt(0)
            else -> {
                parcel.writeInt(1)
                // With two answers the stream holds 1, 2, then two Answer records; the size tells
                // createFromParcel how many records to read.
                parcel.writeInt(answers.size)
                answers.forEach { it.writeToParcel(parcel, flags) }
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }
}
