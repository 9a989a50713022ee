// Stands in for Play Billing's Kotlin extensions (com.android.billingclient:billing-ktx).
package com.android.billingclient.api

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class ConsumeResult(val billingResult: BillingResult, val purchaseToken: String?)

class ProductDetailsResult(val billingResult: BillingResult, val productDetailsList: List<ProductDetails>?)

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult {
    var answer: PurchasesResult? = null
    queryPurchasesAsync(params) { result, purchases -> answer = PurchasesResult(result, purchases) }
    /**
     * Reads the answer at once because this stub's client calls back before returning, whereas the
     * real extension suspends until the callback.
     */
    return answer!!
}

suspend fun BillingClient.consumePurchase(params: ConsumeParams): ConsumeResult {
    var answer: ConsumeResult? = null
    consumeAsync(params) { result, token -> answer = ConsumeResult(result, token) }
    return answer!!
}

suspend fun BillingClient.queryProductDetails(params: QueryProductDetailsParams): ProductDetailsResult {
    var answer: ProductDetailsResult? = null
    queryProductDetailsAsync(params) { result, list -> answer = ProductDetailsResult(result, list) }
    return answer!!
}
