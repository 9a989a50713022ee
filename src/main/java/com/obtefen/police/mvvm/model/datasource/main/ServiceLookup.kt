/*
 * Resolves AuthHeaderProvider from Koin when invoked, using the qualifier and parameters fixed at
 * construction.
 */
package com.obtefen.police.mvvm.model.datasource.main

import auth.AuthHeaderProvider
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

class ServiceLookup(
    private val thisInject: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> ParametersHolder)?,
) : Function0<AuthHeaderProvider> {
    /**
     * Uses the component's own scope when it is a KoinScopeComponent, and otherwise the container
     * returned by getKoin().
     */
    override fun invoke(): AuthHeaderProvider {
        return if (thisInject is KoinScopeComponent) thisInject.scope.get(AuthHeaderProvider::class, qualifier, parameters) else thisInject.getKoin().get(
            AuthHeaderProvider::class,
            qualifier,
            parameters
        )
    }
}
