/*
 * Koin builds each of these on first use and then reuses it; the tracker's two arguments are
 * resolved from the loaded modules.
 */
package common

import analytics.AnalyticsTracker
import org.koin.dsl.module
import repository.FcmTokenRepository

/**
 * Shared services injected outside any feature module: the push token store and the tracker.
 */
val commonModule = module {
    single { FcmTokenRepository() }
    single { AnalyticsTracker(get(), get()) }
}
