package com.obtefen.desla.mvvm.model.data

import app.model.Gender
import com.squareup.moshi.Json as p_2

/**
 * Body of the dating signup, built by signupJob from the registration steps. The property names
 * are the ones signupJob passes; the keys say what each carries (name, app user id, birthday,
 * tags, the three mandatory photos, company). signedMessage is filled by
 * DatingRemoteDataSource.signup just before sending.
 */
data class DatingSignupReqBody(
    @p_2(name = "name") val email: String,
    @p_2(name = "gender") val gender: Gender,
    @p_2(name = "app_id") val appId: String,
    @p_2(name = "app_user_id") val convertVersion: String,
    @p_2(name = "open_id") val openId: String?,
    @p_2(name = "birthday") val birthday: Long,
    @p_2(name = "self_tags") val interests: List<String>,
    @p_2(name = "ideal_tags") val hobbies: List<String>,
    @p_2(name = "work_photo") val country: String,
    @p_2(name = "daily_photo") val city: String,
    @p_2(name = "hobby_photo") val password: String,
    @p_2(name = "company_id") val nickname: String,
    @p_2(name = "signed_message") var signedMessage: String = ""
) {
    /** The app user id the saved login is keyed by. */
    val appUserId: String get() = convertVersion
}
