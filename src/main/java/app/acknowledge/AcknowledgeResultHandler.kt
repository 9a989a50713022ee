/*
 * Handles Play Billing's answer to one acknowledgement. On success it passes the whole purchase
 * list on; on failure it only logs.
 */
package app.acknowledge

import android.util.Log
import app.billing.BillingCenter
import app.core.extension.simpleClassName
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase

/**
 * Answers the acknowledgement of one purchase from a purchases update. Once Play has taken it,
 * the whole update is handed to the billing center's purchase listener.
 */
class AcknowledgeResultHandler(
    private val billingCenter: BillingCenter,
    private val purchases: List<Purchase>,
    private val purchase: Purchase,
) : AcknowledgePurchaseResponseListener {
    override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
        // 0 is BillingResponseCode.OK; any other code counts as a failure.
        if (billingResult.responseCode == 0) {
            billingCenter.purchaseListener?.invoke(purchases)
        } else {
            // The listener is not called on this path, so the update is not delivered when the
            // acknowledgement fails.
            Log.e(simpleClassName, "Acknowledge failed for ${purchase.products}: ${billingResult.debugMessage}")
        }
    }
}
