/*
 * Moshi login response carrying optional user details, an Android review value and a company
 * object, all nullable.
 */
package com.obtefen.police.mvvm.model.data.login

import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.squareup.moshi.Json

data class LoginResBody(
    @Json(name = "data") val data: UserDetailInfo?
    ,@Json(name = "in_review_android") val inReviewAndroid: String?
    ,@Json(name = "company") val company: com.torletia.base.mvvm.model.data.rate.Character?
)
