/*
 * Resolves DeslaConstants from Koin on every invocation, forwarding the nullable qualifier and
 * parameters as given. A KoinScopeComponent is looked up in its own scope; any other KoinComponent
 * falls back to the root scope.
 */
package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.constants.DeslaConstants
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectConstants(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DeslaConstants {
    override fun invoke(): DeslaConstants {
        val scope = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        return scope.get(DeslaConstants::class, qualifier, parameters)
    }
}
