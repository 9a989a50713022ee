/*
 * Koin module that registers one shared AnalyticsCenter built from the injected Application.
 */
package app.analytics

import android.app.Application
import org.koin.dsl.module

object AnalyticsModules {

    val analyticsModule = module {
        single { AnalyticsCenter(get<Application>()) }
    }
}
