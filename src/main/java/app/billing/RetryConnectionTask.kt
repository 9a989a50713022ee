package app.billing

/**
 * Posted by BillingCenter.c after the backoff delay. It passes the center itself to
 * billingClient.v.
 */
class RetryConnectionTask(private val billingCenter: BillingCenter) : Runnable {
    override fun run() {
        billingCenter.billingClient.v(billingCenter)
    }
}
