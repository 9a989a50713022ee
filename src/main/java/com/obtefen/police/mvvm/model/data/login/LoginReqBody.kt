package com.obtefen.police.mvvm.model.data.login

import com.squareup.moshi.Json as JsonName

/**
 * platform is a numeric code, and SignUpReqBody sends it under the same key.
 */
data class LoginReqBody(
    @JsonName(name = "token") val token: String
    ,@JsonName(name = "platform") val platform: Int
)
