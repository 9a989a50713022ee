// Stands in for com.android.billingclient:billing (Purchase), which no served repository holds.
package com.android.billingclient.api

import org.json.JSONObject

/**
 * A purchase as Play returns it, read from its JSON. The stand-in billing answers unpaid, so no
 * purchase is ever made by it.
 */
class Purchase(val originalJson: String, val signature: String) {
    private val json = JSONObject(originalJson)

    val products: List<String>
        get() = json.optJSONArray("productIds")?.let { a -> List(a.length()) { a.getString(it) } }
            ?: listOfNotNull(json.optString("productId").ifEmpty { null })

    val purchaseToken: String
        get() = json.optString("token", json.optString("purchaseToken"))

    val isAcknowledged: Boolean
        get() = json.optBoolean("acknowledged", true)

    /** PENDING when the JSON state is 4, else PURCHASED, as the library reads it. */
    val purchaseState: Int
        get() = if (json.optInt("purchaseState", 1) != 4) PurchaseState.PURCHASED else PurchaseState.PENDING

    object PurchaseState {
        const val UNSPECIFIED_STATE = 0
        const val PURCHASED = 1
        const val PENDING = 2
    }
}
