package com.torletia.base.mvvm.model.data.verify

import json.JsonName

/**
 * Request body sending just the address to verify under "email".
 */
data class VerifyEmailReqBody(
    @JsonName("email") val email: String,
)
