/*
 * Holds a sign-up response as Moshi maps it: user details under "data", plus the nullable
 * "in_review_android" and "company" fields.
 */
package com.obtefen.police.mvvm.model.data.login

import com.torletia.base.mvvm.model.data.rate.Character
import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.squareup.moshi.Json

data class SignUpResBody(
    @Json(name = "data") val data: UserDetailInfo,
    @Json(name = "in_review_android") val inReviewAndroid: String?,
    @Json(name = "company") val company: Character?
)
