/*
 * Moshi sign-up request; token, gender, platform and name are required, while realId may be null.
 */
package com.obtefen.police.mvvm.model.data.login

import com.squareup.moshi.Json

data class SignUpReqBody(
    @Json(name = "token") val token: String
    ,@Json(name = "real_id") val realId: String?
    ,@Json(name = "gender") val gender: String
    ,@Json(name = "platform") val platform: Int
    ,@Json(name = "name") val name: String
    ,@Json(name = "license_url") val licenseUrl: String? = null
)
