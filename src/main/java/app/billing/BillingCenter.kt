package app.billing

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import app.acknowledge.AcknowledgeResultHandler
import app.core.extension.simpleClassName
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.CompletableDeferred
import l3.a_2
import l3.b0_2
import l3.b_2
import l3.c_2
import l3.d0_2
import l3.d_2
import l3.f
import l3.f0_2
import l3.g0_2
import l3.g_2
import l3.h0_2
import l3.i_2
import l3.k_2
import l3.l_2
import l3.n_2
import l3.q
import l3.r_2
import l3.s_2
import l3.u_2
import l3.y_2

class BillingCenter(private val application: Application) :
    g_2, q {
    companion object {
        @Volatile
        private var instance: BillingCenter? = null
        /**
         * Shared by all instances, so connection retries always run on the main looper.
         */
        private val mainHandler = Handler(Looper.getMainLooper())
    }

    lateinit var billingClient: b_2
    private var purchaseListener: ((List<Purchase>) -> Unit)? = null
    private var billingReady = false
    private var retryEnabled = true
    /**
     * Reset to 1 s on successful setup. It doubles after each retry in c, up to 15 minutes.
     */
    private var retryDelayMs = 1000L // 初始延迟1秒

    override fun a(billingResult: i_2, purchases: List<Purchase>?) {
        when (billingResult.a) {
            0 -> {
                purchases?.forEach { purchase ->
                    if (!purchase.c.optBoolean("acknowledged", true)) {
                        // A null token throws, which leaves any later purchases in the list
                        // unprocessed.
                        val purchaseToken = purchase.b()
                            ?: throw IllegalArgumentException("Purchase token must be set")
                        val params = a_2()
                        params.a = purchaseToken
                        val acknowledgePurchaseResponseListener =
                            AcknowledgeResultHandler(this, purchases, purchase)
                        billingClient.apply {
                            // Every branch reports to the listener exactly once, whether or not a
                            // request is sent.
                            if (!u()) acknowledgePurchaseResponseListener.a(d0_2.j)
                            else if (TextUtils.isEmpty(params.a)) {
                                h9.i_2.f(
                                    "BillingClient",
                                    "Please provide a valid purchase token."
                                )
                                acknowledgePurchaseResponseListener.a(d0_2.g)
                            } else if (!E) acknowledgePurchaseResponseListener.a(d0_2.b)
                            else if (z(h0_2(this, params, acknowledgePurchaseResponseListener), 30000L, b0_2(1, acknowledgePurchaseResponseListener), w()) == null) {
                                acknowledgePurchaseResponseListener.a(x())
                            }
                        }
                    }
                }
            }

            // Result code 7 is deliberately ignored.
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
                    "onPurchasesUpdated BillingResult ${billingResult.a} ${billingResult.b}"
                )
            }
        }
    }

    override fun b(billingResult: i_2) {
        Log.d(
            simpleClassName,
            "onBillingSetupFinished: ${billingResult.a} ${billingResult.b}"
        )
        // Only code 0 marks billing ready. Any other code clears the flag without scheduling a
        // retry here.
        if (billingResult.a == 0) {
            billingReady = true
            retryDelayMs = 1000L
        } else {
            billingReady = false
        }
    }

    /**
     * Retries only while u() is false. The doubling happens after posting, so the delays run 1 s,
     * 2 s, 4 s … 512 s, then stay at 900 s.
     */
    override fun c() {
        if (!billingClient.u()) {
            Log.d(simpleClassName, "retryBillingServiceConnectionWithExponentialBackoff")
            mainHandler.postDelayed(RetryConnectionTask(this), retryDelayMs)
            retryDelayMs = minOf(retryDelayMs * 2, 15 * 60000L)
        }
    }

    /**
     * Consumes only the first "inapp" purchase whose products include productId. A failed query
     * also ends at the not-found log.
     */
    suspend fun consumeInappPurchaseForDebug(productId: String) {
        val inappParamsBuilder = s_2.a_2()
        inappParamsBuilder.a = "inapp"
        val inappListParams = s_2(inappParamsBuilder)
        val purchases = f.h(billingClient, inappListParams)
        if (purchases.a.a == 0) {
            purchases.b.forEach { purchase ->
                if (purchase.a().contains(productId)) {
                    consumePurchase(purchase)
                    // Returns from the whole function, so the not-found log is skipped after a
                    // consume.
                    return
                }
            }
        } else {
            Log.e(simpleClassName, "Problem getting purchases: ${purchases.a.b}")
        }
        Log.e(simpleClassName, "Unable to consume Product: $productId Product not found.")
    }

    private suspend fun consumePurchase(purchase: Purchase) {
        // purchase is not null.
        val purchaseToken = purchase.b()
            ?: throw IllegalArgumentException("Purchase token must be set")
        val consumeParams = a_2()
        consumeParams.a = purchaseToken
        // Every path below must pass through consumeResponseListener. If nothing completes the
        // deferred, await suspends forever.
        val deferred = CompletableDeferred<k_2>()
        val consumeResponseListener = c_2(deferred)
        billingClient.apply {
            if (!u()) {
                consumeResponseListener.a(d0_2.j, consumeParams.a)
            } else if (z(
                    u_2(
                        this,
                        consumeParams,
                        consumeResponseListener,
                        1
                    ),
                    30000L,
                    g0_2(consumeResponseListener, 0, consumeParams),
                    w()
                ) == null
            ) {
                consumeResponseListener.a(x(), consumeParams.a)
            }
        }
        val result = deferred.await()
        when (result.a.a) {
            0 -> {
                Log.d(simpleClassName, "Consumption successful.")
            }

            else -> {
                Log.e(simpleClassName, "Error while consuming: ${result.a.b}")
            }
        }
    }

    /**
     * Runs one query per ProductInfo by its type and keeps purchases whose state is not 4. A
     * missing state reads as 1, so those are kept. A failed query adds nothing. Repeated infos can
     * add the same purchase more than once.
     */
    suspend fun getPurchaseList(productInfos: List<ProductInfo>): List<Purchase> {
        val resultList = arrayListOf<Purchase>()
        productInfos.forEach { productInfo ->
            val purchasesParamBuilder = s_2.a_2()
            purchasesParamBuilder.a = productInfo.type
            if (purchasesParamBuilder.a == null) {
                throw IllegalArgumentException("Product type must be set")
            }
            val purchasesParam = s_2(purchasesParamBuilder)
            val allPurchasesResult = f.h(billingClient, purchasesParam)
            when (allPurchasesResult.a.a) {
                0 -> {
                    if (allPurchasesResult.b.isNotEmpty())
                        allPurchasesResult.b.forEach { purchase ->
                            purchase.a().forEach { productId ->
                                if (wm.n_2.c0(productId, productInfo.id) &&
                                    (if (purchase.c.optInt("purchaseState", 1) != 4) 1 else 2) == 1
                                ) resultList.add(purchase)
                            }
                        }
                }

                else -> {}
            }
        }
        return resultList
    }

    suspend fun queryProductDetails(productInfos: List<ProductInfo>): List<l_2> {
        Log.d(simpleClassName, "queryProductDetails")
        val productList = productInfos.mapTo(ArrayList(productInfos.size)) { productInfo ->
            val productBuilder = r_2.b_2.a_2()
            productBuilder.a = productInfo.id
            productBuilder.b = productInfo.type
            if (productBuilder.a == null) {
                throw IllegalArgumentException("Product id must be provided.")
            }
            if (productBuilder.b == null) {
                throw IllegalArgumentException("Product type must be provided.")
            }
            r_2.b_2(productBuilder)
        }
        val queryParamsBuilder = r_2.a_2()
        // An empty input throws before any request is made.
        if (productList.isEmpty()) {
            throw IllegalArgumentException("Product list cannot be empty.")
        }
        var hasInapp = false
        var hasSubs = false
        productList.forEach { product ->
            hasInapp = hasInapp or (product.b == "inapp")
            hasSubs = hasSubs or (product.b == "subs")
        }
        // Mixing "inapp" and "subs" throws. Other type strings are not checked.
        if (hasInapp && hasSubs) {
            throw IllegalArgumentException("All products should be of the same product type.")
        }
        queryParamsBuilder.a = h9.s_2.p(productList)
        val queryProductDetailsParams = r_2(queryParamsBuilder)
        val deferred = CompletableDeferred<n_2>()
        val productDetailsResponseListener = d_2(deferred)
        billingClient.apply {
            // Early completions keep the await below from hanging when no request is sent.
            if (!u())
                deferred.complete(
                    n_2(
                        d0_2.j,
                        ArrayList()
                    )
                )
            else if (!I) {
                h9.i_2.f("BillingClient", "Querying product details is not supported.")
                deferred.complete(
                    n_2(
                        d0_2.o,
                        ArrayList()
                    )
                )
            } else if (z(y_2(
                    this,
                    queryProductDetailsParams,
                    productDetailsResponseListener,
                    1
                ),
                    30000L,
                    f0_2(
                        0,
                        productDetailsResponseListener
                    ),
                    w()
                ) == null
            ) {
                deferred.complete(
                    n_2(
                        x(),
                        ArrayList()
                    )
                )
            }
        }

        val result = deferred.await()
        return when (result.a.a) {
            0 -> {
                // Any non-zero code, or a null list, yields an empty list instead of an error.
                result.b ?: emptyList()
            }

            else -> {
                emptyList()
            }
        }
    }
}
