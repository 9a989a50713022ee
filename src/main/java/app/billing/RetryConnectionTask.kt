package app.billing

/**
 * Posted by BillingCenter.onBillingServiceDisconnected after the backoff delay. It passes the center itself to
 * billingClient.startConnection.
 */
class RetryConnectionTask(private val billingCenter: BillingCenter) : Runnable {
    override fun run() {
        billingCenter.billingClient.startConnection(billingCenter)
    }
}
