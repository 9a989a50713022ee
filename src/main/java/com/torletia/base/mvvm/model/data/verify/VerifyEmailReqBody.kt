/*
 * Moshi request body that serializes one email string under the "email" key.
 */
package com.torletia.base.mvvm.model.data.verify

import com.squareup.moshi.Json

data class VerifyEmailReqBody(
    @Json(name = "email") val email: String,
)
