/*
 * Moshi request body sending a token with an integer platform code.
 */
package com.obtefen.police.mvvm.model.data.login

import com.squareup.moshi.Json

data class LoginReqBody(
    @Json(name = "token") val token: String
    ,@Json(name = "platform") val platform: Int
)
