// Stands in for Play Billing's BillingClient (com.android.billingclient:billing), which is not
// served here. It connects at once and answers as for a user who bought nothing: no purchases,
// and only the products a test or run puts on sale (addProduct). Only a test's own call to
// addPurchase gives it a purchase.
package com.android.billingclient.api

import android.content.Context

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    var isReady = false
        private set

    fun startConnection(listener: BillingClientStateListener) {
        // Reports setup at once, inside this call; the real client connects asynchronously and
        // answers the listener later, and this stub never calls onBillingServiceDisconnected.
        isReady = true
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))
    }

    fun endConnection() {
        isReady = false
    }

    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        // Ignores params and changes nothing, unlike the real client, which marks the purchase
        // acknowledged.
        listener.onAcknowledgePurchaseResponse(result())
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        if (isReady) purchases.removeAll { it.purchaseToken == params.purchaseToken }
        listener.onConsumeResponse(result(), params.purchaseToken)
    }

    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        listener.onQueryPurchasesResponse(result(), if (isReady) purchases.toList() else emptyList())
    }

    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val ids = params.productList.map { it.productId to it.productType }
        listener.onProductDetailsResponse(result(), products.filter { (it.productId to it.productType) in ids })
    }

    /**
     * Opens the purchase screen; the user of this stand-in never pays, so the listener hears that
     * the purchase was canceled.
     */
    fun launchBillingFlow(activity: android.app.Activity, params: BillingFlowParams): BillingResult {
        if (!isReady) return result()
        listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        return result()
    }

    private fun result() =
        BillingResult(if (isReady) BillingResponseCode.OK else BillingResponseCode.SERVICE_DISCONNECTED)

    class Builder internal constructor() {
        private var listener: PurchasesUpdatedListener? = null
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases() = this
        fun build() = BillingClient(listener).also { clients.add(it) }
    }

    object BillingResponseCode {
        const val SERVICE_DISCONNECTED = -1
        const val OK = 0
        const val USER_CANCELED = 1
        const val DEVELOPER_ERROR = 5
        const val ITEM_ALREADY_OWNED = 7
    }

    object ProductType {
        const val INAPP = "inapp"
        const val SUBS = "subs"
    }

    companion object {
        private val purchases = ArrayList<Purchase>()
        private val products = ArrayList<ProductDetails>()
        private val clients = ArrayList<BillingClient>()

        /** Puts a product on sale in the store (its details: prices and offers). */
        @JvmStatic
        fun addProduct(details: ProductDetails) {
            products.add(details)
        }

        /** A new device and store: nothing sold or bought, no clients (a test starts the app anew). */
        @JvmStatic
        fun reset() {
            purchases.clear()
            products.clear()
            clients.clear()
        }

        @JvmStatic
        fun newBuilder(context: Context) = Builder()

        /**
         * For tests: the user buys this purchase; it is owned from now on and reported to every
         * client's purchases listener.
         */
        @JvmStatic
        fun addPurchase(purchase: Purchase) {
            purchases.add(purchase)
            clients.forEach { it.listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), listOf(purchase)) }
        }
    }
}
