/*
 * Extension helpers that turn a CardUser into values for display: age, birth date, zodiac sign,
 * distance text, online status, an ordered media list and swipe directions. They also compute a
 * personal-info completeness score and convert the user to a DatingUserProfile. All date math goes
 * through getBirthDate and the fixed zoneId, so getAge and getZodiacSign agree on the same
 * calendar day. getFirstPhoto relies on getAllMedias putting mainPhoto first. Helpers that take a
 * Context use it only to format string resources.
 */
@file:JvmName("DatingUserKt")

package com.obtefen.desla.mvvm.model.data

import android.content.Context
import com.obtefen.police.R
import dating.CardUser
import dating.UserOnlineStatus
import dating.ZodiacSign
import com.yuyakaido.android.cardstackview.Direction as ActionDirection
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.temporal.ChronoUnit
import java.util.Calendar
import java.util.TimeZone

/**
 * Fixed zone for every date calculation here, so results do not change with the device's time
 * zone.
 */
val zoneId: ZoneId = ZoneId.of("Asia/Taipei")

/**
 * Directions are added in the fixed order Left, Top, Right, Bottom, one for each non-null action
 * slot; the list is empty when none is set.
 */
val CardUser.actionDirections: List<ActionDirection>
    get() = mutableListOf<ActionDirection>().apply {
        if (action.left != null) add(ActionDirection.Left)
        if (action.top != null) add(ActionDirection.Top)
        if (action.right != null) add(ActionDirection.Right)
        if (action.bottom != null) add(ActionDirection.Bottom)
    }

/**
 * Whole years are counted from midnight of the birth date to now, so the age only rises on the
 * birthday itself.
 */
fun CardUser.getAge(context: Context): String {
    val localDate = getBirthDate()
    return context.getString(
        R.string.dating_user_age,
        ChronoUnit.YEARS.between(localDate, ZonedDateTime.now(zoneId))
    )
}

fun CardUser.getAllMedias(): List<String> {
    val ret = buildList {
        workPhoto?.let { add(it) }
        dailyPhoto?.let { add(it) }
        hobbyPhoto?.let { add(it) }
        addAll(medias ?: emptyList())
        // Only the first occurrence of mainPhoto is removed; later duplicates stay in the list.
        mainPhoto?.let { remove(it) }
    }.toMutableList()

    // mainPhoto is moved to the front, e.g. work=A, medias=[B,M], main=M gives [A,B] and then
    // [M,A,B].
    mainPhoto?.let {
        ret.add(0, it)
    }

    return ret
}

fun CardUser.getBirthDate(): ZonedDateTime =
    Calendar.getInstance(TimeZone.getTimeZone(zoneId)).apply {
        // birthday is read as epoch seconds and widened to Long before the multiplication into
        // milliseconds.
        timeInMillis = (birthday.toLong() * 1_000)
    }.run {
        // Calendar.MONTH is zero-based, hence the +1; the time of day is dropped to midnight.
        ZonedDateTime.of(
            get(Calendar.YEAR),
            get(Calendar.MONTH) + 1,
            get(Calendar.DATE),
            0, 0, 0, 0, zoneId
        )
    }

/**
 * Null distance gives null; up to 2000 uses the metre string, otherwise kilometres, e.g. 2500
 * gives "2.5" and 350000 gives "300+".
 */
fun CardUser.getDisplayDistance(context: Context): String? = distance?.let {
    if (it > 2_000) {
        val real = it.toFloat() / 1_000
        if (real > 500) {
            context.getString(R.string.dating_profile_info_distance_km, "500+")
        } else if (real > 300) {
            context.getString(R.string.dating_profile_info_distance_km, "300+")
        } else if (real > 200) {
            context.getString(R.string.dating_profile_info_distance_km, "200+")
        } else {
            context.getString(R.string.dating_profile_info_distance_km, "%.1f".format(real))
        }
    } else {
        context.getString(R.string.dating_profile_info_distance_m, it)
    }
}

fun CardUser.getFirstPhoto() = getAllMedias().firstOrNull()

/**
 * character takes precedence over job; the result is null when both are missing.
 */
fun CardUser.getJobType(context: Context) = when {
    character != null -> character!!.nameSimple
    job != null -> job!!.getDisplayName(context)
    else -> null
}

fun CardUser.getPersonalInfoPercentage() =
    listOf(
        pet,
        workout,
        smoke,
        drink,
        holiday,
        foodie,
        bloodType
    ).let {
        // Integer percentage over seven fields, e.g. three set gives 300 / 7 = 42.
        it.filterNotNull().size * 100 / it.size
    }

fun CardUser.getUserStatus(): UserOnlineStatus {
    val now = Calendar.getInstance(TimeZone.getTimeZone(zoneId)).timeInMillis / 1_000
    // Seconds since last login; a loginedAt in the future gives a negative value and counts as
    // Online.
    val nowDiff = now - loginedAt

    // <= 1 day, 24 hrs
    return if (nowDiff / 60 / 60 <= 24) {
        UserOnlineStatus.Online
    } else if (nowDiff / 60 / 60 in 24 until 168 + 1) {
        UserOnlineStatus.Active
    } else {
        UserOnlineStatus.Inactive
    }
}

fun CardUser.getZodiacSign(): ZodiacSign {
    val date = getBirthDate()

    val month = date.monthValue
    val day = date.dayOfMonth

    // The else branch is never taken because monthValue is always 1 to 12.
    return when (month) {
        1 -> if (day < 20) ZodiacSign.Capricorn else ZodiacSign.Aquarius
        2 -> if (day < 19) ZodiacSign.Aquarius else ZodiacSign.Pisces
        3 -> if (day < 21) ZodiacSign.Pisces else ZodiacSign.Aries
        4 -> if (day < 21) ZodiacSign.Aries else ZodiacSign.Taurus
        5 -> if (day < 21) ZodiacSign.Taurus else ZodiacSign.Gemini
        6 -> if (day < 22) ZodiacSign.Gemini else ZodiacSign.Cancer
        7 -> if (day < 23) ZodiacSign.Cancer else ZodiacSign.Leo
        8 -> if (day < 23) ZodiacSign.Leo else ZodiacSign.Virgo
        9 -> if (day < 23) ZodiacSign.Virgo else ZodiacSign.Libra
        10 -> if (day < 23) ZodiacSign.Libra else ZodiacSign.Scorpio
        11 -> if (day < 22) ZodiacSign.Scorpio else ZodiacSign.Sagittarius
        12 -> if (day < 22) ZodiacSign.Sagittarius else ZodiacSign.Capricorn
        else -> ZodiacSign.Sagittarius
    }
}

/**
 * True exactly when getPersonalInfoPercentage would be above zero, since it checks the same seven
 * fields.
 */
fun CardUser.hasPersonalInfo(): Boolean {
    return pet != null || workout != null || smoke != null || drink != null ||
            holiday != null || foodie != null || bloodType != null
}

/**
 * Arguments are positional, so their order must match the DatingUserProfile constructor.
 */
fun CardUser.toDatingUserProfile() =
    DatingUserProfile(
        userId,
        this.name,
        this.gender,
        this.birthday,
        this.selfTags,
        this.idealTags,
        this.medias,
        this.intro,
        this.job,
        this.action,
        this.cardFrame,
        this.mainPhoto,
        this.workPhoto,
        this.dailyPhoto,
        this.hobbyPhoto,
        this.loginedAt,
        this.distance,
        this.findRelation,
        this.pet,
        this.workout,
        this.smoke,
        this.drink,
        this.holiday,
        this.foodie,
        this.bloodType,
        this.character,
        this.isVip
    )
