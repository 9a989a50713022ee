package app.ui.holder

import app.analytics.AnalyticsCenter
import koin.KoinComponent
import koin.KoinScopeComponent

/**
 * Deferred AnalyticsCenter lookup. Koin's get throws if the chosen scope has no definition for it.
 */
class BannerLazy(val koinScope: KoinComponent) : () -> AnalyticsCenter {
    override fun invoke(): AnalyticsCenter  =
        (if (koinScope is KoinScopeComponent) koinScope.scope else koinScope.getKoin().scopeRegistry.rootScope)
            .get(AnalyticsCenter::class)
}
