/*
 * Resolves Constants from Koin when invoked. It uses the component's own scope if the component is
 * a KoinScopeComponent, and the root scope otherwise.
 */
package app.ui.holder

import com.obtefen.police.constants.Constants
import org.koin.core.component.KoinComponent
import koin.KoinScopeComponent

@OptIn(org.koin.core.annotation.KoinInternalApi::class)
class ConstantsLazy(val koinScope: KoinComponent) : () -> Constants {
    override fun invoke(): Constants =
        (if (koinScope is KoinScopeComponent) koinScope.scope else koinScope.getKoin().scopeRegistry.rootScope)
            .get(Constants::class)
}
