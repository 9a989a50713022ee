package com.obtefen.desla.mvvm.model.data

import app.model.Gender
import com.squareup.moshi.Json

/**
 * Body of the dating signup, built by signupJob from the registration steps. The property names
 * are the ones signupJob passes; the keys say what each carries (name, app user id, birthday,
 * tags, the three mandatory photos, company). signedMessage is filled by
 * DatingRemoteDataSource.signup just before sending.
 */
data class DatingSignupReqBody(
    @Json(name = "name") val email: String,
    @Json(name = "gender") val gender: Gender,
    @Json(name = "app_id") val appId: String,
    @Json(name = "app_user_id") val convertVersion: String,
    @Json(name = "open_id") val openId: String?,
    @Json(name = "birthday") val birthday: Long,
    @Json(name = "self_tags") val interests: List<String>,
    @Json(name = "ideal_tags") val hobbies: List<String>,
    @Json(name = "work_photo") val country: String,
    @Json(name = "daily_photo") val city: String,
    @Json(name = "hobby_photo") val password: String,
    @Json(name = "company_id") val nickname: String,
    @Json(name = "signed_message") var signedMessage: String = ""
) {
    /** The app user id the saved login is keyed by. */
    val appUserId: String get() = convertVersion
}
