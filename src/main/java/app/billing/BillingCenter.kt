/*
 * Connects the app to Play Billing. The class is both the purchase-update listener and the
 * connection-state listener for billingClient. It acknowledges newly completed purchases, queries
 * owned purchases and product details, and can consume an in-app purchase for debugging.
 * billingReady reflects the last setup result. A disconnect posts a RetryConnectionTask on the
 * main looper with a doubling delay, and a successful setup resets that delay. billingClient is
 * lateinit, so it must be assigned before any method that touches it runs.
 */
package app.billing

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.acknowledge.AcknowledgeResultHandler
import app.core.extension.simpleClassName
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.consumePurchase
import com.android.billingclient.api.queryProductDetails
import com.android.billingclient.api.queryPurchasesAsync

class BillingCenter(val application: Application) :
    PurchasesUpdatedListener, BillingClientStateListener {
    companion object {
        /**
         * Volatile, so a write from one thread is seen by the others; this class itself never
         * assigns it.
         */
        @Volatile
        var instance: BillingCenter? = null
        /**
         * One handler shared by every instance and bound to the main looper, so retry tasks run on
         * the main thread.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    lateinit var billingClient: BillingClient
    var purchaseListener: ((List<Purchase>) -> Unit)? = null
    /**
     * Written only by onBillingSetupFinished: true after a result code of 0, false after any other
     * code.
     */
    var billingReady = false
    var retryEnabled = true
    /**
     * Reset to 1000 after a successful setup and doubled after each retry is posted, with a cap of
     * 900000 ms.
     */
    private var retryDelayMs = 1000L // 初始延迟1秒

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // These are the raw BillingResponseCode values: 0 is OK, 7 is ITEM_ALREADY_OWNED, 5 is
        // DEVELOPER_ERROR and 1 is USER_CANCELED.
        when (billingResult.responseCode) {
            0 -> {
                // purchases can be null even on success; the safe call then does nothing. Only
                // unacknowledged purchases get a request, and each gets its own handler that
                // receives the center, the whole update list and that one purchase.
                purchases?.forEach { purchase ->
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken).build()
                        val acknowledgePurchaseResponseListener =
                            AcknowledgeResultHandler(this, purchases, purchase)
                        billingClient.acknowledgePurchase(params, acknowledgePurchaseResponseListener)
                    }
                }
            }

            7 -> {

            }

            5 -> {
                Log.e(simpleClassName, "onPurchasesUpdated: Developer error")
            }

            1 -> {
                // Process user canceled.
                Log.i(simpleClassName, "onPurchasesUpdated: User canceled the purchase")
            }

            else -> {
                Log.d(
                    simpleClassName,
                    "onPurchasesUpdated BillingResult ${billingResult.responseCode} ${billingResult.debugMessage}"
                )
            }
        }
    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        Log.d(
            simpleClassName,
            "onBillingSetupFinished: ${billingResult.responseCode} ${billingResult.debugMessage}"
        )
        // Only code 0 counts as ready, so the next disconnect starts its backoff again from 1 s.
        if (billingResult.responseCode == 0) {
            billingReady = true
            retryDelayMs = 1000L
        } else {
            billingReady = false
        }
    }

    /**
     * Retries only while the client is not ready. The doubling happens after posting, so the delays run 1 s,
     * 2 s, 4 s … 512 s, then stay at 900 s.
     */
    override fun onBillingServiceDisconnected() {
        if (!billingClient.isReady) {
            Log.d(simpleClassName, "retryBillingServiceConnectionWithExponentialBackoff")
            // The task passes this center to startConnection, so the outcome of the retry comes
            // back to onBillingSetupFinished or onBillingServiceDisconnected here.
            mainHandler.postDelayed(RetryConnectionTask(this), retryDelayMs)
            retryDelayMs = minOf(retryDelayMs * 2, 15 * 60000L)
        }
    }

    /**
     * Consumes the first owned in-app purchase whose products contain productId. If the query
     * fails, both error logs are written; if nothing matches, only the not-found log is written.
     */
    suspend fun consumeInappPurchaseForDebug(productId: String) {
        val inappListParams = QueryPurchasesParams.newBuilder().setProductType("inapp").build()
        val purchases = billingClient.queryPurchasesAsync(inappListParams)
        if (purchases.billingResult.responseCode == 0) {
            purchases.purchasesList.forEach { purchase ->
                if (purchase.products.contains(productId)) {
                    consumePurchase(purchase)
                    // forEach is inline, so this return leaves the whole function and skips the
                    // not-found log.
                    return
                }
            }
        } else {
            Log.e(simpleClassName, "Problem getting purchases: ${purchases.billingResult.debugMessage}")
        }
        Log.e(simpleClassName, "Unable to consume Product: $productId Product not found.")
    }

    /**
     * The outcome is only logged and nothing is returned, so callers cannot tell whether the
     * consume succeeded.
     */
    private suspend fun consumePurchase(purchase: Purchase) {
        // purchase is not null.
        val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(purchase.purchaseToken).build()
        val result = billingClient.consumePurchase(consumeParams)
        when (result.billingResult.responseCode) {
            0 -> {
                Log.d(simpleClassName, "Consumption successful.")
            }

            else -> {
                Log.e(simpleClassName, "Error while consuming: ${result.billingResult.debugMessage}")
            }
        }
    }

    /**
     * Runs one query per ProductInfo using its type and keeps PURCHASED purchases that list its
     * id. Failed queries are skipped silently. For example, inputs (a, inapp) and (b, inapp) make
     * two inapp queries, and a purchase with products [a, b] is added twice.
     */
    suspend fun getPurchaseList(productInfos: List<ProductInfo>): List<Purchase> {
        val resultList = arrayListOf<Purchase>()
        productInfos.forEach { productInfo ->
            val purchasesParam = QueryPurchasesParams.newBuilder().setProductType(productInfo.type).build()
            val allPurchasesResult = billingClient.queryPurchasesAsync(purchasesParam)
            when (allPurchasesResult.billingResult.responseCode) {
                0 -> {
                    if (allPurchasesResult.purchasesList.isNotEmpty())
                        allPurchasesResult.purchasesList.forEach { purchase ->
                            purchase.products.forEach { productId ->
                                if (productId == productInfo.id &&
                                    purchase.purchaseState == Purchase.PurchaseState.PURCHASED
                                ) resultList.add(purchase)
                            }
                        }
                }

                else -> {}
            }
        }
        return resultList
    }

    /**
     * Sends all products in one request. A non-zero code and a null list both give an empty list,
     * so an empty result cannot tell failure apart from no matches.
     */
    suspend fun queryProductDetails(productInfos: List<ProductInfo>): List<ProductDetails> {
        Log.d(simpleClassName, "queryProductDetails")
        val productList = productInfos.mapTo(ArrayList(productInfos.size)) { productInfo ->
            QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productInfo.id).setProductType(productInfo.type).build()
        }
        // An empty input, or one mixing "inapp" and "subs", throws before any request is made.
        val queryProductDetailsParams = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
        val result = billingClient.queryProductDetails(queryProductDetailsParams)
        return when (result.billingResult.responseCode) {
            0 -> {
                result.productDetailsList ?: emptyList()
            }

            else -> {
                emptyList()
            }
        }
    }
}
