/*
 * Builds billing-flow parameters for one product and shows the store purchase sheet over the
 * activity. As a () -> Unit, a card can store it as its click callback.
 */
package app.payment

import app.billing.BillingCenter
import com.android.billingclient.api.BillingFlowParams
import com.obtefen.desla.mvvm.view.payment.DatingPaymentActivity
import com.torletia.base.mvvm.model.data.payment.IapProduct

/**
 * A product card's click: opens the store purchase of iapProduct with its first subscription
 * offer. originalProduct is the card's reference price and is not bought. Nothing happens while
 * the product has no store details or billing is not connected; the result arrives through
 * BillingCenter's purchase listener.
 */
class ProductClickAction(
    private val originalProduct: IapProduct?,
    private val iapProduct: IapProduct?,
    private val activity: DatingPaymentActivity
) : () -> Unit {
    override fun invoke() {
        val details = iapProduct?.productDetails ?: return
        val billingCenter = BillingCenter.instance?.takeIf { it.billingReady } ?: return
        val productParams = BillingFlowParams.ProductDetailsParams.newBuilder().setProductDetails(details)
        // Subscription products need an offer token. One-time products have no subscription
        // offers, so none is set and the product is bought as it is.
        details.subscriptionOfferDetails?.firstOrNull()?.let { productParams.setOfferToken(it.offerToken) }
        // The list holds a single entry, so each flow buys exactly one product.
        val params = BillingFlowParams.newBuilder().setProductDetailsParamsList(listOf(productParams.build())).build()
        billingCenter.billingClient.launchBillingFlow(activity, params)
    }
}
