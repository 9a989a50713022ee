// Stands in for com.android.billingclient:billing (ProductDetails), which no served repository holds.
package com.android.billingclient.api

/**
 * Store details of one product: id, type ("inapp" or "subs") and, for subscriptions, the offers
 * with their pricing phases.
 */
class ProductDetails(
    val productId: String,
    val productType: String,
    val title: String = "",
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? = null
) {
    class SubscriptionOfferDetails(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase(
        val formattedPrice: String,
        val priceAmountMicros: Long,
        val priceCurrencyCode: String,
        val billingPeriod: String
    )
}
