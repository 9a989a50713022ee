package com.torletia.base.mvvm.model.data.verify

import com.squareup.moshi.Json as JsonName

/**
 * Check result whose only field, error, is declared non-null.
 */
data class VerifyCodeResBody(
    @JsonName(name = "error") val error: String,
)
