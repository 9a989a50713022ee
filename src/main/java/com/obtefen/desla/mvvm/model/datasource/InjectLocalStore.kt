/*
 * Resolves an AuthHeaderProvider from Koin on every invocation with the stored qualifier and
 * parameters. A KoinScopeComponent uses its own scope; any other component is served from the root
 * scope.
 */
package com.obtefen.desla.mvvm.model.datasource

import app.net.headers.AuthHeaderProvider
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectLocalStore(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> AuthHeaderProvider {
    override fun invoke(): AuthHeaderProvider {
        val scope = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        return scope.get(AuthHeaderProvider::class, qualifier, parameters)
    }
}
