package com.obtefen.police.mvvm.model.data.login

import com.squareup.moshi.Json as JsonName

/**
 * realId is nullable but has no default, so callers must pass it explicitly. licenseUrl may be
 * left out.
 */
data class SignUpReqBody(
    @JsonName(name = "token") val token: String
    ,@JsonName(name = "real_id") val realId: String?
    ,@JsonName(name = "gender") val gender: String
    ,@JsonName(name = "platform") val platform: Int
    ,@JsonName(name = "name") val name: String
    ,@JsonName(name = "license_url") val licenseUrl: String? = null
)
