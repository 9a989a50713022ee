package com.torletia.base.mvvm.model.data.verify

import json.JsonName

/**
 * Check result whose only field, error, is declared non-null.
 */
data class VerifyCodeResBody(
    @JsonName("error") val error: String,
)
