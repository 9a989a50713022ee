/*
 * Request body for verifying a purchase receipt, which Moshi serializes with the snake_case keys
 * in the Json names.
 */
package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json

data class VerifyReceiptReqBody(
    @Json(name = "receipt") val receipt: String,
    @Json(name = "platform") val platform: String,
    @Json(name = "type") val type: String,
    @Json(name = "package_name") val packageName: String,
    @Json(name = "subscription_id") val subscriptionId: String,
)
