package com.torletia.base.mvvm.model.data.verify

import com.squareup.moshi.Json as JsonName

/**
 * Request body sending just the address to verify under "email".
 */
data class VerifyEmailReqBody(
    @JsonName(name = "email") val email: String,
)
