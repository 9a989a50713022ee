// Stands in for Play Billing's BillingResult (com.android.billingclient:billing), which is not
// served here.
package com.android.billingclient.api

class BillingResult(val responseCode: Int, val debugMessage: String = "")
