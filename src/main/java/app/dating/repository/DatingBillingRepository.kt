/*
 * Passes each billing request straight to one payment data source, without changing arguments or
 * results. The four suspend calls must be made from a coroutine; fetchActivePurchase and
 * consumeProductForDebug return Unit and drop whatever the source returns, while the rest return
 * the source's value as is.
 */
package app.dating.repository

import com.android.billingclient.api.Purchase
import com.obtefen.desla.mvvm.model.datasource.DatingPaymentRemoteDataSource

class DatingBillingRepository constructor(
    private val remote: DatingPaymentRemoteDataSource
) {
    fun getIapProducts() = remote.getIapProducts()
    fun verifyReceipt(purchaseList: List<Purchase>) = remote.verifyReceipt(purchaseList)
    fun restorePurchase() = remote.restorePurchase()
    suspend fun fetchActivePurchase() {
        remote.fetchActivePurchase()
    }

    suspend fun consumeProductForDebug() {
        remote.consumeProductForDebug()
    }

    suspend fun getSubscriptionProductDetails(productId: String) =
        remote.getSubscriptionProductDetails(productId)

    suspend fun getLifetimeProductDetails(productId: String) =
        remote.getLifetimeProductDetails(productId)

    fun useCoupon(couponCode: String) = remote.useCoupon(couponCode)
}
