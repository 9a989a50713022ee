/*
 * Resolves AnalyticsCenter from Koin when invoked. It uses the component's own scope if the
 * component is a KoinScopeComponent, and the root scope otherwise.
 */
package app.ui.holder

import app.analytics.AnalyticsCenter
import org.koin.core.component.KoinComponent
import koin.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class BannerLazy(val koinScope: KoinComponent) : () -> AnalyticsCenter {
    override fun invoke(): AnalyticsCenter  =
        (if (koinScope is KoinScopeComponent) koinScope.scope else koinScope.getKoin().scopeRegistry.rootScope)
            .get(AnalyticsCenter::class)
}
