package com.torletia.base.mvvm.model.data.verify

import json.JsonName

/**
 * Request body sending just the entered code under "code".
 */
data class VerifyMyCodeReqBody(
    @JsonName("code") val code: String,
)
