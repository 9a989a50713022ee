package com.torletia.base.mvvm.model.data.payment

import com.squareup.moshi.Json as p_2
import kotlin.jvm.Transient
import com.android.billingclient.api.ProductDetails as l_2
import app.model.CampaignType
import app.model.ProductType

data class IapProduct(
    @p_2(name = "product_id") val productId: String,
    @p_2(name = "type") val type: ProductType,
    @p_2(name = "campaign_title") val campaignTitle: String?,
    @p_2(name = "campaign_type") val campaignType: CampaignType,
    @p_2(name = "campaign_expired_at") val campaignExpiredAt: Long?,
) {
    /**
     * Not a constructor field; stays null until assigned after creation.
     */
    @Transient
    var productDetails: l_2? = null

    /**
     * Returns the Play Billing product type strings. The when has no else, so any new ProductType
     * fails to compile until mapped here.
     */
    fun getBillingClientProductType(): String {
        return when (type) {
            ProductType.AutoRenew -> "subs"
            ProductType.NonConsumable -> "inapp"
        }
    }
}
