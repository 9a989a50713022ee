package com.obtefen.desla.mvvm.model.datasource

import com.obtefen.desla.mvvm.model.api.DatingApiProvider
import koin.KoinComponent
import koin.KoinScopeComponent
import org.koin.core.qualifier.Qualifier
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the DatingApiProvider instance from the component scope.
 *
 * @param qualifier Optional qualifier for distinguishing multiple instances in the scope.
 * @param parameters Optional lazy ParametersHolder provided to the Koin definition.
 * @return An instance of [DatingApiProvider].
 */
internal fun KoinComponent.ApiServiceInjector(
    qualifier: Qualifier?,
    parameters: (() -> ParametersHolder)?
): DatingApiProvider= with(this) {
    // Receivers implementing KoinScopeComponent resolve from their own scope; all other receivers
    // resolve from the root scope.
    val scope: Scope = if (this is KoinScopeComponent) scope else getKoin().scopeRegistry.rootScope
    // The parameters lambda is handed over as is, so Koin can evaluate it lazily.
    scope.get(parameters = parameters, clazz = DatingApiProvider::class, qualifier = qualifier)
}
