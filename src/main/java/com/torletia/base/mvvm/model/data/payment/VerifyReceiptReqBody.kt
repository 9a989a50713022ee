package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json as p_2

/**
 * Here type is a raw string, unlike IapProduct's ProductType enum.
 */
data class VerifyReceiptReqBody(
    @p_2(name = "receipt") val receipt: String,
    @p_2(name = "platform") val platform: String,
    @p_2(name = "type") val type: String,
    @p_2(name = "package_name") val packageName: String,
    @p_2(name = "subscription_id") val subscriptionId: String,
)
