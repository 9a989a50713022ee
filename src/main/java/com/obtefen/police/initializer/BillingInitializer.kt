package com.obtefen.police.initializer

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.startup.Initializer
import app.billing.BillingCenter
import cb.y0_2
import util.simpleClassName

class BillingInitializer : Initializer<Unit> {
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(KoinInitializer::class.java)

    override fun create(context: Context) {
        val koin = y0_2.F ?: error("KoinApplication has not been started")
        (koin.a.b.a(null, BillingCenter::class, null) as BillingCenter).let { billingCenter ->
            if (!billingCenter.billingReady) {
                billingCenter.run {
                    application.let { app ->
                        val packageManager = app.packageManager
                        val intent =
                            Intent("com.android.vending.billing.InAppBillingService.BIND")
                                .apply { setPackage("com.android.vending") }

                        // Asks whether any installed service answers the Play billing bind intent.
                        // Flags 0 applies no extra filtering.
                        val list =
                            packageManager.queryIntentServices(intent, 0)

                        // An empty result leaves retryEnabled false, and no billing client is
                        // built or connected.
                        retryEnabled = list.isNotEmpty()

                        if (retryEnabled){
                            Log.d(simpleClassName(), "connectToPlayBillingService")

                            billingClient = l3.b_2(true, app, this)

                            // Establish connection to billing client
                            billingClient.v(this)
                        }


                    }
                }
            }
        }
    }
}
