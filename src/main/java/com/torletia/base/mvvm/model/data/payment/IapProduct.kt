/*
 * Holds one product from the server JSON and maps its type to the product type string the billing
 * library expects.
 */
package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json
import kotlin.jvm.Transient
import com.android.billingclient.api.ProductDetails
import app.model.CampaignType
import app.model.ProductType

data class IapProduct(
    @Json(name = "product_id") val productId: String,
    @Json(name = "type") val type: ProductType,
    @Json(name = "campaign_title") val campaignTitle: String?,
    @Json(name = "campaign_type") val campaignType: CampaignType,
    @Json(name = "campaign_expired_at") val campaignExpiredAt: Long?,
) {
    /**
     * Transient, so Moshi skips it; it stays null until assigned after decoding.
     */
    @Transient
    var productDetails: ProductDetails? = null

    fun getBillingClientProductType(): String {
        return when (type) {
            // "subs" and "inapp" match BillingClient.ProductType.SUBS and INAPP.
            ProductType.AutoRenew -> "subs"
            ProductType.NonConsumable -> "inapp"
        }
    }
}
