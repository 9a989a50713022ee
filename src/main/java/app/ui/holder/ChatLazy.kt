/*
 * Resolves UserSession from Koin when invoked. It uses the component's own scope if the component
 * is a KoinScopeComponent, and the root scope otherwise.
 */
package app.ui.holder

import app.di6.UserSession
import org.koin.core.component.KoinComponent
import koin.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ChatLazy(val koinScope: KoinComponent) : () -> UserSession {
    override fun invoke(): UserSession =
        (if (koinScope is KoinScopeComponent) koinScope.scope else koinScope.getKoin().scopeRegistry.rootScope)
            .get(UserSession::class)
}
