package com.torletia.base.mvvm.model.data.verify

import com.torletia.base.mvvm.model.data.rate.Character
import json.JsonName

/**
 * The JSON key "company" fills the character property, which may be null.
 */
data class VerifyEmailResBody(
    @JsonName("result")  val result: String,
    @JsonName("company") val character: Character?,
)
