package com.torletia.base.mvvm.model.data.verify

import com.squareup.moshi.Json as JsonName

/**
 * Request body sending just the entered code under "code".
 */
data class VerifyMyCodeReqBody(
    @JsonName(name = "code") val code: String,
)
