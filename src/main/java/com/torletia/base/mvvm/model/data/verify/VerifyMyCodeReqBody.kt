/*
 * Moshi request body that sends one code string under the JSON "code" key.
 */
package com.torletia.base.mvvm.model.data.verify

import com.squareup.moshi.Json

data class VerifyMyCodeReqBody(
    @Json(name = "code") val code: String,
)
