/*
 * Moshi model for a response whose required "data" field holds user details.
 */
package com.obtefen.police.mvvm.model.data.login

import com.torletia.base.mvvm.model.data.user.UserDetailInfo
import com.squareup.moshi.Json

data class GetMeResponseBody(
    @Json(name = "data") val data: UserDetailInfo
)
