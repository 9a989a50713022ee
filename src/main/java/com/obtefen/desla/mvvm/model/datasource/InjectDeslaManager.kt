/*
 * Resolves a DatingRepository from Koin on each invocation, forwarding the qualifier and
 * parameters as given. Components that implement KoinScopeComponent are resolved in their own
 * scope; others use the Koin root scope.
 */
package com.obtefen.desla.mvvm.model.datasource

import app.dating.DatingRepository
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectDeslaManager(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DatingRepository {
    override fun invoke(): DatingRepository {
        val scope = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        return scope.get(DatingRepository::class, qualifier, parameters)
    }
}
