/*
 * Runs at app start-up to switch analytics on and set up the Amplitude and Mixpanel clients with
 * keys from the Constants held in Koin. Both clients hang off the AnalyticsCenter resolved from
 * Koin. Amplitude is initialised against the application in its app holder, and the Mixpanel
 * instance is stored into its Mixpanel holder.
 */
package com.obtefen.police.initializer

import app.analytics.AnalyticsCenter
import android.content.Context
import android.util.Log
import androidx.startup.Initializer
import com.amplitude.api.Amplitude
import com.mixpanel.android.mpmetrics.MixpanelAPI
import com.obtefen.police.constants.Constants
import org.koin.core.context.GlobalContext

class AnalyticInitializer : Initializer<Unit> {
    /**
     * Listing KoinInitializer here makes App Startup run it first, so the GlobalContext.get()
     * calls below find a started Koin.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> =
        listOf(KoinInitializer::class.java)

    override fun create(context: Context) {
        val koin = GlobalContext.get()
        val analyticsCenter = koin.get<AnalyticsCenter>()

        analyticsCenter.isEnabled = true

        // Amplitude client set-up
        val appHolder = analyticsCenter.appHolder.value
        val constants = GlobalContext.get().get<Constants>()
        Amplitude.getInstance().initialize(appHolder.application, constants.apiKey)
            .enableForegroundTracking(appHolder.application)
            .trackSessionEvents(true)
            .setLogLevel(Log.DEBUG)
            .setUseDynamicConfig(true)

        // Look up or create the Mixpanel instance for this token and context
        val mixpanelHolder = analyticsCenter.getMixpanelHolder()
        val mixpanelConstants = GlobalContext.get().get<Constants>()
        mixpanelHolder.mixpanel = MixpanelAPI.getInstance(mixpanelHolder.application, mixpanelConstants.mixpanelApiKey, true)!!
    }
}
