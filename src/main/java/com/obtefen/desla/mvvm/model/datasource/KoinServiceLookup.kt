/*
 * Wraps a Koin lookup of AuthHeaderProvider in a no-argument function, and every invoke repeats
 * the lookup with the stored qualifier and parameters.
 */
package com.obtefen.desla.mvvm.model.datasource

import app.net.headers.AuthHeaderProvider
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersDefinition

class KoinServiceLookup(
    private val component: KoinComponent,
    private val qualifier: Qualifier?,
    private val parameters: (() -> Any?)?
) : Function0<Any?> {
    /**
     * The parameters lambda reaches Koin through an unchecked cast, and a null lambda is passed on
     * as null.
     */
    override fun invoke(): Any? {
        // Resolve from the component's own scope, or from the root scope otherwise.
        return (if (component is KoinScopeComponent) component.scope else component.getKoin().scopeRegistry.rootScope).get(
            AuthHeaderProvider::class,
            qualifier,
            @Suppress("UNCHECKED_CAST") (parameters as ParametersDefinition?)
        )
    }
}
