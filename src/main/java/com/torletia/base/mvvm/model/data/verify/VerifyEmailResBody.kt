package com.torletia.base.mvvm.model.data.verify

import com.torletia.base.mvvm.model.data.rate.Character
import com.squareup.moshi.Json as JsonName

/**
 * The JSON key "company" fills the character property, which may be null.
 */
data class VerifyEmailResBody(
    @JsonName(name = "result")  val result: String,
    @JsonName(name = "company") val character: Character?,
)
