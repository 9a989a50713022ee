/*
 * Moshi model of a response whose single field maps the JSON key "error".
 */
package com.torletia.base.mvvm.model.data.verify

import com.squareup.moshi.Json

data class VerifyCodeResBody(
    @Json(name = "error") val error: String,
)
