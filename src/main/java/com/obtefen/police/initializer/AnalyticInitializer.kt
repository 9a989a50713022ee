package com.obtefen.police.initializer

import app.analytics.AnalyticsCenter
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import androidx.startup.Initializer
import cb.y0_2
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.obtefen.police.constants.Constants
import i3.q

/**
 * Turns analytics on, then sets up the Amplitude client and the Mixpanel instance that
 * AnalyticsCenter holds.
 */
class AnalyticInitializer : Initializer<Unit> {
    /**
     * KoinInitializer must run first. Each Koin lookup below throws "KoinApplication has not been
     * started" if it has not.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(KoinInitializer::class.java)

    override fun create(context: Context) {
        val koin = y0_2.F ?: error("KoinApplication has not been started")
        val analyticsCenter = koin.a.b.a(null, AnalyticsCenter::class, null) as AnalyticsCenter

        analyticsCenter.isEnabled = true

        // Amplitude client set-up
        val appHolder = analyticsCenter.appHolder.value
        val amplitudeKoin = y0_2.F ?: error("KoinApplication has not been started")
        val constants = amplitudeKoin.a.b.a(null, Constants::class, null) as Constants
        val client = i3.a_2.a()
        val application = appHolder.application
        val apiKey = constants.apiKey
        // Setup runs while holding the client's monitor, so it cannot interleave with other code
        // synchronized on the same client.
        synchronized(client) {
            client.d(application, apiKey)
        }
        val trackedApplication = appHolder.application
        if (!client.D && client.a("enableForegroundTracking()")) {
            trackedApplication.registerActivityLifecycleCallbacks(i3.b_2(client))
        }
        client.E = true
        q.b.a = 3
        client.J = true

        // Look up or create the Mixpanel instance for this token and context
        val mixpanelHolder = analyticsCenter.mixpanelHolder
        val mixpanelKoin = y0_2.F ?: error("KoinApplication has not been started")
        val mixpanelConstants = mixpanelKoin.a.b.a(null, Constants::class, null) as Constants
        val mixpanelApplication = mixpanelHolder.application
        val mixpanelToken = mixpanelConstants.mixpanelApiKey
        var mixpanel: MixpanelAPI? = null
        if (mixpanelToken != null && mixpanelApplication != null) {
            @Suppress("UNCHECKED_CAST")
            val instances = MixpanelAPI.k as HashMap<String, MutableMap<Context, MixpanelAPI>>
            // Instances are cached by token, then by application context. The whole lookup runs
            // under the map's lock, so two callers cannot create two instances for the same pair.
            synchronized(instances) {
                val applicationContext = mixpanelApplication.applicationContext
                // This value is shared by every instance and is created only on the first call
                // that finds it null.
                if (MixpanelAPI.m == null) {
                    MixpanelAPI.m = MixpanelAPI.l.a(mixpanelApplication, "com.mixpanel.android.mpmetrics.ReferralInfo", null)
                }
                var contextInstances = instances[mixpanelToken]
                if (contextInstances == null) {
                    contextInstances = HashMap()
                    instances[mixpanelToken] = contextInstances
                }
                mixpanel = contextInstances[applicationContext]
                if (mixpanel == null) {
                    var permitted = true
                    val packageManager = applicationContext.packageManager
                    val packageName = applicationContext.packageName
                    if (packageManager != null && packageName != null) {
                        // If INTERNET is not granted, nothing is created or cached, so the next
                        // call runs the check again.
                        if (packageManager.checkPermission("android.permission.INTERNET", packageName) != PackageManager.PERMISSION_GRANTED) {
                            pb.b_2.N(
                                "MixpanelAPI.ConfigurationChecker",
                                "Package does not have permission android.permission.INTERNET - Mixpanel will not work at all!"
                            )
                            if (pb.b_2.C(4)) {
                                Log.i(
                                    "MixpanelAPI.ConfigurationChecker",
                                    "You can fix this by adding the following to your AndroidManifest.xml file:\n<uses-permission android:name=\"android.permission.INTERNET\" />"
                                )
                            }
                            permitted = false
                        }
                    } else {
                        pb.b_2.N(
                            "MixpanelAPI.ConfigurationChecker",
                            "Can't check configuration when using a Context with null packageManager or packageName"
                        )
                        permitted = false
                    }
                    if (permitted) {
                        val instance = MixpanelAPI(applicationContext, MixpanelAPI.m, mixpanelToken)
                        MixpanelAPI.f(mixpanelApplication, instance)
                        contextInstances[applicationContext] = instance
                        mixpanel = instance
                    }
                }
                // Runs on every call that has a token and an application, whether the instance is
                // new, cached or was not created.
                MixpanelAPI.c(mixpanelApplication)
            }
        }
        // mixpanel stays null when the token or application is null or the permission check fails,
        // and then the !! throws out of create.
        mixpanelHolder.mixpanel = mixpanel!!
    }
}
