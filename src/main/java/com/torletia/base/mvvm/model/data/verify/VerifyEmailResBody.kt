/*
 * Moshi response model that reads the JSON "company" object into a nullable Character, next to a
 * required "result" string.
 */
package com.torletia.base.mvvm.model.data.verify

import com.torletia.base.mvvm.model.data.rate.Character
import com.squareup.moshi.Json

data class VerifyEmailResBody(
    @Json(name = "result")  val result: String,
    @Json(name = "company") val character: Character?,
)
