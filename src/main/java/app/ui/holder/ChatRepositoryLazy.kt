/*
 * Resolves AnalyticsCenter from Koin when invoked, using the same lookup as BannerLazy: the
 * component's own scope if it has one, otherwise the root scope.
 */
package app.ui.holder

import app.analytics.AnalyticsCenter
import org.koin.core.component.KoinComponent
import koin.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ChatRepositoryLazy(val koinScope: KoinComponent) : () -> AnalyticsCenter {
    override fun invoke(): AnalyticsCenter =
        (if (koinScope is KoinScopeComponent) koinScope.scope else koinScope.getKoin().scopeRegistry.rootScope)
            .get(AnalyticsCenter::class)
}
