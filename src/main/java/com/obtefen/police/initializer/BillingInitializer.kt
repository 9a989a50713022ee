/*
 * Starts the Play Billing connection at app start-up, using the BillingCenter that Koin supplies.
 * It acts only when the center is not yet billingReady, and it builds a client only if the device
 * has a service that answers the Play Store billing bind intent. The center is passed as both
 * purchase listener and connection listener, so results flow back into it.
 */
package com.obtefen.police.initializer

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.startup.Initializer
import app.billing.BillingCenter
import com.android.billingclient.api.BillingClient
import org.koin.core.context.GlobalContext
import app.core.extension.simpleClassName

class BillingInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(KoinInitializer::class.java)

    override fun create(context: Context) {
        GlobalContext.get().get<BillingCenter>().let { billingCenter ->
            if (!billingCenter.billingReady) {
                billingCenter.run {
                    application.let { app ->
                        val packageManager = app.packageManager
                        val intent =
                            Intent("com.android.vending.billing.InAppBillingService.BIND")
                                .apply { setPackage("com.android.vending") }

                        val list =
                            packageManager.queryIntentServices(intent, 0)

                        // retryEnabled records whether that billing service exists. With no match,
                        // the client is never built or connected.
                        retryEnabled = list.isNotEmpty()

                        if (retryEnabled){
                            Log.d(simpleClassName(), "connectToPlayBillingService")

                            billingClient = BillingClient.newBuilder(app).setListener(this).enablePendingPurchases().build()

                            // Establish connection to billing client
                            billingClient.startConnection(this)
                        }


                    }
                }
            }
        }
    }
}
