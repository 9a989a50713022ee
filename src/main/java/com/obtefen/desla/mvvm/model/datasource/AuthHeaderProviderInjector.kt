package com.obtefen.desla.mvvm.model.datasource

import app.net.headers.AuthHeaderProvider
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder

/**
 * Resolves a dependency from the component scope.
 *
 * @param qualifier Optional qualifier for distinguishing multiple instances.
 * @param parameters Optional parameters passed to the Koin definition.
 * @return An instance of [AuthHeaderProvider].
 */
internal fun KoinComponent.AuthHeaderProviderInjector(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): AuthHeaderProvider = with(this) {
    // A scope component resolves within its own scope; any other KoinComponent resolves from the
    // root scope.
    val scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    // The qualifier selects among several AuthHeaderProvider definitions; null picks the
    // unqualified one.
    scope.get(parameters = parameters, clazz = AuthHeaderProvider::class, qualifier = qualifier)
}
