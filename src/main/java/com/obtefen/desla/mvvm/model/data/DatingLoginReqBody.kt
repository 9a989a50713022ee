/*
 * Login request body that Moshi serialises with the signed_message and app_id keys.
 */
package com.obtefen.desla.mvvm.model.data

import com.squareup.moshi.Json

data class DatingLoginReqBody(
    @Json(name = "signed_message")
    val signedMessage: String,
    @Json(name = "app_id")
    val appId: String
)
