/*
 * Resolves a DatingApiProvider from Koin each time it is invoked, passing the stored qualifier and
 * parameters through unchanged. The lookup uses the component's own scope when it is a
 * KoinScopeComponent, and the Koin root scope otherwise.
 */
package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class InjectApiManager(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : () -> DatingApiProvider {
    override fun invoke(): DatingApiProvider {
        val scope = (if (thisInject is KoinScopeComponent) thisInject.scope else thisInject.getKoin().scopeRegistry.rootScope)
        return scope.get(DatingApiProvider::class, qualifier, parameters)
    }
}
